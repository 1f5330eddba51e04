/*
 * Binds the login screen's eleven views from a root view onto the matching UseCodeLoginActivity
 * fields and clears them on unbind. It holds the target only between construction and unbind, and
 * unbind may run once.
 */
package com.zaldarel.douyin.login.useCodeLogin.view;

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

public class UseCodeLoginActivity_ViewBinding<T extends UseCodeLoginActivity> implements Unbinder {

    /**
     * Null after unbind; that null is what detects a second unbind.
     */
    protected T target;

    @UiThread
    public UseCodeLoginActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup searches under source by id and casts to the given type; a missing or
        // wrong-typed view raises an error quoting the field description string.
        target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'etInviteCode'", EditText.class);

        target.getSendCodeBtn = Utils.findRequiredViewAsType(source, R.id.get_send_code_btn, "field 'getSendCodeBtn'", TextView.class);

        target.telNoEdit = Utils.findRequiredViewAsType(source, R.id.tel_no_edit, "field 'telNoEdit'", EditText.class);

        target.layoutUserAgreementOk = Utils.findRequiredViewAsType(source, R.id.layout_user_agreement_ok, "field 'layoutUserAgreementOk'", LinearLayout.class);

        target.layoutOtherSocialLogin = Utils.findRequiredViewAsType(source, R.id.layout_other_social_login, "field 'layoutOtherSocialLogin'", LinearLayout.class);

        target.textUserAgreementBtn = Utils.findRequiredViewAsType(source, R.id.text_user_agreement_btn, "field 'textUserAgreementBtn'", TextView.class);

        target.sendCodeEdit = Utils.findRequiredViewAsType(source, R.id.send_code_edit, "field 'sendCodeEdit'", EditText.class);

        target.loginBtn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'loginBtn'", ImageView.class);
        target.goToPassLogin = Utils.findRequiredViewAsType(source, R.id.go_to_pass_login, "field 'goToPassLogin'", TextView.class);

        target.loginWrongQaBtn = Utils.findRequiredViewAsType(source, R.id.login_wrong_qa_btn, "field 'loginWrongQaBtn'", TextView.class);
        target.useCodeLoginFinish = Utils.findRequiredViewAsType(source, R.id.use_code_login_finish, "field 'useCodeLoginFinish'", ImageView.class);

    }

    /**
     * Subclasses that override unbind must call this one.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the fields drops the activity's references to its views.
        target.etInviteCode = null;
        target.getSendCodeBtn = null;
        target.telNoEdit = null;
        target.layoutUserAgreementOk = null;
        target.layoutOtherSocialLogin = null;
        target.textUserAgreementBtn = null;
        target.sendCodeEdit = null;
        target.loginBtn = null;
        target.goToPassLogin = null;
        target.loginWrongQaBtn = null;
        target.useCodeLoginFinish = null;

        // Cleared last so the check above fires on any later call.
        this.target = null;
    }
}
