/*
 * Binds the wallet screen's withdraw and transfer buttons, record link, entry RecyclerView, its
 * SwipeRefreshLayout and the four summary number labels from the inflated layout into the
 * activity's fields, after the base binding has bound its own views. unbind clears all nine fields
 * again so the activity stops holding the view hierarchy.
 */
package com.zaldarel.douyin.ui;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zaldarel.douyin.R;
import com.zaldarel.douyin.base.CuckooBaseActivity_ViewBinding;

public class CuckooWalletActivity_ViewBinding<T extends CuckooWalletActivity> extends CuckooBaseActivity_ViewBinding<T> {
    @UiThread
    public CuckooWalletActivity_ViewBinding(T target, View source) {
        super(target, source);

        // Each lookup is required: a missing id or a view of another class throws an exception
        // naming the field, so the layout must contain all nine views.
        target.tvWithdrawCash = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_cash, "field 'tvWithdrawCash'", TextView.class);
        target.tvTransfer = Utils.findRequiredViewAsType(source, R.id.tv_transfer, "field 'tvTransfer'", TextView.class);
        target.dataListRecyclerview = Utils.findRequiredViewAsType(source, R.id.data_list_recyclerview, "field 'dataListRecyclerview'", RecyclerView.class);
        target.dataListSwipe = Utils.findRequiredViewAsType(source, R.id.data_list_swipe, "field 'dataListSwipe'", SwipeRefreshLayout.class);
        target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tvRecord'", TextView.class);
        target.tvUseNum = Utils.findRequiredViewAsType(source, R.id.tv_use_num, "field 'tvUseNum'", TextView.class);
        target.tvAllIncomeNum = Utils.findRequiredViewAsType(source, R.id.tv_all_income_num, "field 'tvAllIncomeNum'", TextView.class);
        target.tvTodayIncomeNum = Utils.findRequiredViewAsType(source, R.id.tv_today_income_num, "field 'tvTodayIncomeNum'", TextView.class);
        target.tvConsumeNum = Utils.findRequiredViewAsType(source, R.id.tv_consume_num, "field 'tvConsumeNum'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is held in a local before the base unbind runs, so the fields below are still
        // cleared through it.
        T target = this.target;
        super.unbind();

        target.tvWithdrawCash = null;
        target.tvTransfer = null;
        target.dataListRecyclerview = null;
        target.dataListSwipe = null;
        target.tvRecord = null;
        target.tvUseNum = null;
        target.tvAllIncomeNum = null;
        target.tvTodayIncomeNum = null;
        target.tvConsumeNum = null;
    }
}
