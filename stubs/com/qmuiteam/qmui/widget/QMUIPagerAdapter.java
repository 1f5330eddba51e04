package com.qmuiteam.qmui.widget;

import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

/**
 * Replacement for QMUI's pager adapter: a PagerAdapter whose subclass makes a page's item
 * (hydrate), puts it into the container (populate) and takes it out (destroy).
 */
public abstract class QMUIPagerAdapter extends PagerAdapter {

    protected abstract Object hydrate(ViewGroup container, int position);

    protected abstract void populate(ViewGroup container, Object item, int position);

    protected abstract void destroy(ViewGroup container, int position, Object object);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // This always hydrates, while QMUI reuses items it destroyed earlier.
        Object item = hydrate(container, position);
        populate(container, item, position);
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        destroy(container, position, object);
    }
}
