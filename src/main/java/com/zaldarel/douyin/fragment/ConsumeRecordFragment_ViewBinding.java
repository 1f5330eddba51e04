/*
 * Fills the target fragment's recyclerview and swipeRefreshLayout from the source view when
 * constructed. unbind nulls both fields and drops its own target reference. findRequiredViewAsType
 * fails if either id is missing or names a view of another type.
 */
package com.zaldarel.douyin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldarel.douyin.R;

public class ConsumeRecordFragment_ViewBinding<T extends ConsumeRecordFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ConsumeRecordFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerview = null;
    target.swipeRefreshLayout = null;

    this.target = null;
  }
}
