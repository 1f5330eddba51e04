/*
 * Lists address records in a vertical RecyclerView. The records arrive as a JSON array string in
 * the Intent extra "js"; each element is read as a string and the whole list goes to
 * WalletAddressAdapter. mRecyclerView is assigned by WalletAddressActivity_ViewBinding and must be
 * bound before initView uses it.
 */
package com.zaldarel.douyin.wallet;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.zaldarel.douyin.R;
import com.zaldarel.douyin.base.TranslucentActivity;
import com.zaldarel.douyin.wallet.adapter.WalletAddressAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class WalletAddressActivity extends TranslucentActivity {
    @BindView(R.id.prv_list)
    RecyclerView mRecyclerView;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_wallet_address;
    }

    @Override
    protected void initSet() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        super.initView();
        getTopBar().setTitle("地址记录");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(getIntent().getStringExtra("js"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // If the array fails to parse, no adapter is set and the list stays empty.
        if (jsonArray != null) {
            List<String> data = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                // optString turns non-string elements such as numbers into their string form.
                data.add(jsonArray.optString(i));
            }
            WalletAddressAdapter adapter = new WalletAddressAdapter(data);
            mRecyclerView.setAdapter(adapter);
        }
    }
}
