/*
 * Binds the cash-out screen's views to the fields of CuckooWithdrawCashActivity in ButterKnife's
 * style. The constructor runs the base binding first, then looks up each of thirteen ids in the
 * source view and casts it to the field's type. A missing or mistyped view makes the lookup fail,
 * naming the quoted field. unbind clears those same fields after the base unbind.
 */
package com.zaldarel.douyin.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zaldarel.douyin.R;
import com.zaldarel.douyin.base.CuckooBaseActivity_ViewBinding;

public class CuckooWithdrawCashActivity_ViewBinding<T extends CuckooWithdrawCashActivity> extends CuckooBaseActivity_ViewBinding<T> {
  @UiThread
  public CuckooWithdrawCashActivity_ViewBinding(T target, View source) {
    super(target, source);

    // The lookups run in a different order from the field declarations. Order does not matter
    // here, since each lookup only assigns its own field.
    target.tvWithdrawCash = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_cash, "field 'tvWithdrawCash'", TextView.class);
    target.rlAddCard = Utils.findRequiredViewAsType(source, R.id.rl_add_card, "field 'rlAddCard'", RelativeLayout.class);
    target.bankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bankName'", TextView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    target.etCashNum = Utils.findRequiredViewAsType(source, R.id.et_cash_num, "field 'etCashNum'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.tvConsume = Utils.findRequiredViewAsType(source, R.id.tv_consume, "field 'tvConsume'", TextView.class);
    target.ivTopBack = Utils.findRequiredViewAsType(source, R.id.iv_top_back, "field 'ivTopBack'", ImageView.class);
    target.tvAddBank = Utils.findRequiredViewAsType(source, R.id.tv_add_bank, "field 'tvAddBank'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etAlipayNum = Utils.findRequiredViewAsType(source, R.id.et_alipay_num, "field 'etAlipayNum'", EditText.class);
  }

  @Override
  public void unbind() {
    // The target is kept in a local so this class can still clear its fields after super.unbind
    // has run.
    CuckooWithdrawCashActivity target = this.target;
    super.unbind();

    // Clears every field the constructor set, so the activity holds no views after unbind.
    target.tvWithdrawCash = null;
    target.rlAddCard = null;
    target.bankName = null;
    target.tvIncome = null;
    target.etCashNum = null;
    target.etPassword = null;
    target.tvFee = null;
    target.tvConsume = null;
    target.ivTopBack = null;
    target.tvAddBank = null;
    target.tvTips = null;
    target.etName = null;
    target.etAlipayNum = null;
  }
}
