/*
 * Shows a paged list of consume records fetched with the logged-in user's token, with
 * pull-to-refresh and load-more. initView wires the RecyclerView, the adapter and the refresh
 * listener, and initData loads page 1. onRefresh resets the page counter to 1 and
 * onLoadMoreRequested increments it; both then call requestConsumeData. Its callback replaces or
 * extends the shared list, and onRequestFailed stops the spinners and rolls the counter back when
 * a later page fails.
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
import com.zaldarel.douyin.adapter.CuckooConsumeRecordAdapter;
import com.zaldarel.douyin.api.CuckooApiResultUtils;
import com.zaldarel.douyin.api.CuckooApiUtils;
import com.zaldarel.douyin.base.CuckooBaseFragment;
import com.zaldarel.douyin.bean.ConsumeRecordBean;
import com.zaldarel.douyin.presenter.MineVideoPresenter;
import com.zaldarel.douyin.utils.CuckooModelUtils;

import java.util.ArrayList;
import java.util.List;

public class ConsumeRecordFragment extends CuckooBaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private CuckooConsumeRecordAdapter mAdapter;

    private MineVideoPresenter mineVideoPresenter;

    /**
     * Last page asked for, 1-based; moved by refresh and load-more, and rolled back by
     * onRequestFailed.
     */
    private  int page = 1;
    private int perpage = 10;
    /**
     * Backing list handed to the adapter; it is changed in place and then the adapter is notified,
     * so it must never be reassigned.
     */
    private List<ConsumeRecordBean.DataBean> list = new ArrayList<ConsumeRecordBean.DataBean>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_transfer_list;
    }

    public void init() {

    }


    public void initView(View view) {
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));

        swipeRefreshLayout.setOnRefreshListener(this);



        mAdapter = new CuckooConsumeRecordAdapter(list);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnLoadMoreListener(this, recyclerview);
        mAdapter.disableLoadMoreIfNotFullPage();

        recyclerview.setAdapter(mAdapter);

    }

    @Override
    public void initData() {

        requestConsumeData(page);

    }

    /**
     * The parameter shadows the page field, so the callback sees the page this request was made
     * for, not whatever the field holds when the response arrives.
     */
    public void requestConsumeData(int page) {

        CuckooApiUtils.get_consume_list(CuckooModelUtils.getUserInfoModel().getToken(),page,new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                CuckooApiResultUtils<String> result = new CuckooApiResultUtils<>();
                String data = result.getResult(response.body());

                // When data is null the list stays as it was, and the refresh and load-more
                // states are ended.
                if (data != null) {

                    ConsumeRecordBean bean = ConsumeRecordBean.objectFromData(data);
                    swipeRefreshLayout.setRefreshing(false);
                    // Page 1 replaces the list and any later page appends to it.
                    if(page == 1){
                        list.clear();
                    }
                    // An empty page marks the end of the data, so load-more stops firing; any
                    // non-empty page just closes the current load-more.
                    if(bean.getData().size()==0){
                        mAdapter.loadMoreEnd();
                    }else{
                        mAdapter.loadMoreComplete();
                    }

                    list.addAll(bean.getData());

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

    /**
     * Here page is the field. Example: load-more moves it from 2 to 3 and page 3 fails, so it goes
     * back to 2 and the next load-more asks for 3 again. If a refresh has already set it to 1, it
     * is left alone. A failed page 1 only stops the refresh spinner.
     */
    private void onRequestFailed(int failedPage) {
        swipeRefreshLayout.setRefreshing(false);
        if (failedPage > 1) {
            if (page == failedPage) {
                page = failedPage - 1;
            }
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }


    @Override
    public void onLoadMoreRequested() {


        // The counter moves before the request; a failure undoes it through onRequestFailed.
        page++;


        requestConsumeData(page);

    }

    @Override
    public void onRefresh() {

        // Restarting at page 1 makes a successful response clear the old list before adding the
        // new rows.
        page = 1;
        requestConsumeData(page);


    }


    @Override
    public void onStop() {

        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }





}
