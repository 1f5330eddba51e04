/*
 * Shows a wallet record screen with two tabs. Each tab is backed by a fragment that sits in its
 * own FrameLayout. Both fragments are attached at start, and the tab headers switch which
 * container is visible rather than swapping fragments. initView builds the fragments, wires the
 * back button and both tab handlers, and sets up a RecyclerView with pull-to-refresh over a list
 * of strings. The @BindView fields are filled by ButterKnife.bind in onCreate.
 */
package com.zaldarel.douyin.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.adapter.CuckooWalletTableAdapter;
import com.zaldarel.douyin.api.CuckooApiResultUtils;
import com.zaldarel.douyin.api.CuckooApiUtils;
import com.zaldarel.douyin.base.CuckooBaseActivity;
import com.zaldarel.douyin.fragment.TransferListFragment;
import com.zaldarel.douyin.fragment.WithdrawCashListFragment;
import com.zaldarel.douyin.utils.CuckooModelUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class WalletConsumeRecordActivity extends CuckooBaseActivity implements BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Backing list handed to CuckooWalletTableAdapter in initView; it starts empty.
     */
    private List<String> list = new ArrayList<>();
    private CuckooWalletTableAdapter adapter;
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
    /**
     * Page number sent with get_bank_transfer_list; it starts at 1 and this class does not change
     * it.
     */
    private int page = 1;
    private TransferListFragment transferListFragment;
    private WithdrawCashListFragment withdrawCashListFragment;
    FragmentManager fragmentmanager;
    FragmentTransaction fragmentTransaction;
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_wallet_consume_record;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        QMUIStatusBarHelper.translucent(this);
        getTopBar().setVisibility(View.GONE);

        // The null checks keep an existing fragment instance if initView runs again on the same
        // activity object, so each container keeps the same fragment.
        if (withdrawCashListFragment == null) {
            withdrawCashListFragment = new WithdrawCashListFragment();
        }
        if (transferListFragment == null) {
            transferListFragment = new TransferListFragment();
        }
        // Each container gets its fragment through a replace transaction.
        // executePendingTransactions runs the commit immediately, so the fragment is attached
        // before the next transaction starts and before either tab handler toggles visibility.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.cash_frameLayout, withdrawCashListFragment);
        fragmentTransaction.commit();
        fragmentManager.executePendingTransactions();

        // Second transaction, for the transfer container; both FragmentManager variables come from
        // getSupportFragmentManager on this activity.
        FragmentManager fragmentManager1 = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.tranfer_frameLayout, transferListFragment);
        fragmentTransaction.commit();
        fragmentManager1.executePendingTransactions();

        findViewById(R.id.iv_top_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Selecting a tab only restyles the headers and toggles the two FrameLayouts, so both
        // fragments stay attached across tab switches. The selected header gets white text and
        // shows its underline; the other gets wallet_unselect_text_color and hides its underline.
        rlCashOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                tvCashOut.setTextColor(getResources().getColor(R.color.white));
                tvTransfer.setTextColor(getResources().getColor(R.color.wallet_unselect_text_color));
                tvCashOutUnderline.setVisibility(View.VISIBLE);
                tvTransferUnderline.setVisibility(View.GONE);
                tranferFrameLayout.setVisibility(View.GONE);
                cashFrameLayout.setVisibility(View.VISIBLE);

            }
        });

        // Mirror image of the cash-out handler: shows tranferFrameLayout and hides
        // cashFrameLayout.
        rlTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                tvTransfer.setTextColor(getResources().getColor(R.color.white));
                tvCashOut.setTextColor(getResources().getColor(R.color.wallet_unselect_text_color));
                tvCashOutUnderline.setVisibility(View.GONE);
                tvTransferUnderline.setVisibility(View.VISIBLE);
                tranferFrameLayout.setVisibility(View.VISIBLE);
                cashFrameLayout.setVisibility(View.GONE);
            }
        });

        // Sets up the activity's own list, separate from the two fragment containers; the activity
        // acts as both the refresh listener and the item-click listener.
        dataListRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CuckooWalletTableAdapter(list);
        dataListRecyclerview.setAdapter(adapter);
        dataListSwipe.setOnRefreshListener(this);
        adapter.setOnItemClickListener(this);
    }

    /**
     * Requests the current page from get_bank_transfer_list using the stored user token. The
     * success body goes to CuckooApiResultUtils.getResult, whose return value is not kept, and no
     * failure callback is overridden.
     */
    private void requestGetData () {
        String token = CuckooModelUtils.getUserInfoModel().getToken();
        CuckooApiUtils.get_bank_transfer_list(token, page, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                new CuckooApiResultUtils<>().getResult(response.body());
            }

        });
    }

    /**
     * Ends the refresh spinner straight away without requesting any data.
     */
    @Override
    public void onRefresh() {
        dataListSwipe.setRefreshing(false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected void initSet() {

    }

    /**
     * ButterKnife.bind runs after super.onCreate, so the bound view fields are only usable once
     * that call returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


}
