/*
 * Binds the six views of a CuckooTabMsgFragment by id, each looked up as a required view of the
 * stated type, and clears them in unbind. No click listeners are set here; the fragment attaches
 * its own. A second unbind call throws, because the first one clears the target.
 */
package com.zaldarel.douyin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldarel.douyin.R;

public class CuckooTabMsgFragment_ViewBinding<T extends CuckooTabMsgFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CuckooTabMsgFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, if the layout lacks the id or the view has
    // another type.
    target.ivPraise = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'ivPraise'", ImageView.class);
    target.ivAtMe = Utils.findRequiredViewAsType(source, R.id.iv_at_me, "field 'ivAtMe'", ImageView.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    target.msgTab = Utils.findRequiredViewAsType(source, R.id.msg_tab, "field 'msgTab'", FrameLayout.class);
    target.ivFans = Utils.findRequiredViewAsType(source, R.id.iv_fans, "field 'ivFans'", ImageView.class);
    target.rlOfficial = Utils.findRequiredViewAsType(source, R.id.rl_official, "field 'rlOfficial'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPraise = null;
    target.ivAtMe = null;
    target.ivComment = null;
    target.msgTab = null;
    target.ivFans = null;
    target.rlOfficial = null;
  }
}
