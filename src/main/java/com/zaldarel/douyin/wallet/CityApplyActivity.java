/*
 * Collects a region and a role level for a business partner or service centre application and
 * submits it. The starting intent's "js" extra supplies a picture and a roleInfo array of roles
 * with prices. The "center" flag picks which three role ids the province, city and district cards
 * stand for. Cards without a matching role are hidden, the selected card shows its price, and the
 * city picker fills all three area names and ids. Applying posts the chosen role and area and, on
 * success, opens ChoosePayActivity with the same values and the price; the screen finishes on
 * apply_scucce.
 */
package com.zaldarel.douyin.wallet;

import android.content.Intent;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.CityPickerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.zaldarel.douyin.BaseEvent;
import com.zaldarel.douyin.MyApplication;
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

public class CityApplyActivity extends TranslucentActivity {

    @BindView(R.id.img_top)
    ImageView mImgTop;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.btn_p)
    CardView mBtnP;
    @BindView(R.id.btn_c)
    CardView mBtnC;
    @BindView(R.id.btn_d)
    CardView mBtnD;

    CityPickerView mPvCity;


    /**
     * Parsed "js" extra; it holds pictrue and roleInfo and is read by checkIndex and selectIndex.
     */
    JSONObject mResult;//获取到的

    /**
     * Price of the role matching the selected card, passed on to the payment screen.
     */
    double mPrice;//获取到的

    /**
     * Card index: 0 province, 1 city, 2 district. getRoleId turns it into a role id, and it also
     * indexes mAreaIds.
     */
    int mPostIndex = 0;//选择的位置
    TextView[] mTvAreas = new TextView[3];//p c d
    /**
     * Area id per level, filled with fixed defaults in initView and replaced from the city picker.
     */
    String[] mAreaIds = new String[3];


    @Override
    protected void initView() {
        super.initView();

        // Each card's first child must be a TextView; it shows the area name for that level.
        for (int i = 0; i < 3; i++) {
            switch (i) {
                case 0:
                    mTvAreas[i] = (TextView) ((ViewGroup) CityApplyActivity.this.findViewById(R.id.btn_p)).getChildAt(0);
                    break;
                case 1:
                    mTvAreas[i] = (TextView) ((ViewGroup) CityApplyActivity.this.findViewById(R.id.btn_c)).getChildAt(0);
                    break;
                case 2:
                    mTvAreas[i] = (TextView) ((ViewGroup) CityApplyActivity.this.findViewById(R.id.btn_d)).getChildAt(0);
                    break;
            }
        }
        for (int i = 0; i < 3; i++) {
            switch (i) {
                case 0:
                    mAreaIds[i] = "440000";
                    break;
                case 1:
                    mAreaIds[i] = "440300";
                    break;
                case 2:
                    mAreaIds[i] = "440305";
                    break;
            }
        }

        // The same center flag drives getRoleId, so the title and the role ids always agree.
        getTopBar().setTitle(getIntent().getBooleanExtra("center", false) ? "服务中心申请" : "事业合伙人申请");

        // Start with the province card highlighted; selectIndex below repaints according to the
        // detected index.
        mBtnP.setCardBackgroundColor(getResources().getColor(R.color.colorSelect));

        mBtnP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectIndex(0);
            }
        });
        mBtnC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectIndex(1);
            }
        });
        mBtnD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectIndex(2);
            }
        });

        try {
            mResult = new JSONObject(getIntent().getStringExtra("js"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The top image is the first entry of the pictrue array.
        CuckooUtils.loadNetImgToView(mResult.optJSONArray("pictrue").optString(0), mImgTop);

        // Each pass hides its card when no role matches and sets mPostIndex to i when one
        // does. Going from 2 down to 0 leaves the value from the lowest
        // matching i.
        for (int i = 2; i >= 0; i--) {
            checkIndex(i);
        }

        // Example: with center false and roleInfo holding roles 7 and 8, the province card is
        // hidden and the city card is selected, since role 7 is index 1.
        selectIndex(mPostIndex);

        //城市选择器
        mPvCity = new CityPickerView(this);

        // Picker data comes from the city JSON held by MyApplication.
        mPvCity.setJson(MyApplication.getCityJsons());
        mPvCity.setSelectOptions(18, 2, 2);

        mPvCity.setOnCitySelectListener(new CityPickerView.OnCitySelectListener() {
            @Override
            public void onCitySelect(String result, String ids) {
                // result and ids are dash-separated triples, e.g. "A-B-C" sets the province, city
                // and district labels to A, B and C. The ids are split the same way, so each label
                // index matches its mAreaIds entry.
                mTvAreas[0].setText(result.split("-")[0]);
                mTvAreas[1].setText(result.split("-")[1]);
                mTvAreas[2].setText(result.split("-")[2]);

                mAreaIds[0] = ids.split("-")[0];
                mAreaIds[1] = ids.split("-")[1];
                mAreaIds[2] = ids.split("-")[2];
            }
        });
    }

    /**
     * Scans roleInfo for the role id of card i. A match records i in mPostIndex and keeps the card
     * visible; no match hides it with GONE.
     */
    private void checkIndex(int i) {
        boolean have = false;

        JSONArray jsonArray = mResult.optJSONArray("roleInfo");

        for (int j = 0; j < jsonArray.length(); j++) {
            if (jsonArray.optJSONObject(j).optInt("roleId") == getRoleId(i)) {
                mPostIndex = i;
                have = true;
                break;
            }
        }

        switch (i) {
            case 0:
                mBtnP.setVisibility(have ? View.VISIBLE : View.GONE);
                break;
            case 1:
                mBtnC.setVisibility(have ? View.VISIBLE : View.GONE);
                break;
            case 2:
                mBtnD.setVisibility(have ? View.VISIBLE : View.GONE);
                break;
        }
    }

    /**
     * Makes card i current: highlights it, whitens the other two and shows the price of its role
     * from roleInfo.
     */
    private void selectIndex(int i) {
        mPostIndex = i;

        switch (i) {
            case 0:
                mBtnP.setCardBackgroundColor(getResources().getColor(R.color.colorSelect));

                mBtnC.setCardBackgroundColor(getResources().getColor(R.color.white));
                mBtnD.setCardBackgroundColor(getResources().getColor(R.color.white));
                break;
            case 1:
                mBtnP.setCardBackgroundColor(getResources().getColor(R.color.white));

                mBtnC.setCardBackgroundColor(getResources().getColor(R.color.colorSelect));

                mBtnD.setCardBackgroundColor(getResources().getColor(R.color.white));
                break;
            case 2:
                mBtnP.setCardBackgroundColor(getResources().getColor(R.color.white));

                mBtnC.setCardBackgroundColor(getResources().getColor(R.color.white));

                mBtnD.setCardBackgroundColor(getResources().getColor(R.color.colorSelect));
                break;
        }

        boolean have = false;

        JSONArray jsonArray = mResult.optJSONArray("roleInfo");

        for (int j = 0; j < jsonArray.length(); j++) {
            if (jsonArray.optJSONObject(j).optInt("roleId") == getRoleId(mPostIndex)) {
                // consumeMoney is the role's price, formatted with three decimals as on the
                // payment screen.
                mPrice = jsonArray.optJSONObject(j).optDouble("consumeMoney");

                mTvPrice.setText(String.format("%.3f", mPrice));
                have = true;
                break;
            }
        }

        // An empty price text marks the choice as unavailable; the apply button checks for exactly
        // that.
        if (!have) {
            mTvPrice.setText("");
        }
    }

    /**
     * Role ids are 3, 4, 5 for a service centre and 6, 7, 8 otherwise, for indices 0, 1, 2.
     * Example: index 2 without center gives 8.
     */
    private int getRoleId(int i) {

        if (getIntent().getBooleanExtra("center", false)) {
            return i + 3;
        } else {
            return i + 6;
        }
    }



    @OnClick({R.id.btn_down_p, R.id.btn_down_d, R.id.btn_down_c, R.id.btn_apply})
    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.btn_down_p:
                // The picker opens on the current selection and is limited to the level of the
                // tapped card; picking still overwrites all three labels and ids.
                mPvCity.show();
                selectIndex(0);
                mPvCity.setOnlyCity(CityPickerView.OnlyShow.Province);
                break;
            case R.id.btn_down_c:
                mPvCity.show();
                selectIndex(1);
                mPvCity.setOnlyCity(CityPickerView.OnlyShow.City);
                break;
            case R.id.btn_down_d:
                mPvCity.show();
                selectIndex(2);
                mPvCity.setOnlyCity(CityPickerView.OnlyShow.District);
                break;
            case R.id.btn_apply:

                // Checks the price text rather than mPrice, because mPrice keeps the last found
                // value when no role matched.
                if (mTvPrice.getText().toString().length() == 0) {
                    ToastUtil.showShortToast("该选项无法申请");
                } else {

                    // Hidden again in both onSuccess and onError.
                    CuckooDialogHelp.showWaitTextDialog(this, "申请中...");

                    JSONObject jo = new JSONObject();

                    try {
                        jo.put("userId", getIntent().getStringExtra("userId"));
                        jo.put("roleId", getRoleId(mPostIndex));
                        // Sends only the id of the selected level, e.g. the district id when index
                        // 2 is selected.
                        jo.put("areaId", mAreaIds[mPostIndex]);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    ((PostRequest) OkGo.post("https://pay.example/boluo_charge/form/applyCommit?token=" + mUserInfo.getToken()).upJson(jo))
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {

                                    CuckooDialogHelp.hideWaitDialog();

                                    CuckooApiResultUtils<Object> resultUtils = new CuckooApiResultUtils<>();
                                    String result = resultUtils.getResult(response.body());

                                    if (result != null) {

                                        Intent intent = new Intent();
                                        // The values are read back from the request body, so the
                                        // payment screen receives exactly what was submitted.
                                        intent.putExtra("userId", jo.optString("userId"));
                                        intent.putExtra("roleId", jo.optInt("roleId"));
                                        intent.putExtra("areaId", jo.optString("areaId"));
                                        intent.putExtra("price", mPrice);
                                        intent.setClass(CityApplyActivity.this, ChoosePayActivity.class);
                                        startActivity(intent);
                                    }
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    super.onError(response);
                                    CuckooDialogHelp.hideWaitDialog();
                                    ToastUtil.showShortToast("申请失败");
                                }
                            });
                }


                break;
        }
    }


    //-----------------------------------------------------------------------------------------------
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_city_apply;
    }

    @Override
    protected void initSet() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        super.onEventMainThread(event);

        switch ((EventManager.Type) event.type) {
            // The payment screen posts this when payment finishes, which closes this screen too.
            case apply_scucce:
                finish();
                break;
        }
    }
}
