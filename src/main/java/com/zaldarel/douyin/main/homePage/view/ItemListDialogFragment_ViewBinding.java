/*
 * Binds the comment sheet's list, count label and input field into the fragment's fields.
 * Construction fails if any of them is missing or has another type. unbind clears the fields, and
 * a second unbind throws because target is already null.
 */
package com.zaldarel.douyin.main.homePage.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldarel.douyin.R;

public class ItemListDialogFragment_ViewBinding<T extends ItemListDialogFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ItemListDialogFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerList'", RecyclerView.class);
    target.mTvCommonNum = Utils.findRequiredViewAsType(source, R.id.item_tv_common_num, "field 'mTvCommonNum'", TextView.class);
    target.mEtCommentInput = Utils.findRequiredViewAsType(source, R.id.comment_input, "field 'mEtCommentInput'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerList = null;
    target.mTvCommonNum = null;
    target.mEtCommentInput = null;

    // Dropping target marks the binding as spent, which the null check above relies on.
    this.target = null;
  }
}
