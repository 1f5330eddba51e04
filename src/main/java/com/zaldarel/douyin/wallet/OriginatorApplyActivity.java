/*
 * Lets the user pick one of two roles from a JSON offer passed in the "js" extra and submit an
 * application for it. initView parses the offer and hides each role button whose role is missing
 * from "roleInfo" via checkIndex. select then paints the chosen card and shows that role's
 * consumeMoney. The apply button posts userId, roleId and areaId and, on a non-null result, opens
 * ChoosePayActivity with those values plus the price. mResult must be parsed before checkIndex or
 * select run, and the activity closes itself when an apply_scucce event arrives.
 */
package com.zaldarel.douyin.wallet;

import android.content.Intent;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zaldarel.douyin.BaseEvent;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.api.CuckooApiResultUtils;
import com.zaldarel.douyin.base.TranslucentActivity;
import com.zaldarel.douyin.dialog.CuckooDialogHelp;
import com.zaldarel.douyin.manage.EventManager;
import com.zaldarel.douyin.utils.CuckooUtils;
import com.zaldarel.douyin.utils.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OriginatorApplyActivity extends TranslucentActivity {


    @BindView(R.id.img_top)
    ImageView mImgTop;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.btn_1)
    CardView mBtn1;
    @BindView(R.id.btn_2)
    CardView mBtn2;

    /**
     * Offer parsed from the "js" extra in initView; checkIndex and select both read its "roleInfo"
     * array from it.
     */
    JSONObject mResult;
    /**
     * Index of the chosen card, 0 or 1; getRoleId maps it to the roleId that is sent, so 0 means
     * role 1 and 1 means role 2.
     */
    int mPostIndex = 0;
    /**
     * consumeMoney of the last role found by select, forwarded as the "price" extra after a
     * successful apply.
     */
    double mPrice;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_originator_apply;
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
        getTopBar().setTitle("联合创始人申请");
        // Highlights the first card up front; the select call at the end of initView repaints both
        // cards to match the actual choice.
        mBtn1.setCardBackgroundColor(getResources().getColor(R.color.colorSelect));

        mBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(0);
            }
        });
        mBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(1);
            }
        });

        try {
            mResult = new JSONObject(getIntent().getStringExtra("js"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only the first URL of the "pictrue" array is loaded into the header image.
        CuckooUtils.loadNetImgToView(mResult.optJSONArray("pictrue").optString(0), mImgTop);

        // Runs index 1 before 0 so that, when both roles exist, the later match on index 0 wins.
        // For example, a roleInfo holding only roleId 2 hides mBtn1, keeps mBtn2 and leaves
        // mPostIndex at 1, while an empty roleInfo hides both and leaves it at 0.
        for (int i = 1; i >= 0; i--) {
            checkIndex(i);
        }

        select(mPostIndex);
    }

    /**
     * Hides the button for index unless roleInfo has an entry with roleId index + 1. On a match it
     * stores index in mPostIndex.
     */
    private void checkIndex(int index) {
        JSONArray roleInfos = mResult.optJSONArray("roleInfo");
        boolean isAvailable = false;
        for (int i = 0; i < roleInfos.length(); i++) {
            if (roleInfos.optJSONObject(i).optInt("roleId") == getRoleId(index)) {
                isAvailable = true;
                mPostIndex = index;
                break;
            }
        }

        switch (index) {
            case 0:
                mBtn1.setVisibility(isAvailable ? View.VISIBLE : View.GONE);
                break;
            case 1:
                mBtn2.setVisibility(isAvailable ? View.VISIBLE : View.GONE);
                break;
        }
    }

    /**
     * Makes index the current choice, colours its card and shows its consumeMoney with three
     * decimals, so 99.5 becomes "99.500". If no roleInfo entry has the matching roleId the price
     * text is cleared, which onClick treats as not applicable.
     */
    private void select(int index) {
        mPostIndex = index;
        JSONArray roleInfos = mResult.optJSONArray("roleInfo");
        boolean isAvailable = false;

        switch (getRoleId(mPostIndex)) {
            case 1:
                mBtn1.setCardBackgroundColor(getResources().getColor(R.color.colorSelect));
                mBtn2.setCardBackgroundColor(getResources().getColor(R.color.white));
                break;
            case 2:
                mBtn1.setCardBackgroundColor(getResources().getColor(R.color.white));
                mBtn2.setCardBackgroundColor(getResources().getColor(R.color.colorSelect));
                break;
        }
        for (int i = 0; i < roleInfos.length(); i++) {
            if (roleInfos.optJSONObject(i).optInt("roleId") == getRoleId(mPostIndex)) {
                isAvailable = true;
                mPrice = roleInfos.optJSONObject(i).optDouble("consumeMoney");
                mTvPrice.setText(String.format("%.3f", mPrice));
                break;
            }
        }
        if (!isAvailable) {
            mTvPrice.setText("");
        }
    }


    @OnClick(R.id.btn_apply)
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_apply:
                // Empty price text is select's signal that the chosen role is not in roleInfo, so
                // no request is sent.
                if (mTvPrice.getText().toString().length() == 0) {
                    ToastUtil.showShortToast("该选项无法申请");
                    return;
                }
                CuckooDialogHelp.showWaitTextDialog(this, "申请中...");
                // Declared final because the success callback reads the same values back to fill
                // the ChoosePayActivity extras.
                final JSONObject json = new JSONObject();
                try {
                    json.put("userId", getIntent().getStringExtra("userId"));
                    json.put("roleId", getRoleId(mPostIndex));
                    json.put("areaId", "000001");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The session token from mUserInfo goes in a query parameter while the fields
                // travel as the JSON body.
                OkGo.<String>post("https://pay.example/charge/form/applyCommit?token=" + mUserInfo.getToken())
                        .upJson(json)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                CuckooDialogHelp.hideWaitDialog();
                                String result = new CuckooApiResultUtils<String>().getResult(response.body());
                                // The wait dialog is already hidden, so a null parsed result just
                                // leaves the user on this screen.
                                if (result == null) return;
                                Intent intent = new Intent();
                                intent.putExtra("userId", json.optString("userId"));
                                intent.putExtra("roleId", json.optInt("roleId"));
                                intent.putExtra("areaId", json.optString("areaId"));
                                intent.putExtra("price", mPrice);
                                intent.setClass(OriginatorApplyActivity.this, ChoosePayActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                CuckooDialogHelp.hideWaitDialog();
                            }
                        });

                break;
        }
    }

    /**
     * Maps button index to roleId, 0 to 1 and 1 to 2; checkIndex, select and the request all rely
     * on this offset.
     */
    private int getRoleId(int index) {
        return index + 1;
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        super.onEventMainThread(event);
        // Only apply_scucce is acted on here; it closes this screen, and other event types get
        // only the base handling.
        switch ((EventManager.Type) event.type) {
            case apply_scucce:
                finish();
                break;
        }
    }

}
