package com.zaldarel.douyin.main.homePage.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages over the caller's list of video fragments. The list is rebuilt in place or appended to and
 * then notifyDataSetChanged is called: a fragment still in the list keeps its page, one no longer
 * in it is dropped (POSITION_NONE).
 */
public class VideoFragmentPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The caller's list itself, not a copy. Each change to it must be followed by
     * notifyDataSetChanged before the pager reads it again.
     */
    private List<Fragment> mFragments;

    public VideoFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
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

    @Override
    public int getItemPosition(Object object) {
        // Fragment equality is identity, so a moved fragment keeps its state at its new index.
        int position = mFragments.indexOf(object);
        return position < 0 ? POSITION_NONE : position;
    }
}
