/*
 * Extends the JsBridge web view with a progress overlay, an error dialog, a single retry of blank
 * pages and handlers for page messages. initView wires everything once from each constructor: page
 * settings, an overlay whose tap reloads, a client that closes the overlay and reports finished
 * pages to Listener, and two registered handlers. The "goToShare" handler lazily creates a WXShare
 * whose callbacks go to mWxListener, and stores the share payload in jsShare. The "paymentAction"
 * handler passes its JSON to PayManager. setListener must be called before a load finishes for
 * that page to be reported.
 */
package com.zaldarel.douyin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeUtil;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.zaldarel.douyin.ThirdParty.WX.WXShare;
import com.zaldarel.douyin.base.BaseActivity;
import com.zaldarel.douyin.manage.PayManager;
import com.zaldarel.douyin.utils.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MallShopWebView extends BridgeWebView {
    /**
     * Set by onReceivedError and cleared at the end of every onPageFinished, so it only spans a
     * single load.
     */
    private boolean mIsError;
    /**
     * Guards the blank-page retry: it is true right after an about:blank reload and false once any
     * other page finishes.
     */
    private boolean mBlankReloaded;
    private ProgressView mProgressView;
    private Listener mListener;
    private com.zaldarel.douyin.widget.MallShopWebView.HandlerListener mHandlerListener;
    protected WXShare wxShare;
    protected WxListener mWxListener;
    /**
     * Holds the "data" object of the latest goToShare payload, or null when that payload has no
     * such key.
     */
    JSONObject jsShare;

    public MallShopWebView(Context context) {
        super(context);
        initView();
    }

    public MallShopWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void setListener(Listener listener){
        this.mListener=listener;
    }
    public void setHandlerListener(com.zaldarel.douyin.widget.MallShopWebView.HandlerListener listener){
        this.mHandlerListener=listener;
    }

    public WXShare getWxShare() {
        return wxShare;
    }

    /**
     * The overlay is shown first so it covers the page until onPageFinished closes it.
     */
    public void forceLoad(String url){
        mProgressView.show();
        loadUrl(url);
    }

    public void forceReLoad(){
        mProgressView.show();
        reload();
    }

    protected void initView(){

        WebSettings setting=getSettings();
        setting.setLoadWithOverviewMode(true);
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        setting.setJavaScriptEnabled(true);
        setting.setDomStorageEnabled(true); //启用或禁用DOM缓存
        setting.setDatabaseEnabled(true);
        setting.setAppCacheEnabled(true);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);

        mProgressView=new ProgressView(getContext());
        // Tapping the overlay reloads the current page, which gives the user a retry after a
        // failed load.
        mProgressView.setListener(new ProgressView.Listener() {
            @Override
            public void onClick() {
                reload();
            }
        });


        mProgressView.showInViewGroup(this);
        setWebChromeClient(new WebChromeClient());
        setWebViewClient(new BridgeWebViewClient(this) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // An about:blank finish triggers a single reload: if the reload finishes blank
                // again the flag is already true, so there is no loop, and Listener is not told
                // about blank pages.
                if (url.equalsIgnoreCase("about:blank")){
                    if (!mBlankReloaded) {
                        mBlankReloaded=true;
                        reload();
                    }
                }
                else {
                    mBlankReloaded=false;
                    if (mListener!=null){
                        mListener.onPageFinished(view,url);
                    }
                }
                // The overlay is closed whether or not the load failed, and the error flag is
                // reset so the next load starts clean.
                if (mIsError) {
                    mProgressView.close();
                }
                else {
                    mProgressView.close();
                }
                mIsError=false;
            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (getContext() instanceof BaseActivity) {
                    // -2 is WebViewClient.ERROR_HOST_LOOKUP, whose text is replaced with a plainer
                    // network hint; the dialog needs a BaseActivity context.
                    if (errorCode == -2) {
                        description = "请检查您的网络";
                    }
                    ToastUtil.showMsgDialog(getContext(), description);
                }
                mIsError=true;

            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Peeks at the bridge messages carried in the URL; a JSON parse failure leaves the
                // array null and only the base handling runs.
                String data = BridgeUtil.getDataFromReturnUrl(url);
                try {
                    data = URLDecoder.decode(data, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                JSONArray jsBridgeArray = null;
                try {
                    jsBridgeArray = new JSONArray(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (jsBridgeArray != null && jsBridgeArray.length() > 0) {
                    // Only the first message is examined: "goBackIndex" calls onGoBack, and the
                    // two other named cases do nothing.
                    String handlerName = jsBridgeArray.optJSONObject(0).optString("handlerName");
                    switch (handlerName) {
                        case "goBackIndex":
                            if (mListener!=null){
                                mListener.onGoBack(view,url);
                            }
                            break;
                        case "goToSecondView":
                        case "AddShopCar":
                            break;
                    }
                }
               // The base result is always returned, so the switch above only observes messages
               // and never consumes the URL.
               return super.shouldOverrideUrlLoading(view, url);
            }
        });

        registerHandler("goToShare", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Created on the first share and then reused, so the listener is attached once; it
                // reports 0 for success, 1 for cancel and 2 with the failure text.
                if (wxShare == null) {
                    wxShare = new WXShare(getContext());
                    wxShare.setListener(new WXShare.OnResponseListener() {
                        @Override
                        public void onSuccess() {
                            mWxListener.onWXFinish(0,"分享成功");
                        }

                        @Override
                        public void onCancel() {
                            mWxListener.onWXFinish(1,"分享取消");
                        }

                        @Override
                        public void onFail(String s) {
                            mWxListener.onWXFinish(2,s);
                        }
                    });
                }

                try {
                    jsShare = new JSONObject(data);
                    // Keeps only the inner "data" object of the payload, replacing the outer
                    // object parsed on the line above.
                    jsShare = jsShare.optJSONObject("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        registerHandler("paymentAction", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject jo = new JSONObject(data);
                    // The whole message object, not an inner field, is handed to PayManager.
                    PayManager.getInstance().payWX(getContext(), jo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public interface Listener{
        void onPageFinished(WebView webView, String url);
        void onGoBack(WebView webView,String url);
        void onGoToNext(WebView webView,String url);
    }


    public interface HandlerListener{
        void handler(String data);
    }


    public interface WxListener{
        void onWXFinish(int position,String result);
        void onWXShare(int position);
    }

}
