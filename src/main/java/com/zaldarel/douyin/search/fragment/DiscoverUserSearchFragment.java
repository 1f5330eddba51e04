/*
 * Shows the user results of a search as a paged list that can be pulled to refresh. initData
 * fetches page 1. A pull resets page to 1 and fetches again, and scrolling to the end raises page
 * and fetches the next one. Each response either shows the empty view, replaces the rows (page 1)
 * or appends them. A failed response rolls page back so the same page is asked for again. Every
 * request reads the search key and token at send time, from the hosting
 * CuckooMainSearchResultActivity and the stored user model.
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
import com.zaldarel.douyin.bean.DiscoverUserBackBean;
import com.zaldarel.douyin.bean.DiscoverUserBean;
import com.zaldarel.douyin.search.CuckooMainSearchResultActivity;
import com.zaldarel.douyin.search.adapt.DiscoverSearchUserAdapter;
import com.zaldarel.douyin.utils.CuckooModelUtils;

import java.util.ArrayList;
import java.util.List;

public class DiscoverUserSearchFragment extends CuckooBaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.data_list_recyclerview)
    RecyclerView dataListRecyclerview;
    @BindView(R.id.data_list_swipe)
    SwipeRefreshLayout dataListSwipe;
    @BindView(R.id.null_view)
    RelativeLayout nullView;
    Unbinder unbinder;

    private DiscoverSearchUserAdapter discoverSearchUserAdapter;

    /**
     * The page the latest request asked for. It starts at 1 and changes only through refresh,
     * load-more and the rollback on failure.
     */
    private int page=1;
    /**
     * The adapter is built on this same list object, so rows added or cleared here appear once
     * notifyDataSetChanged runs.
     */
    private List<DiscoverUserBean> list=new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.frg_discover_search_music;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens right after the base class inflates the view, and onDestroyView undoes
        // it, which nulls the fields the callbacks test.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView(View contentView) {
        super.initView(contentView);
        dataListRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        discoverSearchUserAdapter = new DiscoverSearchUserAdapter(getActivity(), list);
        dataListRecyclerview.setAdapter(discoverSearchUserAdapter);
        dataListSwipe.setOnRefreshListener(this);
        discoverSearchUserAdapter.setOnItemClickListener(this);
        // The adapter calls onLoadMoreRequested when the list is scrolled to its end.
        discoverSearchUserAdapter.setOnLoadMoreListener(this, dataListRecyclerview);
        //第一页如果不够一页就不显示没有更多数据布局
        discoverSearchUserAdapter.disableLoadMoreIfNotFullPage();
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
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    // ================================================   网络请求

    /**
     * 发现 描述： 用户 列表数据
     */
    private void requestGetData() {
        // The cast throws ClassCastException if the fragment sits in any other activity.
        CuckooApiUtils.requestDiscoverUser(String.valueOf(page), ((CuckooMainSearchResultActivity)getActivity()).getSkey(), CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A null nullView means onDestroyView has already unbound the views, so a response
                // arriving after the view is gone is dropped.
                if (nullView == null) {
                    return;
                }
                String result = new CuckooApiResultUtils<Void>().getResult(response.body());
                Log.d("lymsg", result + "");
                // When getResult yields null the rows are left unchanged; the spinner stops and a next page is stepped back.
                if (result != null) {
                    DiscoverUserBackBean object = DiscoverUserBackBean.objectFromData(result);
                    // An empty first page is recognised by the text form of its data list. It
                    // shows the empty view and hides the list, and rows already in the list are
                    // not cleared.
                    if (object.getCurrent_page() == 1 && object.getData().toString().equals("[]")){
                        nullView.setVisibility(View.VISIBLE);
                        dataListSwipe.setVisibility(View.GONE);
                        dataListSwipe.setRefreshing(false);

                    }else {
                        nullView.setVisibility(View.GONE);
                        dataListSwipe.setVisibility(View.VISIBLE);
                        dataListSwipe.setRefreshing(false);
                        // Rows are cleared only once a page-1 response succeeds, so a failed
                        // refresh leaves the old rows on screen.
                        if (page == 1) {
                            list.clear();
                        }
                        // An empty later page tells the adapter there is nothing more to load.
                        // Otherwise the load-more footer is reset for the next scroll.
                        if (object.getData().size() == 0) {
                            discoverSearchUserAdapter.loadMoreEnd();
                        } else {
                            discoverSearchUserAdapter.loadMoreComplete();
                        }
                        list.addAll(object.getData());
                        discoverSearchUserAdapter.notifyDataSetChanged();

                    }
                } else {
                    onRequestFailed();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // This applies the same guard as onSuccess, so a failure after the view is
                // destroyed touches no views.
                if (nullView != null) {
                    onRequestFailed();
                }
            }
        });
    }

    /**
     * Stops the spinner. For pages after the first, it also steps page back and marks load-more as
     * failed. For example, a failed fetch of page 3 leaves page at 2, so the next load-more asks
     * for 3 again. A failed first page keeps page at 1.
     */
    private void onRequestFailed() {
        dataListSwipe.setRefreshing(false);
        if (page > 1) {
            page--;
            discoverSearchUserAdapter.loadMoreFail();
        }
    }

    @Override
    public void onRefresh() {
        page=1;
        requestGetData();
    }
    /**
     * Lets outside code restart from page 1 exactly as a pull does.
     */
    public void doRefresh(){
        onRefresh();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onLoadMoreRequested() {
        // This relies on full pages holding 10 rows. With 20 rows, 20 % 10 is 0, so page 3 is
        // requested. With 15 rows the last page was short, so loading ends. An empty list also
        // gives 0 and asks for the next page.
        if (list.size()%10==0){
            page++;
            requestGetData();
        }else {
            discoverSearchUserAdapter.loadMoreEnd();
        }

    }
}
