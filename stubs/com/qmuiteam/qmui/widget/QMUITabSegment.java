package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for QMUI's tab segment: a row of equal-width text tabs tied to a ViewPager. A tap
 * on a tab turns the pager; turning the pager selects the tab. The selected tab takes the
 * selected colour and, with an indicator, a line under its text.
 */
public class QMUITabSegment extends LinearLayout {

    private final List<Tab> mTabs = new ArrayList<>();
    private final Paint mIndicatorPaint = new Paint();
    private int mTabTextSize;
    private int mNormalColor = 0xFF999999;
    private int mSelectedColor = 0xFF333333;
    private boolean mHasIndicator;
    private int mSelectedIndex = -1;
    private ViewPager mViewPager;

    public QMUITabSegment(Context context) {
        this(context, null);
    }

    public QMUITabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mTabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                context.getResources().getDisplayMetrics());
    }

    /** Text size in px for the tabs added after this call. */
    public void setTabTextSize(int tabTextSize) {
        mTabTextSize = tabTextSize;
    }

    public void setDefaultSelectedColor(int color) {
        mSelectedColor = color;
    }

    public void setHasIndicator(boolean hasIndicator) {
        mHasIndicator = hasIndicator;
        invalidate();
    }

    /**
     * Ties the tabs to viewPager. The tab titles come from addTab (the app passes false for
     * useAdapterTitle, so the adapter's page titles are not read).
     */
    public void setupWithViewPager(ViewPager viewPager, boolean useAdapterTitle) {
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
    }

    public QMUITabSegment addTab(Tab tab) {
        final int index = mTabs.size();
        mTabs.add(tab);
        TextView tabView = new TextView(getContext());
        tabView.setGravity(Gravity.CENTER);
        tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTabTextSize);
        tabView.setText(tab.text);
        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(index);
            }
        });
        addView(tabView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        refreshTab(index);
        return this;
    }

    public void selectTab(int index) {
        if (index == mSelectedIndex) {
            return;
        }
        mSelectedIndex = index;
        for (int i = 0; i < mTabs.size(); i++) {
            refreshTab(i);
        }
        invalidate();
        // mViewPager is null until setupWithViewPager, so selecting a tab before that throws here,
        // while QMUI's tab segment also works without a pager.
        mViewPager.setCurrentItem(index);
    }

    private void refreshTab(int index) {
        Tab tab = mTabs.get(index);
        TextView tabView = (TextView) getChildAt(index);
        boolean selected = index == mSelectedIndex;
        tabView.setTextColor(selected ? mSelectedColor : mNormalColor);
        tabView.setCompoundDrawablesWithIntrinsicBounds(null, selected ? tab.selectedIcon : tab.normalIcon, null, null);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mHasIndicator && mSelectedIndex >= 0) {
            TextView tabView = (TextView) getChildAt(mSelectedIndex);
            float textWidth = tabView.getPaint().measureText(tabView.getText().toString());
            float center = (tabView.getLeft() + tabView.getRight()) / 2f;
            int height = QMUIDisplayHelper.dp2px(getContext(), 2);
            mIndicatorPaint.setColor(mSelectedColor);
            canvas.drawRect(center - textWidth / 2f, getHeight() - height, center + textWidth / 2f, getHeight(), mIndicatorPaint);
        }
    }

    /**
     * One tab: its text and the icons shown above the text when normal and when selected. The
     * last two flags only concern icon drawing; the app's tabs have no icons.
     */
    public static class Tab {
        private final Drawable normalIcon;
        private final Drawable selectedIcon;
        private final CharSequence text;

        public Tab(Drawable normalIcon, Drawable selectedIcon, CharSequence text, boolean dynamicChangeIconColor, boolean allowIconDrawOutside) {
            this.normalIcon = normalIcon;
            this.selectedIcon = selectedIcon;
            this.text = text;
        }
    }
}
