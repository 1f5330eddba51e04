/*
 * Connects the withdrawal layout to a WithdrawalActivity: it finds nine required views and stores
 * them in the activity's fields, and sends clicks on the confirm and record buttons to the
 * activity's onClick(View). It keeps the two button views so unbind() can detach their listeners
 * and then clear every field it set.
 */
package com.zaldarel.douyin.wallet;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldarel.douyin.R;
import com.zaldarel.douyin.base.CuckooBaseActivity_ViewBinding;
import com.zaldarel.douyin.widget.ClearEditText;
import com.zaldarel.douyin.widget.SpinnerItemView;

public class WithdrawalActivity_ViewBinding<T extends WithdrawalActivity> extends CuckooBaseActivity_ViewBinding<T> {
  /**
   * Both button fields are kept only for unbind(); they are non-null between construction and
   * unbind().
   */
  private View btnConfirmView;

  private View btnRecordView;

  @UiThread
  public WithdrawalActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.mEtWallet = Utils.findRequiredViewAsType(source, R.id.et_wallet, "field 'mEtWallet'", ClearEditText.class);
    target.mEtAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'mEtAmount'", ClearEditText.class);
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", ClearEditText.class);
    target.mEtBank = Utils.findRequiredViewAsType(source, R.id.et_bank, "field 'mEtBank'", ClearEditText.class);
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.sp, "field 'mSpinner'", SpinnerItemView.class);
    // mLayoutInfo is bound as a plain View with no type cast, since the activity only changes its
    // visibility and searches inside it.
    target.mLayoutInfo = Utils.findRequiredView(source, R.id.layout_info, "field 'mLayoutInfo'");
    target.mTvSxf = Utils.findRequiredViewAsType(source, R.id.tv_sxf, "field 'mTvSxf'", TextView.class);
    target.mTvFinal = Utils.findRequiredViewAsType(source, R.id.tv_final, "field 'mTvFinal'", TextView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    btnConfirmView = view;
    // Both buttons share one debounced listener type, so a repeated tap during a click being
    // handled is dropped before onClick sees it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_record, "method 'onClick'");
    btnRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind() so the activity's fields can still be cleared
    // afterwards.
    WithdrawalActivity target = this.target;
    super.unbind();

    target.mEtWallet = null;
    target.mEtAmount = null;
    target.mEtAccount = null;
    target.mEtBank = null;
    target.mSpinner = null;
    target.mLayoutInfo = null;
    target.mTvSxf = null;
    target.mTvFinal = null;
    target.mTvBalance = null;

    // The listeners are removed because each holds the target activity.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    btnRecordView.setOnClickListener(null);
    btnRecordView = null;
  }
}
