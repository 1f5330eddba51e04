/*
 * Sends the edited profile fields with the saved token as a JSON POST; on success it stores the
 * returned user locally, refreshes the user model and has the view open the main page, and on
 * failure it shows the error as a long toast.
 */
package com.zaldarel.douyin.login.userDetailComplete.presenter;

import com.zaldarel.douyin.base.BasePresenter;
import com.zaldarel.douyin.base.ReqCallBack;
import com.zaldarel.douyin.db.DBManager;
import com.zaldarel.douyin.login.userBean.UserInfoBean;
import com.zaldarel.douyin.login.userDetailComplete.view.UserDetailCompleteView;
import com.zaldarel.douyin.utils.CuckooModelUtils;
import com.zaldarel.douyin.utils.OkGoUtils;
import com.zaldarel.douyin.utils.SharedPerferenceUtil;
import com.zaldarel.douyin.utils.ToastUtil;

import java.util.HashMap;

public class UserDetailCompletePresenter extends BasePresenter<UserDetailCompleteView> {
    /**
     * View told to open the main page after a successful edit; set only by the constructor.
     */
    UserDetailCompleteView mLoginView;

    public UserDetailCompletePresenter(UserDetailCompleteView loginView) {
        mLoginView = loginView;
    }

    /**
     * 修改用户信息接口
     *
     * @param uid      用户id
     * @param headpic  头像地址
     * @param nickname 用户名
     * @param birthday 生日
     * @param sex      性别; 0男生 1女生
     */
    public void edit_userinfo(String uid, String headpic, String nickname, String birthday, String sex) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("uid", uid);
        paramsMap.put("headpic", "");//头像
        paramsMap.put("nickname", nickname);//用户名
        paramsMap.put("birthday", birthday);//生日
        paramsMap.put("sex", sex);//性别
        // Read from shared preferences at call time, so a token must already be saved.
        paramsMap.put("token", SharedPerferenceUtil.getToken());
        OkGoUtils.postByJson("https://videoapp.example/api/login/edit_userinfo", this, paramsMap, UserInfoBean.class, new ReqCallBack<UserInfoBean>() {
            @Override
            public void onReqSuccess(UserInfoBean result) {
                // Stores the user object the server returns, not the submitted fields.
                DBManager.updateUser(result);
                CuckooModelUtils.updateUserInfoModel();
                mLoginView.openMainPage();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                // Failure only toasts; the view gets no callback and stays where it is.
                ToastUtil.showLongToast(errorMsg);
            }
        });
    }
}
