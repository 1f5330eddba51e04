/*
 * Lists the user's bank transfer records page by page, with pull-to-refresh and load-more at the
 * end of the list. initView wires the adapter over the shared list and initData fetches page 1.
 * onRefresh resets to page 1, and onLoadMoreRequested moves the page field forward before each
 * request. Page 1 replaces the list and later pages are appended. A null result or a network error
 * goes to onRequestFailed, which stops the spinner and, for later pages, rolls the page field
 * back.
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
import com.zaldarel.douyin.adapter.CuckooTransferListAdapter;
import com.zaldarel.douyin.api.CuckooApiResultUtils;
import com.zaldarel.douyin.api.CuckooApiUtils;
import com.zaldarel.douyin.base.CuckooBaseFragment;
import com.zaldarel.douyin.bean.TransferListBackBean;
import com.zaldarel.douyin.presenter.MineVideoPresenter;
import com.zaldarel.douyin.utils.CuckooModelUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 转账记录
 */
public class TransferListFragment extends CuckooBaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;


    private MineVideoPresenter mineVideoPresenter;

    private CuckooTransferListAdapter mAdapter;
    /**
     * The last page requested; it starts at 1, moves forward on load-more and moves back when a
     * load-more fails.
     */
    private int page = 1;
    private int perpage = 10;
    private List<TransferListBackBean.DataBean> list = new ArrayList<>();

    @Override
    public void initView(View view) {
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeRefreshLayout.setOnRefreshListener(this);
        mAdapter = new CuckooTransferListAdapter(list);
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
        CuckooApiUtils.get_bank_transfer_list(CuckooModelUtils.getUserInfoModel().getToken(),page, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CuckooApiResultUtils<String> result1 = new CuckooApiResultUtils<>();
                String result = result1.getResult(response.body());
                if (result != null) {
                    TransferListBackBean mTransferBack = TransferListBackBean.objectFromData(result);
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
        // A failed page 1 only stops the spinner; the load-more state changes only for later
        // pages.
        if (failedPage > 1) {
            // Rolls back only if nothing changed page in the meantime. Example: page is 3,
            // load-more sets it to 4, that request fails, page goes back to 3 and the next
            // load-more asks for 4 again; if a refresh had already reset page to 1, it stays 1.
            if (page == failedPage) {
                page = failedPage - 1;
            }
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Advanced before the request and rolled back if that request fails.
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
