/*
 * Builds a settings screen with a back arrow, a row that opens CuckooSetPayPasswordActivity, and
 * two log-out entries: the rl_outlogin row from the layout and a QMUI group-list item added in
 * code. Only the layout row holds the network logic. The group-list item's clicks reach onClick,
 * which forwards them to that row with performClick. A successful server reply clears the stored
 * login, the shared OkGo token header and the application's user bean, posts a logout event and
 * closes the screen. initView dereferences the ButterKnife fields, so they must be bound before it
 * runs.
 */
package com.zaldarel.douyin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zaldarel.douyin.MyApplication;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.api.CuckooApiResultUtils;
import com.zaldarel.douyin.base.CuckooBaseActivity;
import com.zaldarel.douyin.dialog.CuckooDialogHelp;
import com.zaldarel.douyin.manage.EventManager;
import com.zaldarel.douyin.model.CuckooRequestBase;
import com.zaldarel.douyin.utils.CuckooLoginUtils;
import com.zaldarel.douyin.utils.CuckooModelUtils;
import com.zaldarel.douyin.utils.CuckooStringUtils;
import com.zaldarel.douyin.utils.ToastUtil;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

/**
 * Settings screen with a pay-password entry and two log-out paths; both ask the server first,
 * then log out locally.
 */
public class CuckooSettingActivity extends CuckooBaseActivity {
    @BindView(R.id.iv_top_back)
    ImageView ivTopBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rl_setup_paypassword)
    RelativeLayout rlSetupPaypassword;
    @BindView(R.id.rl_outlogin)
    RelativeLayout rlOutlogin;
    /**
     * Looked up by hand in initView rather than bound by ButterKnife.
     */
    private QMUIGroupListView groupListView;

    @Override
    protected void initView() {
        // With the status bar made translucent, fitsSystemWindows pads the root layout so content
        // starts below it. The base top bar is hidden because the layout supplies its own title
        // and back arrow.
        rootLayout.setFitsSystemWindows(true);
        rootLayout.setBackgroundResource(R.drawable.bg_gradient);
        QMUIStatusBarHelper.translucent(this);
        getTopBar().setVisibility(View.GONE);

        ivTopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        groupListView = (QMUIGroupListView) findViewById(R.id.groupListView);
        QMUICommonListItemView itemWithArrow = groupListView.createItemView("退出登录");
        itemWithArrow.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        // The id lets onClick tell this item apart, since addItemView below registers the activity
        // itself as the item's click listener.
        itemWithArrow.setId(R.id.sett_login_out);

        QMUIGroupListView.Section section = QMUIGroupListView.newSection(this)
                .addItemView(itemWithArrow, this);
        section.addTo(groupListView);

        itemWithArrow.setBackgroundColor(getResources().getColor(R.color.item_color_1));
        itemWithArrow.getTextView().setTextColor(getResources().getColor(R.color.white));

        rlOutlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wait dialog is shown before the request, and both the success and error
                // callbacks hide it, so it never outlives the call.
                CuckooDialogHelp.showWaitTextDialog(CuckooSettingActivity.this, "注销中...");
                // The same token from the current user model is read at click time and sent twice,
                // under both token and myToken.
                OkGo.<String>get("https://mall-api.example/mall/wx/auth/logout")
                        .params("token", CuckooModelUtils.getUserInfoModel().getToken())
                        .params("myToken", CuckooModelUtils.getUserInfoModel().getToken())
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                CuckooDialogHelp.hideWaitDialog();
                                CuckooRequestBase requestBase = JSON.parseObject(response.body(),
                                        CuckooRequestBase.class);

                                // The status goes through CuckooStringUtils.toInt before being
                                // compared with 200. Any other value leaves the user logged in.
                                if (CuckooStringUtils.toInt(requestBase.getStatus()) == 200) {
                                    CuckooLoginUtils.loginOut();
                                    ToastUtil.showLongToast("退出成功！");
                                    // Blanks the common header OkGo adds to every later request,
                                    // so those requests no longer carry the old token.
                                    OkGo.getInstance().getCommonHeaders().put("token", "");
                                    EventManager.post(EventManager.Type.logout);
                                    MyApplication.setUserAppBean(null);
                                    finish();
                                } else {
                                    // For a non-200 status the raw body goes to
                                    // CuckooApiResultUtils.getResult and the return value is
                                    // ignored. The screen stays open.
                                    CuckooApiResultUtils<String> resultUtils = new CuckooApiResultUtils<>();
                                    resultUtils.getResult(response.body());
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                // A network failure only hides the dialog. No local log-out
                                // happens, so the user stays signed in.
                                CuckooDialogHelp.hideWaitDialog();
                            }
                        });
            }
        });

        rlSetupPaypassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CuckooSettingActivity.this, CuckooSetPayPasswordActivity.class);
                startActivity(intent);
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
        return R.layout.activity_cuckoo_setting;
    }

    /**
     * Left empty; this screen needs no extra setup or data loading at start.
     */
    @Override
    protected void initSet() {
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        // Logs out as the rl_outlogin path does: on the server, then locally.
        if (v.getId() == R.id.sett_login_out) {
            rlOutlogin.performClick();
        }
    }
}
