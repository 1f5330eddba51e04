/*
 * Sends text, image and web-page messages to WeChat through the SDK's IWXAPI and passes WeChat's
 * reply back to the caller. A caller builds it, calls register() to register the app id and a
 * broadcast receiver for ACTION_SHARE_RESPONSE, then calls a share method. Replies arrive in that
 * broadcast as a Response parcelable under EXTRA_RESULT, and ResponseReceiver turns the error code
 * into onSuccess, onCancel or onFail on the listener set through setListener. unregister() undoes
 * both registrations and uses the receiver that register() created, so it belongs after register()
 * on the same instance.
 */
package com.zaldarel.douyin.ThirdParty.WX;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXShare {

    private final Context context;
    /**
     * Created in the constructor with APP_ID; every send and both registrations go through this
     * one instance.
     */
    private final IWXAPI api;
    /**
     * Null until register() runs; unregister() passes this same object to unregisterReceiver.
     */
    private ResponseReceiver receiver;//广播接收器
    public static final String APP_ID = "YOUR_WX_APP_ID";//微信开放平台第三方App的APP_ID
    /**
     * Read by ResponseReceiver each time a broadcast arrives, so it can be set or replaced before
     * or after register(); while it is null, replies are dropped.
     */
    private OnResponseListener listener;//用于界面交互
    /**
     * The action the receiver filters on; whatever forwards WeChat's reply must broadcast with
     * this action and put a Response under EXTRA_RESULT.
     */
    public static final String ACTION_SHARE_RESPONSE = "action_wx_share_response";//回调响应广播
    public static final String EXTRA_RESULT = "result";//回调结果



    /**
     * 微信的广播回调响应内容类
     */
    public static class Response extends BaseResp implements Parcelable {
        /**
         * These public fields are declared again here, so they are what writeToParcel sends and
         * what ResponseReceiver reads from a Response.
         */
        public int errCode;
        public String errStr;
        public String transaction;
        public String openId;
        /**
         * Snapshots of getType() and checkArgs() taken at construction, returned by the overrides
         * below instead of being computed again.
         */
        private int type;
        private boolean checkResult;

        /**
         * 拷贝父类中的属性和值
         *
         * @param baseResp 微信回调的baseResp
         */
        public Response(BaseResp baseResp) {
            this.errCode = baseResp.errCode;
            this.errStr = baseResp.errStr;
            this.transaction = baseResp.transaction;
            this.openId = baseResp.openId;
            this.type = baseResp.getType();
            this.checkResult = baseResp.checkArgs();
        }

        @Override
        public int getType() {
            return type;
        }

        @Override
        public boolean checkArgs() {
            return checkResult;
        }

        @Override
        public int describeContents() {//默认的Parcelable类描述实现
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order must match the read order in Response(Parcel): errCode, errStr,
            // transaction, openId, type, then checkResult as one byte, 1 for true and 0 for false.
            dest.writeInt(this.errCode);
            dest.writeString(this.errStr);
            dest.writeString(this.transaction);
            dest.writeString(this.openId);
            dest.writeInt(this.type);
            dest.writeByte(this.checkResult ? (byte) 1 : (byte) 0);
        }

        protected Response(Parcel in) {
            this.errCode = in.readInt();
            this.errStr = in.readString();
            this.transaction = in.readString();
            this.openId = in.readString();
            this.type = in.readInt();
            // Any non-zero byte reads back as true.
            this.checkResult = in.readByte() != 0;
        }

        /**
         * Lets getParcelableExtra in ResponseReceiver rebuild a Response from the broadcast
         * Intent.
         */
        public static final Parcelable.Creator<Response> CREATOR = new Parcelable.Creator<Response>() {
            @Override
            public Response createFromParcel(Parcel source) {
                return new Response(source);
            }

            @Override
            public Response[] newArray(int size) {
                return new Response[size];
            }
        };
    }

    public WXShare(Context context) {
        // The SDK api is bound to the given context here; registering with WeChat waits until
        // register().
        this.api = WXAPIFactory.createWXAPI(context, APP_ID);
        this.context = context;
    }

    public WXShare register() {
        //注册应用
        api.registerApp(APP_ID);
        //注册广播接收器，用户接收回调内容
        receiver = new ResponseReceiver();
        IntentFilter filter = new IntentFilter(ACTION_SHARE_RESPONSE);//自定义分享成功回调后发送的广播
        // From Android 13 (TIRAMISU) the receiver is registered as not exported, so only
        // broadcasts from within the app reach it; older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        // Returning this lets construction, register() and a share call be chained.
        return this;
    }

    public void unregister() {
        // Any exception from either step is caught and printed so it does not reach the caller,
        // for example when the receiver was never registered; if unregisterApp throws,
        // unregisterReceiver is skipped.
        try {
            //解绑广播
            api.unregisterApp();
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享文字
     */
    public WXShare share(String text) {
        WXTextObject wxTextObject = new WXTextObject();
        wxTextObject.text = text;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = wxTextObject;
        // The same text is both the text object's body and the message description.
        msg.description = text;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("text");
        req.message = msg;
        // Text always goes to a chat session; this overload takes no scene.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        //调用api接口，发送数据到微信
        api.sendReq(req);
        return this;
    }

    /**
     * 微信分享图片
     */
    public WXShare share(byte[] data, String path, int scene) {
        WXImageObject wxImageObject = new WXImageObject();
        wxImageObject.imageData = data;
        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = wxImageObject;
        message.description = "onToken";
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("text");
        req.message = message;
        // Only the exact WXSceneSession value picks a chat session; every other scene value, such
        // as 1, goes to the timeline.
        req.scene = scene == SendMessageToWX.Req.WXSceneSession ?
                SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
        return this;
    }

    /**
     * 第三方分享
     *
     * @param scene       微信朋友圈值为1，好友为0
     * @param url         网址或者APP下载地址
     * @param title       标题
     * @param thumbBitmap 图片
     * @param description 内容
     */
    public WXShare shareUrl(int scene, final Context context, final String url, String title, final Bitmap thumbBitmap, String description) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        msg.setThumbImage(thumbBitmap);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Unlike the other share methods, the transaction is the bare millisecond time with no
        // type prefix.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = scene == SendMessageToWX.Req.WXSceneSession ?
                SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        //调用api接口，发送数据到微信
        api.sendReq(req);
        return this;
    }

    /**
     * 创建唯一标志
     */
    private String buildTransaction(final String type) {
        // A null type gives only the digits of System.currentTimeMillis(); otherwise the type is
        // prefixed, e.g. "text" at 1234 ms gives "text1234".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 用于回调的接口
     */
    public interface OnResponseListener {
        void onCancel();

        void onFail(String fail);

        void onSuccess();
    }

    public IWXAPI getApi() {
        return api;
    }

    public void setListener(OnResponseListener listener) {
        this.listener = listener;
    }

    /**
     * 回调广播接收器，用于接收微信的回调内容
     */
    private class ResponseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context mContext, Intent intent) {
            // A broadcast with no Response under EXTRA_RESULT yields null and is ignored, as is
            // any broadcast while no listener is set.
            Response response = intent.getParcelableExtra(EXTRA_RESULT);
            if (listener != null && response != null) {
                if (response.errCode == BaseResp.ErrCode.ERR_OK) {
                    //发送成功
                    listener.onSuccess();
                } else if (response.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                    //发送取消
                    listener.onCancel();
                } else {
                    //发送失败
                    String errStr;
                    // Codes other than OK and user-cancel map to fixed Chinese messages: -5 to the
                    // unsupported text, -4 to the send-denied text, and every other code to a
                    // generic one.
                    switch (response.errCode) {
                        case -5:
                            errStr = "不支持错误";
                            break;
                        case -4:
                            errStr = "发送被拒绝";
                            break;
                        default:
                            errStr = "发送返回";
                            break;
                    }
                    listener.onFail(errStr);
                }
            }
        }
    }
}
