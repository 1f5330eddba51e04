/*
 * Wallet home screen. initData fetches the account summary with the user's id and token, fills the
 * balance, voucher, rate and contribution views, sets up a picture banner, toasts pending or
 * failed role applications, and shows a blinking red packet while it is unclaimed. The parsed
 * reply stays in mResult: onClick needs it before it navigates anywhere, and it passes values such
 * as the withdrawal balance and payPsd on to other screens. Three application buttons call
 * applyTreasure with roleType 1, 2 or 3 and open the matching form with the reply. Events from
 * other screens patch mResult or reload through initData, and a Timer toggles the red packet badge
 * every two seconds until onDestroy stops it.
 */
package com.zaldarel.douyin.wallet;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zaldarel.douyin.BaseEvent;
import com.zaldarel.douyin.Constant;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.api.CuckooApiResultUtils;
import com.zaldarel.douyin.base.TranslucentActivity;
import com.zaldarel.douyin.dialog.CuckooDialogHelp;
import com.zaldarel.douyin.manage.EventManager;
import com.zaldarel.douyin.utils.CuckooUtils;
import com.zaldarel.douyin.utils.ToastUtil;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WalletMainActivity extends TranslucentActivity {

    /**
     * ButterKnife binds these views from the layout; they are written only in initData's success
     * callback.
     */
    @BindView(R.id.tv_freeze)
    TextView mTvFreeze;
    @BindView(R.id.wallet_money_number)
    TextView mTvMn;
    @BindView(R.id.tv_lv)
    TextView mYvLv;
    @BindView(R.id.wallet_money_repacket_number)
    TextView mTvMrn;
    @BindView(R.id.wallet_money_repacket_voucher_number)
    TextView mTvMrvn;
    @BindView(R.id.wallet_money_consumer_voucher_number)
    TextView mTvMcvn;
    @BindView(R.id.treasure_expedite_rate_number)
    TextView mTvTern;
    @BindView(R.id.instant_contribution_number)
    TextView mTvIcn;
    @BindView(R.id.yesterday_contribution_number)
    TextView mTvYcn;

    /**
     * Found in initView rather than bound by ButterKnife; they must be assigned before any success
     * callback or timer tick touches them.
     */
    private ImageView mRedPacketB;
    private ImageView mImgPacket;
    /**
     * Created by startRedPacketAnim and cancelled by stopRedPacketAnim. Only one is live at a
     * time, because each start first stops the previous timer.
     */
    private Timer mTimer;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_wallet_main;
    }

    @Override
    protected void initSet() {

    }

    @Override
    protected void initData() {
        // The wait dialog is hidden in onSuccess and onError.
        CuckooDialogHelp.showWaitTextDialog(this, "...");
        OkGo.<String>get("https://api.example/boluo_charge/form/init")
                .params("userId", mUserInfo.getUid())
                .params("token", mUserInfo.getToken()).execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                CuckooDialogHelp.hideWaitDialog();
            }

            @Override
            public void onSuccess(Response<String> response) {
                CuckooDialogHelp.hideWaitDialog();
                // A null result ends the callback, leaving mResult and the views as they were.
                String jsonResult = new CuckooApiResultUtils<>().getResult(response.body());
                if (jsonResult == null) {
                    return;
                }
                try {
                    // Each amount below shows three decimals, so 1.5 becomes "1.500", and a
                    // missing key shows NaN. String.format uses the default locale, so the decimal
                    // separator follows the device.
                    mResult = new JSONObject(jsonResult);
                    mTvMn.setText(String.format("%.3f", mResult.optDouble("totalMoney")));
                    mTvMrn.setText(String.format("%.3f", mResult.optDouble("totalCash")));
                    mTvMrvn.setText(String.format("%.3f", mResult.optDouble("score")));
                    mTvMcvn.setText(String.format("%.3f", mResult.optDouble("totalConsumptionCoupon")));

                    mTvFreeze.setText(String.format("%.3f", mResult.optDouble("reservethree")));
                    // Rate and contribution are shown as raw strings, without number formatting.
                    mTvTern.setText(mResult.optString("rate"));
                    mTvIcn.setText(mResult.optString("contribution"));
                    mTvYcn.setText(String.format("%.3f", mResult.optDouble("yesterdayEarnings")));
                    int temp = mResult.optInt("roleId");
                    // Index 0 is excluded along with anything past the array, so a roleId of 0 or
                    // a missing one leaves the level view unchanged.
                    if (temp > 0 && temp < Constant.roleIds.length) {
                        mYvLv.setText(Constant.roleIds[temp]);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Each element of the pictrue array is an image address string that
                // BannerViewHolder loads. The banner pages are reset on every successful load that
                // has pictures.
                if (mResult.optJSONArray("pictrue") != null) {
                    MZBannerView mMZBanner = findViewById(R.id.hotspot_banner_view);
                    JSONArray jsonArray = mResult.optJSONArray("pictrue");
                    List images = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        images.add(jsonArray.optString(i));
                    }
                    initBannerView(mMZBanner, images);
                }
                // applyRole stays empty unless applyRoleId is between 1 and the last roleIds
                // index; otherwise the toast reads without a role name.
                int applyRoleId = mResult.optInt("applyRoleId");
                String applyRole = "";
                if (applyRoleId > 0 && applyRoleId < Constant.roleIds.length) {
                    applyRole = Constant.roleIds[applyRoleId];
                }
                // Only statuses 0 and 2 toast. A missing key reads as 0, so it shows the
                // under-review toast.
                switch (mResult.optInt("auditStatus")) {
                    case 0://审核中
                        ToastUtil.showLongToastTop("你提交的" + applyRole + "申请审核中");
                        break;
                    case 2://审核失败
                        ToastUtil.showLongToastTop("你提交的" + applyRole + "申请审核失败");
                        break;
                }
                // flag false means the packet is unclaimed: both packet views show and the blink
                // starts. A timer left from an earlier load keeps running once flag is true, but
                // its ticks do nothing because the task checks mHasReceived.
                mHasReceived = mResult.optBoolean("flag");
                if (!mHasReceived) {
                    mRedPacketB.setVisibility(View.VISIBLE);
                    mImgPacket.setVisibility(View.VISIBLE);
                    startRedPacketAnim();
                } else {
                    mRedPacketB.setVisibility(View.GONE);
                    mImgPacket.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Holds one banner page: createView inflates banner_item and keeps its image view, and onBind
     * loads the page's image string into that view. createView must run before onBind, which
     * writes into the stored view.
     */
    private static class BannerViewHolder implements MZViewHolder<String> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = view.findViewById(R.id.bannerItemImg);
            return view;
        }

        @Override
        public void onBind(Context context, int position, String data) {
            CuckooUtils.loadNetImgToView(data, mImageView);
        }
    }

    /**
     * The page click listener is empty, so tapping a page has no effect. The indicators use
     * colorAccent and colorPrimary, and setPages gets a new BannerViewHolder from the creator for
     * each holder it needs.
     */
    private void initBannerView(MZBannerView mMZBanner, List<String> images) {
        mMZBanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
            }
        });
        mMZBanner.setIndicatorRes(R.color.colorAccent, R.color.colorPrimary);
        mMZBanner.setIndicatorVisible(true);
        mMZBanner.setPages(images, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        getTopBar().setTitle("钱包");
        mRedPacketB = findViewById(R.id.totay_redpacket);
        mImgPacket = findViewById(R.id.redPacket);
        // Tapping the packet image opens the red packet dialog; showEditDialog ignores its view
        // argument, so null is passed.
        mImgPacket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditDialog(null);
            }
        });
    }

    /**
     * The switch below matches on R.id constants, and any clicked id it doesn't list falls to the
     * default "not yet open" dialog.
     */
    @OnClick({2131297630, 2131297627, 2131296374, 2131296364, 2131297926, 2131297938, 2131297931, 2131297937, 2131297804, 2131296993})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Until initData has succeeded once, every button only shows a loading toast.
        if (mResult == null) {
            ToastUtil.showShortToast("数据获取中");
            return;
        }
        switch (view.getId()) {
            case R.id.layout_money://交易明细
                startActivity(new Intent(this, TransferListActivity.class));
                break;
            case R.id.wallet_money_withdraw://提现
                Intent intent = new Intent(this, WithdrawalActivity.class);
                // The withdrawal screen gets totalCash formatted to three decimals as a String.
                intent.putExtra("balance", String.format("%.3f", mResult.optDouble("totalCash")));
                startActivity(intent);
                break;
            case R.id.tv_team:
                Intent intent1 = new Intent(this, MyTeamActivity.class);
                intent1.putExtra("userId", mUserInfo.getUid());
                startActivity(intent1);
                break;
            case R.id.wallet_transfer://转账
                Intent intent2 = new Intent(this, TransferActivity.class);
                // Tells TransferActivity whether a payment password exists; the set_pwd_success
                // event sets this to true in mResult, so a later transfer sees it without a
                // reload.
                intent2.putExtra("payPsd", mResult.optBoolean("payPsd"));
                startActivity(intent2);
                break;
            case R.id.wallet_money_recharge://充值
                startActivity(new Intent(this, RechargeActivity.class));
                break;
            case R.id.wallet_gathering://收款中心
                startActivity(new Intent(this, GatherActivity.class));
                break;
            case R.id.top_start://发起人
                CuckooDialogHelp.showWaitDialog(this);
                // The three application buttons send the same request and differ only in roleType.
                // roleType 1 opens OriginatorApplyActivity, while 2 and 3 open CityApplyActivity
                // with center true and false. Each form gets the reply payload as the js extra,
                // plus the uid and roleType.
                OkGo.<String>get("https://api.example/boluo_charge/form/applyTreasure")
                        .params("userId", mUserInfo.getUid())
                        .params("roleType", 1)
                        .params("token", mUserInfo.getToken()).execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        CuckooDialogHelp.hideWaitDialog();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        CuckooDialogHelp.hideWaitDialog();
                        String jsonResult = new CuckooApiResultUtils<>().getResult(response.body());
                        // When getResult yields null no form opens; the wait dialog is already
                        // hidden by then.
                        if (jsonResult != null) {
                            Intent i = new Intent(WalletMainActivity.this, OriginatorApplyActivity.class);
                            i.putExtra("userId", mUserInfo.getUid());
                            i.putExtra("roleType", 1);
                            i.putExtra("js", jsonResult);
                            startActivity(i);
                        }
                    }
                });
                break;
            case R.id.top_end://起勃利斯事业申请
                CuckooDialogHelp.showWaitDialog(this);
                OkGo.<String>get("https://api.example/boluo_charge/form/applyTreasure")
                        .params("userId", mUserInfo.getUid())
                        .params("roleType", 2)
                        .params("token", mUserInfo.getToken()).execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        CuckooDialogHelp.hideWaitDialog();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        CuckooDialogHelp.hideWaitDialog();
                        String jsonResult = new CuckooApiResultUtils<>().getResult(response.body());
                        if (jsonResult != null) {
                            Intent i = new Intent(WalletMainActivity.this, CityApplyActivity.class);
                            i.putExtra("userId", mUserInfo.getUid());
                            // center is true only for the roleType 2 form.
                            i.putExtra("center", true);
                            i.putExtra("roleType", 2);
                            i.putExtra("js", jsonResult);
                            startActivity(i);
                        }
                    }
                });
                break;
            case R.id.bottom_start://普勃利斯城市申请
                CuckooDialogHelp.showWaitDialog(this);
                OkGo.<String>get("https://api.example/boluo_charge/form/applyTreasure")
                        .params("userId", mUserInfo.getUid())
                        .params("roleType", 3)
                        .params("token", mUserInfo.getToken()).execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        CuckooDialogHelp.hideWaitDialog();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        CuckooDialogHelp.hideWaitDialog();
                        String jsonResult = new CuckooApiResultUtils<>().getResult(response.body());
                        if (jsonResult != null) {
                            Intent i = new Intent(WalletMainActivity.this, CityApplyActivity.class);
                            i.putExtra("userId", mUserInfo.getUid());
                            // center false marks the roleType 3 form.
                            i.putExtra("center", false);
                            i.putExtra("roleType", 3);
                            i.putExtra("js", jsonResult);
                            startActivity(i);
                        }
                    }
                });
                break;
            default:
                ToastUtil.showMsgDialog(this, "暂未开放");
                break;

        }
    }

    /**
     * The last parsed wallet summary, null until the first successful load. onEventMainThread
     * patches it in place.
     */
    JSONObject mResult;
    /**
     * Never reassigned in this class, so the timer's toggle depends only on mHasReceived.
     */
    private boolean mHaveRedPacket = true;
    /**
     * Set from the flag key in initData and set to true by the get_redPack event; once it is true,
     * timer ticks stop toggling the badge.
     */
    private boolean mHasReceived = false;

    /**
     * 展示红包弹窗
     */
    public void showEditDialog(View view) {
        // Each tap builds a new dialog fragment and gives it the fragment manager and user info
        // before show.
        RedPacketFragment redPacketFragment = new RedPacketFragment();
        redPacketFragment.setManager(getSupportFragmentManager(), mUserInfo);
        redPacketFragment.show(getSupportFragmentManager(), "RedPacketDialog");
    }

    private TimerTask mTimerTask;

    public void startRedPacketAnim() {
        // Stopping first means repeated successful loads never leave two timers toggling the same
        // view.
        stopRedPacketAnim();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                if (mHaveRedPacket && !mHasReceived) {
                    // TimerTask runs on the Timer's background thread, so the visibility change is
                    // posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Flips between visible and gone, so with the two-second period the
                            // badge shows for two seconds, then hides for two.
                            if (mRedPacketB.getVisibility() != View.VISIBLE) {
                                mRedPacketB.setVisibility(View.VISIBLE);
                            } else {
                                mRedPacketB.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }
        };
        mTimer = new Timer();
        mTimer.schedule(mTimerTask, 2000, 2000); // 2s后启动任务，每2s执行一次
    }

    /**
     * Does nothing when nothing is running. Both fields are nulled because a cancelled Timer
     * cannot be scheduled again, so the next start creates fresh ones.
     */
    private void stopRedPacketAnim() {
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling first keeps the background thread from posting toggles to a destroyed
        // activity.
        stopRedPacketAnim();
        super.onDestroy();
    }

    @Override
    public void onEventMainThread(BaseEvent baseEvent) {
        super.onEventMainThread(baseEvent);
        // apply_scucce comes from WaitPayResultActivity; the refresh, recharge and pay events
        // reload the summary.
        switch ((EventManager.Type) baseEvent.type) {
            case apply_scucce:
                try {
                    // Only the cached JSON changes, with no reload or view update; a later reload
                    // replaces it with the server's value.
                    mResult.put("auditStatus", 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case refresh_wallet:
                initData();
                break;
            case get_redPack:
                // Hides the packet views at once, before the reload reads flag from the server
                // again.
                mHasReceived = true;
                mRedPacketB.setVisibility(View.GONE);
                mImgPacket.setVisibility(View.GONE);
                initData();
                break;
            case set_pwd_success:
                try {
                    mResult.put("payPsd", true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case Recharge_Finish:
            // Falls through with Recharge_Finish, so both events reload the summary.
            case Event_PayFinishFinal:
                initData();
                break;
            default:

                break;
        }
    }
}
