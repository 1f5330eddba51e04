/*
 * Activity subclass whose layout resource is 0 and whose three setup hooks do nothing.
 */
package com.zaldarel.douyin.ui;

import com.zaldarel.douyin.base.CuckooBaseActivity;

public class LiveActivity extends CuckooBaseActivity {

    @Override
    protected int getLayoutRes() {
        return 0;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initSet() {

    }

    @Override
    protected void initView() {

    }
}
