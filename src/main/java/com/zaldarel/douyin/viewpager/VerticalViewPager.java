package com.zaldarel.douyin.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A ViewPager that pages up and down. Pages are moved from the horizontal strip onto a vertical
 * one by the page transformer, and touch coordinates are swapped so a vertical drag pages.
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        super(context);
        init();
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // false keeps the children's normal drawing order.
        setPageTransformer(false, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Cancels the horizontal offset and moves the page by the same fraction of its
                // height instead.
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(page.getHeight() * position);
            }
        });
        // The edge glow would belong to the horizontal axis the pager believes it scrolls on.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * Maps the event's vertical position onto the horizontal axis and back, scaled to the view's
     * size.
     */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // Scaled, not just swapped: on a 1080x1920 view a touch at y = 960, half the height,
        // becomes x = 540, half the width.
        ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The base pager sees a vertical drag as a horizontal one and decides on that.
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Restores the coordinates for the children.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }

    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }
}
