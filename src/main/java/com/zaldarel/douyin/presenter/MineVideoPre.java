/*
 * Same callbacks as MineVideoInterface; MineVideoPresenter implements this and passes each call
 * on.
 */
package com.zaldarel.douyin.presenter;

import com.zaldarel.douyin.main.homePage.bean.VideoList;

public interface MineVideoPre {
    //喜欢视频
    void onGetLikeVideoListSuccess(VideoList videoList);
    void onGetLikeVideoListFailed();

    //我的视频
    void onGetOwenVideoListSuccess(VideoList videoList);
    void onGetOwenVideoListFailed();
}
