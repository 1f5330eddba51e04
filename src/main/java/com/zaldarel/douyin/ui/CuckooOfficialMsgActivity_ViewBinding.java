/*
 * Looks up the six views the message list activity uses by id in the source view, on top of the
 * base bindings, and sets each one to null on unbind. findRequiredViewAsType throws when an id is
 * missing or the view has another class, so a layout that drops one of these ids fails at bind
 * time.
 */
package com.zaldarel.douyin.ui;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zaldarel.douyin.R;
import com.zaldarel.douyin.base.CuckooBaseActivity_ViewBinding;

public class CuckooOfficialMsgActivity_ViewBinding<T extends CuckooOfficialMsgActivity> extends CuckooBaseActivity_ViewBinding<T> {
  @UiThread
  public CuckooOfficialMsgActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.dataListRecyclerview = Utils.findRequiredViewAsType(source, R.id.data_list_recyclerview, "field 'dataListRecyclerview'", RecyclerView.class);
    target.dataListSwipe = Utils.findRequiredViewAsType(source, R.id.data_list_swipe, "field 'dataListSwipe'", SwipeRefreshLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.ivTopBack = Utils.findRequiredViewAsType(source, R.id.iv_top_back, "field 'ivTopBack'", ImageView.class);
    target.tvEmptyTop = Utils.findRequiredViewAsType(source, R.id.tv_empty_top, "field 'tvEmptyTop'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
  }

  @Override public void unbind() {
    // Copied to a local first so its fields can still be cleared after super.unbind runs.
    T target = this.target;
    super.unbind();

    target.dataListRecyclerview = null;
    target.dataListSwipe = null;
    target.title = null;
    target.ivTopBack = null;
    target.tvEmptyTop = null;
    target.emptyLayout = null;
  }
}
