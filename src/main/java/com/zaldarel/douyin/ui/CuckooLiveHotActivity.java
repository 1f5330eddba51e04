/*
 * Lists hot live rooms in a two-column grid, with pull-to-refresh and paged load-more. The shared
 * page counter drives it. onRefresh resets the counter to 1 and onLoadMoreRequested increments it,
 * and both then call requestGetData, which fetches that page with the user's token. On success,
 * page 1 replaces the list contents and later pages append to it. Tapping an item opens
 * CuckooLivePlayerActivity with that room's bean.
 */
package com.zaldarel.douyin.ui;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.adapter.CuckooLiveItemAdapter;
import com.zaldarel.douyin.api.CuckooApiResultUtils;
import com.zaldarel.douyin.api.CuckooApiUtils;
import com.zaldarel.douyin.base.CuckooBaseActivity;
import com.zaldarel.douyin.bean.CuckooLiveListBean;
import com.zaldarel.douyin.model.CuckooGetLiveList;
import com.zaldarel.douyin.utils.CuckooModelUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class CuckooLiveHotActivity extends CuckooBaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout sw_refresh;
    @BindView(R.id.rv_content_list)
    RecyclerView rv_content_list;

    /**
     * The adapter wraps this same list instance, so onItemClick can index it by adapter position.
     */
    private CuckooLiveItemAdapter adapter;
    private List<CuckooLiveListBean> list = new ArrayList<>();
    /**
     * One-based number of the page to request next, or of the page being requested.
     */
    private int page = 1;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_cuckoo_live_hot;
    }

    @Override
    protected void initView() {
        rootLayout.setFitsSystemWindows(true);
        rootLayout.setBackgroundResource(R.drawable.bg_gradient);
        QMUIStatusBarHelper.translucent(this);
        getTopBar().setTitle("热门直播");
        getTopBar().findViewById(R.id.all_backbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rv_content_list.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new CuckooLiveItemAdapter(list);
        adapter.setOnLoadMoreListener(this, rv_content_list);
        // Stops load-more from firing when the first page does not fill the screen.
        adapter.disableLoadMoreIfNotFullPage();
        rv_content_list.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        sw_refresh.setOnRefreshListener(this);
    }

    @Override
    protected void initSet() {

    }

    @Override
    protected void initData() {
        requestGetData();
    }

    private void requestGetData() {
        CuckooApiUtils.requestGetHotLive(CuckooModelUtils.getUserInfoModel().getToken(), page, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The refresh spinner stops on any successful HTTP response, before the body is
                // checked.
                sw_refresh.setRefreshing(false);
                String result = new CuckooApiResultUtils<>().getResult(response.body());
                if (result != null) {
                    CuckooGetLiveList getLiveList = JSON.parseObject(result, CuckooGetLiveList.class);
                    // Only the first page clears the list, so a refresh replaces the old rooms
                    // while load-more appends to them.
                    if (page == 1) list.clear();
                    // An empty page ends load-more for good; for example, if page 3 returns 0
                    // rooms, no page 4 is requested. Any other count lets the next load-more fire.
                    if (getLiveList.getData().size() == 0) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                    list.addAll(getLiveList.getData());
                    // The first page is handed to the adapter as its data set; later pages rely on
                    // the shared list plus notifyDataSetChanged.
                    if (page == 1) adapter.setNewData(list);
                    adapter.notifyDataSetChanged();
                } else {
                    // A null result also ends load-more.
                    adapter.loadMoreEnd();
                }

            }
        });
    }

    @Override
    public void onRefresh() {
        page = 1;
        requestGetData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        Intent intent = new Intent(this, CuckooLivePlayerActivity.class);
        // The clicked room bean goes as a parcelable extra under the key the player activity
        // reads.
        intent.putExtra(CuckooLivePlayerActivity.LIVE_INFO, list.get(position));
        startActivity(intent);
    }

    @Override
    public void onLoadMoreRequested() {
        // The counter moves ahead before the request; for example, page 1 becomes 2 and page 2 is
        // fetched.
        page++;
        requestGetData();
    }
}
