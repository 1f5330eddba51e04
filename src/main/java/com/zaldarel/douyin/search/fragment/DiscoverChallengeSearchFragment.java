/*
 * Shows a paged list of challenge search results for the key held by the hosting search-result
 * activity. initData loads page 1, pull-to-refresh and doRefresh reset page to 1, and the
 * adapter's load-more callback advances page only while the row count is a multiple of 10. Every
 * load goes through requestGetData. Its callback replaces rows on page 1, appends them on later
 * pages, switches between the list and an empty-state view, and on failure steps page back so the
 * same page is asked for again. ButterKnife binds the views in onCreateView and releases them in
 * onDestroyView, so a response that arrives after that finds nullView null and returns.
 */
package com.zaldarel.douyin.search.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.api.CuckooApiResultUtils;
import com.zaldarel.douyin.api.CuckooApiUtils;
import com.zaldarel.douyin.base.CuckooBaseFragment;
import com.zaldarel.douyin.bean.DiscoverChallengeBackBean;
import com.zaldarel.douyin.bean.DiscoverChallengeBean;
import com.zaldarel.douyin.search.CuckooMainSearchResultActivity;
import com.zaldarel.douyin.search.adapt.DiscoverSearchChallengeAdapter;
import com.zaldarel.douyin.utils.CuckooModelUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own refresh, item-click and load-more listener, so the swipe layout and the
 * adapter call straight back into it.
 */
public class DiscoverChallengeSearchFragment extends CuckooBaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {


    /**
     * These fields are package-private rather than private so that the generated ViewBinding can
     * assign them. They are null before binding and again after unbind.
     */
    @BindView(R.id.null_view)
    RelativeLayout nullView;
    @BindView(R.id.data_list_recyclerview)
    RecyclerView dataListRecyclerview;
    @BindView(R.id.data_list_swipe)
    SwipeRefreshLayout dataListSwipe;
    /**
     * Set from ButterKnife.bind in onCreateView and used in onDestroyView to release the bound
     * views.
     */
    Unbinder unbinder;
    /**
     * One-based page sent with each request. It is raised before a load-more request and lowered
     * again if that request fails.
     */
    private int page = 1;
    private DiscoverSearchChallengeAdapter discoverSearchChallengeAdapter;
    /**
     * Rows shared with the adapter by reference. The list is changed in place and the adapter is
     * then notified; the field is never reassigned.
     */
    private List<DiscoverChallengeBean> list = new ArrayList<>();

    @Override
    public void initView(View view) {
        super.initView(view);
        dataListRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        discoverSearchChallengeAdapter = new DiscoverSearchChallengeAdapter(getActivity(), list);
        dataListRecyclerview.setAdapter(discoverSearchChallengeAdapter);
        dataListSwipe.setOnRefreshListener(this);
        discoverSearchChallengeAdapter.setOnItemClickListener(this);
        // Attaching load-more to the RecyclerView lets the adapter call onLoadMoreRequested when
        // the user scrolls to the footer.
        discoverSearchChallengeAdapter.setOnLoadMoreListener(this, dataListRecyclerview);
        discoverSearchChallengeAdapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void initData() {
        super.initData();
        requestGetData();
    }

    @Override
    public void fetchData() {
        super.fetchData();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Public reload entry for the host; it behaves exactly like a pull-to-refresh.
     */
    public void doRefresh() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Resetting page to 1 makes the success path clear the list instead of appending to it.
        page = 1;
        requestGetData();
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain null_view, data_list_recyclerview and data_list_swipe, because
        // the binding requires all three ids.
        return R.layout.frg_discover_search_music;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }


    private void requestGetData() {
        // The search key is read from the host activity on every request, so the host must be a
        // CuckooMainSearchResultActivity or the cast throws ClassCastException. The page number is
        // sent as a string.
        CuckooApiUtils.requestDiscoverChallenge(String.valueOf(page), ((CuckooMainSearchResultActivity) getActivity()).getSkey(), CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // unbind in onDestroyView sets nullView to null, so a response that arrives after
                // the view is gone stops here before it touches any view.
                if (nullView == null) {
                    return;
                }
                CuckooApiResultUtils<String> cuckooApiResultUtils = new CuckooApiResultUtils<>();
                String result = cuckooApiResultUtils.getResult(response.body());
                Log.d("lymsg", "" + result);
                // A null result leaves the rows and views unchanged; the spinner stops and a next page is stepped back.
                if (result != null) {
                    DiscoverChallengeBackBean discoverChallengeBackBean = DiscoverChallengeBackBean.objectFromData(result);
                    // The empty state appears only for an empty first page, when the server
                    // reports current_page 1 and data prints as []. An empty later page leaves the
                    // existing rows visible.
                    if (discoverChallengeBackBean.getCurrent_page() == 1 && discoverChallengeBackBean.getData().toString().equals("[]")) {
                        nullView.setVisibility(View.VISIBLE);
                        dataListSwipe.setVisibility(View.GONE);
                        dataListSwipe.setRefreshing(false);
                    } else {
                        nullView.setVisibility(View.GONE);
                        dataListSwipe.setVisibility(View.VISIBLE);
                        dataListSwipe.setRefreshing(false);
                        // Page 1 replaces the rows, as after a refresh; any later page appends to
                        // them.
                        if (page == 1) {
                            list.clear();
                        }
                        // An empty page ends load-more, so the footer shows its end state and
                        // stops asking. A non-empty page reopens loading.
                        if (discoverChallengeBackBean.getData().size() == 0) {
                            discoverSearchChallengeAdapter.loadMoreEnd();
                        } else {
                            discoverSearchChallengeAdapter.loadMoreComplete();
                        }
                        list.addAll(discoverChallengeBackBean.getData());
                        discoverSearchChallengeAdapter.notifyDataSetChanged();

                    }

                } else {
                    onRequestFailed();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (nullView != null) {
                    onRequestFailed();
                }
            }
        });
    }

    /**
     * The spinner stops in every case. If a request for page 3 fails, page drops back to 2, so the
     * next load-more asks for page 3 again, and loadMoreFail shows the adapter's retry footer. A
     * failed first page leaves page at 1.
     */
    private void onRequestFailed() {
        dataListSwipe.setRefreshing(false);
        if (page > 1) {
            page--;
            discoverSearchChallengeAdapter.loadMoreFail();
        }
    }

    /**
     * With 20 rows, 20 % 10 is 0, so page goes from 2 to 3 and is requested. With 23 rows, loading
     * ends. An empty list also passes, because 0 % 10 is 0.
     */
    @Override
    public void onLoadMoreRequested() {
        // A full page of 10 suggests more results may follow
        if (list.size() % 10 == 0) {
            page++;
            requestGetData();
        } else {
            discoverSearchChallengeAdapter.loadMoreEnd();
        }
    }
}
