/*
 * Binds the goods-binding screen's top list, tab strip and pager, on top of the fields bound by
 * the mall base binding, and sends taps on the search button to the activity's onClick. The search
 * view is kept so that unbind can remove its listener before it drops every reference.
 */
package com.zaldarel.douyin.mallshop;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldarel.douyin.R;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public class BindGoodsActivity_ViewBinding<T extends BindGoodsActivity> extends MallShopBaseActivity_ViewBinding<T> {
  /**
   * Kept only so that unbind can remove the click listener set on it.
   */
  private View btnSearchView;

  @UiThread
  public BindGoodsActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.mRvTop = Utils.findRequiredViewAsType(source, R.id.rv_top, "field 'mRvTop'", RecyclerView.class);
    target.mainTabSegment = Utils.findRequiredViewAsType(source, R.id.main_tab_segment, "field 'mainTabSegment'", QMUITabSegment.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onClick'");
    btnSearchView = view;
    // The debouncing listener ignores rapid repeat taps, so a burst of clicks reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mRvTop = null;
    target.mainTabSegment = null;
    target.viewPager = null;

    // The listener is cleared before the reference is dropped, so the view no longer holds the
    // activity through the callback.
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
