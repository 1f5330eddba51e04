/*
 * Binds WalletAddressActivity's RecyclerView field to the view with id prv_list inside source, and
 * fails with an error naming the field if that view is absent or of another type. On unbind, it
 * clears the field after the base class releases its own bindings.
 */
package com.zaldarel.douyin.wallet;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.zaldarel.douyin.R;
import com.zaldarel.douyin.base.CuckooBaseActivity_ViewBinding;

public class WalletAddressActivity_ViewBinding<T extends WalletAddressActivity> extends CuckooBaseActivity_ViewBinding<T> {
    @UiThread
    public WalletAddressActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.prv_list, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Copied into a local because it is still used after super.unbind.
        T target = this.target;

        super.unbind();

        target.mRecyclerView = null;
    }
}
