package com.zaldarel.douyin.base;

/**
 * 空数据实体
 */

public class EmptyBean {
}
