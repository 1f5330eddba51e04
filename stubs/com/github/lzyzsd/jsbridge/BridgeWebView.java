package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Replacement for JsBridge's BridgeWebView: a WebView whose pages call the handlers registered
 * here by name (see BridgeUtil for the page side).
 */
public class BridgeWebView extends WebView {
    private final Map<String, BridgeHandler> handlers = new HashMap<>();

    public BridgeWebView(Context context) {
        super(context);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    /**
     * Calls the handler registered under handlerName with data and function, as a page's
     * callHandler does. A name with no handler is ignored.
     */
    public void callHandlerFromPage(String handlerName, String data, CallBackFunction function) {
        BridgeHandler handler = handlers.get(handlerName);
        if (handler != null) {
            handler.handler(data, function);
        }
    }

    /** Runs each call of a fetched queue and sends each answer back to the page's callback. */
    void handleReturnData(String encodedQueue) {
        try {
            JSONArray queue = new JSONArray(URLDecoder.decode(encodedQueue, "UTF-8"));
            for (int i = 0; i < queue.length(); i++) {
                JSONObject message = queue.getJSONObject(i);
                final String callbackId = message.optString("callbackId");
                callHandlerFromPage(message.optString("handlerName"), message.optString("data"), new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                        JSONObject response = new JSONObject();
                        try {
                            response.put("responseId", callbackId);
                            response.put("responseData", data);
                        } catch (JSONException e) {
                            throw new IllegalStateException(e);
                        }
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                loadUrl("javascript:WebViewJavascriptBridge._handleResponse(" + response + ");");
                            }
                        });
                    }
                });
            }
        } catch (JSONException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
