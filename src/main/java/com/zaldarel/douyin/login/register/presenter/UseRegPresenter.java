/*
 * Handles registration and password login, plus the shared step that logs a returned user into the
 * Tencent IM service. register posts the form fields and, on a parsed result, passes the new user
 * to doLoginIM. checkPassword instead saves the token, creates the local user and opens the main
 * page directly. doLoginIM stores the VIP time, clears the video record, saves an invite value,
 * fetches an IM signature with the user's token and logs in to IM. Only after that login succeeds
 * does it update the token, the database record, the shared user model and the common token
 * header, and then choose the next page.
 */
package com.zaldarel.douyin.login.register.presenter;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.zaldarel.douyin.api.CuckooApiResultUtils;
import com.zaldarel.douyin.api.CuckooApiUtils;
import com.zaldarel.douyin.base.BasePresenter;
import com.zaldarel.douyin.base.ReqCallBack;
import com.zaldarel.douyin.db.DBManager;
import com.zaldarel.douyin.dialog.CuckooDialogHelp;
import com.zaldarel.douyin.login.register.view.UseRegView;
import com.zaldarel.douyin.login.useCodeLogin.model.GetSendCodeModel;
import com.zaldarel.douyin.login.userBean.UserInfoBean;
import com.zaldarel.douyin.model.CuckooGetQSign;
import com.zaldarel.douyin.utils.CuckooModelUtils;
import com.zaldarel.douyin.utils.OkGoUtils;
import com.zaldarel.douyin.utils.SharedPerferenceUtil;
import com.zaldarel.douyin.utils.ToastUtil;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

import java.util.HashMap;

public class UseRegPresenter extends BasePresenter<UseRegView> {

    UseRegView mRegView;

    public UseRegPresenter(UseRegView regView) {
        this.mRegView = regView;
    }

    public void getSendCode(String tel) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("tel", tel);
        // A sent code calls no view method; only a failure shows anything, as a long toast.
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

    public void register(String tel, String code, String password, String invitationCode) {


        // Each empty boolean array fills the trailing varargs parameter of put with no values.
        HttpParams params = new HttpParams();
        params.put("tel", tel, new boolean[0]);
        params.put("code", code, new boolean[0]);
        params.put("password", password, new boolean[0]);
        params.put("invite_code", invitationCode, new boolean[0]);

        ((PostRequest<String>) OkGo.<String>post("https://api.videoapp.example/api/login/register")
                .params(params))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String resultStr = new CuckooApiResultUtils<>().getResult(response.body());
                        // The wait dialog is hidden on every response. On success the new user is
                        // logged in as after a code login.
                        CuckooDialogHelp.hideWaitDialog();
                        // When getResult yields null, only the dialog is hidden: no toast is shown
                        // and no login runs.
                        if (resultStr != null) {
                            ToastUtil.showShortToast("注册成功");
                            // Which page opens next is decided in doLoginIM from the user's
                            // isregister field.
                            doLoginIM(JSON.parseObject(resultStr, UserInfoBean.class));
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        CuckooDialogHelp.hideWaitDialog();
                        // Every error shows the same fixed message; nothing from the response is
                        // shown.
                        ToastUtil.showShortToast("注册失败");
                    }
                });
    }

    /**
     * Sends the invite code with the user's token. A status of exactly "200" stores the invite
     * flag and continues to the IM login, and any other status hides the dialog and shows the
     * server message.
     */
    private void setUserInvitation(final String code, final UserInfoBean result) {
        CuckooApiUtils.setUserInvitation(result.getToken(), code, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UserInfoBean userInfoBean = JSON.parseObject(response.body(), UserInfoBean.class);
                if (userInfoBean.getStatus().equals("200")) {
                    SharedPerferenceUtil.saveInvite("1");
                    doLoginIM(result);
                } else {
                    CuckooDialogHelp.hideWaitDialog();
                    ToastUtil.showShortToast(userInfoBean.getMsg());
                }
            }
        });
    }

    public void checkPassword(String tel, String password) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("tel", tel);
        params.put("password", password);
        OkGoUtils.postByJson("https://api.videoapp.example/api/login/pass_login", this, params, UserInfoBean.class, new ReqCallBack<UserInfoBean>() {
            @Override
            public void onReqSuccess(UserInfoBean cmd) {
                // The token is saved and the user created locally before the view is asked to open
                // the main page, and no IM login happens on this path.
                SharedPerferenceUtil.saveToken(cmd.getToken());
                DBManager.createUser(cmd);
                mRegView.openMainPage();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                ToastUtil.showLongToast(errorMsg);
            }
        });
    }

    public void doLoginIM(final UserInfoBean result) {
        SharedPerferenceUtil.saveVipTime(String.valueOf(result.getVip_time()));
        SharedPerferenceUtil.saveVideoRecord("");
        // An invitation1 of 0 is stored as "1" and any other value as its own text, so 0 gives "1"
        // and 5 gives "5".
        if (result.getInvitation1() == 0) {
            SharedPerferenceUtil.saveInvite("1");
        } else {
            SharedPerferenceUtil.saveInvite(String.valueOf(result.getInvitation1()));
        }

        // The signature request uses the token from the result, because the token is saved only
        // after the IM login succeeds.
        CuckooApiUtils.requestGetIMSign(result.getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String resultStr = new CuckooApiResultUtils<>().getResult(response.body());
                if (resultStr != null) {
                    final CuckooGetQSign model = JSON.parseObject(resultStr, CuckooGetQSign.class);
                    // The IM user id is the uid with "bugu_" in front, so uid 42 logs in as
                    // "bugu_42".
                    TIMManager.getInstance().login("bugu_" + result.getUid(), model.getSig(), new TIMCallBack() {
                        @Override
                        public void onError(int i, String s) {
                            // On an IM failure nothing is saved and no page opens, so the user
                            // stays on the current screen.
                            ToastUtil.showLongToast("登录IM失败 error:" + s);
                        }

                        @Override
                        public void onSuccess() {

                            SharedPerferenceUtil.saveToken(result.getToken());
                            result.setSig(model.getSig());

                            DBManager.updateUser(result);
                            CuckooModelUtils.updateUserInfoModel(result);
                            // Every later request through the shared OkGo instance carries this
                            // token header.
                            OkGo.getInstance().getCommonHeaders().put("token", result.getToken());
                            // The value is compared as text: "1" opens the user-detail page for
                            // this uid, and any other value opens the main page.
                            if (result.getIsregister().equals("1")) {

                                mRegView.openUserDetailPage(result.getUid());
                            } else {
                                mRegView.openMainPage();
                            }
                        }
                    });
                }
            }
        });
    }
}
