/*
 * Binds RechargeActivity's amount field and payment list by id and forwards btn_confirm clicks,
 * debounced, to its onClick; unbind nulls both fields and removes the listener.
 */
package com.zaldarel.douyin.wallet;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldarel.douyin.R;
import com.zaldarel.douyin.base.CuckooBaseActivity_ViewBinding;
import com.zaldarel.douyin.widget.ClearEditText;

public class RechargeActivity_ViewBinding<T extends RechargeActivity> extends CuckooBaseActivity_ViewBinding<T> {
  private View btnConfirm;

  @UiThread
  public RechargeActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Both lookups throw if the id is absent or of another type, so activity_recharge must define
    // et_amount as a ClearEditText and payWayList as a ListView.
    target.mEtAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'mEtAmount'", ClearEditText.class);
    target.mPayWayList = Utils.findRequiredViewAsType(source, R.id.payWayList, "field 'mPayWayList'", ListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    btnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Held locally before super.unbind() so the fields are cleared on the activity that was bound.
    T target = this.target;
    super.unbind();

    target.mEtAmount = null;
    target.mPayWayList = null;

    btnConfirm.setOnClickListener(null);
    btnConfirm = null;
  }
}
