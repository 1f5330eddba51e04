/*
 * Binds the activity's frame layout and back icon from the source view on top of the base
 * bindings, and clears both on unbind. findRequiredViewAsType throws if an id is missing or the
 * view has another class.
 */
package com.zaldarel.douyin.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.zaldarel.douyin.R;
import com.zaldarel.douyin.base.CuckooBaseActivity_ViewBinding;

public class CuckooMyPageActivity_ViewBinding<T extends CuckooMyPageActivity> extends CuckooBaseActivity_ViewBinding<T> {
  @UiThread
  public CuckooMyPageActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.ivTopBack = Utils.findRequiredViewAsType(source, R.id.iv_top_back, "field 'ivTopBack'", ImageView.class);
  }

  @Override public void unbind() {
    // Keeps a local copy of the target so its fields can still be nulled after super.unbind runs.
    T target = this.target;
    super.unbind();

    target.frameLayout = null;
    target.ivTopBack = null;
  }
}
