/*
 * Starts Alipay and WeChat payments. payAli makes the blocking Alipay SDK call on a new thread,
 * then, on the UI thread, shows a toast and posts Event_PayFinish with true or false. payWX lazily
 * creates and registers a single IWXAPI, checks that WeChat is installed, and sends a PayReq built
 * from server JSON; this class does not report that payment's outcome.
 */
package com.zaldarel.douyin.manage;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.zaldarel.douyin.alipay.PayResult;
import com.zaldarel.douyin.utils.ToastUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Map;

import org.json.JSONObject;

public class PayManager {

	private static final String WX_APP_ID = "YOUR_WX_APP_ID";

	private static PayManager mManager;
	private IWXAPI api;
	
	private PayManager(){
	}
	
	public static PayManager getInstance(){
		if(mManager==null){
			mManager = new PayManager();
		}
		return mManager;
	}
	
	/**
	 * context must be an Activity, because both PayTask and runOnUiThread need one. Any status
	 * other than success, including errors, is reported as cancelled with false.
	 */
	public void payAli(final Context context, final String orderInfo){

		final Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				PayTask alipay = new PayTask((Activity)context);
				// payV2 blocks until the user leaves the payment flow, which is why it runs on its
				// own thread rather than the UI thread.
				final Map<String, String> result = alipay.payV2(orderInfo, true);

                ((Activity)context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PayResult payResult = new PayResult(result);
                        payResult.getResult();

                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            Toast.makeText(context.getApplicationContext(), "支付成功", Toast.LENGTH_SHORT).show();
                            EventManager.post(EventManager.Type.Event_PayFinish, true);
                        } else {
                            Toast.makeText(context.getApplicationContext(), "支付取消", Toast.LENGTH_SHORT).show();
                            EventManager.post(EventManager.Type.Event_PayFinish,false);
                        }
                    }
                });


			}
		};

		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}
	
	/**
	 * The api is created with the context of the first call and reused by every later call.
	 */
	public void payWX(Context context, JSONObject json) {
		if (api == null) {
			api = WXAPIFactory.createWXAPI(context, WX_APP_ID, false);
			api.registerApp(WX_APP_ID);
		}
		if (!WXCanPay(context))
			return;

		try {
            Log.e("get server pay params:", json.toString());
			// JSON containing a retcode key is treated as a server error, and its retmsg is shown.
			// Otherwise all seven fields must be present; if one is missing, getString throws and
			// the exception message is shown instead.
			if (null != json && !json.has("retcode")) {
				PayReq req = new PayReq();
				req.appId = json.getString("appId");
				req.partnerId = json.getString("partnerId");
				req.prepayId = json.getString("prepayId");
				req.nonceStr = json.getString("nonceStr");
				req.timeStamp = json.getString("timeStamp");
				req.packageValue = json.getString("packageValue");
				req.sign = json.getString("sign");
				req.extData = "app data";
				Toast.makeText(context, "正在调起支付", Toast.LENGTH_SHORT).show();
				// sendReq only hands the request to WeChat; the payment result is not handled in
				// this method.
				api.sendReq(req);
			} else {
				Log.d("PAY_GET", "返回错误" + json.getString("retmsg"));
				Toast.makeText(context, "返回错误" + json.getString("retmsg"), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			Log.e("PAY_GET", "异常：" + e.getMessage());
			Toast.makeText(context, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
		}


	}
	
	/**
	 * Shows a dialog asking the user to install WeChat when it is missing; api must already exist,
	 * which payWX ensures before calling this.
	 */
	private boolean WXCanPay(Context context){
		//是否安装微信
		if(!api.isWXAppInstalled()){
			ToastUtil.showMsgDialog(context, "请安装微信！");
			return false;
		} else{
			return true;
		}
	}

}
