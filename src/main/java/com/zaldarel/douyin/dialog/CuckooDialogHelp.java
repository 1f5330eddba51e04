package com.zaldarel.douyin.dialog;

import android.content.Context;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * The one shared wait dialog. Showing a new one closes the one before it; hiding is safe when
 * nothing is shown.
 */
public class CuckooDialogHelp {

    /**
     * Static, so the app has at most one wait dialog. It keeps the Context it was built with until
     * it is hidden.
     */
    public static QMUITipDialog waitDialog;

    public static void showWaitDialog(Context context) {
        // Hidden first so the previous dialog doesn't stay on screen with no reference left to
        // close it.
        hideWaitDialog();
        waitDialog = new QMUITipDialog.Builder(context).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).create();
        waitDialog.show();
    }

    public static void showWaitTextDialog(Context context, String text) {
        hideWaitDialog();
        waitDialog = new QMUITipDialog.Builder(context).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord(text).create();
        waitDialog.show();
    }

    public static void hideWaitDialog() {
        if (waitDialog != null) {
            waitDialog.dismiss();
            // Cleared so a second hide does nothing.
            waitDialog = null;
        }
    }
}
