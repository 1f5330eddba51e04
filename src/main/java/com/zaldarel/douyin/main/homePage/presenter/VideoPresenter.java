/*
 * Lets a video view like or unlike a video by id. It calls its own HomeModel with itself as the
 * LikeVideoPre and relays the outcome unchanged to the VideoViewInterface. Both directions share
 * the same two callbacks, so the view cannot tell from a callback which request finished.
 */
package com.zaldarel.douyin.main.homePage.presenter;

import com.zaldarel.douyin.main.homePage.model.HomeModel;
import com.zaldarel.douyin.main.homePage.view.VideoViewInterface;

/**
 * P层
 */
public class VideoPresenter implements LikeVideoPre {

    private HomeModel homeModel;
    private VideoViewInterface videoViewInterface;

    public VideoPresenter(VideoViewInterface videoViewInterface) {
        this.videoViewInterface = videoViewInterface;
        homeModel = new HomeModel();
    }

    public void addLike(String vid) {
        homeModel.addLike(vid, this);
    }

    public void delLike(String vid) {
        homeModel.delLike(vid, this);
    }

    @Override
    public void onChangeLikeSuccess() {
        videoViewInterface.onChangeLikeSuccess();
    }

    @Override
    public void onChangeLikeFailed(String errorMsg) {
        videoViewInterface.onChangeLikeFailed(errorMsg);
    }
}
