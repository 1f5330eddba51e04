/*
 * Binds and unbinds the eight view fields of UseRegActivity: the constructor looks up each id
 * under the given source view and assigns it, cast to the field's type, and unbind sets all of
 * them back to null.
 */
package com.zaldarel.douyin.login.register.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldarel.douyin.R;

public class UseRegActivity_ViewBinding<T extends UseRegActivity> implements Unbinder {
    /**
     * Kept until unbind so the fields can be cleared; null afterwards marks the binding as spent.
     */
    protected T target;

    @UiThread
    public UseRegActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing from the layout or its view has
        // another type, naming the field from the description string.
        target.getSendCodeBtn = Utils.findRequiredViewAsType(source, R.id.get_send_code_btn, "field 'getSendCodeBtn'", TextView.class);
        target.telNoEdit = Utils.findRequiredViewAsType(source, R.id.tel_no_edit, "field 'telNoEdit'", EditText.class);
        target.layoutUserAgreementOk = Utils.findRequiredViewAsType(source, R.id.layout_user_agreement_ok, "field 'layoutUserAgreementOk'", LinearLayout.class);
        target.layoutOtherSocialLogin = Utils.findRequiredViewAsType(source, R.id.layout_other_social_login, "field 'layoutOtherSocialLogin'", LinearLayout.class);
        target.textUserAgreementBtn = Utils.findRequiredViewAsType(source, R.id.text_user_agreement_btn, "field 'textUserAgreementBtn'", TextView.class);
        target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'etInviteCode'", EditText.class);
        target.etSendCode = Utils.findRequiredViewAsType(source, R.id.send_code_edit, "field 'etSendCode'", EditText.class);
        target.loginBtn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'loginBtn'", ImageView.class);
    }

    /**
     * Subclasses that override unbind must call this version, as the CallSuper annotation
     * requires.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.getSendCodeBtn = null;
        target.telNoEdit = null;
        target.layoutUserAgreementOk = null;
        target.layoutOtherSocialLogin = null;
        target.textUserAgreementBtn = null;
        target.etInviteCode = null;
        target.etSendCode = null;
        target.loginBtn = null;

        this.target = null;
    }
}
