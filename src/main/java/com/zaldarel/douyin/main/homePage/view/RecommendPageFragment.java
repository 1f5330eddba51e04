/*
 * Shows a vertically paged feed of videos with one VideoFragment per video, using the adapter and
 * pager set up in initView. initData creates HomePresenter and requests page 1. onHomeSuccess
 * appends the returned videos and matching fragments, then publishes the list and the current
 * uploader id to MyApplication and HomePageFragment.SELECT_USER_ID. onPageSelected keeps those
 * values current on each swipe and asks for the next page as the end nears; page and
 * lastRequestedSize stop duplicate requests, and onHomeFailed rolls them back. A layout listener
 * on the window's decor view tells the visible video when the soft keyboard closes.
 */
package com.zaldarel.douyin.main.homePage.view;

import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewTreeObserver;

import butterknife.BindView;

import com.zaldarel.douyin.MyApplication;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.base.CuckooBaseFragment;
import com.zaldarel.douyin.main.homePage.adapter.VideoFragmentPagerAdapter;
import com.zaldarel.douyin.main.homePage.bean.Video;
import com.zaldarel.douyin.main.homePage.bean.VideoList;
import com.zaldarel.douyin.main.homePage.presenter.HomePresenter;
import com.zaldarel.douyin.utils.ToastUtil;
import com.zaldarel.douyin.viewpager.VerticalViewPager;

import java.util.ArrayList;
import java.util.List;

public class RecommendPageFragment extends CuckooBaseFragment implements IHomeViewInterface, View.OnClickListener
{

