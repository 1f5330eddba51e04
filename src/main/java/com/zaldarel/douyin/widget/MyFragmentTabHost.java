/*
 * Tab host that refuses to open one tag, "2" by default, and stays on the last accepted tab
 * instead.
 */
package com.zaldarel.douyin.widget;

import android.content.Context;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

public class MyFragmentTabHost extends FragmentTabHost {
    public MyFragmentTabHost(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    private String mNoTabChangedTag="2";
    private String mCurrentTag;

    @Override
    public void onTabChanged(String tag) {
        // The base handler is skipped for the blocked tag, so no fragment switch happens; only
        // accepted tags update mCurrentTag.
        if (tag.equals(mNoTabChangedTag)){
            setCurrentTabByTag(mCurrentTag);
        }
        else{
            super.onTabChanged(tag);
            mCurrentTag=tag;
        }
    }

    public void setNoTabChangedTag(String tag){
        this.mNoTabChangedTag=tag;
    }
}
