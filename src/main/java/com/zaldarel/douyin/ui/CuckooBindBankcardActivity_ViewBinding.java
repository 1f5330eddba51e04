/*
 * Fills the seven @BindView fields of CuckooBindBankcardActivity from the source view by resource
 * id, each cast to its declared widget type, and sets them back to null on unbind. A missing view
 * or one of the wrong type makes Utils.findRequiredViewAsType fail with the given field
 * description.
 */
package com.zaldarel.douyin.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zaldarel.douyin.R;
import com.zaldarel.douyin.base.CuckooBaseActivity_ViewBinding;

public class CuckooBindBankcardActivity_ViewBinding<T extends CuckooBindBankcardActivity> extends CuckooBaseActivity_ViewBinding<T> {
  @UiThread
  public CuckooBindBankcardActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.tvRealname = Utils.findRequiredViewAsType(source, R.id.tv_realname, "field 'tvRealname'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvCardnum = Utils.findRequiredViewAsType(source, R.id.tv_cardnum, "field 'tvCardnum'", TextView.class);
    target.etCardnum = Utils.findRequiredViewAsType(source, R.id.et_cardnum, "field 'etCardnum'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    // tv_name shows the holder name that the activity takes from its intent extra.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind() runs, so the field clearing below does
    // not go through this.target afterwards.
    CuckooBindBankcardActivity target = (CuckooBindBankcardActivity) this.target;
    super.unbind();

    target.tvRealname = null;
    target.tvBankName = null;
    target.tvCardnum = null;
    target.etCardnum = null;
    target.etPassword = null;
    target.tvConfirm = null;
    target.tvName = null;
  }
}
