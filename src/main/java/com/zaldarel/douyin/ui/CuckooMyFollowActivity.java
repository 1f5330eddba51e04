/*
 * Shows the accounts the signed-in user follows as a paged two-column grid with pull-to-refresh.
 * initView connects the grid to an adapter that wraps the list field, and initData fetches page 1.
 * Refresh resets page to 1, load-more increments it, and both call requestGetData. A first-page
 * reply replaces the rows and a later page appends to them; failures step page back so the same
 * page is retried. Tapping a row opens the user's own home tab or another user's page.
 */
package com.zaldarel.douyin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.zaldarel.douyin.fragment.HomeChildActivity;
import com.zaldarel.douyin.utils.CuckooModelUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Acting as its own refresh, item-click and load-more listener lets all three paths share the page
 * counter and the row list.
 */
public class CuckooMyFollowActivity extends CuckooBaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener{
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
    /**
     * page counts from 1 and is sent as a string with each request. It is reset to 1 on refresh,
     * raised on load-more, and lowered on failure.
     */
    private int page =1;
    private int pos; //点击item的索引.
    /**
     * The adapter wraps this exact list, so the list is always changed in place and never
     * reassigned.
     */
    private List<MsgFansBackBean.DataBean> list =new ArrayList<>();
    private UserFollowTableAdapter userFollowTableAdapter;
    @Override
    protected void initView() {

        // Fitting system windows keeps content below the translucent status bar applied next. The
        // base top bar is hidden in favor of the layout's own title and back button.
        rootLayout.setFitsSystemWindows(true);
        rootLayout.setBackgroundResource(R.drawable.bg_gradient);
        QMUIStatusBarHelper.translucent(this);

        getTopBar().setVisibility(View.GONE);
        title.setText("我的关注");
        ivTopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A vertical grid with two spans puts two followed accounts in each row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,2);
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        dataListRecyclerview.setLayoutManager(gridLayoutManager);

        userFollowTableAdapter = new UserFollowTableAdapter(this,list);
        dataListRecyclerview.setAdapter(userFollowTableAdapter);
        dataListSwipe.setOnRefreshListener(this);
        userFollowTableAdapter.setOnItemClickListener(this);
        // Load-more is tied to the RecyclerView, and disableLoadMoreIfNotFullPage is called after
        // the adapter and listener are in place.
        userFollowTableAdapter.setOnLoadMoreListener(this,dataListRecyclerview);
        userFollowTableAdapter.disableLoadMoreIfNotFullPage();
    }

    private void requestGetData(){
        // The request sends the current page and the stored user's token. The callback reads page
        // at reply time, so it uses whatever value page holds then.
        CuckooApiUtils.requestUserFollow(String.valueOf(page), CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String data = new CuckooApiResultUtils<String>().getResult(response.body());
                // On null data the rows stay as they are; the spinner and load-more are released.
                if (data != null){
                    MsgFansBackBean bean = MsgFansBackBean.objectFromData(data);
                    dataListSwipe.setRefreshing(false);
                    // A page-1 reply clears the rows before the addAll below, so refresh replaces
                    // rather than appends. An empty page 1 hides the list and shows the
                    // empty-state panel with its two messages.
                    if (page == 1){
                        list.clear();
                        if (bean.getData().size() == 0){
                            tvEmptyTop.setText("你还没有关注任何人");
                            tvEmptyDown.setText("赶快去关注感兴趣的小伙伴吧");
                            dataListSwipe.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        }else {
                            emptyLayout.setVisibility(View.GONE);
                            dataListSwipe.setVisibility(View.VISIBLE);
                        }
                    }
                    // An empty page ends load-more; a non-empty one re-arms it.
                    if (bean.getData().size() == 0){
                        userFollowTableAdapter.loadMoreEnd();
                    }else {
                        userFollowTableAdapter.loadMoreComplete();
                    }
                    list.addAll(bean.getData());
                    // A full notify is used because the page-1 branch may have removed all rows.
                    userFollowTableAdapter.notifyDataSetChanged();
                }else {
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
     * Stops the spinner, steps a page above 1 back by one so the next load-more requests the same
     * page, and shows the adapter's load-more failure state. For example, a failed page 2 leaves
     * page at 1, and the next load-more requests 2 again.
     */
    private void onRequestFailed(){
        dataListSwipe.setRefreshing(false);
        if (page > 1){
            page--;
        }
        userFollowTableAdapter.loadMoreFail();
    }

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
    protected void initData() {
        requestGetData();
    }

    @Override
    public void onRefresh() {
        page = 1;
        requestGetData();
    }
    /**
     * In this activity the success callback changes is_follow without parsing the body: 1 becomes
     * 2 and any other value becomes 3. The row at pos is then redrawn, with pos as the payload.
     */
    private void clickFollow(String uid, final int pos){
        CuckooApiUtils.requestFollowUser(uid, CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (list.get(pos).getIs_follow() == 1){
                    list.get(pos).setIs_follow(2);
                }else {
                    list.get(pos).setIs_follow(3);
                }
                userFollowTableAdapter.notifyItemChanged(pos,pos);
            }
        });

    }
    /**
     * When the parsed result is non-null, is_follow changes from 2 to 1, and any other value
     * becomes 4. Only the row at pos is redrawn.
     */
    private void cancelFollow(String uid, final int pos){
        CuckooApiUtils.cancelFollowUser(uid, CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String data = new CuckooApiResultUtils<String>().getResult(response.body());
                if (data != null){
                    if (list.get(pos).getIs_follow() == 2){
                        list.get(pos).setIs_follow(1);
                    }else {
                        list.get(pos).setIs_follow(4);
                    }
                    userFollowTableAdapter.notifyItemChanged(pos,pos);
                }
            }
        });

    }




    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped index is stored in pos, then that row's uid is used to open a profile.
        pos = position;
        jumpUserPage(list.get(position).getUid());
    }
    private void jumpUserPage(String uid){
        // The uid is saved in application state first. The signed-in user's own uid opens
        // HomeChildActivity with the extra "tag" set to "mine"; any other uid opens
        // CuckooUserPageActivity.
        MyApplication.setTouserid(uid);
        if (uid.equals(CuckooModelUtils.getUserInfoModel().getUid())){
            Intent intent = new Intent(this,HomeChildActivity.class);
            intent.putExtra("tag","mine");
            startActivity(intent);

        }else {
            startActivity(new Intent(this,CuckooUserPageActivity.class));
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // A row count that is a multiple of 10 triggers the next page: 30 rows sets page to 4 and
        // fetches it, while 25 rows ends load-more without a request.
        if (list.size() % 10 == 0){
            page++;
            requestGetData();
        }else {
            userFollowTableAdapter.loadMoreEnd();
        }
    }
}
