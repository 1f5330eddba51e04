package com.blankj.utilcode.util;

import android.app.Application;

/** Replacement for utilcode's Utils: keeps the Application that the other utils work with. */
public final class Utils {
    private static Application sApplication;

    public static void init(Application app) {
        sApplication = app;
    }

    public static Application getApp() {
        return sApplication;
    }
}
