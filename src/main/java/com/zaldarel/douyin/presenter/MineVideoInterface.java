/*
 * Callbacks a screen implements to receive liked or own video lists, or a failure.
 */
package com.zaldarel.douyin.presenter;

import com.zaldarel.douyin.main.homePage.bean.VideoList;

public interface MineVideoInterface {
    //喜欢视频
    void onGetLikeVideoListSuccess(VideoList videoList);
    void onGetLikeVideoListFailed();

    //我的视频
    void onGetOwenVideoListSuccess(VideoList videoList);
    void onGetOwenVideoListFailed();
}
