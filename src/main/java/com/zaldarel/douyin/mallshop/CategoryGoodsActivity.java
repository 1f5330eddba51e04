/*
 * Lists the goods of one category. The title comes from the "name" extra, and a goods fragment
 * fills the layout_list container. That fragment is given type 2 and the category id from the
 * intent.
 */
package com.zaldarel.douyin.mallshop;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.zaldarel.douyin.R;

public class CategoryGoodsActivity extends MallShopBaseActivity {

    MyGoodsFragment mGoodsFragment;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_category_goods;
    }


    @Override
    protected void initView() {
        // super.initView runs first so that the base activity wires its cancel button before the
        // title is set.
        super.initView();
        getTopBar().setTitle(getIntent().getStringExtra("name"));

        mGoodsFragment = new MyGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        bundle.putString("id", getIntent().getStringExtra("id"));
        mGoodsFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Uses replace, so the container holds a single goods fragment.
        fragmentTransaction.replace(R.id.layout_list, mGoodsFragment);
        fragmentTransaction.commit();
    }

}
