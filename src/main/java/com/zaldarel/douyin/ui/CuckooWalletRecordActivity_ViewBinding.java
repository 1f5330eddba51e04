/*
 * Binds the wallet record screen's views to the fields of CuckooWalletRecordActivity in
 * ButterKnife's style. The constructor lets the base binding run first and then looks up each view
 * by id. The lookup fails if a view is missing or has the wrong type, and the quoted field name
 * appears in that failure message. unbind clears the same twelve fields so that the activity stops
 * holding references to its views.
 */
package com.zaldarel.douyin.ui;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zaldarel.douyin.R;
import com.zaldarel.douyin.base.CuckooBaseActivity_ViewBinding;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public class CuckooWalletRecordActivity_ViewBinding<T extends CuckooWalletRecordActivity> extends CuckooBaseActivity_ViewBinding<T> {
  /**
   * Must run on the UI thread, because it walks the source view tree.
   */
  @UiThread
  public CuckooWalletRecordActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Each id must exist under source with the requested class. The lookup casts the view to that
    // class before it is assigned.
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
    target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tab_segment, "field 'tabSegment'", QMUITabSegment.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind runs, and that local is then used to
    // clear this class's own fields.
    CuckooWalletRecordActivity target = this.target;
    super.unbind();

    // Clears every field set in the constructor, one for one, so nothing assigned there stays
    // referenced after unbind.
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
    target.tabSegment = null;
    target.viewPager = null;
  }
}
