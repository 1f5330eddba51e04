/*
 * Hosts one of four fragments, chosen by the launching intent's "tag" string extra, under a top
 * bar whose title matches the choice. initView styles the root, picks the fragment and the title,
 * and makes the back button finish the activity. addFragment puts the fragment into the content
 * container.
 */
package com.zaldarel.douyin.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import com.zaldarel.douyin.R;
import com.zaldarel.douyin.base.CuckooBaseActivity;
import com.zaldarel.douyin.main.mine.view.MinePageFragment;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class HomeChildActivity extends CuckooBaseActivity {
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_home_child;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initSet() {

    }

    @Override
    protected void initView() {
        rootLayout.setFitsSystemWindows(true);
        rootLayout.setBackgroundResource(R.drawable.bg_gradient);
        QMUIStatusBarHelper.translucent(this);

        // The extra must be present, because a switch on a null String throws
        // NullPointerException; an unknown tag adds no fragment and leaves the title empty.
        String tag = getIntent().getStringExtra("tag");

        String barTitle = "";
        switch (tag) {
            case "msg":
                //消息
                barTitle = "消息";
                addFragment(new CuckooTabMsgFragment(), false);
                break;
            case "collect":
                //收藏
                barTitle = "收藏";
                addFragment(new CuckooTabAttentionFragment(), false);
                break;
            case "vip":
                barTitle = "会员";
                addFragment(new CuckooVipFragment(), false);
                break;
            case "mine":
                barTitle = "我的";
                //我的
                getTopBar().setVisibility(View.GONE);
                addFragment(new MinePageFragment(), false);
                rootLayout.setBackgroundResource(R.mipmap.bg_mine);
                break;
        }
        getTopBar().setTitle(barTitle);
        getTopBar().findViewById(R.id.all_backbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void addFragment(Fragment fragment, boolean addToStack) {
        if (fragment.isAdded()){
            return;
        }
        // Every fragment added here gets the activity's simple class name as its tag.
        String tag = getClass().getSimpleName();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.layout_content, fragment, tag);
        if (addToStack)
            transaction.addToBackStack(tag);
        // Allows the commit after the activity's state has been saved, at the cost of the
        // transaction being lost if that state is restored.
        transaction.commitAllowingStateLoss();

    }
}
