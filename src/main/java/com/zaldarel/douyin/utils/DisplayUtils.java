package com.zaldarel.douyin.utils;

import android.content.res.Resources;

public class DisplayUtils {

    /**
     * dp to whole pixels at the screen's density, rounded to nearest.
     */
    public static int dp2px(float dpValue) {
        // The system's density, not that of any given context.
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds: 10dp at density 2.75 is 27.5, giving 28.
        return (int) (dpValue * scale + 0.5f);
    }
}
