package com.qmuiteam.qmui.widget.roundwidget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.Button;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * Replacement for QMUI's round button: a Button on a transparent pill with a thin border in its
 * text colour.
 */
public class QMUIRoundButton extends Button {

    private final GradientDrawable mBackground = new GradientDrawable();

    public QMUIRoundButton(Context context) {
        this(context, null);
    }

    public QMUIRoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBackground.setColor(Color.TRANSPARENT);
        // The fill stays transparent and the border takes the text colour at construction. QMUI
        // reads both from attributes.
        mBackground.setStroke(QMUIDisplayHelper.dp2px(context, 1), getCurrentTextColor());
        setBackground(mBackground);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mBackground.setCornerRadius(h / 2f);
    }
}
