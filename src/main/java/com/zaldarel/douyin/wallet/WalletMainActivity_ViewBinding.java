/*
 * Connects the wallet screen's layout to a WalletMainActivity: the constructor looks up nine
 * required TextViews and stores them in the activity's fields, then finds ten clickable views and
 * sends each of their clicks to the activity's single onClick(View). It keeps its own references
 * to those ten views so that unbind() can remove their listeners later. unbind() clears both the
 * activity's fields and these references, so construction and unbind() mark the start and end of
 * the binding.
 */
package com.zaldarel.douyin.wallet;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldarel.douyin.R;
import com.zaldarel.douyin.base.CuckooBaseActivity_ViewBinding;

/**
 * T is the concrete activity type, so the generated code can write straight into its
 * package-visible fields; the base binding handles whatever the superclass declares.
 */
public class WalletMainActivity_ViewBinding<T extends WalletMainActivity> extends CuckooBaseActivity_ViewBinding<T> {
  /**
   * Each of these ten fields holds a clicked view only so unbind() can detach its listener; each
   * is non-null only between the constructor and unbind().
   */
  private View topStartView;

  private View topEndView;

  private View bottomStartView;

  private View bottomEndView;

  private View walletGatheringView;

  private View walletTransferView;

  private View walletMoneyRechargeView;

  private View walletMoneyWithdrawView;

  private View tvTeamView;

  private View layoutMoneyView;

  @UiThread
  public WalletMainActivity_ViewBinding(final T target, View source) {
    // The base binding runs first, so the superclass's views are bound before this class's own
    // fields.
    super(target, source);

    // findRequiredViewAsType fails at once if the id is missing from the layout or the view is not
    // a TextView; the quoted string names the field in that error message.
    target.mTvMn = Utils.findRequiredViewAsType(source, R.id.wallet_money_number, "field 'mTvMn'", TextView.class);
    target.mTvMrn = Utils.findRequiredViewAsType(source, R.id.wallet_money_repacket_number, "field 'mTvMrn'", TextView.class);
    target.mTvMrvn = Utils.findRequiredViewAsType(source, R.id.wallet_money_repacket_voucher_number, "field 'mTvMrvn'", TextView.class);
    target.mTvMcvn = Utils.findRequiredViewAsType(source, R.id.wallet_money_consumer_voucher_number, "field 'mTvMcvn'", TextView.class);
    target.mTvTern = Utils.findRequiredViewAsType(source, R.id.treasure_expedite_rate_number, "field 'mTvTern'", TextView.class);
    target.mTvIcn = Utils.findRequiredViewAsType(source, R.id.instant_contribution_number, "field 'mTvIcn'", TextView.class);
    target.mTvYcn = Utils.findRequiredViewAsType(source, R.id.yesterday_contribution_number, "field 'mTvYcn'", TextView.class);
    target.mYvLv = Utils.findRequiredViewAsType(source, R.id.tv_lv, "field 'mYvLv'", TextView.class);
    target.mTvFreeze = Utils.findRequiredViewAsType(source, R.id.tv_freeze, "field 'mTvFreeze'", TextView.class);
    // One local is reused for every clickable view; its value is also copied into the matching
    // field, because unbind() needs each view again.
    View view;
    view = Utils.findRequiredView(source, R.id.top_start, "method 'onClick'");
    topStartView = view;
    // The listener is a DebouncingOnClickListener, so a second click that arrives while a click is
    // still being handled is dropped. Every listener calls the same target.onClick, which must
    // choose its action from p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_end, "method 'onClick'");
    topEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_start, "method 'onClick'");
    bottomStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_end, "method 'onClick'");
    bottomEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_gathering, "method 'onClick'");
    walletGatheringView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_transfer, "method 'onClick'");
    walletTransferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_money_recharge, "method 'onClick'");
    walletMoneyRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_money_withdraw, "method 'onClick'");
    walletMoneyWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_team, "method 'onClick'");
    tvTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_money, "method 'onClick'");
    layoutMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied into a local before super.unbind() runs, so the lines below can still
    // reach the activity whatever the base does with this.target.
    WalletMainActivity target = this.target;
    super.unbind();

    // Clearing the activity's view fields lets the activity stop holding onto its view tree after
    // unbinding.
    target.mTvMn = null;
    target.mTvMrn = null;
    target.mTvMrvn = null;
    target.mTvMcvn = null;
    target.mTvTern = null;
    target.mTvIcn = null;
    target.mTvYcn = null;
    target.mYvLv = null;
    target.mTvFreeze = null;

    // The listener is removed before the reference is dropped, because each anonymous listener
    // holds the target; otherwise a view that outlives the binding would keep the activity
    // reachable.
    topStartView.setOnClickListener(null);
    topStartView = null;
    topEndView.setOnClickListener(null);
    topEndView = null;
    bottomStartView.setOnClickListener(null);
    bottomStartView = null;
    bottomEndView.setOnClickListener(null);
    bottomEndView = null;
    walletGatheringView.setOnClickListener(null);
    walletGatheringView = null;
    walletTransferView.setOnClickListener(null);
    walletTransferView = null;
    walletMoneyRechargeView.setOnClickListener(null);
    walletMoneyRechargeView = null;
    walletMoneyWithdrawView.setOnClickListener(null);
    walletMoneyWithdrawView = null;
    tvTeamView.setOnClickListener(null);
    tvTeamView = null;
    layoutMoneyView.setOnClickListener(null);
    layoutMoneyView = null;
  }
}
