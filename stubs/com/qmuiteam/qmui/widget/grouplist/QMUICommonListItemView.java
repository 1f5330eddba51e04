package com.qmuiteam.qmui.widget.grouplist;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * Replacement for QMUI's list item: a white row with its text on the left and, with the chevron
 * accessory, a "›" on the right.
 */
public class QMUICommonListItemView extends RelativeLayout {

    public static final int ACCESSORY_TYPE_CHEVRON = 1;

    private final TextView mTextView;
    private final TextView mChevronView;

    public QMUICommonListItemView(Context context) {
        super(context);
        int padding = QMUIDisplayHelper.dp2px(context, 16);
        setPadding(padding, 0, padding, 0);
        setMinimumHeight(QMUIDisplayHelper.dp2px(context, 52));
        setBackgroundColor(Color.WHITE);

        mTextView = new TextView(context);
        mTextView.setTextSize(16);
        mTextView.setTextColor(0xFF333333);
        LayoutParams textLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textLp.addRule(CENTER_VERTICAL);
        textLp.addRule(ALIGN_PARENT_LEFT);
        addView(mTextView, textLp);

        mChevronView = new TextView(context);
        mChevronView.setText("›");
        mChevronView.setTextSize(22);
        mChevronView.setTextColor(0xFFC2C2C2);
        mChevronView.setVisibility(View.GONE);
        LayoutParams chevronLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        chevronLp.addRule(CENTER_VERTICAL);
        chevronLp.addRule(ALIGN_PARENT_RIGHT);
        addView(mChevronView, chevronLp);
    }

    public void setAccessoryType(int type) {
        // Any type other than the chevron hides the accessory here, so QMUI's switch and custom
        // types show nothing.
        mChevronView.setVisibility(type == ACCESSORY_TYPE_CHEVRON ? View.VISIBLE : View.GONE);
    }

    public TextView getTextView() {
        return mTextView;
    }
}
