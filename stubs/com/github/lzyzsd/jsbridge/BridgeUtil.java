package com.github.lzyzsd.jsbridge;

/**
 * Replacement for JsBridge's BridgeUtil: the bridge's URL scheme and page script. A page calls
 * WebViewJavascriptBridge.callHandler(name, data, callback); the script queues the call and
 * signals through a hidden frame, the native side fetches the queue as a return URL and answers
 * each callback through _handleResponse.
 */
public class BridgeUtil {
    static final String YY_QUEUE_MESSAGE = "yy://__QUEUE_MESSAGE__/";
    static final String YY_RETURN_DATA = "yy://return/_fetchQueue/";

    static final String BRIDGE_JS = "(function(){"
            + "if(window.WebViewJavascriptBridge)return;"
            + "var queue=[],callbacks={},seq=0,frame=document.createElement('iframe');"
            + "frame.style.display='none';document.documentElement.appendChild(frame);"
            + "window.WebViewJavascriptBridge={"
            + "callHandler:function(name,data,cb){var id='cb_'+(++seq)+'_'+new Date().getTime();"
            + "if(cb)callbacks[id]=cb;queue.push({handlerName:name,data:data,callbackId:id});"
            + "frame.src='" + YY_QUEUE_MESSAGE + "';},"
            + "_fetchQueue:function(){var s=JSON.stringify(queue);queue=[];"
            + "frame.src='" + YY_RETURN_DATA + "'+encodeURIComponent(s);},"
            + "_handleResponse:function(m){var cb=callbacks[m.responseId];"
            + "if(cb){delete callbacks[m.responseId];cb(m.responseData);}}"
            + "};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));"
            + "})();";

    /** The (still URL-encoded) queue a return URL carries; "" for any other URL. */
    public static String getDataFromReturnUrl(String url) {
        if (url.startsWith(YY_RETURN_DATA)) {
            return url.substring(YY_RETURN_DATA.length());
        }
        return "";
    }
}
