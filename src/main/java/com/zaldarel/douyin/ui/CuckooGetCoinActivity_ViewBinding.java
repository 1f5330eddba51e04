/*
 * Binds CuckooGetCoinActivity's one ImageView field on top of the base activity binding, and
 * clears it again on unbind.
 */
package com.zaldarel.douyin.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.zaldarel.douyin.R;
import com.zaldarel.douyin.base.CuckooBaseActivity_ViewBinding;

public class CuckooGetCoinActivity_ViewBinding<T extends CuckooGetCoinActivity> extends CuckooBaseActivity_ViewBinding<T> {
    @UiThread
    public CuckooGetCoinActivity_ViewBinding(T target, View source) {
        super(target, source);

        // findRequiredViewAsType throws if no view with this id exists or if it is not an
        // ImageView.
        target.ivGetcoin = Utils.findRequiredViewAsType(source, R.id.iv_getcoin, "field 'ivGetcoin'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The target is held in a local before super.unbind(), so the field can still be cleared
        // afterwards.
        T target = this.target;
        super.unbind();

        target.ivGetcoin = null;
    }
}
