package com.blankj.utilcode.util;

import android.content.Intent;

/** Replacement for utilcode's ActivityUtils: starts an activity from the application. */
public final class ActivityUtils {
    public static void startActivity(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getApp().startActivity(intent);
    }
}
