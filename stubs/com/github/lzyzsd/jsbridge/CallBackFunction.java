package com.github.lzyzsd.jsbridge;

/** Replacement for JsBridge's CallBackFunction: the answer a handler gives back to the page. */
public interface CallBackFunction {
    void onCallBack(String data);
}
