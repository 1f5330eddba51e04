/*
 * Binds and clears CuckooVipFragment's three @BindView fields for ButterKnife. The constructor
 * looks up each view by id in the given root and casts it, and unbind sets the fields back to
 * null. The target reference is dropped on unbind, so a second unbind throws
 * IllegalStateException.
 */
package com.zaldarel.douyin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldarel.douyin.R;
import com.zaldarel.douyin.utils.SmoothScrollLayout;

public class CuckooVipFragment_ViewBinding<T extends CuckooVipFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CuckooVipFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted field name goes into that error message.
    target.mRvContentList = Utils.findRequiredViewAsType(source, R.id.rv_content_list, "field 'mRvContentList'", RecyclerView.class);
    target.smoothScrollLayout = Utils.findRequiredViewAsType(source, R.id.smoothScrollLayout, "field 'smoothScrollLayout'", SmoothScrollLayout.class);
    target.llGetCoin = Utils.findRequiredViewAsType(source, R.id.ll_get_coin, "field 'llGetCoin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvContentList = null;
    target.smoothScrollLayout = null;
    target.llGetCoin = null;

    this.target = null;
  }
}
