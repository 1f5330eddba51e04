package com.zaldarel.douyin.base;

/**
 * 描述:请求数据回调
 */

public interface ReqCallBack<T> {

    /**
     * 请求成功
     */
    void onReqSuccess(T result);

    /**
     * 请求失败
     */
    void onReqFailed(String errorMsg);
}
