/*
 * Binds CityApplyActivity's annotated fields and click handlers to its layout. The constructor
 * looks up each view, stores the five fields on the target, and routes clicks from the apply
 * button and the three drop-down buttons to target.onClick. unbind reverses this by clearing the
 * fields, detaching the listeners and dropping its own view references. The base class binding
 * runs first in both.
 */
package com.zaldarel.douyin.wallet;

import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldarel.douyin.R;
import com.zaldarel.douyin.base.CuckooBaseActivity_ViewBinding;

public class CityApplyActivity_ViewBinding<T extends CityApplyActivity> extends CuckooBaseActivity_ViewBinding<T> {

    /**
     * Kept only so unbind can detach the click listeners.
     */
    private View applyView;
    private View downPView;
    private View downDView;
    private View downCView;

    @UiThread
    public CityApplyActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // Each lookup fails with the quoted description if the view is missing or has another
        // type.
        target.mImgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'mImgTop'", ImageView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mBtnP = Utils.findRequiredViewAsType(source, R.id.btn_p, "field 'mBtnP'", CardView.class);
        target.mBtnC = Utils.findRequiredViewAsType(source, R.id.btn_c, "field 'mBtnC'", CardView.class);
        target.mBtnD = Utils.findRequiredViewAsType(source, R.id.btn_d, "field 'mBtnD'", CardView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.btn_apply, "method 'onClick'");
        applyView = view;
        // DebouncingOnClickListener ignores clicks fired in rapid succession before forwarding to
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_down_p, "method 'onClick'");
        downPView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_down_d, "method 'onClick'");
        downDView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_down_c, "method 'onClick'");
        downCView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads target into a local first, so the clearing below does not depend on what
        // super.unbind() does to this.target.
        CityApplyActivity target = this.target;

        super.unbind();

        target.mImgTop = null;
        target.mTvPrice = null;
        target.mBtnP = null;
        target.mBtnC = null;
        target.mBtnD = null;

        // Listeners are detached before the references are dropped, so the views no longer point
        // back at the activity.
        applyView.setOnClickListener(null);
        applyView = null;
        downPView.setOnClickListener(null);
        downPView = null;
        downDView.setOnClickListener(null);
        downDView = null;
        downCView.setOnClickListener(null);
        downCView = null;
    }
}
