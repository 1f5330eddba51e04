package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Replacement for QMUI's ViewPager: the support ViewPager under QMUI's name, for layouts.
 */
public class QMUIViewPager extends ViewPager {

    public QMUIViewPager(Context context) {
        super(context);
    }

    public QMUIViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
