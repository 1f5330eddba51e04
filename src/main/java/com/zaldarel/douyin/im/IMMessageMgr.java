package com.zaldarel.douyin.im;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMValueCallBack;
import com.zaldarel.douyin.bean.custom.CustomLiveGiftMsg;
import com.zaldarel.douyin.bean.custom.CustomLiveMsg;
import com.zaldarel.douyin.bean.custom.CustomSender;
import com.zaldarel.douyin.login.userBean.UserInfoBean;
import com.zaldarel.douyin.utils.CuckooModelUtils;

import java.nio.charset.Charset;
import java.util.List;

/**
 * 直播间IM: joins and quits the room's IM group, sends the room's custom messages (JSON of
 * CustomLiveMsg / CustomLiveGiftMsg) with the sender filled from the stored user, and hands the
 * group's messages to the listener by their type (0 text, 1 gift), on the main thread.
 */
public class IMMessageMgr implements TIMMessageListener {

    /**
     * Outgoing custom data is encoded and incoming data decoded with this one charset, so both
     * sides of a room must use the same.
     */
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private IMMessageListener mListener;
    /**
     * The live room's group joined by this app's IM user (one room at a time), so that any
     * manager, such as the gift panel's, sends into it.
     */
    private static String mGroupID;

    public IMMessageMgr(Context context) {
    }

    public void initialize() {
        TIMManager.getInstance().addMessageListener(this);
    }

    public void setIMMessageListener(IMMessageListener listener) {
        this.mListener = listener;
    }

    /**
     * 加入群组
     */
    public void jionGroup(final String groupId, final Callback callback) {
        // mGroupID is set only on success, so a failed join leaves the previous room's id in
        // place.
        TIMGroupManager.getInstance().applyJoinGroup(groupId, "", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }

            @Override
            public void onSuccess() {
                mGroupID = groupId;
                callback.onSuccess();
            }
        });
    }

    /**
     * 退出群组; callback may be null when the result is not wanted. The room's messages stop
     * coming to the listener.
     */
    public void quitGroup(String groupId, final Callback callback) {
        // The listener is removed before the quit request, so messages stop even if the quit
        // fails. Entering another room needs initialize() again to get messages.
        TIMManager.getInstance().removeMessageListener(this);
        mGroupID = null;
        TIMGroupManager.getInstance().quitGroup(groupId, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * 发送群组自定义消息: data is the JSON of a room message; its sender is set to the stored
     * user's nickname and head picture.
     */
    public void sendGroupCustomMessage(String data, final Callback callback) {
        UserInfoBean userInfo = CuckooModelUtils.getUserInfoModel();
        CustomSender sender = new CustomSender();
        sender.setNickname(userInfo.getNickname());
        sender.setHeadpic(userInfo.getHeadpic());
        // data must be a JSON object. Any "sender" key it already has is replaced by the stored
        // user's.
        JSONObject json = JSON.parseObject(data);
        json.put("sender", sender);

        TIMCustomElem elem = new TIMCustomElem();
        // The body is the whole JSON, sender included, as UTF-8 bytes, which is what onNewMessages
        // decodes.
        elem.setData(json.toJSONString().getBytes(UTF_8));
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        // Goes to mGroupID, the room last joined with success, not to a group passed by the
        // caller.
        TIMManager.getInstance().getConversation(TIMConversationType.Group, mGroupID).sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                callback.onSuccess(timMessage);
            }
        });
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        for (TIMMessage msg : msgs) {
            // Only messages of the current room pass. C2C messages and other groups are skipped.
            if (msg.getConversation().getType() != TIMConversationType.Group
                    || !TextUtils.equals(msg.getConversation().getPeer(), mGroupID)) {
                continue;
            }
            for (int i = 0; i < msg.getElementCount(); i++) {
                TIMElem elem = msg.getElement(i);
                if (elem instanceof TIMCustomElem) {
                    String data = new String(((TIMCustomElem) elem).getData(), UTF_8);
                    // Every custom element reaches this callback with its raw JSON first. Types
                    // other than 0 and 1 get only this one, and a missing "type" reads as 0, so it
                    // is treated as text.
                    mListener.onGroupCustomMessage(mGroupID, msg.getSender(), data);
                    switch (JSON.parseObject(data).getIntValue("type")) {
                        case 0:
                            mListener.onLiveTextMessage(JSON.parseObject(data, CustomLiveMsg.class));
                            break;
                        case 1:
                            mListener.onLiveGiftMessage(JSON.parseObject(data, CustomLiveGiftMsg.class));
                            break;
                    }
                }
            }
        }
        // false lets listeners added to TIMManager after this one receive the same messages.
        return false;
    }

    public interface Callback {
        void onError(int code, String desc);

        /**
         * A send passes the sent TIMMessage; join and quit pass nothing.
         */
        void onSuccess(Object... args);
    }

    public interface IMMessageListener {
        void onConnected();

        void onDisconnected();

        void onPusherChanged();

        void onGroupTextMessage(String groupId, String sender, String userName, String headPic, String msg);

        void onGroupCustomMessage(String groupId, String sender, String msg);

        void onC2CCustomMessage(String sender, String cmd, String msg);

        void onGroupDestroyed(String groupId);

        void onDebugLog(String log);

        void onLiveTextMessage(CustomLiveMsg customLiveMsg);

        void onLiveGiftMessage(CustomLiveGiftMsg customLiveGiftMsg);
    }
}
