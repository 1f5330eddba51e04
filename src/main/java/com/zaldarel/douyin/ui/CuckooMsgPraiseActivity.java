/*
 * Shows the paged list of likes the current user has received, loaded from the server with the
 * user's token. initView wires up pull-to-refresh, the back button and the adapter's load-more
 * callback around one shared list and one page counter, and initData fetches page 1. onRefresh
 * resets page to 1 and onLoadMoreRequested advances it; both go through requestGetData. Its
 * callback clears the list on page 1, appends each page's data and switches between the list and
 * an empty-state layout. A failed request rolls the page counter back, so the next load-more asks
 * for the same page again.
 */
package com.zaldarel.douyin.ui;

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
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.adapter.MsgPraiseTableAdapter;
import com.zaldarel.douyin.api.CuckooApiResultUtils;
import com.zaldarel.douyin.api.CuckooApiUtils;
import com.zaldarel.douyin.base.CuckooBaseActivity;
import com.zaldarel.douyin.bean.MsgPraiseBackBean;
import com.zaldarel.douyin.utils.CuckooModelUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class CuckooMsgPraiseActivity extends CuckooBaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.data_list_recyclerview)
    RecyclerView dataListRecyclerview;
    @BindView(R.id.data_list_swipe)
    SwipeRefreshLayout dataListSwipe;
    @BindView(R.id.iv_top_back)
    ImageView ivTopBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_empty_top)
    TextView tvEmptyTop;
    @BindView(R.id.tv_empty_down)
    TextView tvEmptyDown;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    private MsgPraiseTableAdapter msgPraiseTableAdapter;
    /**
     * 1-based page number sent to the server; page 1 replaces the list contents, and higher pages
     * append to them.
     */
    private int page = 1;

    /**
     * Backing list for the adapter, changed in place (clear and addAll) rather than replaced, with
     * notifyDataSetChanged called afterwards.
     */
    private List<MsgPraiseBackBean.DataBean> list=new ArrayList<>();

    @Override
    protected void initView() {
        rootLayout.setFitsSystemWindows(true);
        rootLayout.setBackgroundResource(R.drawable.bg_gradient);
        QMUIStatusBarHelper.translucent(this);
        getTopBar().setVisibility(View.GONE);
        title.setText("赞");
        ivTopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dataListRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        msgPraiseTableAdapter = new MsgPraiseTableAdapter(this, list);
        dataListRecyclerview.setAdapter(msgPraiseTableAdapter);
        dataListSwipe.setOnRefreshListener(this);
        msgPraiseTableAdapter.setOnItemClickListener(this);
        msgPraiseTableAdapter.setOnLoadMoreListener(this,dataListRecyclerview);
        // Keeps the adapter's load-more from firing while the items do not fill the screen.
        msgPraiseTableAdapter.disableLoadMoreIfNotFullPage();
    }

    private void requestGetData(){
        // Sends the current value of page, so callers set page before calling; the token comes
        // from the stored user model.
        CuckooApiUtils.requestMsgLike(String.valueOf(page), CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // When getResult yields null, the refresh spinner stops and load-more is marked
                // as failed.
                String s = new CuckooApiResultUtils<List<String>>().getResult(response.body());
                if (s!=null){
                    MsgPraiseBackBean msgPraiseBackBean = MsgPraiseBackBean.objectFromData(s);
                    dataListSwipe.setRefreshing(false);
                    // The empty state is decided only on page 1: an empty first page hides the
                    // swipe list and shows the two prompt texts instead.
                    if (page==1){
                        list.clear();
                        if (msgPraiseBackBean.getData().size()==0){
                            tvEmptyTop.setText("你还没有赞");
                            tvEmptyDown.setText("赶快去拍摄精彩视频吧");
                            dataListSwipe.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        }else {
                            emptyLayout.setVisibility(View.GONE);
                            dataListSwipe.setVisibility(View.VISIBLE);
                        }
                    }
                    // An empty page tells the adapter there is no more data; any other page
                    // re-arms load-more for the next scroll.
                    if (msgPraiseBackBean.getData().size()==0){
                        msgPraiseTableAdapter.loadMoreEnd();
                    }else {
                        msgPraiseTableAdapter.loadMoreComplete();
                    }
                    list.addAll(msgPraiseBackBean.getData());
                    msgPraiseTableAdapter.notifyDataSetChanged();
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

    /**
     * Shared failure path that stops the spinner, shows the adapter's load-more failure and undoes
     * the increment made in onLoadMoreRequested. Example: page is 3 when loading fails, so it
     * drops to 2, and the next load-more raises it back to 3 and fetches that page again. Page 1
     * is never decremented.
     */
    private void onRequestFailed() {
        dataListSwipe.setRefreshing(false);
        msgPraiseTableAdapter.loadMoreFail();
        if (page > 1) {
            page--;
        }
    }

    @Override
    protected void initData() {
        requestGetData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onRefresh() {
        page = 1;
        requestGetData();
    }

    @Override
    protected void initSet() {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_msg_comment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onLoadMoreRequested() {
        // A page is taken to hold 10 items, so another page may exist only when the list size is a
        // multiple of 10. Example: 20 items lead to page 3 being requested, while 17 items mean
        // the last page was short and loading ends. An empty list (size 0) also passes this check.
        if (list.size() % 10 == 0) {
            page++;
            requestGetData();
        } else {
            msgPraiseTableAdapter.loadMoreEnd();
        }
    }
}
