/*
 * Fills the activity's five view fields from a root view and clears them again on unbind. The
 * constructor looks up each field by its resource id and expected type. unbind nulls the same
 * fields and drops the target, so a second call throws IllegalStateException.
 */
package com.zaldarel.douyin.login.foundPassword.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldarel.douyin.R;

public class FoundPasswordActivity_ViewBinding<T extends FoundPasswordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FoundPasswordActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.getSendCodeBtn = Utils.findRequiredViewAsType(source, R.id.get_send_code_btn, "field 'getSendCodeBtn'", TextView.class);
    target.newPassEdit = Utils.findRequiredViewAsType(source, R.id.new_pass_edit, "field 'newPassEdit'", EditText.class);
    target.sendCodeEdit = Utils.findRequiredViewAsType(source, R.id.found_pass_send_code_edit, "field 'sendCodeEdit'", EditText.class);
    target.foundPassFinish = Utils.findRequiredViewAsType(source, R.id.found_pass_finish, "field 'foundPassFinish'", RelativeLayout.class);
    target.changePassBtn = Utils.findRequiredViewAsType(source, R.id.change_pass_btn, "field 'changePassBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.getSendCodeBtn = null;
    target.newPassEdit = null;
    target.sendCodeEdit = null;
    target.foundPassFinish = null;
    target.changePassBtn = null;

    this.target = null;
  }
}
