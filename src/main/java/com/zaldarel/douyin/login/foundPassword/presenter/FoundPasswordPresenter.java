/*
 * Sends a phone number to the send-code endpoint, and later sends the number, code and new
 * password to the check endpoint, both as JSON posts through OkGoUtils with this presenter passed
 * in. A successful check writes the returned user into the local database before telling the view,
 * so the view callback runs only after the stored record has changed. A failure from either call
 * is shown as a long toast, and the view is not told.
 */
package com.zaldarel.douyin.login.foundPassword.presenter;

import com.zaldarel.douyin.base.BasePresenter;
import com.zaldarel.douyin.base.ReqCallBack;
import com.zaldarel.douyin.db.DBManager;
import com.zaldarel.douyin.login.foundPassword.view.FoundPasswordView;
import com.zaldarel.douyin.login.useCodeLogin.model.GetSendCodeModel;
import com.zaldarel.douyin.login.userBean.UserInfoBean;
import com.zaldarel.douyin.utils.OkGoUtils;
import com.zaldarel.douyin.utils.ToastUtil;

import java.util.HashMap;

/**
 * Presenter for the password-recovery screen. It sends a verification code and checks that code
 * against the phone number, with the new password.
 */
public class FoundPasswordPresenter extends BasePresenter<FoundPasswordView> {

    /**
     * Set once in the constructor; it is the only target of the success callback.
     */
    private final FoundPasswordView foundPasswordView;

    public FoundPasswordPresenter(FoundPasswordView foundPasswordView){
        this.foundPasswordView = foundPasswordView;
    }

    public void getSendCode(String tel){
        HashMap<String,Object> params = new HashMap<>();
        params.put("tel",tel);
        // A sent code calls no view method, so the screen shows a result only when the request
        // fails.
        OkGoUtils.postByJson("https://api.videoapp.example/api/login/send_code", this, params, GetSendCodeModel.class, new ReqCallBack<GetSendCodeModel>() {
            @Override
            public void onReqSuccess(GetSendCodeModel cmd) {

            }
            @Override
            public void onReqFailed(String errorMsg) {
                ToastUtil.showLongToast(errorMsg);
            }
        });
    }

    /**
     * The code is checked and the new password set with it. On success the returned user replaces
     * the stored record.
     */
    public void checkSendCodePass(String tel,String code,String password){

        HashMap<String,Object> params = new HashMap<>();
        params.put("tel",tel);
        params.put("code",code);
        params.put("password",password);
        OkGoUtils.postByJson("https://api.videoapp.example/api/login/check_code_pass", this, params, UserInfoBean.class, new ReqCallBack<UserInfoBean>() {
            @Override
            public void onReqSuccess(UserInfoBean cmd) {
                DBManager.updateUser(cmd);
                foundPasswordView.changePassWordSuccess();
            }
            @Override
            public void onReqFailed(String errorMsg) {
                ToastUtil.showLongToast(errorMsg);
            }
        });
    }

}
