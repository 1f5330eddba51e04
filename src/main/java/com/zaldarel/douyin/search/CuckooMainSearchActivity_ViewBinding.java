/*
 * Connects CuckooMainSearchActivity's @BindView fields to the views found by id under source, and
 * clears them again in unbind. The constructor lets the parent binding run first and then looks up
 * each view. findRequiredViewAsType fails when an id is absent or its view has another type, and
 * the quoted field name goes into that failure message. Every field set in the constructor is
 * nulled in unbind, so adding a bound field means changing both methods.
 */
package com.zaldarel.douyin.search;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zaldarel.douyin.R;
import com.zaldarel.douyin.base.CuckooBaseActivity_ViewBinding;
import com.zaldarel.douyin.search.view.DiscoverMainSearchWidget;

public class CuckooMainSearchActivity_ViewBinding<T extends CuckooMainSearchActivity> extends CuckooBaseActivity_ViewBinding<T> {

    @UiThread
    public CuckooMainSearchActivity_ViewBinding(T target, View source) {
        // The parent binding runs first, and the fields of this class are set after it.
        super(target, source);
        target.ivGoback = Utils.findRequiredViewAsType(source, R.id.iv_goback, "field 'ivGoback'", ImageView.class);
        target.rvMainSearchList = Utils.findRequiredViewAsType(source, R.id.rv_main_search_list, "field 'rvMainSearchList'", RecyclerView.class);
        target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", DiscoverMainSearchWidget.class);
        target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
        target.searchList = Utils.findRequiredViewAsType(source, R.id.search_list, "field 'searchList'", LinearLayout.class);
        target.historyTableLayout = Utils.findRequiredViewAsType(source, R.id.history_table_layout, "field 'historyTableLayout'", LinearLayout.class);
        target.emptyingSearchHistory = Utils.findRequiredViewAsType(source, R.id.emptying_search_history, "field 'emptyingSearchHistory'", TextView.class);
        target.recentSearch = Utils.findRequiredViewAsType(source, R.id.recent_search, "field 'recentSearch'", LinearLayout.class);
        target.hotSearchRecyclerview = Utils.findRequiredViewAsType(source, R.id.hot_search_recyclerview, "field 'hotSearchRecyclerview'", RecyclerView.class);
        target.recordLayout = Utils.findRequiredViewAsType(source, R.id.record_layout, "field 'recordLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind(), so the nulling below does not
        // depend on this.target after the parent has run.
        CuckooMainSearchActivity target = (CuckooMainSearchActivity) this.target;
        super.unbind();
        target.ivGoback = null;
        target.rvMainSearchList = null;
        target.searchView = null;
        target.cancel = null;
        target.searchList = null;
        target.historyTableLayout = null;
        target.emptyingSearchHistory = null;
        target.recentSearch = null;
        target.hotSearchRecyclerview = null;
        target.recordLayout = null;
    }
}
