/*
 * Logs a user in with a phone number and password, then signs the same account into the Tencent IM
 * SDK before opening the main page. checkPassword posts the credentials and, when
 * CuckooApiResultUtils yields a result, parses it into a UserInfoBean and passes it to doLoginIM.
 * doLoginIM saves local preferences, requests an IM signature with the user's token, and logs into
 * IM with it. Only after IM login succeeds are the token, signature and user saved, the shared
 * request header set, and the view told to continue. The failure paths shown hide the wait dialog,
 * and most also show a toast.
 */
package com.zaldarel.douyin.login.usePasswordLogin.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.zaldarel.douyin.api.CuckooApiResultUtils;
import com.zaldarel.douyin.api.CuckooApiUtils;
import com.zaldarel.douyin.base.BasePresenter;
import com.zaldarel.douyin.db.DBManager;
import com.zaldarel.douyin.dialog.CuckooDialogHelp;
import com.zaldarel.douyin.login.usePasswordLogin.view.UsePassLoginView;
import com.zaldarel.douyin.login.userBean.UserInfoBean;
import com.zaldarel.douyin.manage.EventManager;
import com.zaldarel.douyin.model.CuckooGetQSign;
import com.zaldarel.douyin.utils.CuckooModelUtils;
import com.zaldarel.douyin.utils.SharedPerferenceUtil;
import com.zaldarel.douyin.utils.ToastUtil;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

public class UsePassLoginPresenter extends BasePresenter<UsePassLoginView> {

    /**
     * Set by the constructor and used only after IM login succeeds, to call openMainPage.
     */
    UsePassLoginView mLoginView;

    public UsePassLoginPresenter(UsePassLoginView loginView) {
        mLoginView = loginView;
    }

    /**
     * The credentials go as form fields "tel" and "password", and the response is handled in the
     * callback below.
     */
    public void checkPassword(String phoneNumber, String passWord) {
        HttpParams params = new HttpParams();
        params.put("tel", phoneNumber);

        params.put("password", passWord);

        PostRequest<String> request = OkGo.<String>post("https://api.example/api/login/pass_login")
                .params(params);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result;
                CuckooApiResultUtils<CuckooGetQSign> utils = new CuckooApiResultUtils<CuckooGetQSign>();
                // A null result ends the attempt by hiding the wait dialog, with no toast from
                // this class.
                result = utils.getResult(response.body());
                if (result != null) {
                    UserInfoBean res = JSON.parseObject(result, UserInfoBean.class);
                    UserInfoBean userInfo = JSON.parseObject(result, UserInfoBean.class);
                    doLoginIM(userInfo);
                } else {
                    CuckooDialogHelp.hideWaitDialog();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                CuckooDialogHelp.hideWaitDialog();
                ToastUtil.showShortToast("登录失败");
            }
        });
    }

    /**
     * Sends the invitation code with the user's token. A status of exactly "200" marks the invite
     * as "1" and continues into doLoginIM. Any other status hides the dialog and shows the
     * server's message.
     */
    private void setUserInvitation(String invitation, final UserInfoBean userInfoBean) {
        CuckooApiUtils.setUserInvitation(userInfoBean.getToken(), invitation, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UserInfoBean resp = JSON.parseObject(response.body(), UserInfoBean.class);
                if (resp.getStatus().equals("200")) {
                    SharedPerferenceUtil.saveInvite("1");
                    doLoginIM(userInfoBean);
                } else {
                    CuckooDialogHelp.hideWaitDialog();
                    ToastUtil.showShortToast(resp.getMsg());
                }

            }
        });
    }

    /**
     * Runs the IM half of login for a bean whose token and uid are already filled in. The
     * preferences written here are saved before the signature request, so they persist even if IM
     * login later fails.
     */
    public void doLoginIM(final UserInfoBean result) {
        SharedPerferenceUtil.saveVipTime(String.valueOf(result.getVip_time()));
        SharedPerferenceUtil.saveVideoRecord("");
        // A zero invitation1 is stored as "1"; any other value is stored as its own text, e.g. 5
        // becomes "5".
        if (result.getInvitation1() == 0) {
            SharedPerferenceUtil.saveInvite("1");
        } else {
            SharedPerferenceUtil.saveInvite(String.valueOf(result.getInvitation1()));
        }
        CuckooApiUtils.requestGetIMSign(result.getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String res = null;
                CuckooApiResultUtils<CuckooGetQSign> utils = new CuckooApiResultUtils<>();
                res = utils.getResult(response.body());
                if (res != null) {

                    final CuckooGetQSign model = JSON.parseObject(res, CuckooGetQSign.class);
                    // The IM identifier is "bugu_" plus the uid, e.g. uid 42 logs in as "bugu_42",
                    // using the sig from the signature response.
                    TIMManager.getInstance().login("bugu_" + result.getUid(), model.getSig(), new TIMCallBack() {
                        @Override
                        public void onError(int code, String desc) {
                            CuckooDialogHelp.hideWaitDialog();
                            //错误码 code 和错误描述 desc，可用于定位请求失败原因
                            ToastUtil.showLongToast("登录IM失败 error:" + desc);
                        }

                        @Override
                        public void onSuccess() {
                            // The token is saved only here, so a failed IM login leaves the stored
                            // token as it was.
                            SharedPerferenceUtil.saveToken(result.getToken());

                            // The sig is copied onto the bean first so the database row and
                            // in-memory model both carry it.
                            result.setSig(model.getSig());
                            DBManager.updateUser(result);
                            CuckooModelUtils.updateUserInfoModel(result);


                            // The header is read back from the model just updated, and an empty
                            // token adds no header, so later OkGo requests send the new token.
                            if (!TextUtils.isEmpty(CuckooModelUtils.getUserInfoModel().getToken())) {
                                OkGo.getInstance().getCommonHeaders().put("token", CuckooModelUtils.getUserInfoModel().getToken());
                            }
                            //发布登录成功事件
                            EventManager.post(EventManager.Type.Login);

                            // The main page opens only after all state is saved and the Login
                            // event is posted.
                            mLoginView.openMainPage();
                        }
                    });
                } else {
                    CuckooDialogHelp.hideWaitDialog();
                    ToastUtil.showShortToast("登录IM失败");
                }
            }
        });
    }

}
