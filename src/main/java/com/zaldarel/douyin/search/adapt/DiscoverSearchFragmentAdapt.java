/*
 * Backs a tabbed pager from two parallel lists. Position i shows mFragments.get(i) titled
 * mTitles.get(i).
 */
package com.zaldarel.douyin.search.adapt;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 搜索结果页的分页适配器：页面和标题按下标一一对应，页面就是列表里的实例
 */
public class DiscoverSearchFragmentAdapt extends FragmentPagerAdapter {

    private List<Fragment> mFragments;
    /**
     * It must hold at least as many entries as mFragments, because getPageTitle is called for
     * every position below getCount.
     */
    private List<String> mTitles;

    public DiscoverSearchFragmentAdapt(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        // Both lists are kept by reference, so changes the caller makes later are seen by the
        // adapter.
        mFragments = fragments;
        mTitles = titles;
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
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
