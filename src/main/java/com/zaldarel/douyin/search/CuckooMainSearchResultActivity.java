/*
 * Shows the search results for a keyword in five tabs, with the same history panel and keyboard
 * handling as the search start screen. The keyword arrives as the "key" extra and is kept in two
 * places. jump_key keeps the value the screen opened with, and skey is replaced by each new
 * search. A search here saves the history the same way and then refreshes the fragment of the
 * selected tab. The composite tab refreshes only when its stored key differs from skey, while the
 * other tabs refresh on every search; switching tabs also refreshes the newly selected fragment.
 */
package com.zaldarel.douyin.search;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldarel.douyin.R;
import com.zaldarel.douyin.base.CuckooBaseActivity;
import com.zaldarel.douyin.search.adapt.DiscoverSearchFragmentAdapt;
import com.zaldarel.douyin.search.fragment.DiscoverChallengeSearchFragment;
import com.zaldarel.douyin.search.fragment.DiscoverCompositeSearchFragment;
import com.zaldarel.douyin.search.fragment.DiscoverMusicSearchFragment;
import com.zaldarel.douyin.search.fragment.DiscoverUserSearchFragment;
import com.zaldarel.douyin.search.fragment.DiscoverVideoSearchFragment;
import com.zaldarel.douyin.search.view.DiscoverMainSearchWidget;
import com.zaldarel.douyin.utils.SharedPerferenceUtil;
import com.zaldarel.douyin.utils.ToastUtil;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CuckooMainSearchResultActivity extends CuckooBaseActivity implements View.OnLayoutChangeListener, DiscoverMainSearchWidget.CustomSearchListener {


    @BindView(R.id.iv_goback)
    ImageView ivGoback;
    @BindView(R.id.search_view)
    DiscoverMainSearchWidget searchView;
    @BindView(R.id.tablayout)
    TabLayout mtablayout;
    @BindView(R.id.viewpager)
    ViewPager mviewpager;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.search_result)
    LinearLayout searchResult;
    @BindView(R.id.history_table_layout)
    LinearLayout historyTableLayout;
    @BindView(R.id.emptying_search_history)
    TextView emptyingSearchHistory;
    @BindView(R.id.recent_search)
    LinearLayout recentSearch;
    @BindView(R.id.hot_search_recyclerview)
    RecyclerView hotSearchRecyclerview;
    @BindView(R.id.record_layout)
    LinearLayout recordLayout;
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;
    private DiscoverCompositeSearchFragment discoverCompositeSearchFragment;
    /**
     * Tab fragments by position: 0 composite, 1 video, 2 user, 3 music, 4 challenge.
     * onPageSelected and onSearch cast by these positions, so reordering the list means changing
     * those casts too.
     */
    private List<Fragment> mFragments;
    /**
     * Tab titles, in the same positions as mFragments.
     */
    private List<String> mTitles;
    private DiscoverSearchFragmentAdapt adapter;
    private int keyHeight = 0;//软件盘弹起后所占高度阀值
    private int screenHeight = 0;
    /**
     * Keyword of the latest search; onSearch and a tapped history row replace it.
     */
    private String skey = "";
    /**
     * Keyword the screen was opened with; it is set only from the intent and through setJump_key.
     */
    private String jump_key = "";

    public String getJump_key() {
        return jump_key;
    }

    public void setJump_key(String jump_key) {
        this.jump_key = jump_key;
    }

    /**
     * History, newest first; after any search it holds at most three entries, stored in the same
     * order.
     */
    private List<String> searchdatas = new ArrayList<>();

    public String getSkey() {
        return skey;
    }

    public void setSkey(String skey) {
        this.skey = skey;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_main_search_result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        //加载搜索记录
        if (!SharedPerferenceUtil.getSearchRecord().equals("")) {
            // Old rows are removed first so the history appears only once after each resume; an
            // empty record skips this block, because getSearchRecordList would return null.
            historyTableLayout.removeAllViews();
            searchdatas = getSearchRecordList(SharedPerferenceUtil.getSearchRecord());
            for (int i = 0; i < searchdatas.size(); i++) {
                historyTableLayout.addView(getRecordView(searchdatas.get(i), "" + i));
            }
        }
    }

    /**
     * False until the first onInputChange call, which only sets it and leaves the panels as they
     * are.
     */
    private boolean state = false;
    /**
     * Position of the selected tab, from 0 to 4 as in mFragments; onSearch refreshes the fragment
     * at this position.
     */
    private int curPager = 0;

    public int getCurPager() {
        return curPager;
    }

    public void setCurPager(int curPager) {
        this.curPager = curPager;
    }

    @Override
    protected void initView() {
        QMUIStatusBarHelper.translucent(this);
        getTopBar().setVisibility(View.GONE);
        //带入参数
        jump_key = getIntent().getStringExtra("key");
        skey = getIntent().getStringExtra("key");
        searchView.setCustomSearchListener(this);
        // The opening keyword is put in the widget, so the user sees what was searched.
        searchView.setKeyInput(skey);
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();//获取屏幕高度
        keyHeight = screenHeight / 3;//弹起高度为屏幕高度的1/3
        //注册布局变化监听
        findViewById(R.id.root_layout).addOnLayoutChangeListener(this);

        //初始化fragment
        mFragments = new ArrayList<>();
        mFragments.add(new DiscoverCompositeSearchFragment());
        mFragments.add(new DiscoverVideoSearchFragment());
        mFragments.add(new DiscoverUserSearchFragment());
        mFragments.add(new DiscoverMusicSearchFragment());
        mFragments.add(new DiscoverChallengeSearchFragment());

        mTitles = new ArrayList<>();
        mTitles.add("综合");
        mTitles.add("视频");
        mTitles.add("用户");
        mTitles.add("音乐");
        mTitles.add("挑战");

        // setupWithViewPager takes the tab labels from the adapter, which receives mTitles in the
        // same order as mFragments.
        adapter = new DiscoverSearchFragmentAdapt(getSupportFragmentManager(), mFragments, mTitles);
        mviewpager.setAdapter(adapter);
        mtablayout.setupWithViewPager(mviewpager);

        mviewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // curPager is updated before the refresh, so a later onSearch refreshes this tab.
                curPager = position;
                // The composite tab gets skey before doRefresh whenever its stored key differs.
                // For example, after a search for "b" on the video tab, returning to tab 0 flags
                // it and loads "b" instead of its older key.
                if (position == 0) {
                    // A keyword searched on another tab is loaded here as onSearch loads it.
                    if (!(((DiscoverCompositeSearchFragment) mFragments.get(position)).getCurrentkey()).equals(skey)) {
                        ((DiscoverCompositeSearchFragment) mFragments.get(position)).setIsrefresh(true);
                        ((DiscoverCompositeSearchFragment) mFragments.get(position)).setCurrentkey(skey);
                    }
                    ((DiscoverCompositeSearchFragment) mFragments.get(position)).doRefresh();
                } else if (position == 1) {
                    ((DiscoverVideoSearchFragment) mFragments.get(position)).doRefresh();
                } else if (position == 2) {
                    ((DiscoverUserSearchFragment) mFragments.get(position)).doRefresh();
                } else if (position == 3) {
                    ((DiscoverMusicSearchFragment) mFragments.get(position)).doRefresh();
                } else if (position == 4) {
                    ((DiscoverChallengeSearchFragment) mFragments.get(position)).doRefresh();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        ivGoback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CuckooMainSearchResultActivity.this.finish();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cancel clears the input and goes back from the history panel to the results.
                searchView.setKeyInput("");
                cancel.setVisibility(View.GONE);
                searchResult.setVisibility(View.VISIBLE);
                recordLayout.setVisibility(View.GONE);

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initSet() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onSearch(String s) {
        // s becomes skey, but the empty check reads the widget's text, not s.
        skey = s;
        // 保存搜索记录
        if (TextUtils.isEmpty(searchView.getInputKey())) {
            ToastUtil.showShortToast("关键词不能为空");
        } else {
            // The widget is set to the searched keyword, which matters when the search came from a
            // history row.
            searchView.setKeyInput(skey);

            if (searchdatas.contains(skey)) {
                searchdatas.remove(skey);
            }
            searchdatas.add(0, skey);
            // Caps the history at three, e.g. [a, b, c] plus d becomes [d, a, b, c], then index 3
            // is dropped to give [d, a, b].
            if (searchdatas.size() == 4) {
                searchdatas.remove(3);
            }
            SharedPerferenceUtil.saveSearchRecord(getSearchRecordString(searchdatas));
            // The pager is set to the current tab, and the matching fragment is refreshed by
            // position below.
            mviewpager.setCurrentItem(getCurPager());
            //刷新不同页面
            if (getCurPager() == 0) {
                // On the composite tab the fragment is flagged, refreshed, and then given skey,
                // but only when its stored key differs. Searching its current key again does not
                // reload it, while tabs 1 to 4 refresh on every search.
                if (!(((DiscoverCompositeSearchFragment) mFragments.get(getCurPager())).getCurrentkey()).equals(skey)) {
                    ((DiscoverCompositeSearchFragment) mFragments.get(getCurPager())).setIsrefresh(true);
                    ((DiscoverCompositeSearchFragment) mFragments.get(getCurPager())).doRefresh();
                    ((DiscoverCompositeSearchFragment) mFragments.get(getCurPager())).setCurrentkey(skey);
                }
            } else if (getCurPager() == 1) {
                ((DiscoverVideoSearchFragment) mFragments.get(getCurPager())).doRefresh();
            } else if (getCurPager() == 2) {
                ((DiscoverUserSearchFragment) mFragments.get(getCurPager())).doRefresh();
            } else if (getCurPager() == 3) {
                ((DiscoverMusicSearchFragment) mFragments.get(getCurPager())).doRefresh();
            } else if (getCurPager() == 4) {
                ((DiscoverChallengeSearchFragment) mFragments.get(getCurPager())).doRefresh();
            }
            // After a search the results are shown again and the history panel is hidden.
            cancel.setVisibility(View.GONE);
            searchResult.setVisibility(View.VISIBLE);
            recordLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDelete() {

    }

    @Override
    public void onInputChange() {
        // From the second call on, any input change shows the history panel and cancel in place of
        // the results.
        if (state) {
            cancel.setVisibility(View.VISIBLE);
            searchResult.setVisibility(View.GONE);
            recordLayout.setVisibility(View.VISIBLE);
        }
        state = true;
    }

    /**
     * 布局监听
     */
    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        //现在认为只要控件将Activity向上推的高度超过了1/3屏幕高，就认为软键盘弹起
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            cancel.setVisibility(View.VISIBLE);

        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            //软键盘收起，无需处理
        }
    }


    /**
     * Splits into lines, one keyword each, as a mutable list. It returns null for an empty record,
     * which onResume guards against.
     */
    public List<String> getSearchRecordList(String record) {
        List<String> list;

        if (!record.equals("")) {
            // Java's split drops trailing empty strings, so "a\nb\n" gives [a, b].
            String[] strings = record.split("\n");
            list = new ArrayList<>(Arrays.asList(strings));
            return list;
        } else {
            Log.d("lysearch", "---record+null");
            return null;
        }


    }

    /**
     * Inflates one history row, with num as its 0-based position and name as its keyword; tapping
     * the keyword runs the search on this screen instead of opening a new one.
     */
    public View getRecordView(String name, String num) {
        View view = LayoutInflater.from(CuckooMainSearchResultActivity.this).inflate(R.layout.search_history_item, null);
        TextView recordnum = view.findViewById(R.id.item_num);
        recordnum.setText(num);
        final TextView recordname = view.findViewById(R.id.ebook_search_history_name);
        recordname.setText(name);
        recordname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skey = recordname.getText().toString();
                // Moves the tapped keyword to the front of the history, then searches it as
                // onSearch does.
                searchdatas.remove(skey);
                searchdatas.add(0, skey);
                if (searchdatas.size() == 4) {
                    searchdatas.remove(3);
                }
                SharedPerferenceUtil.saveSearchRecord(getSearchRecordString(searchdatas));
                // The widget gets the keyword before onSearch, because onSearch checks the
                // widget's input for emptiness.
                searchView.setKeyInput(skey);
                cancel.setVisibility(View.GONE);
                searchResult.setVisibility(View.VISIBLE);
                recordLayout.setVisibility(View.GONE);
                // onSearch repeats the history update, which leaves the order unchanged: [b, a, c]
                // stays [b, a, c] because b is already at the front.
                onSearch(skey);
            }
        });

        return view;
    }


    /**
     * Joins the history with "\n" between entries, e.g. [a, b, c] gives "a\nb\nc"; a null or empty
     * list gives "".
     */
    public String getSearchRecordString(List<String> track) {
        String trackstr;
        trackstr = "";
        if (track != null) {
            for (int i = 0; i < track.size(); i++) {
                // The last keyword gets no trailing newline, so splitting the string gives back
                // the same entries.
                if (i == track.size() - 1) {
                    trackstr += track.get(i);
                } else {
                    trackstr += (track.get(i) + "\n");

                }
            }
            return trackstr;
        }
        return trackstr;
    }

    public void setPage(int page) {

    }
}
