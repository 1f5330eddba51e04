/*
 * Runs the wallet screen: a summary of balance figures, buttons for withdrawing, transferring and
 * viewing records, and a paged list of wallet entries. initData loads the summary and page 1 of
 * the list; the adapter's load-more callback raises page and fetches the next page, and failures
 * step page back so a retry asks for the same page again. Withdraw and transfer first store their
 * choice in type, then share one pay password check that opens the matching screen or prompts the
 * user to set a password.
 */
package com.zaldarel.douyin.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.adapter.CuckooWalletListAdapter;
import com.zaldarel.douyin.api.CuckooApiResultUtils;
import com.zaldarel.douyin.api.CuckooApiUtils;
import com.zaldarel.douyin.base.CuckooBaseActivity;
import com.zaldarel.douyin.bean.IsSetupPayPassword;
import com.zaldarel.douyin.bean.WalletBackBean;
import com.zaldarel.douyin.bean.WalletDetailListBean;
import com.zaldarel.douyin.utils.CuckooModelUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class CuckooWalletActivity extends CuckooBaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.tv_withdraw_cash)
    TextView tvWithdrawCash;
    @BindView(R.id.tv_transfer)
    TextView tvTransfer;
    @BindView(R.id.data_list_recyclerview)
    RecyclerView dataListRecyclerview;
    @BindView(R.id.data_list_swipe)
    SwipeRefreshLayout dataListSwipe;
    @BindView(R.id.tv_record)
    TextView tvRecord;
    @BindView(R.id.tv_use_num)
    TextView tvUseNum;
    @BindView(R.id.tv_all_income_num)
    TextView tvAllIncomeNum;
    @BindView(R.id.tv_today_income_num)
    TextView tvTodayIncomeNum;
    @BindView(R.id.tv_consume_num)
    TextView tvConsumeNum;
    /**
     * Backs the adapter; a page 1 result replaces its contents, later pages append.
     */
    private List<WalletDetailListBean.DataBean> list = new ArrayList<>();
    private CuckooWalletListAdapter adapter;
    /**
     * The list page the current or next request asks for; starts at 1 and changes only through
     * load-more and the failure rollback.
     */
    private int page = 1;
    /**
     * 1 for the withdraw button, 2 for the transfer button; set just before the password check,
     * which reads it when the response arrives, so the last tap wins.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_cuckoo_wallet;
    }

    @Override
    protected void initSet() {

    }

    @Override
    protected void initView() {
        // Emptied so the adapter created below starts with no rows.
        list.clear();
        QMUIStatusBarHelper.translucent(this);
        getTopBar().setVisibility(View.GONE);
        findViewById(R.id.iv_top_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvWithdrawCash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 1;
                get_is_setuppaypasswords();
            }
        });
        tvTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 2;
                get_is_setuppaypasswords();
            }
        });
        tvRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CuckooWalletActivity.this, CuckooWalletRecordActivity.class);
                startActivity(intent);
            }
        });

        dataListRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CuckooWalletListAdapter(list);
        dataListRecyclerview.setAdapter(adapter);
        dataListSwipe.setOnRefreshListener(this);
        adapter.setOnItemClickListener(this);
        // Registers load-more on the RecyclerView; reaching the end of the rows calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, dataListRecyclerview);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected void initData() {
        requestwalletdata();
        requestWalletList();
    }

    /**
     * Checks for a pay password: with is_psd 1, type 1 opens CuckooWithdrawCashActivity and any
     * other type opens CuckooTransferAccountsActivity; without one, a dialog's confirm button
     * opens CuckooSetPayPasswordActivity. A null result does nothing.
     */
    private void get_is_setuppaypasswords() {
        CuckooApiUtils.requestIsSetupPayPassword(CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CuckooApiResultUtils apiResultUtils = new CuckooApiResultUtils<>();
                String data = apiResultUtils.getResult(response.body());
                if (data != null) {
                    IsSetupPayPassword isSetupPayPassword = JSON.parseObject(data, IsSetupPayPassword.class);
                    if (isSetupPayPassword.getIs_psd() == 1) {
                        if (type == 1) {
                            Intent intent = new Intent(CuckooWalletActivity.this, CuckooWithdrawCashActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(CuckooWalletActivity.this, CuckooTransferAccountsActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(CuckooWalletActivity.this);
                        alertDialog.setMessage("请先设置支付密码")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                        Intent intent = new Intent(CuckooWalletActivity.this, CuckooSetPayPasswordActivity.class);
                                        startActivity(intent);
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    }
                }
            }
        });
    }

    /**
     * Loads the summary and puts income, income_total, earnings and consumption into the four
     * number labels in that order; a null result leaves them unchanged.
     */
    private void requestwalletdata() {
        CuckooApiUtils.requestWalletData(CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CuckooApiResultUtils apiResultUtils = new CuckooApiResultUtils<>();
                String data = apiResultUtils.getResult(response.body());
                if (data != null) {
                    WalletBackBean walletBackBean = WalletBackBean.objectFromData(data);
                    tvUseNum.setText(walletBackBean.getIncome());
                    tvAllIncomeNum.setText(walletBackBean.getIncome_total());
                    tvTodayIncomeNum.setText(walletBackBean.getEarnings());
                    tvConsumeNum.setText(walletBackBean.getConsumption());
                }
            }
        });

    }

    /**
     * Fetches one page of wallet entries for the current page value. On data, page 1 clears the
     * list first, an empty page ends load-more and a non-empty one marks it complete, then the
     * rows are appended. A null result and a network error both go to onWalletListFailed.
     */
    private void requestWalletList() {
        CuckooApiUtils.get_wallet_list(CuckooModelUtils.getUserInfoModel().getToken(), page, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CuckooApiResultUtils apiResultUtils = new CuckooApiResultUtils<>();
                String data = apiResultUtils.getResult(response.body());
                if (data != null) {
                    WalletDetailListBean walletDetailListBean = WalletDetailListBean.objectFromData(data);
                    // The spinner is stopped only when data arrives; the failure path does not
                    // touch it.
                    dataListSwipe.setRefreshing(false);
                    if (page == 1) {
                        list.clear();
                    }
                    if (walletDetailListBean.getData().size() == 0) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }

                    list.addAll(walletDetailListBean.getData());
                    adapter.notifyDataSetChanged();

                } else {
                    onWalletListFailed();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                onWalletListFailed();
            }
        });

    }

    /**
     * Undoes the increment from onLoadMoreRequested and tells the adapter loading failed; for
     * example a failed request for page 3 sets page back to 2, and the next load-more asks for 3
     * again. A failure on page 1 changes nothing.
     */
    private void onWalletListFailed() {
        if (page > 1) {
            page--;
            adapter.loadMoreFail();
        }
    }

    /**
     * Sends the consume-list request for the current page and passes the body to getResult, whose
     * return value is dropped; nothing is displayed.
     */
    private void requestConsumeList() {
        CuckooApiUtils.get_consume_list(CuckooModelUtils.getUserInfoModel().getToken(), page, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CuckooApiResultUtils apiResultUtils = new CuckooApiResultUtils<>();
                apiResultUtils.getResult(response.body());
            }
        });
    }


    @Override
    public void onRefresh() {
        dataListSwipe.setRefreshing(false);
    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        requestWalletList();
    }
}
