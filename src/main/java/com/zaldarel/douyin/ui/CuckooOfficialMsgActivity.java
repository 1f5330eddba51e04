/*
 * Lists official messages page by page in a pull-to-refresh recycler view and opens a tapped item
 * in a web view activity. initData loads page 1, a pull resets page to 1, and a load-more request
 * increments it; all three call requestGetData. On success that method appends the page's items to
 * the list it shares with the adapter. Page 1 clears the list first and switches to the empty
 * layout when it returns no items. On failure a later page is rolled back, so the next load-more
 * asks for the same page again.
 */
package com.zaldarel.douyin.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.adapter.OfficialMsgTableAdapter;
import com.zaldarel.douyin.api.CuckooApiResultUtils;
import com.zaldarel.douyin.api.CuckooApiUtils;
import com.zaldarel.douyin.base.CuckooBaseActivity;
import com.zaldarel.douyin.bean.OfficialMsgBackBean;
import com.zaldarel.douyin.utils.CuckooModelUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class CuckooOfficialMsgActivity extends CuckooBaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.data_list_recyclerview)
    RecyclerView dataListRecyclerview;
    @BindView(R.id.data_list_swipe)
    SwipeRefreshLayout dataListSwipe;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_top_back)
    ImageView ivTopBack;
    @BindView(R.id.tv_empty_top)
    TextView tvEmptyTop;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    /**
     * Built in initView over the same list object, so additions to list show once
     * notifyDataSetChanged is called.
     */
    private OfficialMsgTableAdapter officialMsgTableAdapter;
    private String uid;
    /**
     * Page number sent to the server, starting at 1. It is raised before a load-more request and
     * lowered again if that request fails.
     */
    private int page = 1;
    private List<OfficialMsgBackBean.NewsBean.DataBean> list = new ArrayList<>();

    /**
     * Fetches the current page. A null result from getResult or a failed request leaves the list
     * as it was, stops the spinner and, for a later page, marks the load-more as failed.
     */
    private void requestGetData() {
        CuckooApiUtils.requestNewsList(String.valueOf(page), CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CuckooApiResultUtils<String> resultUtils = new CuckooApiResultUtils<>();
                String result = resultUtils.getResult(response.body());
                if (result != null) {
                    OfficialMsgBackBean model = OfficialMsgBackBean.objectFromData(result);
                    dataListSwipe.setRefreshing(false);
                    // Only the first page clears the list, so a refresh replaces the old items
                    // while later pages append. For example, a refresh that returns 5 items shows
                    // the list, while one that returns 0 hides the swipe layout and shows the
                    // empty layout.
                    if (page == 1) {
                        list.clear();
                        if(model.getNews().getData().size()>0 ){
                            dataListSwipe.setVisibility(View.VISIBLE);
                        }else {
                            dataListSwipe.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    // An empty page tells the adapter there is no more data, so load-more stops;
                    // any other size re-arms it for the next scroll to the bottom.
                    if (model.getNews().getData().size() == 0) {
                        officialMsgTableAdapter.loadMoreEnd();
                    } else {
                        officialMsgTableAdapter.loadMoreComplete();
                    }
                    list.addAll(model.getNews().getData());
                    officialMsgTableAdapter.notifyDataSetChanged();
                    // After the first page, load-more is turned on but switched off again if the
                    // items do not fill the screen, so a short list does not ask for page 2 at
                    // once.
                    if (page == 1) {
                        officialMsgTableAdapter.setEnableLoadMore(true);
                        officialMsgTableAdapter.disableLoadMoreIfNotFullPage();
                    }
                } else {
                    onRequestFailed();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                onRequestFailed();
            }
        });
    }

    private void onRequestFailed() {
        dataListSwipe.setRefreshing(false);
        // Page 1 has nothing to roll back. For a failed page 3, page drops back to 2, so the next
        // load-more increments it and asks for page 3 again.
        if (page > 1) {
            page--;
            officialMsgTableAdapter.loadMoreFail();
        }
    }

    @Override
    protected void initView() {
        rootLayout.setFitsSystemWindows(true);
        rootLayout.setBackgroundResource(R.drawable.bg_gradient);
        QMUIStatusBarHelper.translucent(this);
        getTopBar().setVisibility(View.GONE);
        title.setText("官方消息");
        ivTopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dataListRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        officialMsgTableAdapter = new OfficialMsgTableAdapter(this, list);
        dataListRecyclerview.setAdapter(officialMsgTableAdapter);
        dataListSwipe.setOnRefreshListener(this);
        officialMsgTableAdapter.setOnItemClickListener(this);
        officialMsgTableAdapter.setOnLoadMoreListener(this, dataListRecyclerview);
        // Called before any data arrives, so load-more stays off until the first page is shown and
        // re-checked.
        officialMsgTableAdapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initSet() {

    }

    @Override
    protected void initData() {
        requestGetData();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes requestGetData clear the list and rebuild it.
        page = 1;
        requestGetData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        pos = position;
        // position indexes list directly, which matches the adapter because both use the same
        // list. The item's title becomes the page title, and its id is appended to the content
        // URL.
        CuckooWebViewActivity.openH5Activity(this,
                true,
                list.get(position).getNews_title(),
                "https://news.example/api/content/news?id=" +  list.get(position).getN_id());
    }
    private int pos;
    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request so requestGetData fetches the next page; onRequestFailed
        // undoes this if the request fails.
        page++;
        requestGetData();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_offcial_msg;
    }

}