    @BindView(R.id.vvp)
    VerticalViewPager viewPager;
    @BindView(R.id.layout_home_page)
    View mLayoutHome;
    /**
     * Next page number to request; it goes up before each next-page request and down again when
     * that request fails.
     */
    private int page = 1;
    private VideoFragmentPagerAdapter adapter;
    /**
     * Kept index-aligned with videos, since both lists are read at the same pager position.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private RecommendPageFragment mFragment;
    private View rootView;
    private HomePresenter homePresenter;
    private View view;
    private List<Video> videos = new ArrayList<>();
    /**
     * Total reported by the last successful response; the next-page checks divide by it.
     */
    private int total;
    private int currcentPos = 0;
    /**
     * Video count at which a next page was last requested, or -1 when none is pending. While it
     * equals videos.size(), moving back and forth near the end asks for nothing more.
     */
    private int lastRequestedSize = -1;

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_recommend_page;
    }


    @Override
    public void initView(View rootView)
    {

        currcentPos = 0;

        adapter = new VideoFragmentPagerAdapter(getChildFragmentManager(), fragmentList);

        viewPager.setAdapter(adapter);
        // onPageSelected reads homePresenter, which is only created in initData.
        viewPager.setOffscreenPageLimit(0);
        viewPager.setOnPageChangeListener(new VerticalViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
            }

            @Override
            public void onPageSelected(int position)
            {
                // For example, with 20 videos, selecting position 18 requests page 3 once, and
                // page 3 is then requested only if the list grows past 20.
                currcentPos = position;
                MyApplication.setCurrentVideoPos(currcentPos);


                HomePageFragment.SELECT_USER_ID = String.valueOf(videos.get(position).getUid());

                MyApplication.setTouserid(String.valueOf(videos.get(position).getUid()));
                // Near the end of the list the next page is requested; with 10 videos loaded,
                // selecting position 8 triggers it.
                if (position == videos.size() - 2 && videos.size() % total < total && videos.size() != lastRequestedSize) {
                    // 刷新
                    lastRequestedSize = videos.size();
                    page++;
                    homePresenter.getHomeVideoList(page);
                }

                // On the last item, when the count is a whole multiple of total (e.g. 20 of 10),
                // the next page is requested.
                if (position == videos.size() - 1 && videos.size() % total == 0 && videos.size() != lastRequestedSize) {
                    lastRequestedSize = videos.size();
                    page++;
                    homePresenter.getHomeVideoList(page);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });

        listenSoft();

    }

    @Override
    public void initData()
    {
        mFragment = this;
        homePresenter = new HomePresenter(this);
        homePresenter.getHomeVideoList(page);
    }


    /**
     * Last recorded visible window height; 0 means no layout has been measured yet.
     */
    int rootViewVisibleHeight;
    ViewTreeObserver.OnGlobalLayoutListener globalListener;

    /**
     * 监听软键盘
     */
    private void listenSoft()
    {
        rootView = getActivity().getWindow().getDecorView();

        // 设置监听全局Layout事件
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                globalListener = new ViewTreeObserver.OnGlobalLayoutListener()
                {
                    @Override
                    public void onGlobalLayout()
                    {
                        // The visible frame shrinks when the soft keyboard covers part of the
                        // window, so its height shows whether the keyboard is up.
                        Rect r = new Rect();
                        rootView.getWindowVisibleDisplayFrame(r);
                        int visibleHeight = r.height();
                        System.out.println("" + visibleHeight);
                        // The first layout only records the baseline height.
                        if (rootViewVisibleHeight == 0)
                        {
                            rootViewVisibleHeight = visibleHeight;
                            return;
                        }

                        // 根视图显示高度没有变化，可以不用处理
                        if (rootViewVisibleHeight == visibleHeight)
                        {
                            return;
                        }
                        // 根视图显示高度变小，设置为键盘弹出的状态
                        if (rootViewVisibleHeight - visibleHeight > 200)
                        {
                            rootViewVisibleHeight = visibleHeight;
                            return;
                        }
                        // 根视图显示高度变大，设置不为键盘弹出的状态
                        if (visibleHeight - rootViewVisibleHeight > 200)
                        {
                            // The cast holds because fragmentList is filled only with
                            // VideoFragment instances.
                            VideoFragment videoFragment = (VideoFragment) fragmentList.get(viewPager.getCurrentItem());
                            videoFragment.onSoftHide();
                            rootViewVisibleHeight = visibleHeight;
                            return;
                        }
                    }
                });
    }


    public int getWidth()
    {
        return mLayoutHome.getWidth();
    }

    public int getHeight()
    {
        return mLayoutHome.getHeight();
    }

    @Override
    public void onNearbySuccess(VideoList nearby)
    {

    }

    @Override
    public void onNearbyFailed(String msg)
    {

    }

    @Override
    public void onHomeSuccess(VideoList homeList)
    {
        // The list is reset only on the first page with nothing scrolled yet; later pages append.
        if (page == 1 && currcentPos == 0) {
            videos.clear();
        }

        mLayoutHome.setBackgroundColor(Color.BLACK);

        videos.addAll(homeList.getData());//添加新资源
        MyApplication.setMainVideos(videos);
        total = homeList.getTotal();

        if (videos.size() > 0) {
            if (currcentPos == 0) {
                HomePageFragment.SELECT_USER_ID = String.valueOf(videos.get(0).getUid());

                MyApplication.setTouserid(String.valueOf(videos.get(0).getUid()));
                MyApplication.isFirstVideo = true;
            } else {
                HomePageFragment.SELECT_USER_ID = String.valueOf(videos.get(currcentPos).getUid());

                MyApplication.setTouserid(String.valueOf(videos.get(currcentPos).getUid()));
            }
        }


        // Page 1 rebuilds all fragments from the whole list. Later pages add fragments only for
        // the new items, so fragment indexes keep matching video indexes.
        if (page == 1) {
            fragmentList.clear();
            for (Video v : videos) {
                fragmentList.add(VideoFragment.newInstance(v));
            }
        } else {
            for (Video v : homeList.getData()) {
                fragmentList.add(VideoFragment.newInstance(v));
            }
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onHomeFailed(String msg)
    {

        // Videos and fragments are left untouched; a failed next page may be requested again.
        if (lastRequestedSize != -1) {
            // Undoes the increment made in onPageSelected and clears the guard, so the next
            // selection near the end asks for the same page again. A failed first load leaves page
            // at 1.
            page--;
            lastRequestedSize = -1;
        }
        ToastUtil.showLongToast(getString(R.string.sjjzcw));

    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        if (fragmentList.size() > 0) {
            // The children are in a pager rather than added directly, so this fragment passes hide
            // and show changes on to the visible child and calls its pause and resume itself.
            fragmentList.get(viewPager.getCurrentItem()).onHiddenChanged(hidden);

            if (hidden) {
                fragmentList.get(viewPager.getCurrentItem()).onPause();
            } else {
                fragmentList.get(viewPager.getCurrentItem()).onResume();
            }
        }


    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onDestroyView()
    {
        // The listener is registered on the activity's decor view, which outlives this fragment's
        // view, so it is removed here.
        if (rootView != null && globalListener != null) {
            rootView.getViewTreeObserver().removeGlobalOnLayoutListener(globalListener);
            globalListener = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }
}
