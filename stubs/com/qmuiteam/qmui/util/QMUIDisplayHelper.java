package com.qmuiteam.qmui.util;

import android.content.Context;

/**
 * Replacement for QMUI's display helper: dp to px from the screen density.
 */
public class QMUIDisplayHelper {

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
