package com.zaldarel.douyin.utils;

import android.util.Log;

/**
 * The app's own debug log, written to logcat under one tag unless a tag is given.
 */
public class LogUtils {

    private static final String TAG = "douyin";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    /**
     * For messages to be filtered under their own tag instead of "douyin".
     */
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
