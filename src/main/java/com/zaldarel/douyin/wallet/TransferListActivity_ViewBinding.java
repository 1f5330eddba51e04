/*
 * Looks up TransferListActivity's type button, date button and paged list by id when constructed,
 * and clears those fields in unbind.
 */
package com.zaldarel.douyin.wallet;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zaldarel.douyin.R;
import com.zaldarel.douyin.base.CuckooBaseActivity_ViewBinding;
import com.zaldarel.douyin.widget.PageRecycleView;

public class TransferListActivity_ViewBinding<T extends TransferListActivity> extends CuckooBaseActivity_ViewBinding<T> {
  @UiThread
  public TransferListActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mBtnType = Utils.findRequiredViewAsType(source, R.id.btn_type, "field 'mBtnType'", TextView.class);
    target.mBtnDate = Utils.findRequiredViewAsType(source, R.id.btn_date, "field 'mBtnDate'", TextView.class);
    target.mPrv = Utils.findRequiredViewAsType(source, R.id.prv_list, "field 'mPrv'", PageRecycleView.class);
  }

  @Override
  public void unbind() {
    // target is read into a local before the base unbind runs, and then its three view fields are
    // set to null.
    T target = this.target;
    super.unbind();

    target.mBtnType = null;
    target.mBtnDate = null;
    target.mPrv = null;
  }
}
