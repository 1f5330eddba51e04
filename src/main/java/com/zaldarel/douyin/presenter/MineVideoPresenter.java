/*
 * Fetches a user's liked videos or uploaded videos page by page and hands each result or failure
 * to a view. The presenter implements MineVideoPre and passes itself as the receiver from its
 * one-step methods. Results therefore come back through its own callbacks and are forwarded to the
 * MineVideoInterface given at construction. Each request posts page, uid and the stored token as
 * JSON.
 */
package com.zaldarel.douyin.presenter;

import android.util.Log;

import com.zaldarel.douyin.base.ReqCallBack;
import com.zaldarel.douyin.main.homePage.bean.VideoList;
import com.zaldarel.douyin.utils.CuckooModelUtils;
import com.zaldarel.douyin.utils.OkGoUtils;
import com.zaldarel.douyin.utils.SharedPerferenceUtil;
import com.zaldarel.douyin.utils.ToastUtil;

import java.util.HashMap;

public class MineVideoPresenter implements MineVideoPre{

    private MineVideoInterface minePageViewInterface;

    public MineVideoPresenter(MineVideoInterface minePageViewInterface) {
        this.minePageViewInterface = minePageViewInterface;
    }

    /**
     * 获取喜欢视频列表
     */
    public void getLikeVideoList(String uid, int page){
       // Passes this presenter as the receiver, so the outcome reaches the view through the
       // forwarding callbacks below.
       getLikeVideoList(this,uid,page);
    }

    /**
     * 获取我的视频列表
     */
    public void getOwenVideoList(String uid, int page){
        getOwenVideoList(this,uid,page);
    }

    @Override
    public void onGetLikeVideoListSuccess(VideoList videoList) {
        // The four overrides only forward, so the view sees exactly what the request callbacks
        // deliver.
        minePageViewInterface.onGetLikeVideoListSuccess(videoList);
    }

    @Override
    public void onGetLikeVideoListFailed() {
        minePageViewInterface.onGetLikeVideoListFailed();
    }

    @Override
    public void onGetOwenVideoListSuccess(VideoList videoList) {
        minePageViewInterface.onGetOwenVideoListSuccess(videoList);
    }

    @Override
    public void onGetOwenVideoListFailed() {
        minePageViewInterface.onGetOwenVideoListFailed();
    }

    /**
     * 获取喜欢视频列表
     */
    public void getLikeVideoList(final MineVideoPre pre, String uid, int page){
        // A null uid returns without a request and without any callback, so the receiver hears
        // nothing.
        if (uid == null){
            return;
        }
        HashMap<String,Object> map = new HashMap<>();
        map.put("page",page);
        map.put("uid",uid);
        map.put("token", SharedPerferenceUtil.getToken());

        String url;
        // The logged-in user's own uid selects the user endpoint, and any other uid selects the
        // userinfo endpoint. For example, if the current uid is 42, uid 42 goes to user/likevideo
        // and uid 7 goes to userinfo/likevideo.
        if (uid.equals(CuckooModelUtils.getUserInfoModel().getUid())){
            url="https://api.example/api/user/likevideo";
        }else {
            url="https://api.example/api/userinfo/likevideo";
        }

        OkGoUtils.postByJson(url,this, map, VideoList.class, new ReqCallBack<VideoList>() {
            @Override
            public void onReqSuccess(VideoList result) {
                // Logs the whole list before handing it on to the receiver.
                Log.d("ly",result.toString());
                pre.onGetLikeVideoListSuccess(result);
            }

            // On failure this shows the server message as a toast and notifies the receiver.
            @Override
            public void onReqFailed(String errorMsg) {
                ToastUtil.showLongToast(errorMsg);
                pre.onGetLikeVideoListFailed();
            }
        });
    }

    /**
     * 获取我的视频列表
     */
    public void getOwenVideoList(final MineVideoPre pre, String uid, int page){
        // As with the liked list, a null uid ends the call silently.
        if (uid == null){
            return;
        }
        HashMap<String,Object> map = new HashMap<>();
        map.put("page",page);
        map.put("uid",uid);
        map.put("token", SharedPerferenceUtil.getToken());

        String url;
        // Same own-versus-other choice as the liked list, here between user/video and
        // userinfo/video.
        if (uid.equals(CuckooModelUtils.getUserInfoModel().getUid())){
            url="https://api.example/api/user/video";
        }else {
            url="https://api.example/api/userinfo/video";
        }

        OkGoUtils.postByJson(url,this,map,VideoList.class, new ReqCallBack<VideoList>() {
            @Override
            public void onReqSuccess(VideoList result) {
                pre.onGetOwenVideoListSuccess(result);
            }

            @Override
            public void onReqFailed(String errorMsg) {
                // On failure this shows the server message as a toast and notifies the receiver.
                ToastUtil.showLongToast(errorMsg);
                pre.onGetOwenVideoListFailed();
            }
        });
    }
}
