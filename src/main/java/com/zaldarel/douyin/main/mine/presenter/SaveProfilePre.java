/*
 * Callback through which the model reports the result of saving a profile.
 */
package com.zaldarel.douyin.main.mine.presenter;

import com.zaldarel.douyin.login.userBean.UserInfoBean;

public interface SaveProfilePre {
    void onSaveProfileSuccess(UserInfoBean userInfoBean);

    void onSaveProfileFailed();
}
