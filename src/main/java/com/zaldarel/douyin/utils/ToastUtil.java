/*
 * Shows toasts and confirm/cancel message dialogs from anywhere in the app. The six toast methods
 * differ only in duration and placement. Each builds a new Toast on the application context from
 * MyApplication, so they do nothing while that context is null. The showMsgDialog overloads all
 * funnel into the five-argument version, which builds a MsgDialog, attaches whichever listeners
 * are non-null and shows it. The button-text variants then set the button labels on the dialog it
 * returns.
 */
package com.zaldarel.douyin.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.zaldarel.douyin.MyApplication;
import com.zaldarel.douyin.widget.MsgDialog;

public class ToastUtil {

    /**
     * Holds the most recently created toast; every show method overwrites it with a fresh
     * instance.
     */
    private static Toast toast;

    public static void showShortToast(String msg) {
        if (MyApplication.getAppContext() != null) {
            toast = Toast.makeText(MyApplication.getAppContext(), msg, Toast.LENGTH_SHORT);
            // Bottom toasts are lifted 64 dp above the bottom edge, converted to pixels for the
            // current screen density.
            toast.setGravity(Gravity.BOTTOM, 0, ToastUtil.dip2px(MyApplication.getAppContext(), 64));
            toast.show();
        }
    }

    public static void showShortToastCenter(String msg) {
        if (MyApplication.getAppContext() != null) {
            toast = Toast.makeText(MyApplication.getAppContext(), msg, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    public static void showShortToastTop(String msg) {
        if (MyApplication.getAppContext() != null) {
            toast = Toast.makeText(MyApplication.getAppContext(), msg, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.TOP, 0, 0);
            toast.show();
        }
    }

    public static void showLongToast(String msg) {
        if (MyApplication.getAppContext() != null) {
            toast = Toast.makeText(MyApplication.getAppContext(), msg, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.BOTTOM, 0, ToastUtil.dip2px(MyApplication.getAppContext(), 64));
            toast.show();
        }
    }

    public static void showLongToastCenter(String msg) {
        if (MyApplication.getAppContext() != null) {
            toast = Toast.makeText(MyApplication.getAppContext(), msg, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    public static void showLongToastTop(String msg) {
        if (MyApplication.getAppContext() != null) {
            toast = Toast.makeText(MyApplication.getAppContext(), msg, Toast.LENGTH_LONG);
            // Unlike the short top toast, which sits flush at the top, the long top variant is
            // pushed 50 dp down.
            toast.setGravity(Gravity.TOP, 0, ToastUtil.dip2px(MyApplication.getAppContext(), 50));
            toast.show();
        }
    }

    /**
     * Converts density-independent pixels to whole pixels, rounding to nearest: at density 2.625,
     * 50 dp gives 131.25 + 0.5 = 131.75, truncated to 131.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static MsgDialog showMsgDialog(Context context, String msg, MsgDialog.ConfirmClickListener confirmClickListener,
                                          MsgDialog.CancelClickListener cancelClickListener, int gravity) {
        // Stays null if the constructor throws, so callers can receive null; if a later step
        // throws, the dialog is returned as far as it was set up.
        MsgDialog md = null;
        try {
            md = new MsgDialog(context, null, null, msg);
            if (confirmClickListener != null) {
                md.setConfirmClickListener(confirmClickListener);
            }
            if (cancelClickListener != null) {
                md.setCancelClickListener(cancelClickListener);
            }
            // gravity is handed to MsgDialog as is; the overloads without a gravity argument pass
            // 0.
            md.showDialog(gravity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return md;
    }

    public static MsgDialog showMsgDialog(Context context, String msg) {
        return showMsgDialog(context, msg, null, null, 0);
    }

    public static MsgDialog showMsgDialog(Context context, String msg, MsgDialog.ConfirmClickListener confirmClickListener,
                                          MsgDialog.CancelClickListener cancelClickListener) {
        return showMsgDialog(context, msg, confirmClickListener, cancelClickListener, 0);
    }

    public static MsgDialog showMsgDialog(Context context, String msg, String text1, String text2,
                                          MsgDialog.ConfirmClickListener confirmClickListener,
                                          MsgDialog.CancelClickListener cancelClickListener) {
        MsgDialog msgDialog = showMsgDialog(context, msg, confirmClickListener, cancelClickListener, 0);
        // Button labels are set after showDialog has already run inside the delegated call, on the
        // dialog it returned.
        msgDialog.setBtnText(text1, text2);
        return msgDialog;
    }

    public static MsgDialog showMsgDialog(Context context, String msg, String text1, String text2,
                                          MsgDialog.ConfirmClickListener confirmClickListener,
                                          MsgDialog.CancelClickListener cancelClickListener, int gravity) {
        MsgDialog msgDialog = showMsgDialog(context, msg, confirmClickListener, cancelClickListener, gravity);
        msgDialog.setBtnText(text1, text2);
        return msgDialog;
    }

}
