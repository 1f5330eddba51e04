/*
 * Shows a single image, whose URL comes from the app-wide init data, on a screen with a
 * translucent status bar and no shared top bar. The layout's own back icon closes the screen.
 * onCreate binds the annotated ImageView with ButterKnife after the base class setup, and initView
 * loads the image into it with Glide.
 */
package com.zaldarel.douyin.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zaldarel.douyin.MyApplication;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.base.CuckooBaseActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class CuckooGetCoinActivity extends CuckooBaseActivity {

    @BindView(R.id.iv_getcoin)
    ImageView ivGetcoin;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_get_coin;
    }

    @Override
    protected void initView() {

        QMUIStatusBarHelper.translucent(this);

        // The base class's top bar is hidden so the layout's own back icon takes its place.
        getTopBar().setVisibility(View.GONE);
        findViewById(R.id.iv_top_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Glide.with(this).load(MyApplication.getInitBean().getWin_virtual_coin_img()).into(ivGetcoin);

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
