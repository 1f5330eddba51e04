/*
 * Binds the fans activity's seven view fields to the views with matching ids inside the source
 * view, and sets them back to null on unbind. The base binding's constructor runs before these
 * lookups. unbind calls the base class first and then clears the fields declared in the activity.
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

public class CuckooMyFansActivity_ViewBinding<T extends CuckooMyFansActivity> extends CuckooBaseActivity_ViewBinding<T> {
  @UiThread
  public CuckooMyFansActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup throws an exception, with the quoted field name in its message, if the id is
    // absent or the view is of another class. A layout without any one of these ids therefore
    // cannot be bound.
    target.dataListRecyclerview = Utils.findRequiredViewAsType(source, R.id.data_list_recyclerview, "field 'dataListRecyclerview'", RecyclerView.class);
    target.dataListSwipe = Utils.findRequiredViewAsType(source, R.id.data_list_swipe, "field 'dataListSwipe'", SwipeRefreshLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.ivTopBack = Utils.findRequiredViewAsType(source, R.id.iv_top_back, "field 'ivTopBack'", ImageView.class);
    target.tvEmptyTop = Utils.findRequiredViewAsType(source, R.id.tv_empty_top, "field 'tvEmptyTop'", TextView.class);
    target.tvEmptyDown = Utils.findRequiredViewAsType(source, R.id.tv_empty_down, "field 'tvEmptyDown'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy keeps the activity reachable for the clears below, whatever super.unbind()
    // does to this.target.
    CuckooMyFansActivity target = this.target;
    super.unbind();

    // Clearing every field releases the views. Callbacks that arrive after unbind, such as late
    // network replies, would find these fields null.
    target.dataListRecyclerview = null;
    target.dataListSwipe = null;
    target.title = null;
    target.ivTopBack = null;
    target.tvEmptyTop = null;
    target.tvEmptyDown = null;
    target.emptyLayout = null;
  }
}
