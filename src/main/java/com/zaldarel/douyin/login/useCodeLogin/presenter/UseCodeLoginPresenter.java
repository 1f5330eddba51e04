/*
 * Runs phone-code login: it asks the server to send SMS codes, checks a code together with the
 * device location, may submit an invite code, then fetches an IM signature and logs into the
 * Tencent IM SDK. Control passes from checkSendCode through setUserInvitation (only when an invite
 * code is given) to doLoginIM, and finally to the view, which opens the next page. Login state is
 * spread over SharedPerferenceUtil, DBManager, CuckooModelUtils and OkGo's common headers. Failure
 * paths hide a wait dialog that is shown outside this class.
 */
package com.zaldarel.douyin.login.useCodeLogin.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.zaldarel.douyin.MyApplication;
import com.zaldarel.douyin.api.CuckooApiResultUtils;
import com.zaldarel.douyin.api.CuckooApiUtils;
import com.zaldarel.douyin.base.BasePresenter;
import com.zaldarel.douyin.base.ReqCallBack;
import com.zaldarel.douyin.db.DBManager;
import com.zaldarel.douyin.dialog.CuckooDialogHelp;
import com.zaldarel.douyin.login.useCodeLogin.model.GetSendCodeModel;
import com.zaldarel.douyin.login.useCodeLogin.view.UseCodeLoginView;
import com.zaldarel.douyin.login.userBean.UserInfoBean;
import com.zaldarel.douyin.manage.EventManager;
import com.zaldarel.douyin.model.CuckooGetQSign;
import com.zaldarel.douyin.utils.CuckooModelUtils;
import com.zaldarel.douyin.utils.OkGoUtils;
import com.zaldarel.douyin.utils.SharedPerferenceUtil;
import com.zaldarel.douyin.utils.ToastUtil;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

import java.util.HashMap;

/**
 * Description:使用验证码登录
 */


public class UseCodeLoginPresenter extends BasePresenter<UseCodeLoginView> {

    /**
     * View that receives the navigation calls once IM login succeeds; it is assigned only by the
     * constructor.
     */
    UseCodeLoginView mLoginView;

    public UseCodeLoginPresenter(UseCodeLoginView view) {
        mLoginView = view;
    }

