/*
 * Callbacks through which the presenter reports the result of a profile save.
 */
package com.zaldarel.douyin.main.mine.view;

import com.zaldarel.douyin.login.userBean.UserInfoBean;

public interface SaveProfileViewInterface {

    void onSaveProfileSuccess(UserInfoBean userInfoBean);

    void onSaveProfileFailed();
}
