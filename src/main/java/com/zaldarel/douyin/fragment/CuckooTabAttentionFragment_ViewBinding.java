/*
 * Binds the recycler view, the refresh layout and the live thumbnail of a
 * CuckooTabAttentionFragment. Clicks on the hot-live row go through a debouncing listener to the
 * fragment's onClick. unbind nulls those fields, removes the listener from the stored row view,
 * and throws if it is called twice.
 */
package com.zaldarel.douyin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldarel.douyin.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CuckooTabAttentionFragment_ViewBinding<T extends CuckooTabAttentionFragment> implements Unbinder {
  protected T target;

  private View rlHotLiveView;

  @UiThread
  public CuckooTabAttentionFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRvContentList = Utils.findRequiredViewAsType(source, R.id.rv_content_list, "field 'mRvContentList'", RecyclerView.class);
    target.sw_refresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'sw_refresh'", SwipeRefreshLayout.class);
    target.iv_live_thumb = Utils.findRequiredViewAsType(source, R.id.iv_live_thumb, "field 'iv_live_thumb'", CircleImageView.class);
    // The row has no field on the target, so rlHotLiveView is the only reference used later to
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.rl_hot_live, "method 'onClick'");
    rlHotLiveView = view;
    // Debounced so that a quick double tap opens the hot live screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContentList = null;
    target.sw_refresh = null;
    target.iv_live_thumb = null;

    rlHotLiveView.setOnClickListener(null);
    rlHotLiveView = null;
  }
}
