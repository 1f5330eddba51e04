/*
 * Shows a paged list of the followers of the user whose uid arrives in the "uid" intent extra. It
 * reuses the activity_msg_comment layout. A single page counter drives loading: pull-to-refresh
 * resets it to 1 and replaces the list, load-more increments it and appends, and a failed later
 * page rolls it back. Rows can follow or unfollow a user, which changes the row's is_follow code
 * locally after the server accepts. Tapping a row opens that user's page unless it is the
 * logged-in user.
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

/**
 * 用户粉丝列表
 */
public class CuckooUserFansActivity extends CuckooBaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_top_back)
    ImageView ivTopBack;
    @BindView(R.id.tv_empty_top)
    TextView tvEmptyTop;
    @BindView(R.id.tv_empty_down)
    TextView tvEmptyDown;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.data_list_swipe)
    SwipeRefreshLayout dataListSwipe;
    @BindView(R.id.data_list_recyclerview)
    RecyclerView dataListRecyclerview;
    private UserFollowTableAdapter userFollowTableAdapter;
    /**
     * The page most recently requested, starting at 1. It is sent to the server as a string.
     */
    private int page = 1;
    /**
     * The adapter's backing list. It is mutated in place and followed by a notify call, so the
     * adapter always sees this same instance.
     */
    private List<MsgFansBackBean.DataBean> list = new ArrayList<>();
    private String uid;
    private int pos;


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_msg_comment;
    }

    @Override
    protected void initView() {
        QMUIStatusBarHelper.translucent(this);
        getTopBar().setVisibility(View.GONE);
        uid = getIntent().getStringExtra("uid");
        title.setText("TA的粉丝");
        ivTopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dataListRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        userFollowTableAdapter = new UserFollowTableAdapter(this, list);
        dataListRecyclerview.setAdapter(userFollowTableAdapter);
        dataListSwipe.setOnRefreshListener(this);
        userFollowTableAdapter.setOnItemClickListener(this);
        userFollowTableAdapter.setOnLoadMoreListener(this, dataListRecyclerview);
        userFollowTableAdapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    protected void initSet() {

    }

    private void requestGetData(String uid) {
        CuckooApiUtils.requestUserMsgFans(String.valueOf(page), uid, CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CuckooApiResultUtils<String> resultUtils = new CuckooApiResultUtils<>();
                String result = resultUtils.getResult(response.body());

                if (result != null) {
                    MsgFansBackBean msgCommentBackBean = MsgFansBackBean.objectFromData(result);
                    // The spinner is stopped on every parsed response, whether it came from
                    // refresh or load-more.
                    dataListSwipe.setRefreshing(false);
                    // Page 1 clears the list so a refresh replaces the rows instead of duplicating
                    // them. An empty first page hides the list and shows the empty layout.
                    if (page == 1) {
                        list.clear();
                        if (msgCommentBackBean.getData().size() > 0) {
                            dataListSwipe.setVisibility(View.VISIBLE);
                        } else {
                            dataListSwipe.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        }


                    }
                    // An empty page ends load-more for good. Any non-empty page re-enables it.
                    if (msgCommentBackBean.getData().size() == 0) {
                        userFollowTableAdapter.loadMoreEnd();
                    } else {
                        userFollowTableAdapter.loadMoreComplete();
                    }

                    list.addAll(msgCommentBackBean.getData());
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

    /**
     * Only pages after the first are rolled back. For example, if page 3 fails, page drops to 2,
     * so the next load-more asks for 3 again. A failed page 1 just stops the spinner.
     */
    private void onRequestFailed() {
        dataListSwipe.setRefreshing(false);
        if (page > 1) {
            page--;
            userFollowTableAdapter.loadMoreFail();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        requestGetData(uid);


    }

    @Override
    public void onRefresh() {
        page = 1;
        requestGetData(uid);
    }

    /**
     * Once the server accepts, is_follow 1 becomes 2 and any other value becomes 3. The row is
     * then redrawn, with its position passed as the payload.
     */
    private void clickFollow(String touid, int pos) {
        CuckooApiUtils.requestFollowUser(touid, CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CuckooApiResultUtils<String> resultUtils = new CuckooApiResultUtils<>();
                String result = resultUtils.getResult(response.body());
                if (result != null) {
                    if (list.get(pos).getIs_follow() == 1) {
                        list.get(pos).setIs_follow(2);
                    } else {
                        list.get(pos).setIs_follow(3);
                    }
                    userFollowTableAdapter.notifyItemChanged(pos, pos);
                }
            }
        });
    }

    /**
     * The mirror of clickFollow: once the server accepts, is_follow 2 becomes 1 and any other
     * value becomes 4.
     */
    private void cancelFollow(String touid, int pos) {
        CuckooApiUtils.cancelFollowUser(touid, CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CuckooApiResultUtils<String> resultUtils = new CuckooApiResultUtils<>();
                String result = resultUtils.getResult(response.body());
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

    /**
     * The child listeners are attached to the clicked row's views here, at tap time, for the
     * tapped position. The row tap itself then opens the user page right away.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        pos = position;
        view.findViewById(R.id.tv_follow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickFollow(list.get(position).getUid(), position);
            }
        });
        view.findViewById(R.id.tv_mutual_follow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelFollow(list.get(position).getUid(), position);
            }
        });
        view.findViewById(R.id.user_circleimageview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpUserPage(list.get(position).getUid());
            }
        });
        jumpUserPage(list.get(position).getUid());

    }

    /**
     * The global target user id is set even for the logged-in user's own uid. Only the page launch
     * is skipped in that case.
     */
    private void jumpUserPage(String uid) {
        MyApplication.setTouserid(uid);
        if (!uid.equals(CuckooModelUtils.getUserInfoModel().getUid())) {
            Intent intent = new Intent(this, CuckooUserPageActivity.class);
            startActivity(intent);
        }
    }

    /**
     * A list size that is a multiple of 10 is taken to mean more may follow. For example, 20 rows
     * fetch the next page, 15 rows end loading, and 0 rows also fetch the next page.
     */
    @Override
    public void onLoadMoreRequested() {
        if (list.size() % 10 == 0) {
            page++;
            requestGetData(uid);
        } else {
            userFollowTableAdapter.loadMoreEnd();
        }
    }

}
