/*
 * Wires the views of the main search-result screen to fields of its activity, and later releases
 * them. The constructor first lets the base binding run. It then looks up each view by id in
 * source and assigns it, cast to the expected type, to the matching field of target. unbind()
 * reverses this: after the base class unbinds, it resets each field set here to null.
 */
package com.zaldarel.douyin.search;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zaldarel.douyin.R;
import com.zaldarel.douyin.base.CuckooBaseActivity_ViewBinding;
import com.zaldarel.douyin.search.view.DiscoverMainSearchWidget;

public class CuckooMainSearchResultActivity_ViewBinding<T extends CuckooMainSearchResultActivity> extends CuckooBaseActivity_ViewBinding<T> {
  @UiThread
  public CuckooMainSearchResultActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup throws an exception that names the field in the quoted description if the id is
    // missing from the layout or has another view type. So a layout change that drops one of these
    // ids fails at screen creation instead of leaving a null field.
    target.ivGoback = Utils.findRequiredViewAsType(source, R.id.iv_goback, "field 'ivGoback'", ImageView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", DiscoverMainSearchWidget.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    target.mtablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mtablayout'", TabLayout.class);
    target.mviewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mviewpager'", ViewPager.class);
    target.searchResult = Utils.findRequiredViewAsType(source, R.id.search_result, "field 'searchResult'", LinearLayout.class);
    target.historyTableLayout = Utils.findRequiredViewAsType(source, R.id.history_table_layout, "field 'historyTableLayout'", LinearLayout.class);
    target.emptyingSearchHistory = Utils.findRequiredViewAsType(source, R.id.emptying_search_history, "field 'emptyingSearchHistory'", TextView.class);
    target.recentSearch = Utils.findRequiredViewAsType(source, R.id.recent_search, "field 'recentSearch'", LinearLayout.class);
    target.hotSearchRecyclerview = Utils.findRequiredViewAsType(source, R.id.hot_search_recyclerview, "field 'hotSearchRecyclerview'", RecyclerView.class);
    target.recordLayout = Utils.findRequiredViewAsType(source, R.id.record_layout, "field 'recordLayout'", LinearLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is held in a local before super.unbind() runs, so the fields below can still be
    // cleared whatever the base class does with this.target.
    T target = this.target;
    super.unbind();

    // Nulling each field bound in the constructor drops the activity's references to these views.
    // Any field added to the constructor needs a matching line here.
    target.ivGoback = null;
    target.searchView = null;
    target.cancel = null;
    target.mtablayout = null;
    target.mviewpager = null;
    target.searchResult = null;
    target.historyTableLayout = null;
    target.emptyingSearchHistory = null;
    target.recentSearch = null;
    target.hotSearchRecyclerview = null;
    target.recordLayout = null;
    target.rootLayout = null;
  }
}
