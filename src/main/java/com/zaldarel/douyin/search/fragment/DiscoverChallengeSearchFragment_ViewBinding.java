/*
 * Binds and releases the three views of DiscoverChallengeSearchFragment for ButterKnife. The
 * constructor fills the fragment's package-private view fields from the inflated layout, and
 * unbind sets them back to null.
 */
package com.zaldarel.douyin.search.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldarel.douyin.R;

public class DiscoverChallengeSearchFragment_ViewBinding<T extends DiscoverChallengeSearchFragment> implements Unbinder {
    protected T target;

    @UiThread
    public DiscoverChallengeSearchFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field if the id is missing from
        // source or the view has another type.
        target.nullView = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'nullView'", RelativeLayout.class);
        target.dataListRecyclerview = Utils.findRequiredViewAsType(source, R.id.data_list_recyclerview, "field 'dataListRecyclerview'", RecyclerView.class);
        target.dataListSwipe = Utils.findRequiredViewAsType(source, R.id.data_list_swipe, "field 'dataListSwipe'", SwipeRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Setting these to null is how the fragment's late network callbacks detect that the view
        // is gone.
        target.nullView = null;
        target.dataListRecyclerview = null;
        target.dataListSwipe = null;

        this.target = null;
    }
}
