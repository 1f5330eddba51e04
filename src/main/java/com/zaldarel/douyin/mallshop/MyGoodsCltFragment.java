/*
 * Shows a paged list of the user's collected goods, fetched 20 per page from the collectGoodsList
 * endpoint and displayed through a GoodsItemAdapter built with the current user's token.
 * PageRecycleView drives the paging: it calls loadList with a page number, and the request
 * callback hands the response's "list" array back through onTaskFinish. A collect or
 * cancel-collect event restarts the list, and the adapter is destroyed together with the view.
 */
package com.zaldarel.douyin.mallshop;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zaldarel.douyin.BaseEvent;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.api.CuckooApiResultUtils;
import com.zaldarel.douyin.login.userBean.UserInfoBean;
import com.zaldarel.douyin.mallshop.adapter.GoodsItemAdapter;
import com.zaldarel.douyin.manage.EventManager;
import com.zaldarel.douyin.utils.CuckooModelUtils;
import com.zaldarel.douyin.utils.PageFragment;
import com.zaldarel.douyin.widget.PageRecycleView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyGoodsCltFragment extends PageFragment {

    @BindView(R.id.prv)
    PageRecycleView mPrv;
    List<JSONObject> mList;
    GoodsItemAdapter mAdapter;
    protected UserInfoBean mUserInfo = null;
    @Override
    protected int getContentView() {
        return R.layout.fragment_normal_list;
    }

    @Override
    protected void initView() {
        // Read once per view creation; the model must be non-null here, since getToken is called
        // on it straight away.
        mUserInfo = CuckooModelUtils.getUserInfoModel();
        // The inline assignment keeps mList as the same instance the adapter was given.
        mAdapter = new GoodsItemAdapter(mList = new ArrayList<>(), mUserInfo.getToken(), false);
        mPrv.setListener(new PageRecycleView.Listener() {
            @Override
            public void loadList(int page) {
                OkGo.<String>get("https://api.mallshop.example/mall/wx/videoGoods/collectGoodsList")
                        .params("page", page)
                        .params("limit", 20)
                        .params("type", 0)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                CuckooApiResultUtils<String> apiResultUtils = new CuckooApiResultUtils<>();
                                String result = apiResultUtils.getResult(response.body());
                                // On an unusable response nothing is passed to onTaskFinish for
                                // this page.
                                if(result == null) {
                                    return;
                                }
                                JSONObject jsonObject = null;
                                try {
                                    jsonObject = new JSONObject(result);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                if(jsonObject == null) {
                                    return;
                                }
                                // optJSONArray yields null when "list" is absent, and that null is
                                // passed on unchanged.
                                mPrv.onTaskFinish(jsonObject.optJSONArray("list"), null);
                            }
                        });
            }

            @Override
            public JSONArray getJSONArray(JSONObject obj) {
                return null;
            }

            @Override
            public void loadOther() {

            }
        }, 20);
        mPrv.setAdapter(mAdapter);
        mPrv.start(false);
        mPrv.hideLoadingView();
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        super.onEventMainThread(event);
        // The event type is cast to EventManager.Type; both goods events share one branch.
        switch ((EventManager.Type) event.type) {
            case goodsCancelCtl:
            case goodsClt:
                // Reloads the list so it shows the change in collected goods.
                mPrv.start(true);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the adapter once the view is gone, after the superclass teardown.
        mAdapter.destroy();
    }

}
