/*
 * Looks up the empty-state view, the list and its swipe-to-refresh container in an inflated layout
 * and stores them in the fragment's fields. unbind later clears those fields, and it may run only
 * once per binding.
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

public class DiscoverMusicSearchFragment_ViewBinding<T extends DiscoverMusicSearchFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DiscoverMusicSearchFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws at once if the layout lacks the id or the view has another type, so a
    // successful constructor leaves all three fields set.
    target.nullView = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'nullView'", RelativeLayout.class);
    target.dataListRecyclerview = Utils.findRequiredViewAsType(source, R.id.data_list_recyclerview, "field 'dataListRecyclerview'", RecyclerView.class);
    target.dataListSwipe = Utils.findRequiredViewAsType(source, R.id.data_list_swipe, "field 'dataListSwipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nullView = null;
    target.dataListRecyclerview = null;
    target.dataListSwipe = null;

    this.target = null;
  }
}
