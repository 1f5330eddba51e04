/*
 * A class with no fields; an instance carries only its type.
 */
package com.zaldarel.douyin.event;

public class WaterVideoNumChangeEvent {
}
