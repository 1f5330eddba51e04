package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Replacement for JsBridge's BridgeWebViewClient: puts the bridge script into each loaded page
 * and takes the bridge's own URLs out of normal loading.
 */
public class BridgeWebViewClient extends WebViewClient {
    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith(BridgeUtil.YY_RETURN_DATA)) {
            webView.handleReturnData(BridgeUtil.getDataFromReturnUrl(url));
            return true;
        }
        if (url.startsWith(BridgeUtil.YY_QUEUE_MESSAGE)) {
            webView.loadUrl("javascript:WebViewJavascriptBridge._fetchQueue();");
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        view.loadUrl("javascript:" + BridgeUtil.BRIDGE_JS);
    }
}
