package com.github.lzyzsd.jsbridge;

/** Replacement for JsBridge's BridgeHandler: native code a page calls by name. */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
