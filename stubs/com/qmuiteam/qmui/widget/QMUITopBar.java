package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * Replacement for QMUI's top bar: a RelativeLayout with a centred title, views added from the
 * left edge and buttons added from the right edge. Plain white text, no theme attributes.
 */
public class QMUITopBar extends RelativeLayout {

    private final TextView mTitleView;
    private int mLastLeftId = View.NO_ID;
    private int mLastRightId = View.NO_ID;

    public QMUITopBar(Context context) {
        this(context, null);
    }

    public QMUITopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTitleView = new TextView(context);
        mTitleView.setTextColor(Color.WHITE);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitleView.setSingleLine(true);
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(mTitleView, lp);
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    /** Adds view after the left views already there; it keeps its own RelativeLayout params. */
    public void addLeftView(View view, int viewId) {
        // A view that has no RelativeLayout params fails here, because the stub casts them and
        // adds rules to them. QMUI gives such a view wrap-content params instead.
        addLeft(view, viewId, (LayoutParams) view.getLayoutParams());
    }

    public ImageButton addLeftImageButton(int drawableResId, int viewId) {
        ImageButton button = new ImageButton(getContext());
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setImageResource(drawableResId);
        // The 48dp width and white text colours are fixed here, where QMUI takes its top bar sizes
        // and colours from the theme.
        LayoutParams lp = new LayoutParams(QMUIDisplayHelper.dp2px(getContext(), 48), LayoutParams.MATCH_PARENT);
        lp.addRule(CENTER_VERTICAL);
        addLeft(button, viewId, lp);
        return button;
    }

    public Button addRightTextButton(int stringResId, int viewId) {
        Button button = new Button(getContext());
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setTextColor(Color.WHITE);
        button.setText(stringResId);
        int padding = QMUIDisplayHelper.dp2px(getContext(), 12);
        button.setPadding(padding, 0, padding, 0);
        button.setId(viewId);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(CENTER_VERTICAL);
        if (mLastRightId == View.NO_ID) {
            lp.addRule(ALIGN_PARENT_RIGHT);
        } else {
            lp.addRule(LEFT_OF, mLastRightId);
        }
        mLastRightId = viewId;
        addView(button, lp);
        return button;
    }

    private void addLeft(View view, int viewId, LayoutParams lp) {
        view.setId(viewId);
        if (mLastLeftId == View.NO_ID) {
            lp.addRule(ALIGN_PARENT_LEFT);
        } else {
            lp.addRule(RIGHT_OF, mLastLeftId);
        }
        mLastLeftId = viewId;
        addView(view, lp);
    }
}
