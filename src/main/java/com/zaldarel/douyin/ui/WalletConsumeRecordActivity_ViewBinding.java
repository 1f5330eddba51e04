/*
 * Binds the activity's view fields to views found inside the given source view, and releases them
 * again on unbind. The constructor runs the base binding first, then looks up each id and casts
 * the view to the field's type. unbind calls the base unbind and then nulls the same ten fields.
 * The fields listed here must stay in step with the @BindView annotations in
 * WalletConsumeRecordActivity.
 */
package com.zaldarel.douyin.ui;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zaldarel.douyin.R;
import com.zaldarel.douyin.base.CuckooBaseActivity_ViewBinding;

public class WalletConsumeRecordActivity_ViewBinding<T extends WalletConsumeRecordActivity> extends CuckooBaseActivity_ViewBinding<T> {
    @UiThread
    public WalletConsumeRecordActivity_ViewBinding(T target, View source) {
        super(target, source);

        // findRequiredViewAsType throws if the id is missing from the layout or the view has the
        // wrong type; the quoted text names the field in that error.
        target.dataListRecyclerview = Utils.findRequiredViewAsType(source, R.id.data_list_recyclerview, "field 'dataListRecyclerview'", RecyclerView.class);
        target.dataListSwipe = Utils.findRequiredViewAsType(source, R.id.data_list_swipe, "field 'dataListSwipe'", SwipeRefreshLayout.class);
        target.rlCashOut = Utils.findRequiredViewAsType(source, R.id.rl_cash_out, "field 'rlCashOut'", RelativeLayout.class);
        target.rlTransfer = Utils.findRequiredViewAsType(source, R.id.rl_transfer, "field 'rlTransfer'", RelativeLayout.class);
        target.tvCashOut = Utils.findRequiredViewAsType(source, R.id.tv_cash_out, "field 'tvCashOut'", TextView.class);
        target.tvCashOutUnderline = Utils.findRequiredViewAsType(source, R.id.tv_cash_out_underline, "field 'tvCashOutUnderline'", TextView.class);
        target.tvTransfer = Utils.findRequiredViewAsType(source, R.id.tv_transfer, "field 'tvTransfer'", TextView.class);
        target.tvTransferUnderline = Utils.findRequiredViewAsType(source, R.id.tv_transfer_underline, "field 'tvTransferUnderline'", TextView.class);
        target.tranferFrameLayout = Utils.findRequiredViewAsType(source, R.id.tranfer_frameLayout, "field 'tranferFrameLayout'", FrameLayout.class);
        target.cashFrameLayout = Utils.findRequiredViewAsType(source, R.id.cash_frameLayout, "field 'cashFrameLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind, so the nulling below still has it
        // after the base class finishes.
        T target = this.target;

        super.unbind();

        // Nulling the fields drops the activity's references to these views once unbinding is
        // done.
        target.dataListRecyclerview = null;
        target.dataListSwipe = null;
        target.rlCashOut = null;
        target.rlTransfer = null;
        target.tvCashOut = null;
        target.tvCashOutUnderline = null;
        target.tvTransfer = null;
        target.tvTransferUnderline = null;
        target.tranferFrameLayout = null;
        target.cashFrameLayout = null;
    }

}
