/*
 * Fetches and saves the user's profile through the video API, adding the token from shared
 * preferences to each request and passing results to presenter callbacks. Fetching posts JSON
 * through a shared helper that parses the reply into MinePageBean. Saving sends a GET with query
 * parameters and parses the extracted data into UserInfoBean.
 */
package com.zaldarel.douyin.main.mine.model;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zaldarel.douyin.api.CuckooApiResultUtils;
import com.zaldarel.douyin.base.ReqCallBack;
import com.zaldarel.douyin.login.userBean.UserInfoBean;
import com.zaldarel.douyin.main.mine.bean.MinePageBean;
import com.zaldarel.douyin.main.mine.presenter.SaveProfilePre;
import com.zaldarel.douyin.main.mine.presenter.UserInfoPre;
import com.zaldarel.douyin.utils.OkGoUtils;
import com.zaldarel.douyin.utils.SharedPerferenceUtil;
import com.zaldarel.douyin.utils.ToastUtil;

import java.util.HashMap;

public class MinePageModel {

    public void getUserInfo(UserInfoPre pre) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", SharedPerferenceUtil.getToken());
        OkGoUtils.postByJson("https://video-api.example/api/user/info", this, params, MinePageBean.class, new ReqCallBack<MinePageBean>() {
            @Override
            public void onReqSuccess(MinePageBean result) {
                pre.onGetUserInfoSuccess(result);
            }

            @Override
            public void onReqFailed(String errorMsg) {
                // On failure the presenter is not called, so only the toast tells the user.
                ToastUtil.showLongToast(errorMsg);
            }
        });
    }

    public void saveProfile(SaveProfilePre saveProfilePre, HashMap<String, String> params) {
        // This writes into the caller's own map, replacing any "token" entry already there.
        params.put("token", SharedPerferenceUtil.getToken());
        OkGo.<String>get("https://video-api.example/api/user/edit").params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CuckooApiResultUtils apiResultUtils = new CuckooApiResultUtils();
                String data = apiResultUtils.getResult(response.body());
                // If getResult returns null for the body, the presenter is never called.
                if (data != null) {
                    UserInfoBean userInfoBean = JSON.parseObject(data, UserInfoBean.class);
                    saveProfilePre.onSaveProfileSuccess(userInfoBean);
                }
            }
        });
    }

}
