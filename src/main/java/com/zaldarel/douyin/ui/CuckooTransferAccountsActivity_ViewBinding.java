/*
 * ButterKnife binding for CuckooTransferAccountsActivity. The constructor assigns the six views
 * the screen reads: three inputs, the submit button and the two text views that get_transfer
 * fills. unbind clears all six after the base binding unbinds.
 */
package com.zaldarel.douyin.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zaldarel.douyin.R;
import com.zaldarel.douyin.base.CuckooBaseActivity_ViewBinding;

public class CuckooTransferAccountsActivity_ViewBinding<T extends CuckooTransferAccountsActivity> extends CuckooBaseActivity_ViewBinding<T> {
    @UiThread
    public CuckooTransferAccountsActivity_ViewBinding(T target, View source) {
        super(target, source);

        // Each lookup throws if the id is absent from the layout or the view is not the stated
        // class. So a layout missing any of these six views fails at bind time, not later on a
        // null field.
        target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
        target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.tvTransferAccounts = Utils.findRequiredViewAsType(source, R.id.tv_transfer_accounts, "field 'tvTransferAccounts'", TextView.class);
        target.tvUseNum = Utils.findRequiredViewAsType(source, R.id.tv_use_num, "field 'tvUseNum'", TextView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is held in a local so its fields can be cleared after super.unbind() returns.
        T target = this.target;
        super.unbind();

        // Clearing the fields releases the activity's references to the views.
        target.etNum = null;
        target.etPhoneNum = null;
        target.etPassword = null;
        target.tvTransferAccounts = null;
        target.tvUseNum = null;
        target.tvTips = null;
    }
}
