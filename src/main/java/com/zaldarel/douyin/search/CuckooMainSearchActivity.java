/*
 * Shows the search start screen, which has three parts: a discover list fetched from the server in
 * initData, a history panel rebuilt from the stored keyword record on each onResume, and a search
 * widget whose callbacks switch between these panels. A search starts either from the widget or
 * from a tapped history row. It moves the keyword to the front of searchdatas, trims the list to
 * three entries, saves it as one newline-joined string, and opens CuckooMainSearchResultActivity
 * with the keyword under the extra "key". searchdatas is the state these paths share: onResume
 * replaces it from storage and each search writes it back in the same order.
 */
package com.zaldarel.douyin.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.api.CuckooApiResultUtils;
import com.zaldarel.douyin.api.CuckooApiUtils;
import com.zaldarel.douyin.base.CuckooBaseActivity;
import com.zaldarel.douyin.bean.SearchDiscoverListBean;
import com.zaldarel.douyin.search.adapt.SearchMainListTableAdapter;
import com.zaldarel.douyin.search.view.DiscoverMainSearchWidget;
import com.zaldarel.douyin.utils.CuckooModelUtils;
import com.zaldarel.douyin.utils.SharedPerferenceUtil;
import com.zaldarel.douyin.utils.ToastUtil;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CuckooMainSearchActivity extends CuckooBaseActivity implements View.OnLayoutChangeListener, DiscoverMainSearchWidget.CustomSearchListener {

    /**
     * Keyword of the latest search, set by onSearch or a tapped history row and sent as the "key"
     * extra.
     */
    String skey;
    @BindView(R.id.iv_goback)
    ImageView ivGoback;
    @BindView(R.id.rv_main_search_list)
    RecyclerView rvMainSearchList;
    @BindView(R.id.search_view)
    DiscoverMainSearchWidget searchView;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.search_list)
    LinearLayout searchList;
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
    private SearchMainListTableAdapter searchMainListTableAdapter;
    private View rollView;
    private int keyHeight = 0;//软件盘弹起后所占高度阀值
    private int screenHeight = 0;
    /**
     * History, newest first; after any search it holds at most three entries, stored in this same
     * order.
     */
    private List<String> searchdatas = new ArrayList<>();
    /**
     * Rows of the discover list; this same object is handed to the adapter in initView, so
     * requestGetData refills it in place instead of assigning a new list.
     */
    private List<SearchDiscoverListBean.ListsBean> list = new ArrayList<>();
    private List<SearchDiscoverListBean.BannerBean> bannerBeans = new ArrayList<>();

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_main_search;
    }

    @Override
    protected void onResume() {
        super.onResume();
        //加载搜索记录
        if (!SharedPerferenceUtil.getSearchRecord().equals("")) {
            // Old rows are removed first so the history appears only once after each resume; when
            // the record is empty this block is skipped, leaving the layout and searchdatas as
            // they were, since getSearchRecordList would return null.
            historyTableLayout.removeAllViews();
            searchdatas = getSearchRecordList(SharedPerferenceUtil.getSearchRecord());
            for (int i = 0; i < searchdatas.size(); i++) {
                // Each row shows its 0-based position as text, so the newest keyword is labelled
                // "0".
                historyTableLayout.addView(getRecordView(searchdatas.get(i), "" + i));
            }
        }
    }

    @Override
    protected void initView() {
        rootLayout.setFitsSystemWindows(true);
        rootLayout.setBackgroundResource(R.drawable.bg_gradient);
        QMUIStatusBarHelper.translucent(this);
        getTopBar().setVisibility(View.GONE);
        // Focus goes to the cancel view and the widget is made unfocusable, so the widget does not
        // take focus when the screen opens.
        cancel.requestFocus();
        searchView.setFocusable(false);
        searchView.setCustomSearchListener(this);
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();//获取屏幕高度
        // For a 1920-pixel-high display this gives 640, the rise of the bottom edge that
        // onLayoutChange counts as the keyboard opening.
        keyHeight = screenHeight / 3;//弹起高度为屏幕高度的1/3
        //注册布局变化监听
        findViewById(R.id.root_layout).addOnLayoutChangeListener(this);
        rvMainSearchList.setLayoutManager(new LinearLayoutManager(this));
        searchMainListTableAdapter = new SearchMainListTableAdapter(this, list);
        rvMainSearchList.setAdapter(searchMainListTableAdapter);

        ivGoback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CuckooMainSearchActivity.this.finish();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel clears the input and goes back from the history panel to the discover
                // list; onInputChange does the reverse.
                searchView.setKeyInput("");
                cancel.setVisibility(View.GONE);
                searchList.setVisibility(View.VISIBLE);
                recordLayout.setVisibility(View.GONE);

            }
        });

    }

    // 获取轮播图
    private void getBannerview() {
        rollView = LayoutInflater.from(this).inflate(R.layout.view_roll_page, null);

    }

    private void requestGetData() {
        // Loads the discover list with the current user's token; the reply fills the list and the
        // banner data.
        CuckooApiUtils.requestDiscoverLists(null, null, CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {


            @Override
            public void onSuccess(Response<String> response) {
                // Only a non-null result is parsed; otherwise the list keeps whatever rows it had.
                String result = new CuckooApiResultUtils<String>().getResult(response.body());
                if (result != null) {
                    SearchDiscoverListBean jsonBean = SearchDiscoverListBean.objectFromData(result);
                    // Clear, addAll, then notifyDataSetChanged, in that order, so the adapter
                    // redraws from the new rows.
                    list.clear();
                    list.addAll(jsonBean.getLists());
                    searchMainListTableAdapter.notifyDataSetChanged();
                    bannerBeans = jsonBean.getBanner();
                    if (bannerBeans.size() >0){
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        requestGetData();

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

        // s is stored first, but the empty check and the saved keyword both read the widget's
        // text, so skey is replaced below.
        skey = s;

        // 保存搜索记录
        if (TextUtils.isEmpty(searchView.getInputKey())) {
            ToastUtil.showShortToast("关键词不能为空");
        } else {

            skey = searchView.getInputKey();
            // A repeated keyword is removed before the insert so it appears once, now at the
            // front.
            if (searchdatas.contains(searchView.getInputKey())) {
                searchdatas.remove(searchView.getInputKey());
            }
            searchdatas.add(0, searchView.getInputKey());
            // Caps the history at three, e.g. [a, b, c] plus d becomes [d, a, b, c], then index 3
            // is dropped to give [d, a, b].
            if (searchdatas.size() == 4) {
                searchdatas.remove(3);
            }
            // The stored record is rewritten on each search, so the next onResume rebuilds the
            // history in this order.
            SharedPerferenceUtil.saveSearchRecord(getSearchRecordString(searchdatas));
            Intent intent = new Intent(CuckooMainSearchActivity.this, CuckooMainSearchResultActivity.class);
            intent.putExtra("key", skey);
            startActivity(intent);
        }
    }

    @Override
    public void onDelete() {
    }

    @Override
    public void onInputChange() {
        // Any input change hides the discover list and shows the history panel with its cancel
        // view.
        cancel.setVisibility(View.VISIBLE);
        searchList.setVisibility(View.GONE);
        recordLayout.setVisibility(View.VISIBLE);

    }

    /**
     * 布局监听
     */
    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        //现在认为只要控件将Activity向上推的高度超过了1/3屏幕高，就认为软键盘弹起
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            // Reached only when both bottoms are non-zero, which skips a first layout with no
            // earlier bounds. For example, with keyHeight 640, a bottom dropping from 1920 to 1100
            // is a fall of 820, so cancel is shown.
            cancel.setVisibility(View.VISIBLE);

        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            //软键盘收起，无需处理
        }
    }


    /**
     * Splits the stored record into lines, as a keyword may hold "#". For example, "a\nb" gives
     * [a, b]. The result is a mutable ArrayList so entries can be removed and inserted later. It
     * returns null for an empty record, so callers check for that first.
     */
    public List<String> getSearchRecordList(String record) {
        List<String> list;

        if (!record.equals("")) {
            // Java's split drops trailing empty strings, so "a\nb\n" also gives [a, b].
            String[] strings = record.split("\n");
            list = new ArrayList<>(Arrays.asList(strings));
            return list;
        } else {
            Log.d("lysearch", "---record+null");
            return null;
        }


    }

    /**
     * Inflates one history row, with num in the number text and name in the keyword text; tapping
     * the keyword searches it again.
     */
    public View getRecordView(String name, String num) {
        View view = LayoutInflater.from(CuckooMainSearchActivity.this).inflate(R.layout.search_history_item, null);
        TextView recordnum = view.findViewById(R.id.item_num);
        recordnum.setText(num);
        final TextView recordname = view.findViewById(R.id.ebook_search_history_name);
        recordname.setText(name);
        recordname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skey = recordname.getText().toString();
                // List.remove on a keyword that is not present does nothing, so the tapped keyword
                // ends up at the front whether or not it was already in the list.
                searchdatas.remove(skey);
                searchdatas.add(0, skey);
                // The same three-entry cap as onSearch: the list can only reach four when the
                // keyword was new.
                if (searchdatas.size() == 4) {
                    searchdatas.remove(3);
                }
                SharedPerferenceUtil.saveSearchRecord(getSearchRecordString(searchdatas));
                // The widget is cleared and the discover list restored before the result screen
                // opens, so this screen is reset when the user comes back.
                searchView.setKeyInput("");
                cancel.setVisibility(View.GONE);
                searchList.setVisibility(View.VISIBLE);
                recordLayout.setVisibility(View.GONE);

                Intent intent = new Intent(CuckooMainSearchActivity.this, CuckooMainSearchResultActivity.class);
                intent.putExtra("key", skey);
                startActivity(intent);

            }
        });

        return view;
    }


    /**
     * This is the reverse of getSearchRecordList. For example, [a, b] gives "a\nb". An empty or
     * null list gives "".
     */
    public String getSearchRecordString(List<String> track) {
        String trackstr;
        trackstr = "";
        if (track != null) {
            for (int i = 0; i < track.size(); i++) {
                if (i == track.size() - 1) {
                    // The last keyword gets no trailing newline, so getSearchRecordList splits the
                    // string back into the same entries.
                    trackstr += track.get(i);
                } else {
                    trackstr += (track.get(i) + "\n");

                }
            }
            return trackstr;
        }
        return trackstr;
    }

}
