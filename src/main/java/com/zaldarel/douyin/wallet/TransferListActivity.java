/*
 * Shows the user's transactions as a paged list filtered by transaction type and by month. Each
 * page request posts userId, token, an optional transactionType, the month in mPostTime, the page
 * number and a limit of 20, then hands the parsed array to the PageRecycleView. Choosing a month
 * or a type in the pickers, which are built on first use, updates the filter state and restarts
 * the list with start(false).
 */
package com.zaldarel.douyin.wallet;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.zaldarel.douyin.Constant;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.api.CuckooApiResultUtils;
import com.zaldarel.douyin.base.TranslucentActivity;
import com.zaldarel.douyin.wallet.adapter.TransferListItem;
import com.zaldarel.douyin.widget.PageRecycleView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransferListActivity extends TranslucentActivity {

    @BindView(R.id.btn_type)
    TextView mBtnType;
    @BindView(R.id.btn_date)
    TextView mBtnDate;
    @BindView(R.id.prv_list)
    PageRecycleView mPrv;

    private OptionsPickerView mOpPv;
    private TimePickerView mPvTime;

    /**
     * 0 means all types and is left out of the request. Other values index Constant.transferTypes
     * directly.
     */
    int mTransferType;
    /**
     * Holds the month filter in yyyy-MM form, written by getTime each time a month label is set.
     */
    String mPostTime;

    @Override
    protected void initView() {
        super.initView();
        getTopBar().setTitle(getString(R.string.page_form));

        Date date = new Date();
        // getTime runs before the list starts, so mPostTime already holds the current month for
        // the first request.
        mBtnDate.setText(getTime(date) + " ▾");

        mPrv.setListener(new PageRecycleView.Listener() {
            @Override
            public void loadList(int page) {
                JSONObject js = new JSONObject();
                try {
                    js.put("userId", mUserInfo.getUid());
                    js.put("token", mUserInfo.getToken());
                    // Passing null makes org.json drop the key, so an all-types query sends no
                    // transactionType at all.
                    js.put("transactionType", mTransferType == 0 ? null : mTransferType);
                    js.put("createTime", mPostTime);
                    js.put("page", page);
                    // Matches the page size of 20 given to setListener below.
                    js.put("limit", 20);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                PostRequest request = OkGo.post("https://wallet.example/boluo_charge/form/transferInfoList?token=" + mUserInfo.getToken())
                        .upJson(js);
                request.execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String res = new CuckooApiResultUtils<>().getResult(response.body());
                        if (res == null)
                            return;

                        JSONArray arr = null;
                        try {
                            // An unparseable result reaches onTaskFinish as a null array.
                            arr = new JSONArray(res);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mPrv.onTaskFinish(arr, null);
                    }
                });

            }

            @Override
            public JSONArray getJSONArray(JSONObject response) {
                // Returns null, because loadList hands its array to onTaskFinish itself.
                return null;
            }

            @Override
            public void loadOther() {

            }
        }, 20);
        mPrv.setAdapter(new TransferListItem(new ArrayList<JSONObject>()));
        // Loads the first page with the default filters: all types and the current month.
        mPrv.start(false);

        mBtnDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPvTime == null) {
                    // Built on the first tap and reused after that. The year range covers the 50
                    // years up to the current one, and the picker opens on today.
                    mPvTime = new TimePickerView(TransferListActivity.this, TimePickerView.Type.YEAR_MONTH);
                    Calendar instance = Calendar.getInstance();
                    instance.setTimeInMillis(System.currentTimeMillis());
                    mPvTime.setRange(instance.get(Calendar.YEAR) - 50, instance.get(Calendar.YEAR));
                    mPvTime.setTitle("请选择日期");
                    Date date = new Date();
                    mPvTime.setTime(date);
                    mPvTime.setCyclic(false);
                    mPvTime.setCancelable(true);
                    mPvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date) {
                            // getTime updates mPostTime before start(false) reloads, so the new
                            // request uses the chosen month.
                            mBtnDate.setText(getTime(date) + " ▾");
                            mPrv.start(false);
                        }
                    });
                }
                mPvTime.show();
            }
        });

        mBtnType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOpPv == null) {
                    mOpPv = new OptionsPickerView<>(TransferListActivity.this);
                    List<String> strings = new ArrayList<>();
                    // Position 0 is the all-types entry, and the loop skips the first
                    // Constant.transferTypes entry. Picker position n therefore lines up with
                    // transferTypes[n]; for example, position 2 maps to transferTypes[2].
                    strings.add("全部交易类型");
                    int i = 0;
                    for (String s : Constant.transferTypes) {
                        if (i == 0) {
                            i++;
                            continue;//跳过第一个交易类型
                        }
                        strings.add(s);
                        i++;
                    }
                    mOpPv.setTitle("请选择交易类型");
                    mOpPv.setPicker(strings);
                    mOpPv.setCyclic(false);
                    mOpPv.setCancelable(true);
                    mOpPv.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            mTransferType = options1;
                            if (options1 == 0) {
                                mBtnType.setText("全部交易类型 ▾");
                            } else {
                                mBtnType.setText("交易类型-" + Constant.transferTypes[options1] + " ▾");
                            }
                            mPrv.start(false);
                        }
                    });
                }
                mOpPv.show();
            }
        });
    }

    /**
     * Returns the label form, with year and month followed by Chinese unit characters. As a side
     * effect it stores the yyyy-MM form in mPostTime for requests.
     */
    public String getTime(Date date) {//同时记录请求用的月份
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
        mPostTime = new SimpleDateFormat("yyyy-MM").format(date);
        return format.format(date);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_transfer_list;
    }

    Bitmap bitmap;

    @Override
    protected void initSet() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void finish() {
        super.finish();
        if (bitmap != null)
            bitmap.recycle();
    }
}
