/*
 * Shows a four-column grid of goods categories loaded from the server, above a two-tab pager
 * holding MyGoodsFragment and MyGoodsCltFragment. Tapping a category opens CategoryGoodsActivity
 * with that category's name and id, and the search button opens SearchGoodsActivity. initView
 * builds the grid first, then the pager. The category list starts empty and the network callback
 * fills it in place, so the adapter, the click listener and the callback must all share one list
 * instance.
 */
package com.zaldarel.douyin.mallshop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.api.CuckooApiResultUtils;
import com.zaldarel.douyin.mallshop.adapter.CategoryAdapter;
import com.zaldarel.douyin.utils.Utils;
import com.zaldarel.douyin.utils.ViewPagerAdapter;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BindGoodsActivity extends MallShopBaseActivity {

    @BindView(R.id.rv_top)
    RecyclerView mRvTop;
    @BindView(R.id.main_tab_segment)
    QMUITabSegment mainTabSegment;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private List<Fragment> videoFragmentList = new ArrayList<>();

    /**
     * Shared by the adapter, the item click listener and the request callback, so a click position
     * indexes the same row the adapter shows.
     */
    List<JSONObject> mCategorys;
    CategoryAdapter mCategoryAdapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_bind_goods;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initSet() {

    }

    @Override
    protected void initView() {
        super.initView();
        getTopBar().setTitle("绑定商品");
        setupTop();
        setupList();
    }

    void setupTop() {
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        mRvTop.setLayoutManager(manager);
        // Created before the adapter and the request, so the callback appends into the list the
        // adapter already holds.
        mCategorys = new ArrayList<>();
        mCategoryAdapter = new CategoryAdapter(mCategorys);
        mCategoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(BindGoodsActivity.this, CategoryGoodsActivity.class);
                // optString gives an empty string for a missing key, so both extras are always
                // non-null strings.
                intent.putExtra("name", mCategorys.get(position).optString("name"));
                intent.putExtra("id", mCategorys.get(position).optString("id"));
                startActivity(intent);
            }
        });
        OkGo.<String>get("https://api.mallshop.example/mall/wx/videoGoods/categoryList")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CuckooApiResultUtils<String> apiResultUtils = new CuckooApiResultUtils<>();
                        // A null result means the response was not usable; the method returns and
                        // the grid stays empty.
                        String result = apiResultUtils.getResult(response.body());
                        if(result == null) {
                            return;
                        }
                        // If parsing throws, jsonObject stays null and the check below ends the
                        // callback.
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(result);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if(jsonObject == null) {
                            return;
                        }
                        // Entries under "channel" are appended to the existing list, and
                        // notifyDataSetChanged redraws the grid, which has no finer change
                        // information.
                        Utils.jsArrAddToList(jsonObject.optJSONArray("channel"), mCategorys);
                        mCategoryAdapter.notifyDataSetChanged();
                    }
                });
        mRvTop.setAdapter(mCategoryAdapter);
    }
    void setupList() {
        String[] startPage = new String[2];
        startPage[0] = "0";
        startPage[1] = "1";
        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), startPage) {
            @Override
            public Fragment getItem(int position) {
                // Positions other than 0 and 1 return null; getCount keeps the pager from asking
                // for them.
                Fragment fragment = null;
                switch (position) {
                    case 0:
                        fragment = new MyGoodsFragment();
                        Bundle bundle = new Bundle();
                        // Only the first page gets arguments, type 0; MyGoodsCltFragment is
                        // created without a bundle.
                        bundle.putInt("type", 0);
                        fragment.setArguments(bundle);
                        break;
                    case 1:
                        fragment = new MyGoodsCltFragment();
                        break;
                }
                return fragment;
            }
            @Override
            public int getCount() {
                return 2;
            }
        };
        viewPager.setAdapter(pagerAdapter);

        mainTabSegment.setTabTextSize(ConvertUtils.dp2px(16));
        mainTabSegment.setDefaultSelectedColor(getResources().getColor(R.color.colorAccent));
        // Passing false stops the tabs from being built from the adapter's page titles, so the two
        // tabs below are added by hand in page order.
        mainTabSegment.setupWithViewPager(viewPager, false);
        mainTabSegment.addTab(new QMUITabSegment.Tab(null, null, "我的商品", true, true));
        mainTabSegment.addTab(new QMUITabSegment.Tab(null, null, "我的收藏", true, true));
        mainTabSegment.selectTab(0);
        mainTabSegment.setHasIndicator(true);
    }
    @OnClick({R.id.btn_search})
    @Override
    public void onClick(View view) {

        // Only btn_search is bound through @OnClick, so other ids fall through.
        switch (view.getId()) {
            case R.id.btn_search:
                startActivity(new Intent(this, SearchGoodsActivity.class));
                break;
        }
    }
}
