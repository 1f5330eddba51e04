/*
 * Binds CuckooLiveHotActivity's refresh layout and RecyclerView fields on top of the base activity
 * binding, and nulls them on unbind.
 */
package com.zaldarel.douyin.ui;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.zaldarel.douyin.R;
import com.zaldarel.douyin.base.CuckooBaseActivity_ViewBinding;

public class CuckooLiveHotActivity_ViewBinding<T extends CuckooLiveHotActivity> extends CuckooBaseActivity_ViewBinding<T> {
    @UiThread
    public CuckooLiveHotActivity_ViewBinding(T target, View source) {
        super(target, source);

        // Each required lookup throws if the id is absent from the layout or the view has a
        // different type.
        target.sw_refresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'sw_refresh'", SwipeRefreshLayout.class);
        target.rv_content_list = Utils.findRequiredViewAsType(source, R.id.rv_content_list, "field 'rv_content_list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();

        // Clearing the fields lets the activity drop its view references after unbinding.
        target.sw_refresh = null;
        target.rv_content_list = null;
    }
}
