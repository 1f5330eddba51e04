package com.zaldarel.douyin.utils;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.zaldarel.douyin.api.CuckooApiResultUtils;
import com.zaldarel.douyin.api.CuckooApiUtils;
import com.zaldarel.douyin.db.DBManager;
import com.zaldarel.douyin.login.userBean.UserInfoBean;
import com.zaldarel.douyin.model.CuckooGetQSign;

/**
 * 登录/登出
 */
public class CuckooLoginUtils {

    /**
     * Logs the stored user into IM again (at start, when already logged in): a fresh sig from
     * the server, then TIM login as "bugu_" + uid. The new sig is stored with the user.
     */
    public static void logIM() {
        final UserInfoBean userInfo = CuckooModelUtils.getUserInfoModel();
        // Uses the stored user's token; with nobody logged in that token is "".
        CuckooApiUtils.requestGetIMSign(userInfo.getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String signResult = new CuckooApiResultUtils<>().getResult(response.body());
                // A null result means the reply was not a success, so IM login is not tried.
                if (signResult != null) {
                    final CuckooGetQSign model = JSON.parseObject(signResult, CuckooGetQSign.class);
                    TIMManager.getInstance().login("bugu_" + userInfo.getUid(), model.getSig(), new TIMCallBack() {
                        @Override
                        public void onError(int code, String desc) {
                            ToastUtil.showLongToast("登录IM失败 error:" + desc);
                        }

                        @Override
                        public void onSuccess() {
                            // The sig is stored only after IM accepts it, so a failed login leaves
                            // the old one in the database.
                            userInfo.setSig(model.getSig());
                            DBManager.updateUser(userInfo);
                        }
                    });
                }
            }
        });
    }

    /**
     * 退出登录: forgets the token, the VIP time and the stored user, and logs out of IM.
     */
    public static void loginOut() {
        // Saved as "" rather than removed; getToken gives "" either way.
        SharedPerferenceUtil.saveToken("");
        SharedPerferenceUtil.saveVipTime("");
        DBManager.deleteUser();
        // Read again from the emptied database, so the user in memory becomes null and
        // getUserInfoModel gives the empty user.
        CuckooModelUtils.updateUserInfoModel();
        // IM logout comes last and a failure is only logged; the local login state is already
        // gone.
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.d("IM logout failed: " + desc);
            }

            @Override
            public void onSuccess() {
            }
        });
    }
}
