/*
 * ButterKnife binding for CuckooBaseActivity: the constructor finds top_bar in the source view and
 * stores it in mTopBar. unbind clears both the field and the target, and a second unbind throws
 * IllegalStateException.
 */
package com.zaldarel.douyin.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldarel.douyin.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class CuckooBaseActivity_ViewBinding<T extends CuckooBaseActivity> implements Unbinder {
    protected T target;

    @UiThread
    public CuckooBaseActivity_ViewBinding(T target, View source) {
        this.target = target;
        // Fails with an exception if top_bar is missing or is not a QMUITopBar.
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBar.class);

    }

    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.mTopBar = null;
            this.target = null;
        }
    }
}
