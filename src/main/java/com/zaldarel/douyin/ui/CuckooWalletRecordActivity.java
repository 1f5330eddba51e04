/*
 * Shows the wallet history screen as three swipeable pages (withdrawals, transfers, consumption)
 * in a ViewPager, with a QMUITabSegment as the tab strip above it. ButterKnife fills the view
 * fields in onCreate, and initView builds the pages. initView hides the base top bar, wires the
 * back icon to finish, creates each fragment once, and adds the fragments to videoFragmentList in
 * a fixed order. It then links the tab segment to the pager and adds three tabs in that same
 * order, so each tab index matches a page index. requestGetData sends the user token and the page
 * field to the bank-transfer-list API.
 */
package com.zaldarel.douyin.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.adapter.FragAdapter;
import com.zaldarel.douyin.api.CuckooApiResultUtils;
import com.zaldarel.douyin.api.CuckooApiUtils;
import com.zaldarel.douyin.base.CuckooBaseActivity;
import com.zaldarel.douyin.fragment.ConsumeRecordFragment;
import com.zaldarel.douyin.fragment.TransferListFragment;
import com.zaldarel.douyin.fragment.WithdrawCashListFragment;
import com.zaldarel.douyin.utils.CuckooModelUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import java.util.ArrayList;
import java.util.List;

public class CuckooWalletRecordActivity extends CuckooBaseActivity implements BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.data_list_recyclerview)
    RecyclerView dataListRecyclerview;
    @BindView(R.id.data_list_swipe)
    SwipeRefreshLayout dataListSwipe;
    @BindView(R.id.rl_cash_out)
    RelativeLayout rlCashOut;
    @BindView(R.id.rl_transfer)
    RelativeLayout rlTransfer;
    @BindView(R.id.tv_cash_out)
    TextView tvCashOut;
    @BindView(R.id.tv_cash_out_underline)
    TextView tvCashOutUnderline;
    @BindView(R.id.tv_transfer)
    TextView tvTransfer;
    @BindView(R.id.tv_transfer_underline)
    TextView tvTransferUnderline;
    @BindView(R.id.tranfer_frameLayout)
    FrameLayout tranferFrameLayout;
    @BindView(R.id.cash_frameLayout)
    FrameLayout cashFrameLayout;
    @BindView(R.id.tab_segment)
    QMUITabSegment tabSegment;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Page number sent with the transfer-list request; it starts at 1, and no shown code changes
     * it.
     */
    private int page = 1;
    private WithdrawCashListFragment withdrawCashListFragment;
    private TransferListFragment transferListFragment;
    private ConsumeRecordFragment consumeRecordFragment;

    /**
     * Pages handed to FragAdapter; their position in this list is the page index that the tab with
     * the same index selects.
     */
    private List<Fragment> videoFragmentList = new ArrayList<>();

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_cuckoo_wallet_record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field of this activity from its view hierarchy, using the ids in
        // the annotations.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initSet() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onRefresh() {
        // Stops the refresh spinner straight away, so a pull-to-refresh reloads nothing.
        dataListSwipe.setRefreshing(false);
    }


    @Override
    protected void initView() {
        QMUIStatusBarHelper.translucent(this);
        // The base class's top bar is hidden because this layout has its own back icon, wired just
        // below.
        getTopBar().setVisibility(View.GONE);
        findViewById(R.id.iv_top_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Each null check creates a fragment only if this instance has none yet, so the same
        // fragment objects are reused.
        if (withdrawCashListFragment == null) {
            withdrawCashListFragment = new WithdrawCashListFragment();
        }

        if (transferListFragment == null) {
            transferListFragment = new TransferListFragment();
        }

        if (consumeRecordFragment == null) {
            consumeRecordFragment = new ConsumeRecordFragment();
        }

        // The order here sets the page indices: 0 is withdrawals, 1 is transfers and 2 is
        // consumption. The tabs added below must follow the same order.
        videoFragmentList.add(withdrawCashListFragment);
        videoFragmentList.add(transferListFragment);
        videoFragmentList.add(consumeRecordFragment);
        viewPager.setAdapter(new FragAdapter(getSupportFragmentManager(), videoFragmentList));
        tabSegment.setTabTextSize(ConvertUtils.dp2px(14));
        tabSegment.setDefaultSelectedColor(getResources().getColor(R.color.white));
        // Passing false stops the segment from building tabs from the adapter's page titles. That
        // is why the three tabs are added by hand right after.
        tabSegment.setupWithViewPager(viewPager, false);
        tabSegment.addTab(new QMUITabSegment.Tab(null, null, "提现", true, true));
        tabSegment.addTab(new QMUITabSegment.Tab(null, null, "转账", true, true));
        tabSegment.addTab(new QMUITabSegment.Tab(null, null, "消费", true, true));
        // Opens on tab 0, which is the withdrawal page.
        tabSegment.selectTab(0);
        tabSegment.setHasIndicator(true);
    }

    private void requestGetData() {
        // Uses the token of the stored user model and the current page. On success, the response
        // body is passed to CuckooApiResultUtils.getResult.
        CuckooApiUtils.get_bank_transfer_list(CuckooModelUtils.getUserInfoModel().getToken(), page,
                new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        new CuckooApiResultUtils<>().getResult(response.body());

                    }
                });
    }
}
