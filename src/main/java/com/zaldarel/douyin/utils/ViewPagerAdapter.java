package com.zaldarel.douyin.utils;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Fragment pager whose pages are named by the given titles; subclasses supply the pages and their
 * count.
 */
public abstract class ViewPagerAdapter extends FragmentPagerAdapter {

    private String[] mTitles;

    public ViewPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        mTitles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are read by page position, so the array needs an entry for every page the
        // subclass counts.
        return mTitles[position];
    }
}
