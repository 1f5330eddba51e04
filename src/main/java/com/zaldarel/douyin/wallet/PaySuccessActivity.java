/*
 * Shows the paid amount passed in the "amount" extra under a fixed title and closes when
 * btn_confirm is pressed. RechargeActivity opens it with the text typed in its amount field.
 */
package com.zaldarel.douyin.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldarel.douyin.BaseEvent;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.base.TranslucentActivity;

public class PaySuccessActivity extends TranslucentActivity {
    @BindView(R.id.tv_amount)
    TextView mTvAmount;

    @Override
    protected void initView() {
        super.initView();
        getTopBar().setTitle("支付成功");
        // The extra is shown verbatim, with no number formatting applied.
        mTvAmount.setText(getIntent().getStringExtra("amount"));

    }

    @OnClick(R.id.btn_confirm)
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.btn_confirm) {
            finish();
        }
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        super.onEventMainThread(event);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_recharge_success;
    }

    @Override
    protected void initSet() {

    }
}
