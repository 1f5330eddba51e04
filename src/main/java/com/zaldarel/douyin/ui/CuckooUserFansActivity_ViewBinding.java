/*
 * Connects the view fields of a CuckooUserFansActivity to views found by id in a source view,
 * after the base binding has done its own work, and clears them again on unbind. Each lookup is
 * required: ButterKnife's findRequiredViewAsType throws when the id is absent or the view has
 * another type, and its message names the field.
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

public class CuckooUserFansActivity_ViewBinding<T extends CuckooUserFansActivity> extends CuckooBaseActivity_ViewBinding<T> {
  @UiThread
  public CuckooUserFansActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Runs after super, so base-class bindings exist first. The quoted string appears only in the
    // failure message.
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
    // Read into a local before super.unbind(), so the nulling below still reaches the activity
    // that was bound.
    CuckooUserFansActivity target = (CuckooUserFansActivity) this.target;

    super.unbind();

    target.dataListRecyclerview = null;
    target.dataListSwipe = null;
    target.title = null;
    target.ivTopBack = null;
    target.tvEmptyTop = null;
    target.tvEmptyDown = null;
    target.emptyLayout = null;
  }
}
