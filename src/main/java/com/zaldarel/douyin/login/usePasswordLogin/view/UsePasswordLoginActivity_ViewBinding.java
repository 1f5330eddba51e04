/*
 * ButterKnife view binding for the login activity. The constructor finds each view by id under
 * source and assigns it to the matching field on target. unbind clears those fields and the
 * target.
 */
package com.zaldarel.douyin.login.usePasswordLogin.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldarel.douyin.R;

public class UsePasswordLoginActivity_ViewBinding<T extends UsePasswordLoginActivity> implements Unbinder {
  /**
   * A null target means the bindings were already cleared.
   */
  protected T target;

  @UiThread
  public UsePasswordLoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted field name goes into that error.
    target.backToCodeLogin = Utils.findRequiredViewAsType(source, R.id.back_to_code_login, "field 'backToCodeLogin'", ImageView.class);
    target.foundPassBtn = Utils.findRequiredViewAsType(source, R.id.found_pass_btn, "field 'foundPassBtn'", TextView.class);
    target.textUserAgreementBtn = Utils.findRequiredViewAsType(source, R.id.text_user_agreement_btn, "field 'textUserAgreementBtn'", TextView.class);
    target.loginWrongQaBtn = Utils.findRequiredViewAsType(source, R.id.login_wrong_qa_btn, "field 'loginWrongQaBtn'", TextView.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'loginBtn'", ImageView.class);
    target.telNoEdit = Utils.findRequiredViewAsType(source, R.id.tel_no_edit, "field 'telNoEdit'", EditText.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.password_edit, "field 'passwordEdit'", EditText.class);
    target.btnRegister = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'btnRegister'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backToCodeLogin = null;
    target.foundPassBtn = null;
    target.textUserAgreementBtn = null;
    target.loginWrongQaBtn = null;
    target.loginBtn = null;
    target.telNoEdit = null;
    target.passwordEdit = null;
    target.btnRegister = null;

    // Clearing target last is what makes a later unbind call fail.
    this.target = null;
  }
}
