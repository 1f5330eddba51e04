/*
 * Base for mall screens that share a cancel button. initView makes the button close the screen,
 * and a bindGoods event handled on the main thread also closes it.
 */
package com.zaldarel.douyin.mallshop;

import android.view.View;

import butterknife.BindView;

import com.zaldarel.douyin.BaseEvent;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.base.TranslucentActivity;
import com.zaldarel.douyin.manage.EventManager;

public class MallShopBaseActivity extends TranslucentActivity {
    @BindView(R.id.btn_cancel)
    View mBtnCancel;
    @Override
    protected int getLayoutRes() {
        // Returns 0, so subclasses supply their own layout, and that layout needs btn_cancel for
        // the binding to succeed.
        return 0;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        super.initView();
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initSet() {

    }
    @Override
    public void onEventMainThread(BaseEvent event) {
        super.onEventMainThread(event);
        // event.type is cast to EventManager.Type; other values pass through the switch with no
        // action.
        switch ((EventManager.Type) event.type) {
            case bindGoods:
                finish();
                break;
        }
    }
}
