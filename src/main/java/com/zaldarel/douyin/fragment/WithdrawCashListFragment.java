/*
 * Lists the user's withdrawal records page by page from get_alipay_list, with pull-to-refresh and
 * load-more. initView wires the adapter over the shared list and initData fetches page 1.
 * onRefresh resets to page 1, and onLoadMoreRequested moves the page field forward before each
 * request. Page 1 replaces the list and later pages are appended. A null result or a network error
 * goes to onRequestFailed, which stops the spinner, marks load-more as failed and, for later
 * pages, rolls the page field back.
 */
package com.zaldarel.douyin.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.adapter.CuckooWithdrawCashListAdapter;
import com.zaldarel.douyin.api.CuckooApiResultUtils;
import com.zaldarel.douyin.api.CuckooApiUtils;
import com.zaldarel.douyin.base.CuckooBaseFragment;
import com.zaldarel.douyin.bean.CashAlipayListBean;
import com.zaldarel.douyin.presenter.MineVideoPresenter;
import com.zaldarel.douyin.utils.CuckooModelUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录
 */
public class WithdrawCashListFragment extends CuckooBaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;


    private MineVideoPresenter mineVideoPresenter;

    private CuckooWithdrawCashListAdapter mAdapter;
    /**
     * The last page requested; it starts at 1, moves forward on load-more and moves back when a
     * load-more fails.
     */
    private int page = 1;
    private int perpage = 10;
    private List<CashAlipayListBean.DataBean> list = new ArrayList<>();

    @Override
    public void initView(View view) {
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeRefreshLayout.setOnRefreshListener(this);
        mAdapter = new CuckooWithdrawCashListAdapter(list);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnLoadMoreListener(this, recyclerview);
        mAdapter.disableLoadMoreIfNotFullPage();
        recyclerview.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        requestTransferData(page);

    }

    /**
     * The parameter shadows the field, so the callbacks see the page this request asked for even
     * if the field has changed since.
     */
    public void requestTransferData(int page) {
        CuckooApiUtils.get_alipay_list(CuckooModelUtils.getUserInfoModel().getToken(),page, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CuckooApiResultUtils<String> result1 = new CuckooApiResultUtils<>();
                String result = result1.getResult(response.body());
                if (result != null) {
                    CashAlipayListBean mTransferBack = CashAlipayListBean.objectFromData(result);
                    swipeRefreshLayout.setRefreshing(false);
                    // Page 1 replaces the list so a refresh doesn't append onto old rows.
                    if (page == 1) {
                        list.clear();
                    } if (mTransferBack.getData().size() == 0) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                    list.addAll(mTransferBack.getData());
                    mAdapter.notifyDataSetChanged();
                } else {
                    onRequestFailed(page);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                onRequestFailed(page);
            }
        });
    }

    private void onRequestFailed(int failedPage) {
        swipeRefreshLayout.setRefreshing(false);
        // The footer is marked failed for every failed request, page 1 included.
        mAdapter.loadMoreFail();
        // Rolls back only if nothing changed page in the meantime. Example: page is 2, load-more
        // sets it to 3, that request fails, page goes back to 2 and the next load-more asks for 3
        // again; a refresh in between leaves page at 1.
        if (failedPage > 1 && page == failedPage) {
            page = failedPage - 1;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request; a failed request restores it.
        page++;
        requestTransferData(page);
    }

    @Override
    public void onRefresh() {
        page = 1;
        requestTransferData(page);

    }

    @Override
    public void onStop() {
        super.onStop();

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_transfer_list;
    }

    @Override
    public void init() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //点击无响应，只显示
    }
}
