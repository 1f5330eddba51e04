/*
 * Shows the signed-in user's received comments as a paged list with pull-to-refresh and load-more.
 * initView wires the RecyclerView, adapter and listeners. initData, onRefresh and
 * onLoadMoreRequested all go through requestGetData, which reads the shared page counter and list.
 * Page 1 clears the list and switches between the list and the empty layout; later pages append.
 * The adapter wraps the same list instance, so each change is shown by notifyDataSetChanged.
 */
package com.zaldarel.douyin.ui;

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
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.adapter.MsgCommentTableAdapter;
import com.zaldarel.douyin.api.CuckooApiResultUtils;
import com.zaldarel.douyin.api.CuckooApiUtils;
import com.zaldarel.douyin.base.CuckooBaseActivity;
import com.zaldarel.douyin.bean.MsgCommentBackBean;
import com.zaldarel.douyin.bean.MsgCommentBean;
import com.zaldarel.douyin.utils.CuckooModelUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class CuckooMsgCommentActivity extends CuckooBaseActivity implements SwipeRefreshLayout.OnRefreshListener,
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
    private MsgCommentTableAdapter msgCommentTableAdapter;
    /**
     * One-based page sent to the server; raised before a load-more request and stepped back when
     * that request yields no result.
     */
    private int page = 1;
    /**
     * Shared with the adapter by reference, so it is changed in place; assigning a new list here
     * would leave the adapter showing the old one.
     */
    private List<MsgCommentBean> list = new ArrayList<>();

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_msg_comment;
    }

    @Override
    protected void initView() {
        rootLayout.setFitsSystemWindows(true);
        rootLayout.setBackgroundResource(R.drawable.bg_gradient);
        QMUIStatusBarHelper.translucent(this);
        getTopBar().setVisibility(View.GONE);
        title.setText("评论");
        ivTopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dataListRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        msgCommentTableAdapter = new MsgCommentTableAdapter(this, list);
        dataListRecyclerview.setAdapter(msgCommentTableAdapter);
        dataListSwipe.setOnRefreshListener(this);
        msgCommentTableAdapter.setOnItemClickListener(this);
        msgCommentTableAdapter.setOnLoadMoreListener(this, dataListRecyclerview);
        // Keeps load-more from firing while the loaded rows do not fill the first screen.
        msgCommentTableAdapter.disableLoadMoreIfNotFullPage();
    }

    private void requestGetData() {
        // The page number is turned into a string when the request is built, so a later change to
        // page does not alter a request already in flight.
        CuckooApiUtils.requestMsgComment(String.valueOf(page), CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String data = new CuckooApiResultUtils().getResult(response.body());
                Log.d("lymsg", "" + data);
                // When getResult returns null, the spinner stops and a pending next page is stepped back.
                if (data != null) {
                    MsgCommentBackBean msgCommentBackBean = MsgCommentBackBean.objectFromData(data);
                    dataListSwipe.setRefreshing(false);
                    // Only the first page resets the list and picks between the list and the empty
                    // layout; later pages just append.
                    if (page == 1) {
                        list.clear();
                        if (msgCommentBackBean.getData().size() == 0) {

                            tvEmptyTop.setText("你还没有收到任何评论");
                            tvEmptyDown.setText("赶快去发布作品让大家评论吧");
                            dataListSwipe.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            emptyLayout.setVisibility(View.GONE);
                            dataListSwipe.setVisibility(View.VISIBLE);
                        }
                    }
                    // Checked for every page: an empty page ends load-more and a non-empty one
                    // re-arms it. An empty first page therefore both shows the empty layout and
                    // ends load-more.
                    if (msgCommentBackBean.getData().size() == 0) {
                        msgCommentTableAdapter.loadMoreEnd();
                    } else {
                        msgCommentTableAdapter.loadMoreComplete();
                    }
                    list.addAll(msgCommentBackBean.getData());
                    msgCommentTableAdapter.notifyDataSetChanged();
                } else {
                    dataListSwipe.setRefreshing(false);
                    // A failed first page leaves page at 1 and skips loadMoreFail.
                    if (page > 1) {
                        page--;
                        msgCommentTableAdapter.loadMoreFail();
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
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

    }


    @Override
    public void onLoadMoreRequested() {
        // A list whose size is a multiple of 10 is taken as possibly having more. With 20 rows,
        // page goes to 3 and is requested; with 15 rows the footer shows the end. An empty list
        // also passes, since 0 % 10 is 0.
        if ((list.size() % 10) == 0) {
            page++;
            requestGetData();
        } else {
            msgCommentTableAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onRefresh() {
        // The rows already shown stay until this response arrives; the list is cleared only then,
        // in the page-1 branch of requestGetData.
        page = 1;
        requestGetData();
    }



}