    //获取验证码
    public void getSendCode(String tel) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("tel", tel);
        // Posts {"tel": tel} as JSON with this presenter as the request owner; a successful result
        // is ignored, and only a failure shows the server message.
        OkGoUtils.postByJson("https://app.example/api/login/send_code", this, map, GetSendCodeModel.class, new ReqCallBack<GetSendCodeModel>() {
            @Override
            public void onReqSuccess(GetSendCodeModel result) {
            }

            @Override
            public void onReqFailed(String msg) {
                ToastUtil.showLongToast(msg);
            }
        });
    }

    //获取支付密码验证码
    public void getSendPayPasswordCode(String token, String tel) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("tel", tel);
        map.put("token", token);
        // Same flow as getSendCode, but the token is sent as well, so the request is tied to an
        // account that is already logged in.
        OkGoUtils.postByJson("https://app.example/api/login/send_code_pay_pass", this, map, GetSendCodeModel.class, new ReqCallBack<GetSendCodeModel>() {
            @Override
            public void onReqSuccess(GetSendCodeModel result) {
            }

            @Override
            public void onReqFailed(String msg) {
                ToastUtil.showLongToast(msg);
            }
        });
    }

    //验证验证码
    public void checkSendCode(String tel, String code, String invitecode) {
        HttpParams params = new HttpParams();
        params.put("tel", tel);
        params.put("code", code);
        //地理位置
        params.put("longitude", MyApplication.getInstance().lng);
        params.put("latitude", MyApplication.getInstance().lat);
        // Sent as a GET, so all parameters travel in the query string.
        OkGo.<String>get("https://app.example/api/login/check_code")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = new CuckooApiResultUtils().getResult(response.body());
                        // A null result from getResult means the response did not carry a usable
                        // success payload; then only the dialog is hidden.
                        if (result != null) {
                            UserInfoBean userInfoBean = JSON.parseObject(result, UserInfoBean.class);
                            // TextUtils.isEmpty treats both null and "" as no invite code, so the
                            // user goes straight to IM login.
                            if (TextUtils.isEmpty(invitecode)) {
                                doLoginIM(userInfoBean);
                            } else {
                                setUserInvitation(invitecode, userInfoBean);
                            }
                        } else {
                            CuckooDialogHelp.hideWaitDialog();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network error hides the dialog and shows a fixed message instead of
                        // the server text.
                        CuckooDialogHelp.hideWaitDialog();
                        ToastUtil.showShortToast("网络请求失败");
                    }
                });
    }

    //提交推荐码，成功后登录IM
    private void setUserInvitation(String invite, UserInfoBean userInfoBean) {
        // Uses the token returned by check_code, because the token has not been saved locally yet.
        CuckooApiUtils.setUserInvitation(userInfoBean.getToken(), invite, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The reply is parsed into UserInfoBean only to read its status and message; the
                // user passed on to doLoginIM is still the check_code bean.
                UserInfoBean bean = JSON.parseObject(response.body(), UserInfoBean.class);
                // Status is compared as the string "200"; any other value stops the flow and shows
                // the server message.
                if (bean.getStatus().equals("200")) {
                    SharedPerferenceUtil.saveInvite("1");
                    doLoginIM(userInfoBean);
                } else {
                    CuckooDialogHelp.hideWaitDialog();
                    ToastUtil.showShortToast(bean.getMsg());

                }
            }
        });
    }

    // login to im
    // 登录IM流程
    public void doLoginIM(final UserInfoBean result) {

        SharedPerferenceUtil.saveVipTime(String.valueOf(result.getVip_time()));
        SharedPerferenceUtil.saveVideoRecord(String.valueOf(""));
        // An invitation1 of 0 is stored as "1"; any other value is stored as its string, for
        // example 3 becomes "3".
        if (result.getInvitation1() == 0) {
            SharedPerferenceUtil.saveInvite("1");
        } else {
            SharedPerferenceUtil.saveInvite(String.valueOf(result.getInvitation1()));
        }

        // Requests the IM signature using the account token; a null parsed result only hides the
        // dialog.
        CuckooApiUtils.requestGetIMSign(result.getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String signResult = new CuckooApiResultUtils().getResult(response.body());
                if (signResult != null) {
                    final CuckooGetQSign model = JSON.parseObject(signResult, CuckooGetQSign.class);
                    // The IM identifier is the fixed "bugu_" prefix plus the uid, for example uid
                    // 42 becomes "bugu_42".
                    TIMManager.getInstance().login("bugu_" + result.getUid(), model.getSig(), new TIMCallBack() {
                        @Override
                        public void onError(int i, String s) {
                            CuckooDialogHelp.hideWaitDialog();
                            ToastUtil.showLongToast("登录IM失败 error:" + s);
                        }

                        @Override
                        public void onSuccess() {
                            // The token, the database row and the in-memory model are written only
                            // after IM login succeeds. The sig is set on the bean before
                            // DBManager.updateUser, so the stored record includes it.
                            SharedPerferenceUtil.saveToken(result.getToken());
                            result.setSig(model.getSig());
                            DBManager.updateUser(result);
                            CuckooModelUtils.updateUserInfoModel(result);
                            // Later OkGo requests carry the token as a common header; this is
                            // skipped when the model's token is empty.
                            if (!TextUtils.isEmpty(CuckooModelUtils.getUserInfoModel().getToken())) {
                                OkGo.getInstance().getCommonHeaders().put("token", CuckooModelUtils.getUserInfoModel().getToken());
                            }
                            // The Login event is posted before navigation, so listeners are
                            // notified before the page changes.
                            EventManager.post(EventManager.Type.Login);
                            // The string "1" opens the detail page with the uid; any other value
                            // opens the main page.
                            if (result.getIsregister().equals("1")) {
                                //结束登录页面，新用户完善资料
                                mLoginView.openUserDetailPage(result.getUid());
                            } else {
                                mLoginView.openMainPage();
                            }
                        }
                    });
                } else {
                    CuckooDialogHelp.hideWaitDialog();
                }
            }
        });
    }

}
