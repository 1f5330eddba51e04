/*
 * Shows nearby videos in a single-column grid and opens VideoListActivity at the tapped one.
 * Loading starts in onAttach, where a HomePresenter is created and asked for page 1 at fixed
 * coordinates. Its result arrives in onNearbySuccess, which appends to nearbyList and refreshes
 * the adapter. The view is inflated in onCreateView, and the views and adapter are bound later, in
 * onActivityCreated. The home-list and failure callbacks leave everything unchanged.
 */
package com.zaldarel.douyin.main.homePage.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldarel.douyin.MyApplication;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.main.homePage.adapter.NearbyPageAdapter;
import com.zaldarel.douyin.main.homePage.bean.Video;
import com.zaldarel.douyin.main.homePage.bean.VideoList;
import com.zaldarel.douyin.main.homePage.presenter.HomePresenter;
import com.zaldarel.douyin.main.video.VideoListActivity;
import com.zaldarel.douyin.main.video.VideoOnClickLister;

import java.util.ArrayList;
import java.util.List;

public class NearbyPageFragment extends Fragment implements IHomeViewInterface {

    private HomePresenter homePresenter;

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    private NearbyPageAdapter mAdapter;
    private StaggeredGridLayoutManager mLayoutManager;
    List<Video> nearbyList = new ArrayList<>();

    private View view;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
        view = inflater.inflate(R.layout.fragment_nearby_page,container,false);
        // The top spacer takes its height from the parent HomePageFragment, so this fragment must
        // be that fragment's child or the cast throws.
        view.findViewById(R.id.layout_top).getLayoutParams().height = ((HomePageFragment)getParentFragment()).getTopHeight();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binding happens here rather than in onCreateView, so mRecyclerView stays null until
        // onActivityCreated runs.
        ButterKnife.bind(this, view);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mAdapter = new NearbyPageAdapter(getActivity(), nearbyList,  new VideoOnClickLister() {
            @Override
            public void onItemClick(List<Video> videos, int position) {
                // The whole nearbyList is handed to MyApplication, and the tapped index travels in
                // the "page" extra so the player can start at that video.
                MyApplication.setLikevideo(nearbyList);
                Intent intent = new Intent(MyApplication.getAppContext(), VideoListActivity.class);
                intent.putExtra("page", position);
                startActivity(intent);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        homePresenter=new HomePresenter(this);
        homePresenter.getNearbyList(1, "117.098367", "36.179463");

    }

    @Override
    public void onHomeSuccess(VideoList homeList) {

    }

    @Override
    public void onHomeFailed(String message) {

    }

    @Override
    public void onNearbySuccess(VideoList nearbyList) {
        // Appends rather than replaces, so each successful response adds its videos after those
        // already in the list.
        this.nearbyList.addAll(nearbyList.getData());
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void onNearbyFailed(String message) {

    }

}
