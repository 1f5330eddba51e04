/*
 * Callback through which the model reports the result of loading profile-page data.
 */
package com.zaldarel.douyin.main.mine.presenter;

import com.zaldarel.douyin.main.mine.bean.MinePageBean;

public interface UserInfoPre {

    void onGetUserInfoSuccess(MinePageBean minePageBean);

    void onGetUserInfoFailed();

}
