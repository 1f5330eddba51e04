package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * Part of the pickerview replacement: the bottom Dialog the pickers share, a bar with "取消",
 * the title and "确定" over a row of NumberPicker wheels. "确定" closes it and calls onConfirm.
 */
abstract class PickerDialog {

    final Context mContext;
    private final Dialog mDialog;
    private final TextView mTitleView;
    private final LinearLayout mWheels;

    PickerDialog(Context context) {
        mContext = context;
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density + 0.5f);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setBackgroundColor(0xFFF5F5F5);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setTextSize(16);
        cancel.setTextColor(0xFF057DFF);
        cancel.setPadding(padding, padding, padding, padding);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mTitleView = new TextView(context);
        mTitleView.setTextSize(16);
        mTitleView.setTextColor(Color.BLACK);
        mTitleView.setGravity(Gravity.CENTER);
        TextView confirm = new TextView(context);
        confirm.setText("确定");
        confirm.setTextSize(16);
        confirm.setTextColor(0xFF057DFF);
        confirm.setPadding(padding, padding, padding, padding);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                onConfirm();
            }
        });
        header.addView(cancel);
        header.addView(mTitleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        header.addView(confirm);
        root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mWheels = new LinearLayout(context);
        root.addView(mWheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    abstract void onConfirm();

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    public void setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
    }

    public void show() {
        mDialog.show();
    }

    NumberPicker addWheel() {
        NumberPicker picker = new NumberPicker(mContext);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        mWheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    static void fill(NumberPicker picker, String[] names) {
        // Displayed values are cleared first so the range may change size.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
    }
}
