/*
 * Fills the five @BindView fields of CuckooAuthActivity from the source view by resource id, each
 * cast to its declared widget type, and sets them back to null on unbind.
 * Utils.findRequiredViewAsType fails with the given field description if a view is missing or of
 * another type.
 */
package com.zaldarel.douyin.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zaldarel.douyin.R;
import com.zaldarel.douyin.base.CuckooBaseActivity_ViewBinding;

public class CuckooAuthActivity_ViewBinding<T extends CuckooAuthActivity> extends CuckooBaseActivity_ViewBinding<T> {
  @UiThread
  public CuckooAuthActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.tvRealname = Utils.findRequiredViewAsType(source, R.id.tv_realname, "field 'tvRealname'", TextView.class);
    target.etRealname = Utils.findRequiredViewAsType(source, R.id.et_realname, "field 'etRealname'", EditText.class);
    target.tvCardnum = Utils.findRequiredViewAsType(source, R.id.tv_cardnum, "field 'tvCardnum'", TextView.class);
    target.etCardnum = Utils.findRequiredViewAsType(source, R.id.et_cardnum, "field 'etCardnum'", EditText.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind() runs, so the field clearing below does
    // not go through this.target afterwards.
    CuckooAuthActivity target = (CuckooAuthActivity) this.target;
    super.unbind();

    target.tvRealname = null;
    target.etRealname = null;
    target.tvCardnum = null;
    target.etCardnum = null;
    target.tvConfirm = null;
  }
}
