/*
 * Feeds a ViewPager from the fragment list passed in. getItem returns the fragment at that
 * position and getCount the list size, so page order and page count follow the list.
 */
package com.zaldarel.douyin.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over a fixed list of fragments, in list order.
 */
public class FragAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;

    /**
     * The list is stored by reference, so later changes to it change the pages this adapter
     * reports.
     */
    public FragAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
