package com.zaldarel.douyin.presenter;

/**
 * 视频评论接口
 */
public class CuckooVideoReplyPresenter {
}
