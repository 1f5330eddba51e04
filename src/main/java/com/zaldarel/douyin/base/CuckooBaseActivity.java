/*
 * Base screen that wraps each subclass layout inside a shared shell with a top bar. onCreate keeps
 * the screen on and registers the screen in MyApplication.activitys and on EventBus. It then sets
 * act_base_layout and appends the subclass layout into root_layout through the overridden
 * setContentView. After binding views it runs initStaticData, the log setup, the top bar,
 * initView, initData and initSet, in that order. onResume sends the user to SplashActivity
 * whenever MyApplication.isNormalStart is false. EventBus events close the screen on logout or
 * show API messages while it is not paused.
 */
package com.zaldarel.douyin.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.zaldarel.douyin.BaseEvent;
import com.zaldarel.douyin.MyApplication;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.dialog.CuckooDialogHelp;
import com.zaldarel.douyin.manage.EventManager;
import com.zaldarel.douyin.splash.SplashActivity;
import com.zaldarel.douyin.utils.ToastUtil;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 基础activity
 */

public abstract class CuckooBaseActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Shared LogUtils config; every activity created reapplies the same global tag and switches in
     * init.
     */
    private LogUtils.Config mBuilder = LogUtils.getConfig();
    private QMUITipDialog waitDialog;
    protected LinearLayout rootLayout;

    protected boolean isPause;

    @BindView(R.id.top_bar)
     QMUITopBar mTopBar;
    protected  String uId,uToken;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        MyApplication.activitys.add(this);
        onRegisterEvent();
        // The int overload is not overridden, so the shell becomes the real content; the View
        // overload below only appends into it. A getLayoutRes of 0 leaves the shell empty.
        setContentView(R.layout.act_base_layout);
        if (getLayoutRes() != 0) {
            View content = View.inflate(this, getLayoutRes(), null);
            setContentView(content);
        }

        // Binding runs after the subclass layout is added, so both top_bar and the subclass views
        // can be found.
        ButterKnife.bind(this);
        initStaticData();
        init();

    }

    /**
     * 间接实现静态数据初始化
     */
    protected void initStaticData(){

    }




    /**
     * Protected so subclasses can change registration; onDestroy calls the matching unregister
     * hook.
     */
    protected void onRegisterEvent() {
        EventBus.getDefault().register(this);
    }

    protected void onUnRegisterEvent() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setContentView(View content) {
        // root_layout is looked up in the shell on each call; if it is missing, the method returns
        // without adding the view.
        rootLayout = findViewById(R.id.root_layout);
        if(rootLayout==null)
            return;
        rootLayout.addView(content, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }


    /**
     * initBar runs before initView, so subclasses such as TranslucentActivity can already find
     * all_backbtn in the top bar.
     */
    private void init() {
        mBuilder.setGlobalTag("CuckooKJ").setLogHeadSwitch(true).setLog2FileSwitch(false).setBorderSwitch(true);
        initBar();
        initView();
        initData();
        initSet();
    }

    /**
     * 初始化顶部栏
     */
    private void initBar() {
        mTopBar.setBackgroundResource(R.drawable.bg_gradient);
        ImageView iconImg = new ImageView(this);
        iconImg.setImageResource(R.mipmap.icon_titlebar_white_back);
        // The back icon is 40 by 30 dp, converted to pixels for this display.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(QMUIDisplayHelper.dp2px(this, 40), QMUIDisplayHelper.dp2px(this, 30));
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        iconImg.setLayoutParams(layoutParams);
        // The icon is registered under all_backbtn, the id that subclasses look up to attach the
        // back action.
        getTopBar().addLeftView(iconImg, R.id.all_backbtn);
    }

    abstract protected int getLayoutRes();
    abstract protected void initView();
    abstract protected void initData();
    abstract protected void initSet();

    protected void showLoadingDialog(String txt) {
        // The dialog is built once with the first text; later calls reuse it, so a different txt
        // is not shown.
        if (waitDialog == null) {
            waitDialog = new QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord(txt).create();
        }
        waitDialog.show();
    }

    protected void hideLoadingDialog() {
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
    }


    protected QMUITopBar getTopBar() {
        return mTopBar;
    }



    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;

        // The screen is finished first and the splash screen started; return skips any later
        // resume work.
        if (!MyApplication.isNormalStart) {
            finish();
            Intent goIntent = new Intent(CuckooBaseActivity.this, SplashActivity.class);
            startActivity(goIntent);
            return;
        }
    }
    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.activitys.remove(this);
        onUnRegisterEvent();
    }

    @Subscribe
    public void onEventMainThread(BaseEvent event) {
        switch ((EventManager.Type) event.type) {
            // Every registered screen of this type finishes on logout.
            case logout:
                finish();
                break;
            case api_event:
                if(!isPause)
                    ToastUtil.showMsgDialog(this, (String) event.data);
                break;
        }
    }

    @Override
    public void finish() {
        // Also hides the shared CuckooDialogHelp wait dialog, so it does not stay up after the
        // screen closes.
        super.finish();
        CuckooDialogHelp.hideWaitDialog();
    }
}
