/*
 * Shows a camera preview and a title field before going live. Tapping start sends the title with
 * the user's token to the start-live API; if a result comes back, it is parsed into start-live
 * data and the push activity opens with it. The preview starts in initView and is stopped and
 * restarted on each pause and resume, so it runs only while this screen is in front. The pusher
 * here serves only the preview, and the push itself happens in the next activity.
 */
package com.zaldarel.douyin.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.api.CuckooApiResultUtils;
import com.zaldarel.douyin.api.CuckooApiUtils;
import com.zaldarel.douyin.base.CuckooBaseActivity;
import com.zaldarel.douyin.dialog.CuckooDialogHelp;
import com.zaldarel.douyin.model.CuckooRequestStartLive;
import com.zaldarel.douyin.utils.CuckooModelUtils;
import com.zaldarel.douyin.utils.CuckooUtils;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 直播间 推流 设置
 */
public class CuckooLivePushSettingActivity extends CuckooBaseActivity {
    @BindView(R.id.video_view)
    TXCloudVideoView video_view;
    @BindView(R.id.et_title)
    EditText et_title;

    // 推流对象
    private TXLivePusher mLivePusher;

    @Override
    protected void initView() {
        // 隐藏标题栏
        getTopBar().setVisibility(View.GONE);
        //创建 live 推流
        mLivePusher = new TXLivePusher(this);
        // Default push config, since only the camera preview is used on this screen.
        TXLivePushConfig TXLivePushConfig = new TXLivePushConfig();
        mLivePusher.setConfig(TXLivePushConfig);

        mLivePusher.startCameraPreview(video_view);
    }

    @OnClick({R.id.tv_start_live})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_start_live:
                clickStartLive();
                break;
        }
    }

    private void clickStartLive() {
        String title = et_title.getText().toString();
        // An empty title stops here with a toast, and no request is sent.
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showLong("请输入直播标题！");
            return;
        }
        showLoadingDialog("正在提交数据！");
        // 请求开播接口
        CuckooApiUtils.requestStartLive(CuckooModelUtils.getUserInfoModel().getToken(), title, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                hideLoadingDialog();
                String result = new CuckooApiResultUtils<String>().getResult(response.body());
                // When getResult gives null nothing else happens: the loading dialog is already
                // hidden and the user stays here to tap start again.
                if (result != null) {
                    CuckooRequestStartLive cuckooRequestStartLive = JSON.parseObject(result, CuckooRequestStartLive.class);
                    // 跳转推流页面
                    CuckooUtils.jumpPushLiveActivity(CuckooLivePushSettingActivity.this, cuckooRequestStartLive);
                    // Finishing here removes the setup screen, so leaving the push activity does
                    // not return to it.
                    finish();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                hideLoadingDialog();
                CuckooDialogHelp.hideWaitDialog();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the camera while the screen is in the background. onResume starts the preview
        // again, including right after the first start in initView.
        mLivePusher.stopCameraPreview(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLivePusher.startCameraPreview(video_view);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_cuckoo_live_push_setting;
    }

    @Override
    protected void initSet() {

    }

    @Override
    protected void initData() {

    }
}
