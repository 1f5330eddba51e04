/*
 * Previews one local image, uploads it to cloud storage, and returns the image's public address to
 * the screen that launched it. initView shows the image from the "photopath" extra and at once
 * asks the server for an upload signature. That signature is kept in
 * cuckooRequestGetUploadFileSign, and requestUploadPhoto, run from the upload button, refuses to
 * start until the signature has arrived. After a successful upload the activity finishes with
 * result code 200 and the address in the "uplodpath" extra, which VideoReportUploadActivity reads
 * back.
 */
package com.zaldarel.douyin.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.api.CuckooApiResultUtils;
import com.zaldarel.douyin.api.CuckooApiUtils;
import com.zaldarel.douyin.base.CuckooBaseActivity;
import com.zaldarel.douyin.dialog.CuckooDialogHelp;
import com.zaldarel.douyin.model.CuckooRequestGetUploadFileSign;
import com.zaldarel.douyin.utils.CuckooModelUtils;
import com.zaldarel.douyin.utils.ToastUtil;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.io.File;

import org.json.JSONObject;

public class PhotoUploadActivity extends CuckooBaseActivity{

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_top_back)
    ImageView ivTopBack;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.btn_upload)
    Button btnUpload;

    /**
     * Local file path taken from the "photopath" extra; it is both the preview source and the file
     * that gets uploaded.
     */
    private String photopath;
    private int IMAGE_PICKER = 1001;
    private int REQUEST_CODE_SELECT = 1002;
    private ProgressDialog mLoadingProgressDialog;


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_photo_upload;
    }

    @Override
    protected void initView() {
        QMUIStatusBarHelper.translucent(PhotoUploadActivity.this);
        getTopBar().setVisibility(View.GONE);
        photopath = getIntent().getStringExtra("photopath");
        title.setText("图片预览");
        // Glide loads the path asynchronously, so the preview may appear after the screen is
        // shown.
        Glide.with(this).load(photopath).into(image);
        ivTopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLoadingProgressDialog = new ProgressDialog(this);
        mLoadingProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mLoadingProgressDialog.setCancelable(true);
        mLoadingProgressDialog.setCanceledOnTouchOutside(false);
        btnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every exit from requestUploadPhoto hides this wait dialog: the missing-signature
                // branch does, and so does the upload completion handler.
                CuckooDialogHelp.showWaitDialog(PhotoUploadActivity.this);
                requestUploadPhoto(photopath);
            }
        });
        // Requested while the view is built, so the signature is usually ready before the user
        // taps upload; until it arrives, a tap only shows the initialization-failure toast.
        requestGetUploadFileSign();
    }

    @Override
    protected void initSet() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    private void clickFollow(String userId, int type) {

    }
    /**
     * Server-issued upload signature that supplies the upload token and the domain prefix for the
     * final address; it stays null until requestGetUploadFileSign gets a parsable result.
     */
    private CuckooRequestGetUploadFileSign cuckooRequestGetUploadFileSign;

    //获取上传文件签名
    private void requestGetUploadFileSign() {
        CuckooDialogHelp.showWaitDialog(PhotoUploadActivity.this);
        // The request is authenticated with the logged-in user's token.
        CuckooApiUtils.requestGetUploadFileSign(CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CuckooDialogHelp.hideWaitDialog();
                CuckooApiResultUtils cuckooApiResultUtils = new CuckooApiResultUtils();
                CuckooRequestGetUploadFileSign uploadSign = (CuckooRequestGetUploadFileSign) cuckooApiResultUtils.getResult(response.body(), CuckooRequestGetUploadFileSign.class);
                // A null parse result leaves the field as it was, so only a valid signature is
                // ever stored.
                if (uploadSign != null) {
                    cuckooRequestGetUploadFileSign = uploadSign;
                }

            }

            @Override
            public void onError(Response<String> response) {
                // On a network error the signature stays null, and a later upload tap reports the
                // initialization failure.
                CuckooDialogHelp.hideWaitDialog();
            }
        });
    }

    private void requestUploadPhoto(String path) {
        if (cuckooRequestGetUploadFileSign == null) {
            CuckooDialogHelp.hideWaitDialog();
            ToastUtil.showLongToast("初始化失败！");
            return;
        }
        File file = new File(path);
        // Storage key is "photo/" + current millis + "_" + file name; for example, /sdcard/a.jpg
        // at 123456 ms gives "photo/123456_a.jpg". The timestamp keeps repeated uploads of the
        // same file name under different keys.
        final String upkey = "photo/" + System.currentTimeMillis() + "_" + file.getName();

        UploadManager uploadManager = new UploadManager();
        String token = cuckooRequestGetUploadFileSign.getToken();

        //设置上传的空间和地址
        uploadManager.put(file, upkey, token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        // res包含hash、key等信息，具体字段取决于上传策略的设置
                        CuckooDialogHelp.hideWaitDialog();
                        // A missing status or a non-OK status ends the attempt with a failure
                        // toast, and the activity stays open so the user can retry.
                        if (info == null || !info.isOK()) {
                            ToastUtil.showLongToast("上传失败！");
                            return;
                        }
                        Intent intent = new Intent();
                        // Public address is the signature's domain joined directly to the key,
                        // with no separator added.
                        intent.putExtra("uplodpath", cuckooRequestGetUploadFileSign.getDomain() + upkey);
                        // Result code 200 is what VideoReportUploadActivity.onActivityResult
                        // checks before it appends the address to its photo list.
                        setResult(200, intent);
                        finish();
                    }
                }, null
        );
    }

}
