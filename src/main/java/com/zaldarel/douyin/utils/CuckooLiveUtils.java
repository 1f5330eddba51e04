package com.zaldarel.douyin.utils;

import android.text.TextUtils;

public class CuckooLiveUtils {

    /**
     * A stream address is usable when it is an rtmp:// URL.
     */
    public static boolean checkPushUrl(String url) {
        return !TextUtils.isEmpty(url) && url.trim().toLowerCase().startsWith("rtmp://");
    }
}
