/*
 * Binds PaySuccessActivity's amount text view and sends btn_confirm clicks, debounced, to its
 * onClick; unbind clears the field and the listener.
 */
package com.zaldarel.douyin.wallet;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldarel.douyin.R;
import com.zaldarel.douyin.base.CuckooBaseActivity_ViewBinding;

public class PaySuccessActivity_ViewBinding<T extends PaySuccessActivity> extends CuckooBaseActivity_ViewBinding<T> {
  private View btnConfirm;

  @UiThread
  public PaySuccessActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Throws if tv_amount is absent or not a TextView, so activity_recharge_success must define
    // it.
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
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
    // Captured before super.unbind() so the field can still be nulled on the same target.
    T target = this.target;
    super.unbind();

    target.mTvAmount = null;

    btnConfirm.setOnClickListener(null);
    btnConfirm = null;
  }
}
