/*
 * Lists the user's bound bank cards, switching between a data panel and an empty panel, and routes
 * both bind buttons through a certification check. onResume reloads the list each time the screen
 * comes to the front, so a card bound on the next screen shows up on return. get_is_certification
 * branches on the returned state: 1 opens CuckooBindBankcardActivity with the user name, 3 shows a
 * pending toast, and 0 or 2 offer a dialog that opens CuckooAuthActivity. Tapping a row sends that
 * card's id to the update endpoint and finishes on status 200. The list field mirrors the adapter
 * data so a row position maps to a card.
 */
package com.zaldarel.douyin.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.adapter.CuckooBankTableAdapter;
import com.zaldarel.douyin.api.CuckooApiResultUtils;
import com.zaldarel.douyin.api.CuckooApiUtils;
import com.zaldarel.douyin.base.CuckooBaseActivity;
import com.zaldarel.douyin.bean.BankListBackBean;
import com.zaldarel.douyin.bean.BankListBean;
import com.zaldarel.douyin.bean.BindUptBankBean;
import com.zaldarel.douyin.bean.IsCertificationBean;
import com.zaldarel.douyin.utils.CuckooModelUtils;
import com.zaldarel.douyin.utils.ToastUtil;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class CuckooBankcardActivity extends CuckooBaseActivity implements BaseQuickAdapter.OnItemClickListener{

    @BindView(R.id.data_list_recyclerview)
    RecyclerView dataListRecyclerview;
    @BindView(R.id.tv_bind_card)
    TextView tvBindCard;
    @BindView(R.id.rl_data)
    RelativeLayout rlData;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.tv_bindcard)
    TextView tvBindcard;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;

    /**
     * Holds the cards from the last successful load; onItemClick indexes it by adapter position.
     */
    private List<BankListBean> list = new ArrayList<>();

    private CuckooBankTableAdapter adapter;
    private int page = 1;
    /**
     * User name from the certification response, passed on as the "name" extra when state is 1.
     */
    private String name;

    @Override
    protected void initView() {
        QMUIStatusBarHelper.translucent(this);//设置 activity 全屏
        getTopBar().setVisibility(View.GONE);
        // Starts from an empty list; data is filled only by requestBankListData.
        list.clear();
        findViewById(R.id.iv_top_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both bind buttons (ids tv_bindcard and tv_bind_card) run the same certification check,
        // one in each panel of the layout.
        tvBindcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                get_is_certification();
            }
        });
        tvBindCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                get_is_certification();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initView refreshes the cards after returning from the bind
        // or certification screens.
        requestBankListData();
    }

    /**
     * 是否实名认证
     */
    private void get_is_certification() {
        CuckooApiUtils.requestIsCertification(CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CuckooApiResultUtils<String> apiResultUtils = new CuckooApiResultUtils<>();
                String result = apiResultUtils.getResult(response.body());
                // A null result means the response did not parse as a success, so nothing is shown
                // and no screen is opened.
                if (result == null) {
                    return;
                }
                Log.d("lydata",result.toString());
                IsCertificationBean bean = JSON.parseObject(result, IsCertificationBean.class);
                // Saved before branching, but only the state 1 branch passes it on.
                name = bean.getUser_name();
                // States other than 0, 1, 2 and 3 fall through every branch and leave the screen
                // unchanged.
                if (bean.getState() == 1) {
                    Intent intent = new Intent(CuckooBankcardActivity.this, CuckooBindBankcardActivity.class);
                    intent.putExtra("name",name);
                    startActivity(intent);
                } else if (bean.getState() == 3) {
                    ToastUtil.showShortToast("审核中，请稍后");
                } else if (bean.getState() == 0) {
                    // State 0: confirming the dialog opens the certification screen; cancelling
                    // only closes the dialog.
                    new AlertDialog.Builder(CuckooBankcardActivity.this)
                            .setMessage("请先进行实名认证")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    Intent intent = new Intent(CuckooBankcardActivity.this, CuckooAuthActivity.class);
                                    startActivity(intent);
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                } else if (bean.getState() == 2) {
                    // State 2 offers the same choice as state 0 with a message about a rejected
                    // certification.
                    new AlertDialog.Builder(CuckooBankcardActivity.this)
                            .setMessage("实名认证审核未通过，是否重新认证？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    Intent intent = new Intent(CuckooBankcardActivity.this, CuckooAuthActivity.class);
                                    startActivity(intent);
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                }
            }
        });
    }

    /**
     * 请求银行列表数据
     */
    private void requestBankListData() {
        CuckooApiUtils.requestBankList(CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The whole body is parsed straight into BankListBackBean, without the
                // CuckooApiResultUtils check the other calls use.
                BankListBackBean bean = JSON.parseObject(response.body(), BankListBackBean.class);
                // Any card shows the data panel; zero cards shows the empty panel, whose bind
                // button leads to the same check.
                if (bean.getData().size() > 0) {
                    rlData.setVisibility(View.VISIBLE);
                    rlEmpty.setVisibility(View.GONE);
                    // The list is replaced, not appended to, so positions match the new adapter,
                    // which is built from the same bean.getData() elements.
                    list.clear();
                    list.addAll(bean.getData());
                    // A new layout manager and adapter are set on each load, so the click listener
                    // is attached again each time.
                    dataListRecyclerview.setLayoutManager(new LinearLayoutManager(CuckooBankcardActivity.this));
                    adapter = new CuckooBankTableAdapter(bean.getData());
                    dataListRecyclerview.setAdapter(adapter);
                    adapter.setOnItemClickListener(CuckooBankcardActivity.this);
                } else {
                    rlEmpty.setVisibility(View.VISIBLE);
                    rlData.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 修改银行卡
     */
    private void requestUpt_bank(String bank_id) {
        CuckooApiUtils.requestUpdBank(CuckooModelUtils.getUserInfoModel().getToken(), bank_id, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                BindUptBankBean bean = JSON.parseObject(response.body(), BindUptBankBean.class);
                // Only status 200 closes the screen; any other status leaves it open with no
                // message.
                if (bean.getStatus() == 200) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_bank_card;
    }

    @Override
    protected void initSet() {

    }

    @Override
    protected void initData() {

    }

    /**
     * 列表点击回调
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes list, which holds the same cards in the same order as the adapter
        // from the last load.
        requestUpt_bank(list.get(position).getMember_bank_card_id());
    }
}
