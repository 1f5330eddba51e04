/*
 * Shows a three-column grid of one user's videos, either their own or the ones they liked,
 * depending on the arguments given to newInstance. init reads the video type and user id and
 * creates a MineVideoPresenter that reports back through this fragment's callbacks. initView wires
 * up the grid, pull-to-refresh and load-more, and initData asks for page 1. A single page counter
 * drives both requests and results: refresh resets it to 1 and load-more increments it. On page 1
 * the success callbacks replace the list, and on later pages they append to it. Tapping a video
 * hands the whole list to MyApplication and opens VideoListActivity at that position.
 */
package com.zaldarel.douyin.main.mine.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldarel.douyin.MyApplication;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.base.CuckooBaseFragment;
import com.zaldarel.douyin.main.homePage.bean.Video;
import com.zaldarel.douyin.main.homePage.bean.VideoList;
import com.zaldarel.douyin.main.mine.adapter.MinePageVideoAdapter;
import com.zaldarel.douyin.main.video.VideoListActivity;
import com.zaldarel.douyin.presenter.MineVideoInterface;
import com.zaldarel.douyin.presenter.MineVideoPresenter;
import com.zaldarel.douyin.utils.CuckooModelUtils;

import java.util.ArrayList;
import java.util.List;

public class MinePageVideoFragment extends CuckooBaseFragment implements MineVideoInterface, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Argument keys written by newInstance and read back in init.
     */
    public static final String VIDEO_TYPE = "VIDEO_TYPE";
    public static final String TO_USER_ID = "TO_USER_ID";

    /**
     * Values of videoType, passed in through the VIDEO_TYPE argument.
     */
    public static final int VIDEO_OWN = 0;     //  作品
    public static final int VIDEO_LIKE = 1;    //  喜欢
    public static final int VIDEO_BUY = 2;       //  购买

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_start_video)
    ImageView ivStartVideo;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.empty_text)
    TextView emptyText;

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * 0为自己作品，1为喜欢的作品，2为购买的作品
     */
    private int videoType = 0;
    /**
     * The 1-based page most recently requested. Success callbacks compare it with 1 to decide
     * between replacing and appending.
     */
    private int page = 1;
    private int perpage = 10;
    /**
     * Passed to the adapter in initView. Callbacks change this same list in place and then call
     * notifyDataSetChanged.
     */
    private List<Video> videoList = new ArrayList<>();
    private MineVideoPresenter mineVideoPresenter;
    private MinePageVideoAdapter mAdapter;
    private String toUserId;
    TranslateAnimation translateAnimation;

    /**
     * Parameters go into the arguments Bundle rather than into fields, so init can read them back
     * when the system re-creates the fragment.
     */
    public static MinePageVideoFragment newInstance(int videoType, String toUserId) {
        MinePageVideoFragment fragment = new MinePageVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(VIDEO_TYPE, videoType);
        bundle.putString(TO_USER_ID, toUserId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind runs only after the view exists, so the @BindView fields are null until
        // this point.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_page_video;
    }

    @Override
    public void init() {
        mineVideoPresenter = new MineVideoPresenter(this);
        // Arguments are read without a null check, so the fragment must be created through
        // newInstance, and the presenter is only ready after this runs.
        videoType = getArguments().getInt(VIDEO_TYPE);
        toUserId = getArguments().getString(TO_USER_ID);
    }

    @Override
    public void initView(View view) {
        // Three videos per row.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        mRecyclerView.setLayoutManager(manager);
        swipeRefreshLayout.setOnRefreshListener(this);
        mAdapter = new MinePageVideoAdapter(videoList, getContext());
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // Stops load-more from firing when the first page does not fill the RecyclerView.
        mAdapter.disableLoadMoreIfNotFullPage();
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        requestGetData();
    }

    /**
     * Switches to another user and starts again from page 1. The old items stay on screen until
     * the page-1 success callback clears them.
     */
    public void refreshData(String toUserId) {
        this.toUserId = toUserId;
        page = 1;
        requestGetData();
    }

    private void initmove() {
    }

    private void stopmove() {
        translateAnimation.cancel();
    }

    /**
     * The request depends on videoType. A type other than own or like sends no request, and the
     * page counter is left unchanged.
     */
    public void requestGetData() {
        if (videoType == VIDEO_OWN) {
            mineVideoPresenter.getOwenVideoList(toUserId, page);
        } else if (videoType == VIDEO_LIKE) {
            mineVideoPresenter.getLikeVideoList(toUserId, page);
        }
    }

    /**
     * On page 1 this clears the list, stops the spinner and shows either the grid or the empty
     * text. The null checks cover a response that arrives after onDestroyView has unbound the
     * views.
     */
    @Override
    public void onGetLikeVideoListSuccess(VideoList videoListData) {
        if (page == 1) {
            videoList.clear();
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
            if (videoListData.getData().size() == 0) {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setVisibility(View.GONE);
                }
                if (emptyText != null) {
                    // Picks the empty message by comparing with the signed-in user's uid, so
                    // toUserId must be non-null here.
                    if (toUserId.equals(CuckooModelUtils.getUserInfoModel().getUid())) {
                        emptyText.setText("你赞过的作品都会放在这里哦");
                    } else {
                        emptyText.setText("他还没有喜欢的作品");
                    }
                    emptyText.setVisibility(View.VISIBLE);
                }
            } else {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                }
                if (emptyText != null) {
                    emptyText.setVisibility(View.GONE);
                }
            }
        }

        // An empty page ends load-more and a non-empty one lets the adapter ask for the next page.
        // For example, if page 3 returns 0 items, loadMoreEnd runs and no further
        // onLoadMoreRequested follows.
        if (videoListData.getData().size() == 0) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
        // Because page 1 cleared the list first, page 1 replaces the items and every later page
        // appends to them.
        videoList.addAll(videoListData.getData());
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Only stops the refresh spinner. The page counter is left as it is.
     */
    @Override
    public void onGetLikeVideoListFailed() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Follows the same replace-or-append and load-more-end steps as the liked-video callback, but
     * it changes no view visibility.
     */
    @Override
    public void onGetOwenVideoListSuccess(VideoList videoListData) {
        if (page == 1) {
            videoList.clear();
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
            if (videoListData.getData().size() == 0) {
                if (emptyText != null && !toUserId.equals(CuckooModelUtils.getUserInfoModel().getUid())) {
                    emptyText.setText("他还没有喜欢的作品");
                }
            } else {
                if (translateAnimation != null) {
                    translateAnimation.cancel();
                }
            }
        }

        if (videoListData.getData().size() == 0) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }

        videoList.addAll(videoListData.getData());
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Rolls back a failed load-more so the next attempt asks for the same page. For example,
     * load-more moves page from 2 to 3, the request fails, page returns to 2 and loadMoreFail
     * runs, and the next load-more requests page 3 again. A failed page 1 only stops the spinner.
     */
    @Override
    public void onGetOwenVideoListFailed() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (page > 1) {
            page--;
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The whole list is handed over, so position is an index into it and travels to
        // VideoListActivity as the "page" extra.
        MyApplication.setLikevideo(videoList);
        Intent it = new Intent(MyApplication.getAppContext(), VideoListActivity.class);
        it.putExtra("page", position);
        startActivity(it);
    }

    @Override
    public void onLoadMoreRequested() {
        // The counter is incremented before the request. The own-video failure callback undoes the
        // increment.
        page++;
        requestGetData();
    }

    @Override
    public void onRefresh() {
        // Resets to the first page, so the success callback replaces the list instead of
        // appending.
        page = 1;
        requestGetData();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which is why the callbacks check them for null.
        unbinder.unbind();
    }


}
