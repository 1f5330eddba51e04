/*
 * Binds the invite screen's link text, code text and QR image onto a MineInviteActivity after the
 * base constructor binds its own fields, and clears those three on unbind.
 */
package com.zaldarel.douyin.login.useCodeLogin.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zaldarel.douyin.R;
import com.zaldarel.douyin.base.CuckooBaseActivity_ViewBinding;

public class MineInviteActivity_ViewBinding<T extends MineInviteActivity> extends CuckooBaseActivity_ViewBinding<T> {

    @UiThread
    public MineInviteActivity_ViewBinding(T target, View source) {
        super(target, source);
        target.textLink = Utils.findRequiredViewAsType(source, R.id.text_link, "field 'textLink'", TextView.class);
        target.textCode = Utils.findRequiredViewAsType(source, R.id.text_code, "field 'textCode'", TextView.class);
        target.imgQr = Utils.findRequiredViewAsType(source, R.id.img_qr, "field 'imgQr'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Kept in a local before super.unbind runs, so the three fields are still cleared on this
        // activity.
        MineInviteActivity target = (MineInviteActivity) this.target;

        super.unbind();

        target.textLink = null;
        target.textCode = null;
        target.imgQr = null;
    }
}
