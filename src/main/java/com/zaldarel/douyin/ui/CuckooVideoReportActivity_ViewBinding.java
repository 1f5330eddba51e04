/*
 * Copies the report screen's title text, back icon and data RecyclerView from the inflated layout
 * into the activity's fields once the base binding has run; unbind nulls the same three fields.
 */
package com.zaldarel.douyin.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zaldarel.douyin.R;
import com.zaldarel.douyin.base.CuckooBaseActivity_ViewBinding;

public class CuckooVideoReportActivity_ViewBinding<T extends CuckooVideoReportActivity> extends CuckooBaseActivity_ViewBinding<T> {
    @UiThread
    public CuckooVideoReportActivity_ViewBinding(T target, View source) {
        super(target, source);

        // Each lookup throws, naming the field, if the id is absent from the layout or the view
        // has another type.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.ivTopBack = Utils.findRequiredViewAsType(source, R.id.iv_top_back, "field 'ivTopBack'", ImageView.class);
        target.dataListRecyclerview = Utils.findRequiredViewAsType(source, R.id.data_list_recyclerview, "field 'dataListRecyclerview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Held in a local before the base unbind runs, so the fields below are still cleared
        // through it.
        T target = this.target;
        super.unbind();

        target.title = null;
        target.ivTopBack = null;
        target.dataListRecyclerview = null;
    }
}
