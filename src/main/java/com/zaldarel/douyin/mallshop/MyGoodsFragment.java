/*
 * Shows a paged goods list whose source depends on the "type" argument: 0 posts page and limit to
 * the user's own goods endpoint, 2 gets a category's goods by the "id" argument, and any other
 * type installs no loader until searchKey is called. initView must run before setType or
 * searchKey, because both hand mAdapter to mPrv. Every loader passes the response's "list" array
 * to mPrv.onTaskFinish, or an Error when the response can't be read. The shared GoodsItemAdapter
 * registers for collect events and is released in onDestroyView.
 */
package com.zaldarel.douyin.mallshop;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.api.CuckooApiResultUtils;
import com.zaldarel.douyin.login.userBean.UserInfoBean;
import com.zaldarel.douyin.mallshop.adapter.GoodsItemAdapter;
import com.zaldarel.douyin.utils.CuckooModelUtils;
import com.zaldarel.douyin.utils.PageFragment;
import com.zaldarel.douyin.widget.PageRecycleView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyGoodsFragment extends PageFragment {

    /**
     * Bound from R.id.prv by MyGoodsFragment_ViewBinding.
     */
    @BindView(R.id.prv)
    PageRecycleView mPrv;

    /**
     * Created in initView with needRegister true, so it joins the event bus and has to be released
     * through destroy.
     */
    GoodsItemAdapter mAdapter;

    /**
     * Read once in initView; only its token is passed on, to the adapter.
     */
    protected UserInfoBean mUserInfo = null;

    /**
     * Current search keyword; the search listener reads it at load time, so each later page and
     * each new search uses the latest value, and null stops requests.
     */
    String mKey;

    @Override
    protected void initView() {
        mUserInfo = CuckooModelUtils.getUserInfoModel();
        mAdapter = new GoodsItemAdapter(new ArrayList<>(), mUserInfo.getToken(), true);

        // The int "type" must be in the arguments before the fragment is attached;
        // SearchGoodsActivity passes 1, which setType ignores.
        int type = getArguments().getInt("type");
        setType(type);
    }

    /**
     * Only types 0 and 2 install a listener here; with type 1, for example, mPrv keeps no
     * listener, so the first searchKey call installs the keyword one.
     */
    public void setType(int type){
        if (type == 0 || type == 2){
            // The page size of 20 given at the end of this call matches the limit sent in every
            // request below.
            mPrv.setListener(new PageRecycleView.Listener() {
                @Override
                public void loadList(int page) {
                    // type is captured from setType, so this branch is fixed for the life of the
                    // listener.
                    if (type == 0){
                        JSONObject object = new JSONObject();
                        try {
                            object.put("page", page);
                            object.put("limit", 20);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Type 0 sends page and limit in a JSON body; page 3, for example, sends
                        // {"page":3,"limit":20}.
                        OkGo.<String>post("https://mall-api.example/mall/wx/videoGoods/myGoodsList")
                                .upJson(object)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        CuckooApiResultUtils apiResultUtils = new CuckooApiResultUtils();
                                        String result = apiResultUtils.getResult(response.body());
                                        // A null result from getResult counts as a failed load;
                                        // the list gets an Error instead of rows.
                                        if (result == null) {
                                            mPrv.onTaskFinish(new Error("加载失败"), null);
                                            return;
                                        }

                                        JSONObject jsonObject = null;
                                        try {
                                            jsonObject = new JSONObject(result);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            mPrv.onTaskFinish(new Error("加载失败"), null);
                                            return;
                                        }

                                        // optJSONArray yields null when "list" is missing or not
                                        // an array, and that null is what onTaskFinish then
                                        // receives.
                                        mPrv.onTaskFinish(jsonObject.optJSONArray("list"), null);

                                    }
                                });
                    }else {
                        // Type 2 uses the same page size, sent as query parameters with the
                        // category id, which is read from the arguments again on each page.
                        OkGo.<String>get("https://mall-api.example/mall/wx/videoGoods/category")
                                .params("id", getArguments().getString("id"))
                                .params("page", page)
                                .params("limit", 20)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        CuckooApiResultUtils apiResultUtils = new CuckooApiResultUtils();
                                        String result = apiResultUtils.getResult(response.body());
                                        if (result == null) {
                                            mPrv.onTaskFinish(new Error("加载失败"), null);
                                            return;
                                        }

                                        JSONObject jsonObject = null;
                                        try {
                                            jsonObject = new JSONObject(result);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            mPrv.onTaskFinish(new Error("加载失败"), null);
                                            return;
                                        }

                                        mPrv.onTaskFinish(jsonObject.optJSONArray("list"), null);

                                    }
                                });
                    }
                }

                @Override
                public JSONArray getJSONArray(JSONObject data) {
                    // Rows are handed to onTaskFinish inside loadList, not pulled out here.
                    return null;
                }

                @Override
                public void loadOther() {

                }
            }, 20);
            mPrv.setAdapter(mAdapter);
            mPrv.start(true);
            mPrv.hideLoadingView();
        }
    }

    /**
     * The keyword listener is installed only on first use, guarded by hasListener, so later
     * searches reuse it and just restart loading. A null key clears the list; any other key
     * restarts loading with start(true).
     */
    public void searchKey(String key) {
        mKey = key;
        if (!mPrv.hasListener()) {
            mPrv.setListener(new PageRecycleView.Listener() {
                @Override
                public void loadList(int page) {
                    // A cancelled search (null key) sends no request, so a page load after cancel
                    // does nothing.
                    if (mKey == null) {
                        return;
                    }
                    // keyword, page and limit go as query parameters; searching "phone" on page 2
                    // sends keyword=phone&page=2&limit=20.
                    OkGo.<String>get("https://mall-api.example/mall/wx/videoGoods/list")
                            .params("keyword", mKey)
                            .params("page", page)
                            .params("limit", 20)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    CuckooApiResultUtils apiResultUtils = new CuckooApiResultUtils();
                                    String result = apiResultUtils.getResult(response.body());
                                    if (result == null) {
                                        mPrv.onTaskFinish(new Error("加载失败"), null);
                                        return;
                                    }

                                    JSONObject jsonObject = null;
                                    try {
                                        jsonObject = new JSONObject(result);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        mPrv.onTaskFinish(new Error("加载失败"), null);
                                        return;
                                    }

                                    mPrv.onTaskFinish(jsonObject.optJSONArray("list"), null);

                                }
                            });
                }

                @Override
                public JSONArray getJSONArray(JSONObject data) {
                    return null;
                }

                @Override
                public void loadOther() {

                }
            }, 20);
            // No start here: loading begins only through the key check below, after mKey has been
            // set.
            mPrv.setAdapter(mAdapter);
            mPrv.hideLoadingView();
        }

        if (mKey == null) {
            mPrv.Clear();
        } else {
            mPrv.start(true);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the adapter from the event bus, pairing the register its constructor did
        // with needRegister true.
        mAdapter.destroy();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_normal_list;
    }
}
