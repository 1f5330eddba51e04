/*
 * Builds the discover search list. Each row is a trending music or topic entry with its title, its
 * count and a horizontal strip of video covers. Each bind creates a new SearchListPhotoAdapter
 * over the row's own video list. Its tap callback hands that list to MyApplication and opens
 * VideoListActivity at the tapped index.
 */
package com.zaldarel.douyin.search.adapt;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldarel.douyin.MyApplication;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.bean.SearchDiscoverListBean;
import com.zaldarel.douyin.main.homePage.bean.Video;
import com.zaldarel.douyin.main.video.VideoListActivity;

import java.util.List;

/**
 * @Description:  search
 */
public class SearchMainListTableAdapter extends BaseQuickAdapter<SearchDiscoverListBean.ListsBean, BaseViewHolder> {

    private Context context;

    public SearchMainListTableAdapter(Context context, @Nullable List<SearchDiscoverListBean.ListsBean> data) {
        super(R.layout.item_search_discover_list, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder holder, SearchDiscoverListBean.ListsBean item) {

        // is_music 1 selects the music icon and label; any other value, including 0, is shown as a
        // topic.
        if (item.getIs_music() == 1) {
            holder.getView(R.id.iv_type).setBackground(context.getResources().getDrawable(R.drawable.search_music_icon));
            holder.setText(R.id.tv_type, "热门音乐");
        } else {
            holder.getView(R.id.iv_type).setBackground(context.getResources().getDrawable(R.drawable.search_topic_icon));
            holder.setText(R.id.tv_type, "热门话题");
        }


        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_num, String.valueOf(item.getCount()));

        // A fresh horizontal layout manager and photo adapter are made on each bind, so a recycled
        // row drops the strip of the item it showed before.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        // The photo adapter holds the item's own list rather than a copy, so its setDataList would
        // change item.getVideolist() too.
        SearchListPhotoAdapter searchListPhotoAdapter = new SearchListPhotoAdapter(context, item.getVideolist());

        ((RecyclerView)holder.getView(R.id.rv_image)).setLayoutManager(linearLayoutManager);
        ((RecyclerView)holder.getView(R.id.rv_image)).setAdapter(searchListPhotoAdapter);


        searchListPhotoAdapter.setCallback(new SearchListPhotoAdapter.ItemClickHelp() {
            @Override
            public void onClick(View view, int position, Video video) {
                // The row's whole video list is stored app-wide first, then page carries the
                // tapped index so VideoListActivity can open at that video. For example, tapping
                // the third cover passes page 2.
                MyApplication.setLikevideo(item.getVideolist());
                Intent intent = new Intent(MyApplication.getAppContext(), VideoListActivity.class);
                intent.putExtra("page", position);
                ActivityUtils.startActivity(intent);
            }
        });

    }
}
