/*
 * Binds ProfileActivity's view fields: the constructor looks up each id in the source view and
 * casts it to the field's type, failing with the quoted field name if an id is missing or has
 * another type. unbind clears the same fields after the base binding releases its own. Any field
 * given @BindView in ProfileActivity needs a matching line in both methods.
 */
package com.zaldarel.douyin.main.mine.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zaldarel.douyin.R;
import com.zaldarel.douyin.base.CuckooBaseActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileActivity_ViewBinding<T extends ProfileActivity> extends CuckooBaseActivity_ViewBinding<T> {

  @UiThread
  public ProfileActivity_ViewBinding(T target, View source) {
    // The base binding runs first, so the base activity's views are in place before these fields
    // are set.
    super(target, source);

    target.profileImg = Utils.findRequiredViewAsType(source, R.id.profile_img, "field 'profileImg'", CircleImageView.class);
    target.finishProfile = Utils.findRequiredViewAsType(source, R.id.finish_profile, "field 'finishProfile'", ImageView.class);
    target.saveProfile = Utils.findRequiredViewAsType(source, R.id.save_profile, "field 'saveProfile'", TextView.class);
    target.editProfileNickName = Utils.findRequiredViewAsType(source, R.id.edit_profile_nickname, "field 'editProfileNickName'", EditText.class);
    target.editProfileDouyinhao = Utils.findRequiredViewAsType(source, R.id.edit_profile_douyinhao, "field 'editProfileDouyinhao'", EditText.class);
    target.profileSex = Utils.findRequiredViewAsType(source, R.id.profile_sex, "field 'profileSex'", TextView.class);
    target.profilebirthday = Utils.findRequiredViewAsType(source, R.id.profile_birthday, "field 'profilebirthday'", TextView.class);
    target.profileSchool = Utils.findRequiredViewAsType(source, R.id.profile_school, "field 'profileSchool'", EditText.class);
    target.profileSignature = Utils.findRequiredViewAsType(source, R.id.profile_signature, "field 'profileSignature'", EditText.class);
  }

  @Override
  public void unbind() {
    // The target is held in a local before the base unbind runs, and each field is then nulled so
    // the activity keeps no views after unbinding.
    T target = this.target;
    super.unbind();

    target.profileImg = null;
    target.finishProfile = null;
    target.saveProfile = null;
    target.editProfileNickName = null;
    target.editProfileDouyinhao = null;
    target.profileSex = null;
    target.profilebirthday = null;
    target.profileSchool = null;
    target.profileSignature = null;
  }
}
