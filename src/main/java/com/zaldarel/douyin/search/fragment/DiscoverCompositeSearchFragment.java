/*
 * Shows combined search results as a paged video list under a header view. The header holds user,
 * music and challenge sections, and the user section is filled from the first page of each
 * response. Every load goes through requestGetCompositeData with the activity's current key. Page
 * 1 clears the videos and rebuilds the user header; later pages only append videos. The empty
 * state appears only when the first page has no videos, members, music or challenges. doRefresh
 * ignores its first call through the isrefresh flag, while pull-to-refresh reloads every time.
 * Failure handling and the multiple-of-10 load-more rule work as in the other search fragments.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.adapter.CuckooTabLAttentionAdapter;
import com.zaldarel.douyin.api.CuckooApiResultUtils;
import com.zaldarel.douyin.api.CuckooApiUtils;
import com.zaldarel.douyin.base.CuckooBaseFragment;
import com.zaldarel.douyin.bean.DiscoverChallengeBean;
import com.zaldarel.douyin.bean.DiscoverMusicBean;
import com.zaldarel.douyin.bean.DiscoverSearchCompositeBackBean;
import com.zaldarel.douyin.bean.DiscoverUserBean;
import com.zaldarel.douyin.main.homePage.bean.Video;
import com.zaldarel.douyin.search.CuckooMainSearchResultActivity;
import com.zaldarel.douyin.search.adapt.DiscoverSearchUserAdapter;
import com.zaldarel.douyin.utils.CuckooModelUtils;
import com.zaldarel.douyin.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own refresh, item-click and load-more listener for the swipe layout and the
 * video adapter.
 */
public class DiscoverCompositeSearchFragment extends CuckooBaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {


    /**
     * These fields are package-private so that DiscoverCompositeSearchFragment_ViewBinding can
     * assign them and later set them to null.
     */
    @BindView(R.id.null_view)
    RelativeLayout nullView;
    @BindView(R.id.data_list_recyclerview)
    RecyclerView dataListRecyclerview;
    @BindView(R.id.data_list_swipe)
    SwipeRefreshLayout dataListSwipe;
    Unbinder unbinder;
    /**
     * One-based page for the video list only. The header sections do not page.
     */
    private int page = 1;
    private CuckooTabLAttentionAdapter cuckooTabLAttentionAdapter;
    /**
     * Adapter for the user rows inside the header, backed by userlist.
     */
    private DiscoverSearchUserAdapter discoverSearchUserAdapter;
    private List<DiscoverMusicBean> musiclist = new ArrayList<>();
    /**
     * Holds at most three members, copied from the first page by initUserLayout.
     */
    private List<DiscoverUserBean> userlist = new ArrayList<>();
    private List<DiscoverChallengeBean> challengelist = new ArrayList<>();
    /**
     * Video rows shared with cuckooTabLAttentionAdapter. The list is changed in place, then the
     * adapter is notified.
     */
    private List<Video> list = new ArrayList<>();
    /**
     * Captured from the host activity in initView. Requests read the key from the activity again
     * instead of using this field.
     */
    public String currentkey;


    /**
     * Starts false; the first doRefresh call sets it to true.
     */
    public boolean isrefresh = false;

    public boolean isIsrefresh() {
        return isrefresh;
    }

    public void setIsrefresh(boolean isrefresh) {
        this.isrefresh = isrefresh;
    }

    public String getCurrentkey() {
        return currentkey;
    }

