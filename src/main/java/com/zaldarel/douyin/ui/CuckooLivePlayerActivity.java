/*
 * Plays one live room's stream and runs its IM chat. initData reads the room bean from the
 * LIVE_INFO extra and fills the top bar. initSet, which relies on that bean, starts the
 * TXLivePlayer and sets up IMMessageMgr, then calls the enter-room API; that call's success shows
 * the viewer and fan counts and then joins the room's IM group. The bottom bar swaps to an input
 * row whose text is sent as a JSON custom group message. Incoming live text and gift messages are
 * added to the content view. onDestroy stops playback, releases the views and leaves the group.
 */
package com.zaldarel.douyin.ui;

import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.api.CuckooApiResultUtils;
import com.zaldarel.douyin.api.CuckooApiUtils;
import com.zaldarel.douyin.bean.CuckooLiveListBean;
import com.zaldarel.douyin.bean.custom.CustomLiveGiftMsg;
import com.zaldarel.douyin.bean.custom.CustomLiveMsg;
import com.zaldarel.douyin.dialog.CuckooGiftDialogFragment;
import com.zaldarel.douyin.im.IMMessageMgr;
import com.zaldarel.douyin.model.CuckooEnterLiveRoomModel;
import com.zaldarel.douyin.ui.liveview.CuckooRoomContentView;
import com.zaldarel.douyin.ui.liveview.RoomInputView;
import com.zaldarel.douyin.ui.liveview.RoomLiveBottomView;
import com.zaldarel.douyin.ui.liveview.RoomTopView;
import com.zaldarel.douyin.utils.CuckooLiveUtils;
import com.zaldarel.douyin.utils.CuckooModelUtils;
import com.zaldarel.douyin.utils.ToastUtil;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class CuckooLivePlayerActivity extends LiveActivity implements RoomLiveBottomView.OnClickCallback, RoomInputView.OnClickCallback, IMMessageMgr.IMMessageListener {

    /**
     * Intent extra key for the CuckooLiveListBean, also used by the hot list screen.
     */
    public static final String LIVE_INFO = "LIVE_INFO";
    @BindView(R.id.video_view)
    TXCloudVideoView video_view;
    @BindView(R.id.room_top_view)
    RoomTopView room_top_view;
    @BindView(R.id.room_bottom_view)
    RoomLiveBottomView room_bottom_view;
    @BindView(R.id.room_input_view)
    RoomInputView room_input_view;
    @BindView(R.id.room_content_view)
    CuckooRoomContentView room_content_view;

    private TXLivePlayer mLivePlayer;
    /**
     * Room data from the Intent; it stays null until initData runs.
     */
    private CuckooLiveListBean cuckooLiveListModel;
    /**
     * Created on the first gift tap and reused on later taps.
     */
    private CuckooGiftDialogFragment giftDialog;
    private IMMessageMgr imMessageMgr;


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_cuckoo_live_player;
    }

    @Override
    protected void initView() {
        getTopBar().setVisibility(View.GONE);
        room_bottom_view.setOnClickCallback(this);
        room_input_view.setOnClickCallback(this);
        room_top_view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initSet() {
        initLiveSDK();
        initIM();
        //加入IM聊天群组
        joinChatGroup();
    }

    private void initLiveSDK() {
        mLivePlayer = new TXLivePlayer(this);
        mLivePlayer.setPlayerView(video_view);
        // Full-fill mode scales the video to cover the whole view.
        mLivePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
        // Playback starts only when checkPushUrl accepts the room's RTMP address; the stream
        // played is the FLV address, using the FLV live type.
        if (CuckooLiveUtils.checkPushUrl(cuckooLiveListModel.getPlay_rtmp())) {
            mLivePlayer.startPlay(cuckooLiveListModel.getPlay_flv(), TXLivePlayer.PLAY_TYPE_LIVE_FLV);
        }
    }

    @Override
    protected void initData() {
        // Expects the LIVE_INFO parcelable put by the caller; the lines below dereference it
        // directly.
        cuckooLiveListModel = getIntent().getParcelableExtra(LIVE_INFO);
        room_top_view.setLiveUserId(cuckooLiveListModel.getUser_id());
        room_top_view.setAvatar(cuckooLiveListModel.getHead_image());
        room_top_view.setNickname(cuckooLiveListModel.getNickname());
    }

    private void initIM() {
        // The manager is initialized before its listener is set, so incoming messages reach this
        // activity's callbacks.
        imMessageMgr = new IMMessageMgr(this);
        imMessageMgr.initialize();
        imMessageMgr.setIMMessageListener(this);
    }

    private void joinChatGroup() {
        CuckooApiUtils.requestEnterLiveRoom(CuckooModelUtils.getUserInfoModel().getToken(), cuckooLiveListModel.getLid(), new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                String result = new CuckooApiResultUtils<>().getResult(response.body());
                if (result != null) {
                    CuckooEnterLiveRoomModel enterRoomModel = JSON.parseObject(result, CuckooEnterLiveRoomModel.class);
                    room_top_view.setLiveNum(enterRoomModel.getCount());
                    room_top_view.setLiveFansNum(enterRoomModel.getFans_count());
                    // An is_follow of 1 hides the follow button; any other value shows it.
                    room_top_view.setFollowBtnStatus(enterRoomModel.getIs_follow() == 1 ? View.GONE : View.VISIBLE);
                    //加入IM群组
                    imMessageMgr.jionGroup(cuckooLiveListModel.getGroup_id(), new IMMessageMgr.Callback() {
                        @Override
                        public void onError(int code, String errorInfo) {
                            ToastUtil.showLongToast("加入群组失败！error:" + errorInfo + " code:" + code);
                        }

                        @Override
                        public void onSuccess(Object... args) {
                            ToastUtil.showLongToast("加入房间群组成功！");
                        }
                    });
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Only an HTTP failure of the enter-room call shows this toast.
                super.onError(response);
                ToastUtils.showLong("加入直播间失败！");
            }
        });
    }

    @Override
    public void onClickShowInput(View v) {
        // Swaps the bottom bar for the input row and opens the keyboard on it.
        room_input_view.setVisibility(View.VISIBLE);
        room_bottom_view.setVisibility(View.GONE);
        KeyboardUtils.showSoftInput(room_input_view);
    }

    @Override
    public void onClickShowGiftDialog(View v) {
        if (giftDialog == null) {
            giftDialog = new CuckooGiftDialogFragment(cuckooLiveListModel.getLid(), cuckooLiveListModel.getUser_id());
        }
        if (cuckooLiveListModel != null) {
            giftDialog.show(getSupportFragmentManager(), "CuckooGiftDialogFragment");
        }
    }

    /**
     * Reverses onClickShowInput and also empties the typed text.
     */
    private void hideInputView() {
        room_input_view.clearContent();
        room_input_view.setVisibility(View.GONE);
        room_bottom_view.setVisibility(View.VISIBLE);
        KeyboardUtils.hideSoftInput(room_input_view);
    }

    @OnClick({R.id.room_content_view})
    @Override
    public void onClick(View view) {
        // Tapping the chat content area dismisses the input row; the binding class attaches this
        // click.
        if (view.getId() == R.id.room_content_view) {
            hideInputView();
        }
    }

    @Override
    public void onClickSendMsg(View view, String msgContent) {
        CustomLiveMsg customMsg = new CustomLiveMsg();
        customMsg.setMsg(msgContent);
        String content = JSON.toJSONString(customMsg);
        // The input row closes only when sending succeeds; on failure the text stays for another
        // try and the error is logged.
        imMessageMgr.sendGroupCustomMessage(content, new IMMessageMgr.Callback() {
            @Override
            public void onError(int code, String errorInfo) {
                LogUtils.e("直播间IM消息发送失败! errorInfo:" + errorInfo + " code:" + code);
            }

            @Override
            public void onSuccess(Object... args) {
                LogUtils.d("直播间IM消息发送成功!");
                hideInputView();
            }
        });
    }

    @Override
    public void onGroupCustomMessage(String groupId, String sender, String userCustomMsg) {
        // Raw custom and text group messages are only logged; the chat shows messages through
        // onLiveTextMessage and onLiveGiftMessage.
        LogUtils.d("IM Custom Message", userCustomMsg);
    }

    @Override
    public void onGroupTextMessage(String groupId, String sender, String userName, String headPic, String msg) {
        LogUtils.d("IM Text Message:" + msg);
    }

    @Override
    public void onLiveTextMessage(CustomLiveMsg customLiveMsg) {
        room_content_view.addCustomMsg(customLiveMsg);
    }

    @Override
    public void onLiveGiftMessage(CustomLiveGiftMsg giftMsg) {
        // A gift appears as a chat line and is also passed to the content view's gift handling.
        room_content_view.addCustomMsg(giftMsg);
        room_content_view.addGift(giftMsg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    @Override
    protected void onPause() {
        super.onPause();
        //清除屏幕常亮标识
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        exitRoom();
    }

    private void exitRoom() {
        // Each release is null-guarded, since the player, IM manager and room data may not all
        // have been set before destruction.
        if (room_content_view != null) {
            room_content_view.onDestroy();
        }
        if (mLivePlayer != null) {
            // The video view is released together with the player, only once the player exists.
            mLivePlayer.stopPlay(true);
            video_view.onDestroy();
        }
        if (imMessageMgr != null && cuckooLiveListModel != null) {
            // The group is left with no callback, so the result of quitting is ignored.
            imMessageMgr.quitGroup(cuckooLiveListModel.getGroup_id(), null);
        }
    }

    /**
     * The remaining IM listener callbacks do nothing here.
     */
    @Override
    public void onConnected() {

    }

    @Override
    public void onDisconnected() {

    }

    @Override
    public void onGroupDestroyed(String groupId) {

    }

    @Override
    public void onC2CCustomMessage(String sender, String userCustomMsg, String msg) {

    }

    @Override
    public void onPusherChanged() {

    }


    @Override
    public void onDebugLog(String log) {

    }
}
