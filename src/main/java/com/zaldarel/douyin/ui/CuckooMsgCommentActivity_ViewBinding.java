/*
 * Fills the seven @BindView fields of CuckooMsgCommentActivity from the inflated
 * activity_msg_comment tree and nulls them on unbind. ButterKnife.bind(this) in the activity's
 * onCreate leads to this constructor, so the ids here must match those annotations.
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

public class CuckooMsgCommentActivity_ViewBinding<T extends CuckooMsgCommentActivity> extends CuckooBaseActivity_ViewBinding<T> {
  @UiThread
  public CuckooMsgCommentActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Throws if an id is missing from the layout or its view has another class; the quoted name
    // only labels that error.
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
    // Held in a local before super.unbind(), so the fields below are cleared on this same instance
    // whatever the base class does with its own reference.
    T target = this.target;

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
