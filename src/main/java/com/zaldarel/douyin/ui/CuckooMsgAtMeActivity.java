/*
 * Shows a paged list fetched through requestMsgAtMe for the current user's token, with
 * pull-to-refresh and load-more. The page field drives every request: refresh resets it to 1,
 * load-more raises it, and a failed later page lowers it again. Each response is appended to the
 * list that backs the adapter. The first page clears that list and decides whether the list or the
 * empty-state layout is shown.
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
import com.zaldarel.douyin.adapter.MsgAtMeTableAdapter;
import com.zaldarel.douyin.api.CuckooApiResultUtils;
import com.zaldarel.douyin.api.CuckooApiUtils;
import com.zaldarel.douyin.base.CuckooBaseActivity;
import com.zaldarel.douyin.bean.MsgAtMeBackBean;
import com.zaldarel.douyin.utils.CuckooModelUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class CuckooMsgAtMeActivity extends CuckooBaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.data_list_recyclerview)
    RecyclerView dataListRecyclerview;
    @BindView(R.id.data_list_swipe)
    SwipeRefreshLayout dataListSwipe;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_empty_top)
    TextView tvEmptyTop;
    @BindView(R.id.tv_empty_down)
    TextView tvEmptyDown;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.iv_top_back)
    ImageView ivTopBack;
    /**
     * Page number sent with each request, starting at 1; refresh, load-more and failed loads
     * change it.
     */
    private int page = 1;
    /**
     * Backing list shared with the adapter; rows are added here and the adapter is then told to
     * redraw.
     */
    private List<MsgAtMeBackBean.DataBean> list = new ArrayList<>();
    private MsgAtMeTableAdapter msgAtMeTableAdapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_msg_comment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {

        rootLayout.setFitsSystemWindows(true);
        rootLayout.setBackgroundResource(R.drawable.bg_gradient);

        rootLayout.setFitsSystemWindows(true);
        rootLayout.setBackgroundResource(R.drawable.bg_gradient);
        QMUIStatusBarHelper.translucent(this);

        getTopBar().setVisibility(View.GONE);
        title.setText(getString(R.string.msg_at_me));

        ivTopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        dataListRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        msgAtMeTableAdapter = new MsgAtMeTableAdapter(this, list);
        dataListRecyclerview.setAdapter(msgAtMeTableAdapter);

        dataListSwipe.setOnRefreshListener(this);
        msgAtMeTableAdapter.setOnItemClickListener(this);
        msgAtMeTableAdapter.setOnLoadMoreListener(this, dataListRecyclerview);
        // Called while the list is still empty: the adapter turns load-more off when its items do
        // not fill a full screen.
        msgAtMeTableAdapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    protected void initSet() {

    }

    /**
     * Fetches whatever page holds at call time; onRefresh and onLoadMoreRequested set page before
     * calling it.
     */
    private void requestGetData() {
        CuckooApiUtils.requestMsgAtMe(String.valueOf(page), CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.d("lymsg", "" + response.body());
                String result = new CuckooApiResultUtils<String>().getResult(response.body());

                if (result != null) {
                    MsgAtMeBackBean commentBackBean = MsgAtMeBackBean.objectFromData(result);
                    // The refresh indicator is stopped once a response arrives.
                    dataListSwipe.setRefreshing(false);

                    // Only the first page replaces the list and chooses between the empty layout
                    // and the list. For example, a refresh that returns no rows clears the old
                    // rows and shows the empty text.
                    if (page == 1) {
                        list.clear();
                        if (commentBackBean.getData().size() == 0) {//为空的情况
                            tvEmptyTop.setText("你还没有被" + CuckooMsgAtMeActivity.this.getResources().getString(R.string.at) + "哦");
                            tvEmptyDown.setText("赶快去和好友互动起来吧");
                            dataListSwipe.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            emptyLayout.setVisibility(View.GONE);
                            dataListSwipe.setVisibility(View.VISIBLE);
                        }
                    }

                    // An empty page ends load-more, while a page with rows leaves room for another
                    // one.
                    if (commentBackBean.getData().size() == 0) {
                        msgAtMeTableAdapter.loadMoreEnd();
                    } else {
                        msgAtMeTableAdapter.loadMoreComplete();
                    }
                    list.addAll(commentBackBean.getData());
                    msgAtMeTableAdapter.notifyDataSetChanged();
                } else {
                    dataListSwipe.setRefreshing(false);
                    // A failed later page is rolled back so the next load-more asks for it again:
                    // failing on page 3 sets page to 2, and the retry raises it back to 3. A
                    // failed first page only stops the spinner.
                    if (page > 1) {
                        --page;
                        msgAtMeTableAdapter.loadMoreFail();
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
    public void onRefresh() {
        page = 1;
        requestGetData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Assumes full pages of 10 rows. With 20 rows loaded another page may exist, so page goes
        // up; with 25 the last page was short, so load-more ends. An empty list also passes the
        // check, because 0 % 10 is 0.
        if (list.size() % 10 == 0) {
            ++page;
            requestGetData();
        } else {
            msgAtMeTableAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
