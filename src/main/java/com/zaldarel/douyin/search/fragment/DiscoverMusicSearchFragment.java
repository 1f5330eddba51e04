/*
 * Shows a paged list of music search results for the key held by the hosting search-result
 * activity. initData loads page 1, and doRefresh records the activity's current key in skey and
 * reloads from page 1. The adapter's load-more callback advances page while the row count is a
 * multiple of 10. requestGetData's callback replaces rows on page 1, appends them on later pages,
 * toggles the empty-state view and, on failure, steps page back so the same page is retried. The
 * ButterKnife binding is made in onCreateView and released in onDestroyView, and callbacks that
 * find nullView null do nothing.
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
import com.zaldarel.douyin.bean.DiscoverMusicBackBean;
import com.zaldarel.douyin.bean.DiscoverMusicBean;
import com.zaldarel.douyin.search.CuckooMainSearchResultActivity;
import com.zaldarel.douyin.search.adapt.DiscoverSearchMusicAdapter;
import com.zaldarel.douyin.utils.CuckooModelUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is registered as the swipe layout's refresh listener and as the adapter's click and
 * load-more listener.
 */
public class DiscoverMusicSearchFragment extends CuckooBaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * These fields are package-private for ButterKnife. They hold null before bind and after
     * unbind.
     */
    @BindView(R.id.null_view)
    RelativeLayout nullView;
    @BindView(R.id.data_list_recyclerview)
    RecyclerView dataListRecyclerview;
    @BindView(R.id.data_list_swipe)
    SwipeRefreshLayout dataListSwipe;
    Unbinder unbinder;
    /**
     * One-based page number sent with each request. It is lowered again when a load-more request
     * fails.
     */
    private int page = 1;
    private DiscoverSearchMusicAdapter discoverSearchMusicAdapter;
    /**
     * Rows shared by reference with discoverSearchMusicAdapter. They are changed in place, then
     * the adapter is notified.
     */
    private List<DiscoverMusicBean> list = new ArrayList<>();
    /**
     * Starts as an empty string, so the first doRefresh always copies the activity's key, unless
     * that key is also empty.
     */
    private String skey = "";

    @Override
    public void initView(View view) {
        super.initView(view);
        dataListRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        discoverSearchMusicAdapter = new DiscoverSearchMusicAdapter(getActivity(), list);
        dataListRecyclerview.setAdapter(discoverSearchMusicAdapter);
        dataListSwipe.setOnRefreshListener(this);
        discoverSearchMusicAdapter.setOnItemClickListener(this);
        discoverSearchMusicAdapter.setOnLoadMoreListener(this, dataListRecyclerview);
        discoverSearchMusicAdapter.disableLoadMoreIfNotFullPage();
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
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Public reload entry for the host. skey only records the key; the request itself reads the
     * key from the activity again.
     */
    public void doRefresh() {
        // Updates skey when the activity's key differs, then reloads from page 1.
        if (!skey.equals(((CuckooMainSearchResultActivity) getActivity()).getSkey())) {
            skey = ((CuckooMainSearchResultActivity) getActivity()).getSkey();
        }
        // Resetting page to 1 makes the success path replace the rows instead of appending to
        // them.
        page = 1;
        requestGetData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_discover_search_music;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }


    private void requestGetData() {
        // The host must be a CuckooMainSearchResultActivity or the cast throws ClassCastException.
        // The page number goes as a string.
        CuckooApiUtils.requestDiscoverMusic(String.valueOf(page), ((CuckooMainSearchResultActivity) getActivity()).getSkey(), CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // unbind in onDestroyView sets nullView to null, so a response that arrives late
                // stops here before it touches any view.
                if (nullView == null) {
                    return;
                }
                CuckooApiResultUtils<String> cuckooApiResultUtils = new CuckooApiResultUtils<>();
                String result = cuckooApiResultUtils.getResult(response.body());
                Log.d("lymsg", "" + result);
                if (result != null) {
                    DiscoverMusicBackBean discoverMusicBackBean = DiscoverMusicBackBean.objectFromData(result);
                    // Only an empty first page shows the empty state. An empty later page keeps
                    // the existing rows on screen.
                    if (discoverMusicBackBean.getCurrent_page() == 1 && discoverMusicBackBean.getData().toString().equals("[]")) {
                        nullView.setVisibility(View.VISIBLE);
                        dataListSwipe.setVisibility(View.GONE);
                        dataListSwipe.setRefreshing(false);
                    } else {
                        nullView.setVisibility(View.GONE);
                        dataListSwipe.setVisibility(View.VISIBLE);
                        dataListSwipe.setRefreshing(false);
                        if (page == 1) {
                            list.clear();
                        }
                        // An empty page ends load-more. Otherwise the footer is reset so another
                        // page can be requested.
                        if (discoverMusicBackBean.getData().size() == 0) {
                            discoverSearchMusicAdapter.loadMoreEnd();
                        } else {
                            discoverSearchMusicAdapter.loadMoreComplete();
                        }
                        list.addAll(discoverMusicBackBean.getData());
                        discoverSearchMusicAdapter.notifyDataSetChanged();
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
     * The spinner stops in every case. If loading page 2 fails, page returns to 1 and the footer
     * shows its retry state; a failed first page leaves page at 1.
     */
    private void onRequestFailed() {
        dataListSwipe.setRefreshing(false);
        if (page > 1) {
            page--;
            discoverSearchMusicAdapter.loadMoreFail();
        }
    }

    /**
     * With 30 rows, 30 % 10 is 0, so page goes up and the next page is requested. With 27 rows,
     * loading ends. An empty list also passes, because 0 % 10 is 0.
     */
    @Override
    public void onLoadMoreRequested() {
        // A full page of 10 suggests more results may follow
        if (list.size() % 10 == 0) {
            page++;
            requestGetData();
        } else {
            discoverSearchMusicAdapter.loadMoreEnd();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must happen before initView uses dataListRecyclerview and dataListSwipe; the
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
