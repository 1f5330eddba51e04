/*
 * Shows a paged, pull-to-refresh list of the users that the uid passed in the Intent follows,
 * using a generic list layout with its own title. initView reads the uid and wires up the
 * RecyclerView, adapter, swipe and load-more listeners, and requestGetData depends on both being
 * set. Page state lives in `page` and `list`: initData and onRefresh fetch page 1,
 * onLoadMoreRequested advances the page, and each response replaces or extends `list`, which the
 * adapter renders directly. Tapping a row stores the target user's id globally and opens either
 * the own-profile page or another user's page.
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
import com.zaldarel.douyin.adapter.UserFollowTableAdapter;
import com.zaldarel.douyin.api.CuckooApiResultUtils;
import com.zaldarel.douyin.api.CuckooApiUtils;
import com.zaldarel.douyin.base.CuckooBaseActivity;
import com.zaldarel.douyin.bean.MsgFansBackBean;
import com.zaldarel.douyin.utils.CuckooModelUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class CuckooUserFollowActivity extends CuckooBaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_top_back)
    ImageView ivTopBack;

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

    private UserFollowTableAdapter userFollowTableAdapter;
    /**
     * 1-based index of the page most recently requested. onRequestFailed steps it back so that a
     * failed page is asked for again.
     */
    private int page = 1;
    private int pos;
    /**
     * The same instance is handed to the adapter, so it is only changed in place, and each change
     * is followed by a notify call.
     */
    private List<MsgFansBackBean.DataBean> list = new ArrayList<>();
    private String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_msg_comment;
    }

    @Override
    protected void initSet() {
    }

    @Override
    protected void initView() {
        QMUIStatusBarHelper.translucent(this);
        getTopBar().setVisibility(View.GONE);

        uid=getIntent().getStringExtra("uid");

        title.setText("TA关注的");

        ivTopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        uid = getIntent().getStringExtra("uid");

        dataListRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        userFollowTableAdapter = new UserFollowTableAdapter(this, list);
        dataListRecyclerview.setAdapter(userFollowTableAdapter);

        dataListSwipe.setOnRefreshListener(this);

        userFollowTableAdapter.setOnItemClickListener(this);

        userFollowTableAdapter.setOnLoadMoreListener(this, dataListRecyclerview);
        // Keeps the load-more footer from firing while the first page doesn't fill the screen.
        userFollowTableAdapter.disableLoadMoreIfNotFullPage();
    }

    /**
     * Fetches page `page`. Page 1 replaces the list and later pages are appended. When the result
     * is null or the request fails, the refresh indicator stops and a later page is rolled back.
     */
    private void requestGetData() {
        CuckooApiUtils.requestUserFollowByUid(String.valueOf(page), uid, CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CuckooApiResultUtils cuckooApiResultUtils1 = new CuckooApiResultUtils<MsgFansBackBean>();
                String result = cuckooApiResultUtils1.getResult(response.body());
                if (result != null) {
                    MsgFansBackBean msgFansBackBean = MsgFansBackBean.objectFromData(result);
                    // Any parsed response stops the pull-to-refresh spinner, whether it came from
                    // a refresh or a load-more.
                    dataListSwipe.setRefreshing(false);

                    // Page 1 starts over: the old rows are dropped before the new ones are
                    // appended below, and an empty first page hides the list behind the empty
                    // layout.
                    if (page == 1) {
                        list.clear();
                        if (msgFansBackBean.getData().size() > 0) {
                            dataListSwipe.setVisibility(View.VISIBLE);
                        } else {
                            dataListSwipe.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    // An empty page tells the adapter there is nothing more to load. Otherwise the
                    // footer resets and may trigger the next page.
                    if (msgFansBackBean.getData().size() == 0) {
                        userFollowTableAdapter.loadMoreEnd();
                    } else {
                        userFollowTableAdapter.loadMoreComplete();
                    }

                    list.addAll(msgFansBackBean.getData());
                    userFollowTableAdapter.notifyDataSetChanged();
                } else {
                    onRequestFailed();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                onRequestFailed();
            }
        });
    }

    private void onRequestFailed() {
        dataListSwipe.setRefreshing(false);
        // Page 1 stays as it is. A later page is undone: a failed page 3 resets page to 2, so the
        // next load-more asks for 3 again, and the footer shows its failure state.
        if (page > 1) {
            page--;
            userFollowTableAdapter.loadMoreFail();
        }
    }

    @Override
    protected void initData() {
        requestGetData();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes requestGetData clear the list instead of appending to it.
        page = 1;
        requestGetData();
    }

    private void clickFollow(String touid, final int pos) {
        CuckooApiUtils.requestFollowUser(touid,  CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Updates the local follow state without parsing the body: 1 becomes 2, and any
                // other value becomes 3.
                if (list.get(pos).getIs_follow() == 1) {
                    list.get(pos).setIs_follow(2);
                } else {
                    list.get(pos).setIs_follow(3);
                }
                // Passing pos as the payload lets the adapter rebind just this row.
                userFollowTableAdapter.notifyItemChanged(pos, pos);
            }
        });
    }

    private void cancelFollow(String touid, final int pos) {
        CuckooApiUtils.cancelFollowUser(touid, CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CuckooApiResultUtils cuckooApiResultUtils = new CuckooApiResultUtils();
                String result = cuckooApiResultUtils.getResult(response.body());
                // Only a non-null parsed result changes the row: 2 becomes 1, and any other value
                // becomes 4.
                if (result != null) {
                    if (list.get(pos).getIs_follow() == 2) {
                        list.get(pos).setIs_follow(1);
                    } else {
                        list.get(pos).setIs_follow(4);
                    }
                    userFollowTableAdapter.notifyItemChanged(pos, pos);
                }
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
        this.pos = pos;
        jumpUserPage(list.get(pos).getUid());
    }


    private void jumpUserPage(String uid) {
        // The global target-user id is set first. Screens such as CuckooUserMoreActivity read it
        // through getTouserid() rather than from an Intent extra.
        MyApplication.setTouserid(uid);
        // The logged-in user's own id opens their own page instead of the other-user page.
        if (uid.equals(CuckooModelUtils.getUserInfoModel().getUid())) {
            startActivity(new Intent(CuckooUserFollowActivity.this, CuckooMyPageActivity.class));
        } else {
            startActivity(new Intent(CuckooUserFollowActivity.this, CuckooUserPageActivity.class));
        }

    }

    @Override
    public void onLoadMoreRequested() {
        // A list size that is a multiple of 10 is taken to mean the last page was full, so the
        // next one is requested: 20 rows fetch page 3, while 17 rows end loading. With 0 rows, 0 %
        // 10 is also 0, so a request is still made.
        if (list.size() % 10 == 0) {
            page++;
            requestGetData();
        } else {
            userFollowTableAdapter.loadMoreEnd();
        }
    }
}
