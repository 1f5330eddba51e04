/*
 * Performs the home page's network requests and hands the results to presenter callbacks. The
 * recommended list goes through CuckooApiUtils with a raw string callback. CuckooApiResultUtils
 * unwraps that body before fastjson parses it into a VideoList. Like, unlike and nearby requests
 * are posted as JSON through OkGoUtils, which delivers a typed object. Each method returns at
 * once, and its outcome arrives later in the callback.
 */
package com.zaldarel.douyin.main.homePage.model;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zaldarel.douyin.api.CuckooApiResultUtils;
import com.zaldarel.douyin.api.CuckooApiUtils;
import com.zaldarel.douyin.base.EmptyBean;
import com.zaldarel.douyin.base.ReqCallBack;
import com.zaldarel.douyin.main.homePage.bean.VideoList;
import com.zaldarel.douyin.main.homePage.presenter.LikeVideoPre;
import com.zaldarel.douyin.main.homePage.presenter.NearbyPagePre;
import com.zaldarel.douyin.main.homePage.presenter.RecommendPagePre;
import com.zaldarel.douyin.utils.CuckooModelUtils;
import com.zaldarel.douyin.utils.OkGoUtils;
import com.zaldarel.douyin.utils.SharedPerferenceUtil;
import com.zaldarel.douyin.utils.ToastUtil;

import java.util.HashMap;

/**
 * model层
 */
public class HomeModel {

    //获取列表
    public void getHomeVideoList(int page, final RecommendPagePre iHomePre) {
        // Uses the token from the cached user info model; if getResult returns null, the result is
        // treated as unusable and the presenter is not called.
        CuckooApiUtils.requestGetVideoList(page, CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CuckooApiResultUtils cuckooApiResultUtils = new CuckooApiResultUtils<>();
                String listString = cuckooApiResultUtils.getResult(response.body());
                if (listString != null) {
                    VideoList videoList = JSON.parseObject(listString, VideoList.class);
                    iHomePre.onHomeSuccess(videoList);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Transport errors only surface as a long toast of the response message.
                ToastUtil.showLongToast(response.message());
            }
        });

    }

    // 喜欢
    public void addLike(String vid, final LikeVideoPre likeVideoPre) {
        // The request body is the video id plus the token held in shared preferences.
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("vid", vid);
        paramMap.put("token" , SharedPerferenceUtil.getToken());
        OkGoUtils.postByJson("https://backend.example/api/like/add", this, paramMap, EmptyBean.class, new ReqCallBack<EmptyBean>() {
            @Override
            public void onReqSuccess(EmptyBean result) {
                likeVideoPre.onChangeLikeSuccess();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                // A failure is both toasted here and passed to the presenter with the same
                // message.
                ToastUtil.showLongToast(errorMsg);
                likeVideoPre.onChangeLikeFailed(errorMsg);
            }
        });
    }

    // 取消喜欢
    public void delLike(String vid, final LikeVideoPre likeVideoPre) {
        // Same body and callbacks as addLike; only the endpoint differs.
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("vid", vid);
        paramMap.put("token" , SharedPerferenceUtil.getToken());
        OkGoUtils.postByJson("https://backend.example/api/like/del", this, paramMap, EmptyBean.class, new ReqCallBack<EmptyBean>() {
            @Override
            public void onReqSuccess(EmptyBean result) {
                likeVideoPre.onChangeLikeSuccess();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                ToastUtil.showLongToast(errorMsg);
                likeVideoPre.onChangeLikeFailed(errorMsg);
            }
        });
    }

    //附近视频列表
    public void getNearbyList(int page, String lng, String lat, final NearbyPagePre nearbyPagePre) {
        // Sends the page number with longitude and latitude exactly as given and without a token;
        // failures are only toasted.
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("page", page);
        paramMap.put("lng", lng);
        paramMap.put("lat", lat);
        // The response is parsed straight into a VideoList, unlike the recommended list, which is
        // unwrapped first.
        OkGoUtils.postByJson("https://backend.example/api/video/nearby", this, paramMap, VideoList.class, new ReqCallBack<VideoList>() {
            @Override
            public void onReqSuccess(VideoList body) {
                nearbyPagePre.onNearbySuccess(body);
            }

            @Override
            public void onReqFailed(String errorMsg) {
                ToastUtil.showLongToast(errorMsg);
            }
        });
    }
}
