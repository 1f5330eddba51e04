/*
 * Shows the liked videos as full-screen pages swiped vertically, starting at the page index given
 * by the launching intent. initView reads the list from the application-wide store, wraps each
 * video in its own fragment and hands those fragments to a pager adapter. The back icon closes the
 * screen.
 */
package com.zaldarel.douyin.main.video;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.zaldarel.douyin.MyApplication;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.base.CuckooBaseActivity;
import com.zaldarel.douyin.main.homePage.adapter.VideoFragmentPagerAdapter;
import com.zaldarel.douyin.main.homePage.bean.Video;
import com.zaldarel.douyin.main.homePage.view.VideoFragment;
import com.zaldarel.douyin.viewpager.VerticalViewPager;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class VideoListActivity extends CuckooBaseActivity {
    @BindView(R.id.vvp)
    VerticalViewPager vvp;
    @BindView(R.id.icon_titlebar_bigback)
    ImageView finishBtn;

    /**
     * Built once in initView over list, so the pager has one page for each video present at that
     * moment.
     */
    private VideoFragmentPagerAdapter adapter;
    private List<Video> videos;
    /**
     * Index of the first page shown; it is 0 when the intent has no "page" extra.
     */
    private int page;
    private List<Fragment> list = new ArrayList<>();

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_video_list;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        QMUIStatusBarHelper.translucent(this);
        //隐藏标题栏
        getTopBar().setVisibility(View.GONE);
        Intent intent = getIntent();
        // The list comes from the shared store, not from the intent, so the caller must fill it
        // before starting this screen; a null list would make the loop below throw.
        videos = MyApplication.getLikevideo();
        page = intent.getIntExtra("page", 0);

        MyApplication.isFirstVideo = true;
        for (Video video : videos) {
            list.add(VideoFragment.newInstance(video));
        }
        adapter = new VideoFragmentPagerAdapter(getSupportFragmentManager(), list);
        vvp.setAdapter(adapter);
        // For example, page 3 with five videos opens on the fourth clip.
        vvp.setCurrentItem(page);
        vvp.setOffscreenPageLimit(0);


        finishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void initSet() {

    }
}
