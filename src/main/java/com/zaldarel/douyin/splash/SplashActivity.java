/*
 * Shows a splash screen at launch and then opens CuckooMainActivity. Once both storage permissions
 * are granted, requestGetInitData starts two asynchronous requests. One saves the init info. The
 * other downloads a splash picture into the splash cache directory. While those run, onCreate
 * chooses what to display from CacheHandler.getSplashVideoFile: a .jpg or .png for 3 seconds, any
 * other file played once as a GIF with a skip button, or the bundled image for 3 seconds when
 * there is no file. The GIF completion callback and the skip button share needStart, so a skip
 * cancels the delayed launch that follows the animation.
 */
package com.zaldarel.douyin.splash;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zaldarel.douyin.MyApplication;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.api.CuckooApiResultUtils;
import com.zaldarel.douyin.api.CuckooApiUtils;
import com.zaldarel.douyin.main.CuckooMainActivity;
import com.zaldarel.douyin.manage.BLFileTransfer;
import com.zaldarel.douyin.manage.CacheHandler;
import com.zaldarel.douyin.manage.FileTransfer;
import com.zaldarel.douyin.model.CuckooInitInfoModel;
import com.zaldarel.douyin.utils.CuckooModelUtils;
import com.zaldarel.douyin.utils.CuckooUtils;
import com.zaldarel.douyin.utils.MD5;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.io.File;
import java.util.List;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class SplashActivity extends Activity {

    /**
     * Assigned inside onGranted. The download callback in requestGetInitData also writes to it, to
     * swap in a freshly fetched still image.
     */
    ImageView mBgImg;
    /**
     * Only the GIF path reads this flag. The skip button clears it so that the launch scheduled
     * after the animation ends does nothing.
     */
    boolean needStart = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.isNormalStart = true;
        // requestFeature has to run before setContentView, or Android throws an
        // AndroidRuntimeException.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash);
        LogUtils.d(CuckooUtils.sHA1(this));
        // All splash logic waits for both storage permissions, because the cached splash file
        // lives in storage.
        Acp.getInstance(this)
                .request(new AcpOptions.Builder()
                                .setPermissions(
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE
                                )
                                .build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {
                                // The requests start before the views are set up, but their
                                // callbacks arrive later on the main thread. The splash timing
                                // below never waits for them.
                                requestGetInitData();
                                // 已登录时在全局请求头中带上 token
                                if (!TextUtils.isEmpty(CuckooModelUtils.getUserInfoModel().getToken()))
                                    OkGo.getInstance().getCommonHeaders().put("token", CuckooModelUtils.getUserInfoModel().getToken());

                                mBgImg = (ImageView) findViewById(R.id.image);
                                final GifImageView gifImageView = (GifImageView) findViewById(R.id.gifImage);

                                // The result of this lookup picks one of three branches: a still
                                // image, an animated file, or null for the bundled default.
                                File splashFile = CacheHandler.getSplashVideoFile(SplashActivity.this);
                                needStart = true;
                                if(splashFile != null){
                                    // The extension test is case-sensitive and looks only at
                                    // lowercase .jpg and .png. Every other name goes to the GIF
                                    // branch.
                                    if (splashFile.getName().endsWith(".jpg") || splashFile.getName().endsWith(".png")){
                                        gifImageView.setVisibility(View.GONE);
                                        mBgImg.setVisibility(View.VISIBLE);
                                        mBgImg.setImageURI(Uri.parse("file://" + splashFile.getAbsoluteFile()));
                                        // Here the 3000 ms delay is fixed, and this branch never
                                        // touches the skip button's visibility.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {

                                                Intent intent = new Intent(SplashActivity.this, CuckooMainActivity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        }, 3000);
                                    }else{
                                        gifImageView.setVisibility(View.VISIBLE);
                                        mBgImg.setVisibility(View.GONE);

                                        // The cast on the next line depends on GifImageView having
                                        // decoded this file into a GifDrawable.
                                        gifImageView.setImageURI(Uri.parse("file://" + splashFile.getAbsoluteFile()));
                                        final GifDrawable drawable = (GifDrawable) gifImageView.getDrawable();
                                        // A loop count of 1 plays the animation once, so
                                        // onAnimationCompleted fires after the first pass instead
                                        // of looping forever.
                                        drawable.setLoopCount(1);
                                        drawable.addAnimationListener(new AnimationListener() {
                                            @Override
                                            public void onAnimationCompleted(int loopNumber) {
                                                // The main screen opens 1000 ms after the animation
                                                // ends, but only if the skip button has not already
                                                // opened it.
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if(needStart){
                                                            Intent intent = new Intent(SplashActivity.this, CuckooMainActivity.class);
                                                            startActivity(intent);
                                                            finish();
                                                        }
                                                    }
                                                }, 1000);
                                            }
                                        });
                                        findViewById(R.id.btn_skip).setVisibility(View.VISIBLE);
                                        findViewById(R.id.btn_skip).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // The main screen is started before the flag is
                                                // cleared and the drawable released. Finishing comes
                                                // last.
                                                Intent intent = new Intent(SplashActivity.this, CuckooMainActivity.class);
                                                startActivity(intent);
                                                // Clearing the flag stops the pending runnable at
                                                // 103 from opening a second CuckooMainActivity.
                                                needStart = false;
                                                // Stopping and recycling the drawable frees its
                                                // bitmap right away. The isRecycled check prevents
                                                // recycling it twice.
                                                drawable.stop();
                                                if(!drawable.isRecycled()){
                                                    drawable.recycle();
                                                }
                                                finish();
                                            }
                                        });
                                    }
                                }else{
                                    // No splash file is cached, so the bundled image is shown with
                                    // the skip button hidden and a fixed 3000 ms delay.
                                    findViewById(R.id.btn_skip).setVisibility(View.GONE);
                                    gifImageView.setVisibility(View.GONE);
                                    mBgImg.setVisibility(View.VISIBLE);
                                    mBgImg.setImageResource(R.mipmap.short_video_splash);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {

                                            Intent intent = new Intent(SplashActivity.this, CuckooMainActivity.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                    }, 3000);
                                }


                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                            }
                        });
    }

    /**
     * Fires two independent requests and returns at once. Neither response changes what the
     * current splash screen shows, except that the download callback may replace the still image.
     */
    private void requestGetInitData() {
        CuckooApiUtils.requestGetInitInfo(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CuckooApiResultUtils<String> resultUtils = new CuckooApiResultUtils<>();
                // A null result leaves the stored init data unchanged.
                String result = resultUtils.getResult(response.body());

                if (result != null) {
                    CuckooInitInfoModel.saveInitData(JSON.parseObject(result, CuckooInitInfoModel.class));
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // On a failed init request the only effect is a long toast. Navigation still
                // proceeds on its own timer.
                ToastUtils.showLong(getString(R.string.cshsbjcwl));
            }
        });
        // The response body is expected to carry the URL of the splash file.
        OkGo.get("https://splash.example/mall/wx/user/startPic")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        CuckooApiResultUtils<String> resultUtils = new CuckooApiResultUtils<>();
                        String result = resultUtils.getResult(response.body());
                        if (result == null)
                            return;
                        String type = "";
                        if(result.contains(".")){
                            type = result.substring(result.lastIndexOf("."),result.length());
                        }
                        // The cache name is the MD5 of the URL plus its type. The same URL always
                        // maps to the same file, so the exists check below skips a download that
                        // has already been done.
                        String fileName = MD5.getMessageDigest(result.getBytes())+type;
                        File file = new File(CacheHandler.getSplashVideoCacheDir(SplashActivity.this), fileName);
                        if(!file.exists()){
                            // A final copy is needed because the anonymous listener reads the type
                            // later, when the download finishes.
                            final String finalType = type;
                            BLFileTransfer.getInstance().startDownLoad2(SplashActivity.this, result, fileName, new FileTransfer.Listener() {
                                @Override
                                public void transferFinished(String url, Object result) {
                                    // The listener reports failure by passing an Error as the
                                    // result. It is only printed, and no file is kept.
                                    if (result instanceof Error) {
                                        Error error = (Error) result;
                                        System.out.println("result===" + error.getMessage());
                                    } else {
                                        File recordLogDir = CacheHandler.getSplashVideoCacheDir(getApplicationContext());
                                        File file = (File) result;
                                        // The cache directory and the new file are handed to
                                        // CacheHandler.retainFile before the file is displayed.
                                        CacheHandler.retainFile(recordLogDir, file);
                                        // The download can outlast the splash screen. Touching
                                        // mBgImg after the activity is destroyed would update a
                                        // dead view.
                                        if (! isDestroyed()){
                                            // Only still images are swapped into the current
                                            // screen. A downloaded animated file is not shown
                                            // during this visit.
                                            if(finalType.endsWith(".png") || finalType.endsWith(".jpg")){
                                                mBgImg.setImageURI(Uri.parse("file://" + file.getAbsoluteFile()));
                                            }
                                        }
                                    }
                                }

                                // Download progress is ignored.
                                @Override
                                public void transferProgress(String url, int progress, int max) {

                                }

                                // Cancellation is ignored, so no file is retained and nothing on
                                // screen changes.
                                @Override
                                public void transferIsCanceled(String url) {

                                }
                            });
                        }
                    }
                });
    }

}
