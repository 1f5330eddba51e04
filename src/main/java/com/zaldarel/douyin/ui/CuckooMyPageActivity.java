/*
 * Hosts the mine page fragment in a frame layout under a translucent status bar. It hides the base
 * top bar and gives a back icon that finishes the activity. Of the init hooks overridden from the
 * base activity, only initView does work here.
 */
package com.zaldarel.douyin.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldarel.douyin.R;
import com.zaldarel.douyin.base.CuckooBaseActivity;
import com.zaldarel.douyin.main.mine.view.MinePageFragment;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class CuckooMyPageActivity extends CuckooBaseActivity {
    private String uid;
    @BindView(R.id.iv_top_back)
    ImageView ivTopBack;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_my_page;
    }

    @Override
    protected void initView() {
        QMUIStatusBarHelper.translucent(this);
        getTopBar().setVisibility(View.GONE);
        ivTopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CuckooMyPageActivity.this.finish();
            }
        });
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        MinePageFragment fragment = new MinePageFragment();
        // replace removes any fragment already in the frame before it adds the new one, so the
        // frame never holds two mine pages.
        ft.replace(R.id.frameLayout, fragment);
        ft.commit();
        // Runs the committed replace at once instead of on a later pass of the main loop, so the
        // fragment is attached before initView returns.
        fm.executePendingTransactions();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initSet() {

    }

    @Override
    protected void initData() {

    }
}
