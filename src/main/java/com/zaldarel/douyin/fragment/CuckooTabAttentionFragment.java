/*
 * Shows the video feed of followed users as a two-column grid, with pull-to-refresh, paging and a
 * link to the hot live list. initView wires the adapter, the list and the listeners, and initData
 * requests page 1. Refresh resets page to 1 and load-more increments it. Both then call
 * requestGetData, whose callback replaces the list on page 1 or appends to it on later pages, and
 * tells the adapter whether more pages exist. The same list is handed to the video screen when an
 * item is tapped. requestLikeAdd and requestLikeDel update one item's like flag and count after a
 * reply with status 200.
 */
package com.zaldarel.douyin.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zaldarel.douyin.MyApplication;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.adapter.CuckooTabLAttentionAdapter;
import com.zaldarel.douyin.api.CuckooApiResultUtils;
import com.zaldarel.douyin.api.CuckooApiUtils;
import com.zaldarel.douyin.base.CuckooBaseFragment;
import com.zaldarel.douyin.main.homePage.bean.Video;
import com.zaldarel.douyin.main.video.VideoListActivity;
import com.zaldarel.douyin.model.CuckooRequestGetTabAttentionList;
import com.zaldarel.douyin.ui.CuckooLiveHotActivity;
import com.zaldarel.douyin.utils.CuckooModelUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CuckooTabAttentionFragment extends CuckooBaseFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.rv_content_list)
    RecyclerView mRvContentList;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout sw_refresh;
    @BindView(R.id.iv_live_thumb)
    CircleImageView iv_live_thumb;
    private CuckooTabLAttentionAdapter cuckooTabLAttentionAdapter;
    /**
     * This list is passed to the adapter and changed in place, and each change is followed by a
     * notify call so the grid redraws.
     */
    private List<Video> list = new ArrayList<>();
    /**
     * 1-based number of the page most recently requested. onError steps it back after a failed
     * load-more.
     */
    private int page = 1;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cuckoo_tab_attention;
    }

    @Override
    public void initData() {
        requestGetData();
    }

    @Override
    public void initView(View view) {
        // Two columns, and each video cell takes one span.
        mRvContentList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        cuckooTabLAttentionAdapter = new CuckooTabLAttentionAdapter(list);
        mRvContentList.setAdapter(cuckooTabLAttentionAdapter);

        cuckooTabLAttentionAdapter.setOnItemClickListener(this);
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the user scrolls
        // to the end of the grid.
        cuckooTabLAttentionAdapter.setOnLoadMoreListener(this,mRvContentList);
        iv_live_thumb.setImageResource(R.mipmap.ic_touxiang);


        sw_refresh.setOnRefreshListener(this);

    }

    @Override
    @OnClick(R.id.rl_hot_live)
    public void onClick(View v){
        // Only the hot-live row is handled; any other id is ignored.
        switch(v.getId()){
            case R.id.rl_hot_live:
                clickLive();
            break;
            default:break;
        }
    }

    private void clickLive() {
        startActivity(new Intent(getContext(), CuckooLiveHotActivity.class));
    }

    /**
     * 关注列表
     */
    private void requestGetData(){
        CuckooApiUtils.requestGetTabFollowList(page,
                CuckooModelUtils.getUserInfoModel().getToken(),
                new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The spinner stops first, whether or not the body yields a result.
                        sw_refresh.setRefreshing(false);

                        String result = new CuckooApiResultUtils<>().getResult(response.body());
                        // When getResult returns null, the list and the adapter's load-more state
                        // are left unchanged.
                        if(result!=null){
                            CuckooRequestGetTabAttentionList CuckooRequestGetTabAttentionList= JSON.parseObject(result, CuckooRequestGetTabAttentionList.class);
                        // Page 1 replaces the contents, so a refresh doesn't repeat items already
                        // shown.
                        if(page==1){
                            list.clear();
                        }
                        // An empty page ends paging with loadMoreEnd, while a non-empty page calls
                        // loadMoreComplete so more can be requested. Example: pages 1 and 2 return
                        // items and page 3 returns none, so page stays 3 and no page 4 is
                        // requested.
                        if(CuckooRequestGetTabAttentionList.getData().size()==0){
                            cuckooTabLAttentionAdapter.loadMoreEnd();
                        }else {
                            cuckooTabLAttentionAdapter.loadMoreComplete();
                        }
                        list.addAll(CuckooRequestGetTabAttentionList.getData());

                        cuckooTabLAttentionAdapter.notifyDataSetChanged();
                    }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The spinner is reset and the list keeps its values. A failed load-more
                        // steps page back and marks the adapter failed so it can be retried.
                        sw_refresh.setRefreshing(false);
                        if(page>1){
                            page--;
                            cuckooTabLAttentionAdapter.loadMoreFail();
                        }

                    }
                });
    }
    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request, so the callbacks see the number of the page being
        // fetched.
        page++;
        requestGetData();
    }

    @Override
    public void onRefresh() {
        // Reset before the request, so the success handler clears the list before adding the fresh
        // page.
        page = 1;
        requestGetData();
    }
    private void requestLikeAdd( String id, int pos){
        CuckooApiUtils.requestLikeAdd(id, CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // The reply must be JSON with an integer status. A parse failure or a missing
                    // key is caught and logged, and the item stays unchanged.
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    if (jsonObject.getInt("status") == 200) {
                        // Only a status of 200 marks the item at pos as liked and raises its count
                        // by one. pos is the adapter position given when the request was sent.
                        list.get(pos).setIs_likes(1);
                        list.get(pos).setFollow_num(list.get(pos).getFollow_num() + 1);

                        // Passing a payload asks the adapter to rebind only that one cell instead
                        // of the whole grid.
                        cuckooTabLAttentionAdapter.notifyItemChanged(pos, pos);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 取消点赞
     */
    private void requestLikeDel( String id, int pos){
        CuckooApiUtils.requestLikeDel(id, CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    if (jsonObject.getInt("status") == 200) {
                        // Mirrors requestLikeAdd: a status of 200 clears the liked flag and lowers
                        // the count by one.
                        list.get(pos).setIs_likes(0);
                        list.get(pos).setFollow_num(list.get(pos).getFollow_num() - 1);
                        cuckooTabLAttentionAdapter.notifyItemChanged(pos, pos);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The whole list is stored in the application so VideoListActivity can page through it.
        // The "page" extra is the index of the tapped item, not a feed page number.
        MyApplication.setLikevideo(list);
        Intent intent = new Intent(MyApplication.getAppContext(), VideoListActivity.class);
        //传入索引点
        intent.putExtra("page", position);
        startActivity(intent);

    }
}
