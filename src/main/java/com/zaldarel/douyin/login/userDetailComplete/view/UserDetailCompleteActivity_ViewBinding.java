/*
 * Connects the activity's annotated view fields to views in its layout. The constructor looks up
 * each id in the source view, casts the result to the field's type and stores it on the target.
 * unbind sets the same eight fields to null and drops the target, so a second unbind call throws.
 */
package com.zaldarel.douyin.login.userDetailComplete.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldarel.douyin.R;

public class UserDetailCompleteActivity_ViewBinding<T extends UserDetailCompleteActivity> implements Unbinder {
  /**
   * Null after unbind; the unbind check below depends on this.
   */
  protected T target;

  @UiThread
  public UserDetailCompleteActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type; the quoted field name
    // is used in the error message.
    target.userDetailCameraBtn = Utils.findRequiredViewAsType(source, R.id.user_detail_camera_btn, "field 'userDetailCameraBtn'", ImageView.class);
    target.userDetailBirthdayBtn = Utils.findRequiredViewAsType(source, R.id.user_detail_birthday_btn, "field 'userDetailBirthdayBtn'", TextView.class);
    target.userDetailOkBtn = Utils.findRequiredViewAsType(source, R.id.user_detail_ok_btn, "field 'userDetailOkBtn'", ImageView.class);
    target.userNameEdt = Utils.findRequiredViewAsType(source, R.id.user_name_edt, "field 'userNameEdt'", EditText.class);
    target.skipInputUserDetailBtn = Utils.findRequiredViewAsType(source, R.id.skip_input_user_detail_btn, "field 'skipInputUserDetailBtn'", TextView.class);
    target.sexRadioGroup = Utils.findRequiredViewAsType(source, R.id.sex_radio_group, "field 'sexRadioGroup'", RadioGroup.class);
    target.sexRadioMan = Utils.findRequiredViewAsType(source, R.id.sex_radio_man, "field 'sexRadioMan'", RadioButton.class);
    target.sexRadioWoman = Utils.findRequiredViewAsType(source, R.id.sex_radio_woman, "field 'sexRadioWoman'", RadioButton.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userDetailCameraBtn = null;
    target.userDetailBirthdayBtn = null;
    target.userDetailOkBtn = null;
    target.userNameEdt = null;
    target.skipInputUserDetailBtn = null;
    target.sexRadioGroup = null;
    target.sexRadioMan = null;
    target.sexRadioWoman = null;

    // Cleared last, so later calls hit the guard above.
    this.target = null;
  }
}
