package com.blankj.utilcode.util;

import android.content.res.Resources;

/** Replacement for utilcode's ConvertUtils: dp to pixels at the screen's density. */
public final class ConvertUtils {
    public static int dp2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
