package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * Replacement for QMUI's tip dialog: a Dialog with a dark rounded box holding a spinner (loading
 * type) over the tip word.
 */
public class QMUITipDialog extends Dialog {

    public QMUITipDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public static class Builder {
        public static final int ICON_TYPE_LOADING = 1;

        private final Context mContext;
        private int mIconType;
        private String mTipWord;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setIconType(int iconType) {
            mIconType = iconType;
            return this;
        }

        public Builder setTipWord(String tipWord) {
            mTipWord = tipWord;
            return this;
        }

        public QMUITipDialog create() {
            QMUITipDialog dialog = new QMUITipDialog(mContext);
            int padding = QMUIDisplayHelper.dp2px(mContext, 20);
            LinearLayout box = new LinearLayout(mContext);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            box.setPadding(padding, padding, padding, padding);
            box.setMinimumWidth(QMUIDisplayHelper.dp2px(mContext, 120));
            GradientDrawable background = new GradientDrawable();
            background.setColor(0xCC000000);
            background.setCornerRadius(QMUIDisplayHelper.dp2px(mContext, 12));
            box.setBackground(background);
            // Only the loading type gets an icon here. QMUI's success, fail and info types show a
            // mark, which this stub never draws.
            if (mIconType == ICON_TYPE_LOADING) {
                box.addView(new ProgressBar(mContext));
            }
            // The tip view is added even without a tip word. QMUI adds it only for a non-empty
            // word.
            TextView tip = new TextView(mContext);
            tip.setText(mTipWord);
            tip.setTextSize(14);
            tip.setTextColor(Color.WHITE);
            tip.setPadding(0, padding / 2, 0, 0);
            box.addView(tip);
            dialog.setContentView(box);
            return dialog;
        }
    }
}
