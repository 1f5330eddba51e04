/*
 * Binds the seven views of the pay password activity straight from the source view and clears them
 * on unbind. It holds the target itself, with no base binding class. The first unbind nulls the
 * fields and then target, so a second call throws IllegalStateException. findRequiredViewAsType
 * throws if the layout lacks any of the ids or a view has another class.
 */
package com.zaldarel.douyin.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldarel.douyin.R;

public class CuckooSetPayPasswordActivity_ViewBinding<T extends CuckooSetPayPasswordActivity> implements Unbinder {
  /**
   * Set in the constructor and non-null until unbind; null marks the bindings as already cleared.
   */
  protected T target;

  @UiThread
  public CuckooSetPayPasswordActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'etConfirmPassword'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.getSendCodeBtn = Utils.findRequiredViewAsType(source, R.id.get_send_code_btn, "field 'getSendCodeBtn'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPassword = null;
    target.etConfirmPassword = null;
    target.etCode = null;
    target.getSendCodeBtn = null;
    target.tvConfirm = null;
    target.tvCode = null;
    target.tvPhoneNum = null;

    // Cleared last, after the fields, so that a repeat unbind hits the guard above.
    this.target = null;
  }
}