    public void setCurrentkey(String currentkey) {
        this.currentkey = currentkey;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // The cast needs the host to be CuckooMainSearchResultActivity and throws
        // ClassCastException otherwise.
        currentkey = ((CuckooMainSearchResultActivity) getActivity()).getSkey();
        dataListRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        cuckooTabLAttentionAdapter = new CuckooTabLAttentionAdapter(list);
        dataListRecyclerview.setAdapter(cuckooTabLAttentionAdapter);
        // The header goes in right after setAdapter. getHeadView also creates
        // discoverSearchUserAdapter and stores the header views that initUserLayout uses.
        cuckooTabLAttentionAdapter.addHeaderView(getHeadView());
        dataListSwipe.setOnRefreshListener(this);
        cuckooTabLAttentionAdapter.setOnItemClickListener(this);
        cuckooTabLAttentionAdapter.setOnLoadMoreListener(this, dataListRecyclerview);
        cuckooTabLAttentionAdapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void initData() {
        super.initData();
        // Loads page 1, which also fills the user header.
        requestGetCompositeData();
    }

    @Override
    public void fetchData() {
        super.fetchData();
    }

    private View getHeadView() {
        // The view is inflated with no parent, since the adapter attaches it as a header.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.item_head_discover_composite_search, null);
        llHeadUser = headView.findViewById(R.id.ll_head_user);
        rvHeadUser = headView.findViewById(R.id.rv_head_user);
        rlHeadUserMore = headView.findViewById(R.id.rl_head_user_more);
        // The user list inside the header gets its own vertical LinearLayoutManager and an adapter
        // over the shared userlist, so initUserLayout only needs to refill userlist and notify.
        rvHeadUser.setLayoutManager(new LinearLayoutManager(getActivity()));
        discoverSearchUserAdapter = new DiscoverSearchUserAdapter(getActivity(), userlist);
        rvHeadUser.setAdapter(discoverSearchUserAdapter);
        llHeadMusic = headView.findViewById(R.id.ll_head_music);
        rvHeadMusic = headView.findViewById(R.id.rv_head_music);
        rlHeadMusicMore = headView.findViewById(R.id.rl_head_music_more);
        llHeadChallenge = headView.findViewById(R.id.ll_head_challenge);
        rvHeadChallenge = headView.findViewById(R.id.rv_head_challenge);
        rlHeadChallengeMore = headView.findViewById(R.id.rl_head_challenge_more);
        return headView;
    }

    private LinearLayout llHeadUser;
    private RecyclerView rvHeadUser;
    private RelativeLayout rlHeadUserMore;
    private LinearLayout llHeadMusic;
    private RecyclerView rvHeadMusic;
    private RelativeLayout rlHeadMusicMore;
    private LinearLayout llHeadChallenge;
    private RecyclerView rvHeadChallenge;
    private RelativeLayout rlHeadChallengeMore;

    /**
     * Rebuilds the user section from a page-1 response. userlist is cleared first, so rows from an
     * earlier search never stay behind. With 5 members, the first 3 are shown and the "more" row
     * appears. With 2 members, both are shown and "more" is hidden. With none, the whole section
     * is hidden.
     */
    private void initUserLayout(List<DiscoverUserBean> member_list) {
        userlist.clear();
        if (member_list.size() > 0) {
            llHeadUser.setVisibility(View.VISIBLE);
            // Show at most three users, with a "more" entry for the rest
            if (member_list.size() > 3) {
                for (int i = 0; i < 3; i++) {
                    userlist.add(member_list.get(i));
                }
                rlHeadUserMore.setVisibility(View.VISIBLE);
            } else {
                rlHeadUserMore.setVisibility(View.GONE);
                userlist.addAll(member_list);
            }
            // Because initView creates cuckooTabLAttentionAdapter, this branch normally just
            // notifies the user adapter, which getHeadView already attached. The else branch
            // builds the user list's manager and adapter from scratch.
            if (cuckooTabLAttentionAdapter != null) {
                discoverSearchUserAdapter.notifyDataSetChanged();
            } else {
                rvHeadUser.setLayoutManager(new LinearLayoutManager(getActivity()));
                discoverSearchUserAdapter = new DiscoverSearchUserAdapter(getActivity(), userlist);
                rvHeadUser.setAdapter(discoverSearchUserAdapter);
            }
        } else {
            llHeadUser.setVisibility(View.GONE);
        }

    }

    /**
     * Public reload entry for the host. It shows a short toast, then reloads from page 1.
     */
    public void doRefresh() {
        // The first call after creation only arms the flag. Each later call reloads from page 1.
        if (isrefresh == true) {
            ToastUtil.showShortToast("综合刷新");
            page = 1;
            requestGetCompositeData();
        } else {
            isrefresh = true;
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads from page 1 every time, whatever the value of isrefresh.
        page = 1;
        requestGetCompositeData();
    }

    @Override
    protected int getLayoutId() {
        // Uses the same layout as the music and challenge fragments, which supplies the three
        // bound ids.
        return R.layout.frg_discover_search_music;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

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


    private void requestGetCompositeData() {
        CuckooApiUtils.requestDiscoverComposite(String.valueOf(page), ((CuckooMainSearchResultActivity) getActivity()).getSkey(), CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // unbind sets nullView to null, so a response that arrives after onDestroyView
                // returns before it touches any view.
                if (nullView == null) {
                    return;
                }
                CuckooApiResultUtils<String> cuckooApiResultUtils = new CuckooApiResultUtils<>();
                String result = cuckooApiResultUtils.getResult(response.body());
                Log.d("lymsg", "" + result);
                if (result != null) {
                    DiscoverSearchCompositeBackBean discoverSearchCompositeBackBean = DiscoverSearchCompositeBackBean.objectFromData(result);
                    // The empty state needs an empty first page of videos and also empty member,
                    // music and challenge lists. If any of these has entries, the list and header
                    // stay visible.
                    if (discoverSearchCompositeBackBean.getVideolist().getCurrent_page() == 1 && discoverSearchCompositeBackBean.getVideolist().getData().toString().equals("[]") && discoverSearchCompositeBackBean.getMember_list().toString().equals("[]") && discoverSearchCompositeBackBean.getMusic().toString().equals("[]") && discoverSearchCompositeBackBean.getChallenge().toString().equals("[]")) {
                        nullView.setVisibility(View.VISIBLE);
                        dataListSwipe.setVisibility(View.GONE);
                        dataListSwipe.setRefreshing(false);
                    } else {
                        nullView.setVisibility(View.GONE);
                        dataListSwipe.setVisibility(View.VISIBLE);
                        dataListSwipe.setRefreshing(false);
                        // Only the first page carries the member list used for the header. Later
                        // pages leave the header as it is and only add videos.
                        if (page == 1) {
                            list.clear();
                            initUserLayout(discoverSearchCompositeBackBean.getMember_list());
                        }
                        // An empty video page ends load-more. A non-empty page reopens the footer
                        // for another request.
                        if (discoverSearchCompositeBackBean.getVideolist().getData().size() == 0) {
                            cuckooTabLAttentionAdapter.loadMoreEnd();
                        } else {
                            cuckooTabLAttentionAdapter.loadMoreComplete();
                        }
                        list.addAll(discoverSearchCompositeBackBean.getVideolist().getData());
                        cuckooTabLAttentionAdapter.notifyDataSetChanged();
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
     * Stops the spinner. On a failed load-more, page steps back one, e.g. from 4 to 3, so the next
     * attempt asks for page 4 again, and the footer shows its retry state.
     */
    private void onRequestFailed() {
        dataListSwipe.setRefreshing(false);
        if (page > 1) {
            page--;
            cuckooTabLAttentionAdapter.loadMoreFail();
        }
    }

    /**
     * Only video rows are counted, not header rows. With 10 videos, page 2 is requested; with 14
     * videos, loading ends.
     */
    @Override
    public void onLoadMoreRequested() {
        // A full page of 10 suggests more results may follow
        if (list.size() % 10 == 0) {
            page++;
            requestGetCompositeData();
        } else {
            cuckooTabLAttentionAdapter.loadMoreEnd();
        }
    }
}
