package com.blankj.utilcode.util;

/** Replacement for utilcode's ScreenUtils: the screen width in pixels. */
public final class ScreenUtils {
    public static int getScreenWidth() {
        return Utils.getApp().getResources().getDisplayMetrics().widthPixels;
    }
}
