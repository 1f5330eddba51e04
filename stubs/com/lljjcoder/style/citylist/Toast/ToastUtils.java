package com.lljjcoder.style.citylist.Toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Replacement for citypicker's toast helper: a short Android Toast.
 */
public class ToastUtils {

    public static void showShortToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
