/*
 * Connects TransferActivity's four input fields and its confirm button to the views of the
 * inflated layout, and undoes that in unbind.
 */
package com.zaldarel.douyin.wallet;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldarel.douyin.R;
import com.zaldarel.douyin.base.CuckooBaseActivity_ViewBinding;
import com.zaldarel.douyin.widget.ClearEditText;

public class TransferActivity_ViewBinding<T extends TransferActivity> extends CuckooBaseActivity_ViewBinding<T> {
  private View btnConfirmView;

  @UiThread
  public TransferActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", ClearEditText.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", ClearEditText.class);
    target.mEtNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'mEtNum'", ClearEditText.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", ClearEditText.class);
    View view;
    // The button view is kept in a field so unbind can detach its listener. The debouncing
    // listener drops taps repeated in quick succession before forwarding to onClick.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local before the base unbind runs, and the fields are cleared
    // afterwards.
    T target = this.target;
    super.unbind();

    target.mEtAccount = null;
    target.mEtName = null;
    target.mEtNum = null;
    target.mEtRemark = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
