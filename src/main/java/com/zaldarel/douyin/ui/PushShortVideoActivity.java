/*
 * Lets the user title an already-recorded short video and publish it through PushVideoPresenter.
 * initData reads the video path, cover, duration, resolution and source from intent extras and
 * decodes the cover into the thumbnail. Tapping bind goods opens BindGoodsActivity; the chosen
 * item comes back as an EventManager bindGoods event that fills mBingGoodsId. The presenter
 * reports the outcome to onPushVideoCommon, which always closes the screen and posts a publish
 * event only on success.
 */
package com.zaldarel.douyin.ui;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldarel.douyin.BaseEvent;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.base.CuckooBaseActivity;
import com.zaldarel.douyin.dialog.CuckooDialogHelp;
import com.zaldarel.douyin.mallshop.BindGoodsActivity;
import com.zaldarel.douyin.manage.EventManager;
import com.zaldarel.douyin.presenter.PushVideoPresenter;
import com.zaldarel.douyin.utils.ToastUtil;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import org.json.JSONObject;

/**
 * 短视频发布界面
 */
public class PushShortVideoActivity extends CuckooBaseActivity
        implements View.OnClickListener, PushVideoPresenter.PushVideoPresenterInterface {

    @BindView(R.id.iv_video_thumb)
    ImageView mIvVideoThumb;
    @BindView(R.id.et_title)
    EditText mEtTitle;

    @BindView(R.id.ll_btn_push)
    LinearLayout mBtnPush;

    @BindView(R.id.tv_bind_goods)
    TextView mTvBindGoods;

    private PushVideoPresenter pushVideoPresenter;

    /**
     * Sent as the music id with every publish; nothing in this class assigns it another value.
     */
    private String musicId = "0";
    private String mVideoPath;
    private String mCoverImagePath;
    /**
     * Duration, resolution and source default to 0, -1 and 4 when their extras are absent.
     */
    private int mVideoDuration;
    private int mVideoResolution;
    private int mVideoSource;

    /**
     * Goods id chosen in BindGoodsActivity and delivered by a bindGoods event; it stays null when
     * nothing has been bound and is passed unchanged to the presenter.
     */
    private String mBingGoodsId;


    @Override
    protected void initView() {
        rootLayout.setFitsSystemWindows(true);
        rootLayout.setBackgroundResource(R.drawable.bg_gradient);
        QMUIStatusBarHelper.translucent(this);
        getTopBar().setTitle("发布");
        getTopBar().findViewById(R.id.all_backbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        pushVideoPresenter = new PushVideoPresenter(this);
        // The activity registers itself as the callback so that presenter results arrive in
        // onPushVideoCommon.
        pushVideoPresenter.setPushVideoPresenterCallback(this);
        mVideoSource = getIntent().getIntExtra("type", 4);
        mVideoPath = getIntent().getStringExtra("path");    //VideoOutputPath
        mCoverImagePath = getIntent().getStringExtra("coverpath");  //VideoCoverPath
        mVideoDuration = getIntent().getIntExtra("duration", 0);    //VideoDuration
        mVideoResolution = getIntent().getIntExtra("resolution", -1);   //VideoResolution

        // decodeFile returns null when the cover cannot be decoded, which leaves the thumbnail
        // empty.
        mIvVideoThumb.setImageBitmap(BitmapFactory.decodeFile(mCoverImagePath));
    }

    @Override
    protected void initSet() {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_push_short_video;
    }

    @Override
    @OnClick({R.id.ll_btn_push, R.id.tv_bind_goods})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_btn_push:
                clickPush();
                break;
            case R.id.tv_bind_goods:
                gotoBindGoodsActivity();
                break;
        }
    }

    /**
     * 前往绑定商品页面
     */
    private void gotoBindGoodsActivity() {
        Intent intent = new Intent(this, BindGoodsActivity.class);
        // Started without a result request; the selection returns later through onEventMainThread.
        startActivity(intent);
    }

    private void clickPush() {
        String title = mEtTitle.getText().toString();
        // isEmpty covers both null and "", but a title made only of spaces still passes.
        if (TextUtils.isEmpty(title)) {
            ToastUtil.showLongToast("请填写视频标题！");
            return;
        }
        CuckooDialogHelp.showWaitDialog(this);
        pushVideoPresenter.requestPushVideo(musicId, title, mVideoPath, mCoverImagePath, mBingGoodsId);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        pushVideoPresenter.onDestroy();
    }


    @Override
    public void onPushVideoCommon(int status) {
        //1为发布成功
        if (status == 1) {
            ToastUtil.showLongToast("发布成功！");
            // Tells other EventManager subscribers that a new video has been published.
            EventManager.post(EventManager.Type.publish);
        }

        finish();
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        super.onEventMainThread(event);

        // The cast assumes that every event reaching this screen carries an EventManager.Type;
        // only bindGoods is handled here.
        switch ((EventManager.Type) event.type) {
            case bindGoods:
                // optString returns "" for a missing key, so a payload without goodsId stores an
                // empty id, not null.
                JSONObject jsonObject = (JSONObject) event.data;
                mTvBindGoods.setText("绑定商品 " + jsonObject.optString("name"));
                mBingGoodsId = jsonObject.optString("goodsId");
                break;
        }
    }
}
