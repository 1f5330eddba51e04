package com.zaldarel.douyin.model;

/**
 * 发布视频请求结果
 */
public class PushVideoModel {
}
