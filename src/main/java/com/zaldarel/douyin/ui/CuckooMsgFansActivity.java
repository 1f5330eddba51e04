/*
 * Lists the users who follow the signed-in user, with pull-to-refresh, load-more, follow-back and
 * unfollow, and opens a profile on tap. It reuses the comment screen's layout and the same paging
 * flow. initData, onRefresh and onLoadMoreRequested all go through requestGetData, which reads the
 * shared page counter and appends into the list the adapter wraps. clickFollow and cancelFollow
 * each change one row's is_follow when their request succeeds, then redraw the rows. A tap stores
 * the tapped uid in MyApplication before starting a profile screen.
 */
package com.zaldarel.douyin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.zaldarel.douyin.adapter.MsgFansTableAdapter;
import com.zaldarel.douyin.api.CuckooApiResultUtils;
import com.zaldarel.douyin.api.CuckooApiUtils;
import com.zaldarel.douyin.base.CuckooBaseActivity;
import com.zaldarel.douyin.bean.MsgFansBackBean;
import com.zaldarel.douyin.dialog.CuckooDialogHelp;
import com.zaldarel.douyin.utils.CuckooModelUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class CuckooMsgFansActivity extends CuckooBaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener {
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
    private MsgFansTableAdapter msgFansTableAdapter;
    /**
     * Index of the last tapped row, set in onItemClick.
     */
    private int pos;
    /**
     * One-based page sent with each request; raised by load-more and stepped back when a later
     * page yields no result.
     */
    private int page = 1;
    private List<MsgFansBackBean.DataBean> list = new ArrayList<>();

    @Override
    protected int getLayoutRes() {
        // Shares the comment screen's layout, so the ids bound here are those of
        // activity_msg_comment.
        return R.layout.activity_msg_comment;
    }

    @Override
    protected void initView() {
        rootLayout.setFitsSystemWindows(true);
        rootLayout.setBackgroundResource(R.drawable.bg_gradient);
        QMUIStatusBarHelper.translucent(this);
        getTopBar().setVisibility(View.GONE);
        title.setText(getString(R.string.fans));
        ivTopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dataListRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        msgFansTableAdapter = new MsgFansTableAdapter(this, list);
        dataListRecyclerview.setAdapter(msgFansTableAdapter);
        dataListSwipe.setOnRefreshListener(this);
        msgFansTableAdapter.setOnItemClickListener(this);
        // Unlike the comment screen, no disableLoadMoreIfNotFullPage call follows, so load-more
        // stays active even when the first page is short.
        msgFansTableAdapter.setOnLoadMoreListener(this, dataListRecyclerview);
    }

    private void requestGetData() {
        CuckooApiUtils.requestMsgFans(String.valueOf(page), CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.d("lyresbody", "" + response.body());
                String data = new CuckooApiResultUtils().getResult(response.body());

                if (data != null) {
                    MsgFansBackBean msgFansBackBean = MsgFansBackBean.objectFromData(data);
                    dataListSwipe.setRefreshing(false);
                    // Only page 1 clears the list and picks between the list and the empty layout;
                    // later pages append.
                    if (page == 1) {
                        list.clear();
                        if (msgFansBackBean.getData().size() == 0) {

                            tvEmptyTop.setText(getString(R.string.nhmyfs));
                            tvEmptyDown.setText(getString(R.string.kqpsp));
                            dataListSwipe.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            emptyLayout.setVisibility(View.GONE);
                            dataListSwipe.setVisibility(View.VISIBLE);
                        }
                    }
                    // An empty page ends load-more and a non-empty one re-arms it, so the footer
                    // keeps asking until the server returns no rows.
                    if (msgFansBackBean.getData().size() == 0) {
                        msgFansTableAdapter.loadMoreEnd();
                    } else {
                        msgFansTableAdapter.loadMoreComplete();
                    }
                    list.addAll(msgFansBackBean.getData());
                    msgFansTableAdapter.notifyDataSetChanged();
                } else {
                    // On a null result the spinner stops. A page past the first is stepped back,
                    // so the retry asks for the same page. loadMoreFail runs here even for page 1.
                    dataListSwipe.setRefreshing(false);
                    if (page > 1) {
                        page--;
                    }
                    msgFansTableAdapter.loadMoreFail();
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
    public void onRefresh() {
        page = 1;
        requestGetData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Follows the fan back. On a non-null result the item's is_follow becomes 3 and the rows
     * redraw. The wait dialog is hidden inside onSuccess before the result is checked, or in onError.
     */
    public void clickFollow(final MsgFansBackBean.DataBean item) {
        CuckooDialogHelp.showWaitTextDialog(this, "...");
        CuckooApiUtils.requestFollowUser(item.getUid(), CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CuckooDialogHelp.hideWaitDialog();
                if (new CuckooApiResultUtils().getResult(response.body()) != null) {
                    item.setIs_follow(3);
                    msgFansTableAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                CuckooDialogHelp.hideWaitDialog();
            }
        });

    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the next page on every load-more with no size check. For example, page 2
        // becomes 3 and is requested; paging stops only when a page comes back empty.
        page++;
        requestGetData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        pos = i;
        // Indexes this list directly, which works because the adapter shows this same list
        // instance in order.
        jumpUserPage(list.get(i).getUid());

    }

    private void jumpUserPage(String uid) {
        MyApplication.setTouserid(uid);
        // Tapping one's own uid opens the own-profile screen and any other uid opens the user
        // page. Either way, the id is stored in MyApplication first.
        if (uid.equals(CuckooModelUtils.getUserInfoModel().getUid())) {
            startActivity(new Intent(this, CuckooMyPageActivity.class));

        } else {
            startActivity(new Intent(this, CuckooUserPageActivity.class));
        }
    }


    /**
     * Unfollows the row's user. On a non-null result is_follow becomes 0 and the rows redraw. The
     * wait dialog shown first is hidden in onSuccess before the check, or in onError.
     */
    public void cancelFollow(final MsgFansBackBean.DataBean item) {
        CuckooDialogHelp.showWaitTextDialog(this, "...");
        CuckooApiUtils.cancelFollowUser(item.getUid(), CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CuckooDialogHelp.hideWaitDialog();
                if (new CuckooApiResultUtils().getResult(response.body()) != null) {
                    item.setIs_follow(0);
                    msgFansTableAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                CuckooDialogHelp.hideWaitDialog();
            }
        });

    }

}
