/*
 * Wires NearbyPageFragment's RecyclerView from the inflated view and clears it again on unbind, in
 * ButterKnife's binder form.
 */
package com.zaldarel.douyin.main.homePage.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldarel.douyin.R;

public class NearbyPageFragment_ViewBinding<T extends NearbyPageFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NearbyPageFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws when R.id.recyclerview is absent or not a RecyclerView, naming the field in the
    // message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
