/*
 * Shows one filtered, paged list of the user's invitees, with the filter (title, type, levels,
 * isvip) taken from the launching intent. requestGetData fetches the current page and either
 * replaces the shared list (page 1) or appends to it; the adapter displays that same list object.
 * Pull-to-refresh resets page to 1, load-more increments it, and a failed load rolls the increment
 * back. Tapping a row opens the tapped user's page, or the user's own page when the uid is their
 * own.
 */
package com.zaldarel.douyin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zaldarel.douyin.MyApplication;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.adapter.CommunityTableAdapter;
import com.zaldarel.douyin.api.CuckooApiResultUtils;
import com.zaldarel.douyin.api.CuckooApiUtils;
import com.zaldarel.douyin.base.CuckooBaseActivity;
import com.zaldarel.douyin.bean.CommunityTableBean;
import com.zaldarel.douyin.utils.CuckooModelUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class CuckooCommunityTableActivity extends CuckooBaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * The adapter is given this list instance in initView, so it is changed in place (clear,
     * addAll) and then announced with notifyDataSetChanged rather than reassigned.
     */
    private List<CommunityTableBean.DataBean> list = new ArrayList<>();
    @BindView(R.id.iv_top_back)
    ImageView ivTopBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.data_list_recyclerview)
    RecyclerView dataListRecyclerview;
    @BindView(R.id.data_list_swipe)
    SwipeRefreshLayout dataListSwipe;
    @BindView(R.id.tv_empty_top)
    TextView tvEmptyTop;
    @BindView(R.id.tv_empty_down)
    TextView tvEmptyDown;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    private String mtitle;
    private CommunityTableAdapter communityTableAdapter;
    /**
     * One-based page number of the most recent request. It is changed before each request is sent
     * and stepped back by onRequestFailed when a later page fails.
     */
    private int page = 1;
    private int pos;
    private String type;
    private String levels;
    private String is_vip;

    @Override
    protected void initSet() {

    }

    @Override
    protected void initView() {
        QMUIStatusBarHelper.translucent(this);
        getTopBar().setVisibility(View.GONE);
        // The filter strings come from the extras put by
        // CuckooCommunityActivity.jumpCommunityTable; a missing extra leaves its field null.
        mtitle = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");
        levels = getIntent().getStringExtra("levels");
        is_vip = getIntent().getStringExtra("isvip");
        title.setText(mtitle);
        ivTopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dataListRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // mtitle is passed to the adapter as well as shown in the header.
        communityTableAdapter = new CommunityTableAdapter(this, list,  mtitle);
        dataListRecyclerview.setAdapter(communityTableAdapter);
        dataListSwipe.setOnRefreshListener(this);
        communityTableAdapter.setOnItemClickListener(this);
        communityTableAdapter.setOnLoadMoreListener(this, dataListRecyclerview);
        communityTableAdapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    protected void initData() {
        requestGetData();
    }

    private void requestGetData() {
        CuckooApiUtils.requestCommunityTableData(CuckooModelUtils.getUserInfoModel().getToken(), page, type, levels, getIntent().getStringExtra("isvip"), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String mmResult = new CuckooApiResultUtils<String>().getResult(response.body());
                if (mmResult != null) {
                    CommunityTableBean communityTableBean = CommunityTableBean.objectFromData(mmResult);
                    // The refresh spinner is stopped before any branching, so it stops for empty
                    // and non-empty pages alike.
                    dataListSwipe.setRefreshing(false);
                    // Only the first page clears the list and chooses between the list and the
                    // empty layout; later pages just append. For example, a refresh that returns 0
                    // items hides data_list_swipe and shows emptyLayout with the empty text.
                    if (page == 1) {
                        list.clear();
                        if (communityTableBean.getData().size() == 0) {
                            tvEmptyTop.setText("数据为空");
                            tvEmptyDown.setText("");
                            dataListSwipe.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            emptyLayout.setVisibility(View.GONE);
                            dataListSwipe.setVisibility(View.VISIBLE);
                        }
                    }
                    // An empty page puts the adapter's load-more footer into its end state. Any
                    // non-empty page, even a short one, only marks this load as complete.
                    if (communityTableBean.getData().size() == 0)
                        communityTableAdapter.loadMoreEnd();
                    else
                        communityTableAdapter.loadMoreComplete();

                    list.addAll(communityTableBean.getData());
                    communityTableAdapter.notifyDataSetChanged();
                    // After the first page is shown, load-more is switched off when the items do
                    // not fill the screen, so a short first page does not by itself trigger a
                    // page-2 request.
                    if (page == 1) {
                        communityTableAdapter.disableLoadMoreIfNotFullPage();
                    }
                } else {
                    // A null result is handled the same way as a network error.
                    onRequestFailed();
                }

            }

            @Override
            public void onError(Response<String> response) {
                onRequestFailed();
            }
        });
    }

    /**
     * Example: a load-more for page 2 fails, so page goes back to 1 and the next load-more asks
     * for page 2 again. A failure on page 1 leaves page at 1.
     */
    private void onRequestFailed() {
        dataListSwipe.setRefreshing(false);
        communityTableAdapter.loadMoreFail();
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        requestGetData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
        // The tap opens the user page at once. The listener also set on user_image makes later
        // taps on that row's avatar open the same uid.
        pos = position;
        view.findViewById(R.id.user_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpUserPage(String.valueOf(list.get(position).getUid()));
            }
        });
        jumpUserPage(String.valueOf(list.get(position).getUid()));
    }

    private void jumpUserPage(String uid){
        // The target uid is stored in MyApplication before either activity starts, since neither
        // Intent carries it.
        MyApplication.setTouserid(uid);
        // The uid is compared as a string with the logged-in user's uid to choose
        // CuckooMyPageActivity over CuckooUserPageActivity.
        if (uid.equals(CuckooModelUtils.getUserInfoModel().getUid())) {
            startActivity(new Intent(CuckooCommunityTableActivity.this, CuckooMyPageActivity.class));
        } else {
            startActivity(new Intent(CuckooCommunityTableActivity.this, CuckooUserPageActivity.class));
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request; onRequestFailed undoes it if this page fails to load.
        page++;
        requestGetData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutRes() {
        // Uses the activity_msg_comment layout, which must contain every id bound above.
        return R.layout.activity_msg_comment;
    }
}
