/*
 * Binds the fragment's paging list view and releases it on unbind. Unlike the activity bindings,
 * it has no base binding and keeps the target reference itself.
 */
package com.zaldarel.douyin.mallshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldarel.douyin.R;
import com.zaldarel.douyin.widget.PageRecycleView;

public class MyGoodsCltFragment_ViewBinding<T extends MyGoodsCltFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyGoodsCltFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mPrv = Utils.findRequiredViewAsType(source, R.id.prv, "field 'mPrv'", PageRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPrv = null;

    // Cleared last, so the binding keeps no link to the fragment and a repeat call is caught
    // above.
    this.target = null;
  }
}
