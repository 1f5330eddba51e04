/*
 * Runs the anchor side of a live broadcast. It reads the start-live data passed in the intent,
 * pushes camera video to the RTMP address that data carries, and joins the matching IM group so
 * that viewer chat and gifts reach the room views. Views are wired in initView, the pusher is
 * built in initSet, and the IM manager is created and the group joined in initData. initLiveSDK
 * reads the start-live data, so that data must already be set when it runs. Closing goes through a
 * confirmation dialog that stops the pusher, quits the group and tells the server, and the
 * activity finishes only when that request succeeds.
 */
package com.zaldarel.douyin.ui;

import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.api.CuckooApiUtils;
import com.zaldarel.douyin.bean.custom.CustomLiveGiftMsg;
import com.zaldarel.douyin.bean.custom.CustomLiveMsg;
import com.zaldarel.douyin.dialog.CuckooDialogHelp;
import com.zaldarel.douyin.dialog.CuckooRoomLivePushToolsDialog;
import com.zaldarel.douyin.im.IMMessageMgr;
import com.zaldarel.douyin.model.CuckooRequestStartLive;
import com.zaldarel.douyin.ui.business.CuckooLivePushBusiness;
import com.zaldarel.douyin.ui.liveview.CuckooRoomContentView;
import com.zaldarel.douyin.ui.liveview.RoomCreateBottomView;
import com.zaldarel.douyin.ui.liveview.RoomInputView;
import com.zaldarel.douyin.ui.liveview.RoomTopView;
import com.zaldarel.douyin.utils.CuckooLiveUtils;
import com.zaldarel.douyin.utils.CuckooModelUtils;
import com.zaldarel.douyin.utils.ToastUtil;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 直播推流
 */
