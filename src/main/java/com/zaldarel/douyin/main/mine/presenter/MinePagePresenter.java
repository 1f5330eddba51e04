/*
 * Relays profile-page requests between a view and MinePageModel. The view calls getUserInfo or
 * saveProfile, and the presenter passes itself to the model as the callback target. The model's
 * success or failure results are then forwarded unchanged to the matching view interface. Each
 * constructor sets only one of the two view fields, so an instance should only run the request
 * that belongs to the view it was built with.
 */
package com.zaldarel.douyin.main.mine.presenter;

import com.zaldarel.douyin.login.userBean.UserInfoBean;
import com.zaldarel.douyin.main.mine.bean.MinePageBean;
import com.zaldarel.douyin.main.mine.model.MinePageModel;
import com.zaldarel.douyin.main.mine.view.MinePageViewInterface;
import com.zaldarel.douyin.main.mine.view.SaveProfileViewInterface;

import java.util.HashMap;

public class MinePagePresenter implements UserInfoPre, SaveProfilePre {

    private MinePageViewInterface minePageViewInterface;

    private SaveProfileViewInterface saveProfileViewInterface;

    private MinePageModel model;

    public MinePagePresenter(MinePageViewInterface minePageViewInterface) {
        this.minePageViewInterface = minePageViewInterface;
        this.model = new MinePageModel();
    }

    /**
     * minePageViewInterface stays null here, so an instance built this way must not run
     * getUserInfo.
     */
    public MinePagePresenter(SaveProfileViewInterface saveProfileViewInterface) {
        this.saveProfileViewInterface = saveProfileViewInterface;
        this.model = new MinePageModel();
    }

    public void getUserInfo() {
        model.getUserInfo(this);
    }

    public void saveProfile(HashMap<String, String> params) {
        model.saveProfile(this, params);
    }

    @Override
    public void onGetUserInfoSuccess(MinePageBean minePageBean) {
        minePageViewInterface.onGetUserInfoSuccess(minePageBean);
    }

    @Override
    public void onGetUserInfoFailed() {
        minePageViewInterface.onGetUserInfoFailed();
    }

    @Override
    public void onSaveProfileSuccess(UserInfoBean userInfoBean) {
        saveProfileViewInterface.onSaveProfileSuccess(userInfoBean);
    }

    @Override
    public void onSaveProfileFailed() {
        saveProfileViewInterface.onSaveProfileFailed();
    }
}
