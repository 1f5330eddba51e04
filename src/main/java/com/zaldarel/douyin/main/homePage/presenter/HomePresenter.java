/*
 * Connects the home view to HomeModel for the recommended and nearby lists. Requests go out
 * through its own HomeModel instance, with itself passed as the callback. Each result or failure
 * is then forwarded unchanged to the IHomeViewInterface given at construction.
 */
package com.zaldarel.douyin.main.homePage.presenter;

import com.zaldarel.douyin.main.homePage.bean.VideoList;
import com.zaldarel.douyin.main.homePage.model.HomeModel;
import com.zaldarel.douyin.main.homePage.view.IHomeViewInterface;

/**
 * P层
 */
public class HomePresenter implements RecommendPagePre, NearbyPagePre {

    private HomeModel homeModel;
    private IHomeViewInterface iHomeView;

    public HomePresenter(IHomeViewInterface iHomeView) {
        this.iHomeView = iHomeView;
        homeModel = new HomeModel();
    }

    //获取列表
    public void getHomeVideoList(int page) {
        homeModel.getHomeVideoList(page, this);
    }

    //获取附近视频列表
    public void getNearbyList(int page, String lng, String lan) {
        // lan is passed through as the model's lat parameter.
        homeModel.getNearbyList(page, lng, lan, this);
    }

    @Override
    public void onHomeSuccess(VideoList bean) {
        iHomeView.onHomeSuccess(bean);
    }

    @Override
    public void onHomeFailed(String errorMsg) {
        iHomeView.onHomeFailed(errorMsg);
    }

    @Override
    public void onNearbySuccess(VideoList body) {
        iHomeView.onNearbySuccess(body);
    }

    @Override
    public void onNearbyFailed(String errorMsg) {
        iHomeView.onNearbyFailed(errorMsg);
    }

}
