/*
 * Shows the VIP purchase screen: it loads the VIP price, validity and a list of pay options, lets
 * the user pick one, and starts payment for the picked option. requestGetData fills list and
 * payVipDataBean, item clicks move curpostion and reformat the price, and the pay button sends
 * order_add for the option at curpostion. The order response is kept in alipayAddOrderBean;
 * options of type "1" then go through get_is_setuppaypasswords, while other types open the
 * returned pay_info as a URI.
 */
package com.zaldarel.douyin.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import com.zaldarel.douyin.MyApplication;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.adapter.CuckooVipPaySelectAdapter;
import com.zaldarel.douyin.api.CuckooApiResultUtils;
import com.zaldarel.douyin.api.CuckooApiUtils;
import com.zaldarel.douyin.base.CuckooBaseActivity;
import com.zaldarel.douyin.bean.AlipayAddOrderBean;
import com.zaldarel.douyin.bean.IsSetupPayPassword;
import com.zaldarel.douyin.bean.PayVipDataBean;
import com.zaldarel.douyin.dialog.CuckooPayDialogFragment;
import com.zaldarel.douyin.utils.CuckooModelUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class CuckooVipBuyActivity extends CuckooBaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.rv_content_list)
    RecyclerView rv_content_list;
    @BindView(R.id.tv_pay_num)
    TextView tvPayNum;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_validity)
    TextView tvValidity;
    
    private int page = 1;
    /**
     * Index of the selected option in list; starts at 0 to match adapter.setPosition(0) in
     * initView, and is read again when the order response arrives, not when the button was tapped.
     */
    private int curpostion = 0;
    private List<PayVipDataBean.PayVipBean> list = new ArrayList<>();
    private CuckooVipPaySelectAdapter adapter;
    private AlipayAddOrderBean alipayAddOrderBean;
    /**
     * Set in the same callback that fills list, before any row exists, so a click on an option
     * finds it non-null.
     */
    private PayVipDataBean payVipDataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_cuckoo_vip_buy;
    }

    @Override
    protected void initSet() {

    }

    @Override
    protected void initView() {
        QMUIStatusBarHelper.translucent(this);
        getTopBar().setVisibility(View.GONE);
        findViewById(R.id.iv_top_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Orders the currently selected option with pay type "7"; pt_id becomes a string
                // by concatenation.
                order_add(list.get(curpostion).getPt_id() + "", "7");
            }
        });

        rv_content_list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CuckooVipPaySelectAdapter(list);
        adapter.setPosition(0);
        rv_content_list.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }


    @Override
    protected void initData() {
        requestGetData();
    }

    /**
     * Creates an order for pt_id and routes on the selected option's type: type "1" needs a pay
     * password check before the pay dialog, any other type hands pay_info to an ACTION_VIEW intent
     * so the system opens it.
     */
    private void order_add(String pt_id, String pay_type){
        CuckooApiUtils.requestPay(CuckooModelUtils.getUserInfoModel().getToken(), pt_id,pay_type, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CuckooApiResultUtils apiResultUtils = new CuckooApiResultUtils<>();
                // The return value of getResult is not used here; the order bean is parsed from
                // the full response body instead.
                apiResultUtils.getResult(response.body());
                // Stored in a field because get_is_setuppaypasswords reads its pay_info later,
                // inside its own callback.
                alipayAddOrderBean = AlipayAddOrderBean.objectFromData(response.body());
                if (list.get(curpostion).getType().equals("1")){
                    get_is_setuppaypasswords();
                }else{
                    Uri uri = Uri.parse(alipayAddOrderBean.getData().getPay_info());
                    Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Asks whether a pay password exists; is_psd 1 opens CuckooPayDialogFragment with the latest
     * order's pay_info, anything else shows a dialog whose confirm button opens
     * CuckooSetPayPasswordActivity and whose cancel button only dismisses it. A null result does
     * nothing.
     */
    private void get_is_setuppaypasswords(){
        CuckooApiUtils.requestIsSetupPayPassword(CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CuckooApiResultUtils apiResultUtils = new CuckooApiResultUtils<>();
                String data = apiResultUtils.getResult(response.body());
                if (data != null){
                    IsSetupPayPassword isSetupPayPassword = JSON.parseObject(data, IsSetupPayPassword.class);
                    if (isSetupPayPassword.getIs_psd() == 1){
                        CuckooPayDialogFragment dialogFragment = new CuckooPayDialogFragment(alipayAddOrderBean.getData().getPay_info());
                        dialogFragment.show(getSupportFragmentManager(),"CuckooPayDialogFragment");
                    }else{
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(CuckooVipBuyActivity.this);
                        alertDialog.setMessage("请先设置支付密码")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                        Intent intent =new Intent(CuckooVipBuyActivity.this,CuckooSetPayPasswordActivity.class);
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
     * Fetches the VIP offer from initData; on a non-null result it fills the validity and price
     * labels, appends the pay options to list and refreshes the adapter. The price here has no
     * currency mark; that changes only after an option is clicked.
     */
    private void requestGetData(){
        CuckooApiUtils.get_pay_vip(CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CuckooApiResultUtils apiResultUtils = new CuckooApiResultUtils<>();
                String data = apiResultUtils.getResult(response.body());
                if (data != null){
                    PayVipDataBean payVipBeans = PayVipDataBean.objectFromData(data);
                    payVipDataBean = payVipBeans;
                    tvValidity.setText("有效期：" + payVipBeans.getVip_day() + "天");
                    tvPayNum.setText("需支付：" + payVipBeans.getVip_money());
                    list.addAll(payVipBeans.getPay_vip());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        curpostion = position;
        this.adapter.setPosition(position);
        this.adapter.notifyDataSetChanged();

        if (list.get(position).getType().equals("1")){
            tvPayNum.setText("需支付：" + payVipDataBean.getVip_money() + MyApplication.getInitBean().getVirtual_coin());
        }else{
            tvPayNum.setText("需支付：￥" + payVipDataBean.getVip_money());
        }
    }
}
