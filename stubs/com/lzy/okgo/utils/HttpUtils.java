package com.lzy.okgo.utils;

import com.lzy.okgo.OkGo;

/** Replacement for OkGo's HttpUtils: runs a task on the main thread. */
public class HttpUtils {
    public static void runOnUiThread(Runnable runnable) {
        OkGo.getInstance().getDelivery().post(runnable);
    }
}
