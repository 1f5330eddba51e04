package com.zaldarel.douyin.utils;

import android.content.Context;

public class ScreenUtil {

    /**
     * Height of the screen in pixels.
     */
    public static int getScreenHeight(Context context) {
        // In pixels, not dp.
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
