/*
 * Binds the video grid layout's four views onto fields of a MinePageVideoFragment, looking each
 * one up by id in the source view and casting it to the field's type. A missing view or one of the
 * wrong type makes the constructor throw. unbind nulls those fields and then the target, so after
 * it the fragment's view fields read null and a second unbind throws.
 */
package com.zaldarel.douyin.main.mine.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldarel.douyin.R;

public class MinePageVideoFragment_ViewBinding<T extends MinePageVideoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MinePageVideoFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.ivStartVideo = Utils.findRequiredViewAsType(source, R.id.iv_start_video, "field 'ivStartVideo'", ImageView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A binder that has already been unbound has a null target and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.ivStartVideo = null;
    target.swipeRefreshLayout = null;
    target.emptyText = null;

    this.target = null;
  }
}