public class CuckooLivePushActivity extends LiveActivity
        implements IMMessageMgr.IMMessageListener,
        RoomTopView.OnClickCallback,
        CuckooLivePushBusiness.CuckooLivePushBusinessCallback,
        RoomCreateBottomView.OnClickCallback,
        RoomInputView.OnClickCallback, CuckooRoomLivePushToolsDialog.OnLiveRoomToolsClick {
    /**
     * Intent extra key for the parcelable start-live data; initData reads it, and it supplies the
     * push URL, group id and live id used below.
     */
    public static final String LIVE_START_INFO = "LIVE_START_INFO";

    @BindView(R.id.video_view)
    TXCloudVideoView video_view;
    @BindView(R.id.room_top_view)
    RoomTopView room_top_view;
    @BindView(R.id.room_content_view)
    CuckooRoomContentView room_content_view;
    @BindView(R.id.room_bottom_view)
    RoomCreateBottomView room_bottom_view;
    @BindView(R.id.room_input_view)
    RoomInputView room_input_view;

    private CuckooLivePushBusiness cuckooLivePushBusiness;
    private IMMessageMgr imMessageMgr;
    /**
     * Start-live data from the intent: the push URL, the IM group id to join and quit, and the
     * live id sent when closing.
     */
    private CuckooRequestStartLive cuckooRequestStartLive;
    // 推流对象
    private TXLivePusher mLivePusher;

    private boolean mVideoPublish = false;

    /**
     * 闪光灯状态
     */
    private boolean isOpenFlash;

    /**
     * Hides the base top bar and registers this activity as the click callback for the overlay
     * views and for the tools dialog held by the bottom view, so their taps arrive in the
     * onClick... methods below.
     */
    @Override
    protected void initView() {
        getTopBar().setVisibility(View.GONE);
        room_top_view.setOnClickCallback(this);
        room_bottom_view.setOnClickCallback(this);
        room_input_view.setOnClickCallback(this);
        cuckooLivePushBusiness = new CuckooLivePushBusiness(this);
        room_bottom_view.getCuckooRoomLivePushToolsDialog().setClick(this);
    }

    @Override
    protected void initSet() {
        initLiveSDK();
    }

    @Override
    protected void initData() {
        // Everything that follows depends on this extra, because the group id, push URL and live
        // id all come from it.
        cuckooRequestStartLive = getIntent().getParcelableExtra(LIVE_START_INFO);

        room_top_view.setAvatar(CuckooModelUtils.getUserInfoModel().getHeadpic());
        room_top_view.setNickname(CuckooModelUtils.getUserInfoModel().getNickname());
        // The avatar and name are the current user's own, so the viewer count starts at 0 and the
        // follow button is hidden.
        room_top_view.setLiveNum("0");
        room_top_view.setFollowBtnStatus(View.GONE);
        //初始化IM
        initIM();
        //加入聊天组
        joinChatGroup();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_cuckoo_live_push;
    }

    /**
     * Creates the IM manager and registers this activity as its listener, so incoming messages
     * reach the IM callbacks below; it must run before joinChatGroup, which uses imMessageMgr.
     */
    private void initIM() {
        imMessageMgr = new IMMessageMgr(this);
        imMessageMgr.initialize();
        imMessageMgr.setIMMessageListener(this);
    }

    private void initLiveSDK() {
        //创建 live 推流
        mLivePusher = new TXLivePusher(this);
        TXLivePushConfig mLivePushConfig = new TXLivePushConfig();
        mLivePushConfig.enableNearestIP(false);
        mLivePusher.setConfig(mLivePushConfig);

        mLivePusher.setVideoQuality(TXLiveConstants.VIDEO_QUALITY_SUPER_DEFINITION, false, false);

        // Pushing starts here only when checkPushUrl accepts the URL; otherwise the pusher stays
        // idle and no camera preview is attached, because the preview is started only in
        // startPushLive.
        if (CuckooLiveUtils.checkPushUrl(cuckooRequestStartLive.getPush_rtmp())) {
            startPushLive();
        }
    }

    //======================推流============

    /**
     * 开始推流
     */
    private void startPushLive() {
        String push_rtmp = cuckooRequestStartLive.getPush_rtmp();
        mLivePusher.startPusher(push_rtmp);
        mLivePusher.startCameraPreview(video_view);
    }


    /**
     * 停止推流
     */
    private void stopPushLive() {
        // Stops music, preview and screen capture, and detaches the push listener before
        // stopPusher so no push callbacks reach this activity during shutdown; the video view is
        // hidden last. It runs from the close dialog and again from onDestroy.
        mVideoPublish = false;
        mLivePusher.stopBGM();
        mLivePusher.stopCameraPreview(true);

        // 停止录屏
        mLivePusher.stopScreenCapture();

        mLivePusher.setPushListener(null);
        mLivePusher.stopPusher();
        video_view.setVisibility(View.GONE);
    }

    //======================加入群组聊天============

    /**
     * 加入IM聊天组
     */
    private void joinChatGroup() {
        // Both outcomes are only reported as long toasts, and the broadcast keeps running
        // whichever one occurs.
        imMessageMgr.jionGroup(cuckooRequestStartLive.getGroup_id(), new IMMessageMgr.Callback() {
            @Override
            public void onError(int code, String desc) {
                ToastUtil.showLongToast("加入群组失败！error:" + desc + " code:" + code);
            }

            @Override
            public void onSuccess(Object... args) {
                ToastUtil.showLongToast("加入房间群组成功！");
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same close confirmation as the close button instead of finishing
        // directly.
        exitRoom();
    }

    private void exitRoom() {
        new MaterialDialog.Builder(this)
                .content("是否关闭直播!")
                .positiveText("确定")
                .negativeText("取消")
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // On confirm, the local push and the room views stop first; then the group
                        // quit, whose result is only logged, and the close-live request run
                        // independently of each other.
                        showLoadingDialog("正在关闭...");
                        stopPushLive();
                        room_content_view.onDestroy();

                        //退出IM群组
                        imMessageMgr.quitGroup(cuckooRequestStartLive.getGroup_id(), new IMMessageMgr.Callback() {
                            @Override
                            public void onError(int code, String desc) {
                                LogUtils.i("IM Callback 消息：退出群组失败 " + desc + " code:" + code);
                            }

                            @Override
                            public void onSuccess(Object... args) {
                                LogUtils.i("IM Callback 消息：退出群组成功 ");
                            }
                        });

                        // 做个关闭直播的请求（通知服务器直播间 状态并做相关操作）
                        CuckooApiUtils.requestDoCloseLive(cuckooRequestStartLive.getLid(), CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                hideLoadingDialog();
                                CuckooDialogHelp.hideWaitDialog();
                                // The activity finishes only after the server accepts the close,
                                // and onDestroy then calls stopPushLive again.
                                finish();
                            }

                            @Override
                            public void onError(Response<String> response) {
                                // On failure the dialogs are hidden but the activity stays open
                                // with the push already stopped, so the user has to confirm the
                                // close again.
                                super.onError(response);
                                hideLoadingDialog();
                                CuckooDialogHelp.hideWaitDialog();
                            }
                        });
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @OnClick({R.id.room_content_view})
    @Override
    public void onClick(View v) {
        // Tapping the message area dismisses the input bar.
        switch (v.getId()) {
            case R.id.room_content_view:
                hideInputView();
                break;
        }
    }

    /**
     * Reverses onClickShowInput: the typed text is discarded, the input bar gives way to the
     * bottom bar, and the keyboard is hidden.
     */
    private void hideInputView() {
        room_input_view.clearContent();
        room_input_view.setVisibility(View.GONE);
        room_bottom_view.setVisibility(View.VISIBLE);
        KeyboardUtils.hideSoftInput(room_input_view);
    }


    @Override
    protected void onResume() {
        super.onResume();
        //设置该Activity不锁屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //关闭该Activity不锁屏，即恢复到正常的状态
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and also follows a confirmed close, so stopPushLive can
        // execute twice in one session.
        stopPushLive();
    }

    //==========================================IM 消息回调
    @Override
    public void onGroupDestroyed(String desc) {
    }


    @Override
    public void onGroupTextMessage(String fromUser, String nickname, String headpic, String role, String msg) {
        LogUtils.d("IM Text Message", msg);
    }

    @Override
    public void onGroupCustomMessage(String id, String nickname, String msg) {
        LogUtils.d("IM Custom Message", msg);
    }

    @Override
    public void onC2CCustomMessage(String sender, String nickname, String msg) {

    }

    @Override
    public void onLiveTextMessage(CustomLiveMsg data) {
        // Text messages from the group are appended to the room's message list.
        room_content_view.addCustomMsg(data);
    }

    @Override
    public void onLiveGiftMessage(CustomLiveGiftMsg data) {
        // A gift message is added both as a line in the message list and to the gift display.
        room_content_view.addCustomMsg(data);
        room_content_view.addGift(data);
    }

    @Override
    public void onPusherChanged() {

    }

    @Override
    public void onDebugLog(String str) {

    }

    @Override
    public void onConnected() {

    }

    @Override
    public void onDisconnected() {

    }


    //====================点击事件===========

    @Override
    public void onClickCloseBtn(View v) {
        exitRoom();
    }


    @Override
    public void onClickShowInput(View v) {
        room_input_view.setVisibility(View.VISIBLE);
        room_bottom_view.setVisibility(View.GONE);
        KeyboardUtils.showSoftInput(room_input_view);
    }

    @Override
    public void onClickSendMsg(View v, String msg) {
        // The text is wrapped in CustomLiveMsg and sent as JSON on the group custom-message
        // channel. The input is cleared and hidden only on success, so after a failure the typed
        // text stays for another try.
        CustomLiveMsg customLiveMsg = new CustomLiveMsg();
        customLiveMsg.setMsg(msg);
        String data = JSON.toJSONString(customLiveMsg);
        imMessageMgr.sendGroupCustomMessage(data, new IMMessageMgr.Callback() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.e("直播间IM消息发送失败! errorInfo:" + desc + " code:" + code);
            }

            @Override
            public void onSuccess(Object... args) {
                LogUtils.d("直播间IM消息发送成功!");
                hideInputView();
            }
        });
    }

    @Override
    public void onClickSwitchCam() {
        mLivePusher.switchCamera();
    }

    @Override
    public void onClickSwitchFlash() {
        // isOpenFlash records the last requested state, not one reported by the pusher. It starts
        // false, so the first tap asks for the light on and the second asks for it off.
        mLivePusher.turnOnFlashLight(!isOpenFlash);
        isOpenFlash = !isOpenFlash;
    }
}
