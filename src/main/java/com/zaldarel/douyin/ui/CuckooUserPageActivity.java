/*
 * Hosts CuckooHomePageFragment as the whole content of another user's page, under a translucent
 * status bar with the built-in top bar hidden. The activity itself loads no data.
 */
package com.zaldarel.douyin.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.ButterKnife;

import com.zaldarel.douyin.R;
import com.zaldarel.douyin.base.CuckooBaseActivity;
import com.zaldarel.douyin.fragment.CuckooHomePageFragment;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class CuckooUserPageActivity extends CuckooBaseActivity {
    private String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_home_child;
    }

    @Override
    protected void initSet() {

    }

    @Override
    protected void initView() {

        // rootLayout comes from CuckooBaseActivity. Fitting system windows keeps the content clear
        // of the translucent status bar while the gradient fills the area behind it.
        rootLayout.setFitsSystemWindows(true);
        rootLayout.setBackgroundResource(R.drawable.bg_gradient);
        QMUIStatusBarHelper.translucent(this);

        getTopBar().setVisibility(View.GONE);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.layout_content, new CuckooHomePageFragment());
        fragmentTransaction.commit();
        // Runs the commit at once, so the fragment is attached before initView returns instead of
        // on a later pass.
        fragmentManager.executePendingTransactions();
    }

    @Override
    protected void initData() {

    }
}
