/*
 * Hosts the app's main screen: a bottom tab bar of fragment tabs, a center button that starts
 * video recording or live streaming, and startup work that loads city data, fetches init settings
 * and the VIP watch count, and checks for updates. The field type records which capture flow was
 * chosen, because permission results come back later through onRequestPermissionsResult and must
 * still know where to go. Update downloads run through BLFileTransfer with this activity as
 * listener: loadVersion stores the server reply in mResult and mIsForce, download reads them, and
 * transferProgress and transferFinished drive mDownLoadDialog and install the file. EventBus
 * registration happens in initSet and is undone in onDestroy.
 */
package com.zaldarel.douyin.main;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ConvertUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zaldarel.douyin.BaseEvent;
import com.zaldarel.douyin.MyApplication;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.api.CuckooApiResultUtils;
import com.zaldarel.douyin.api.CuckooApiUtils;
import com.zaldarel.douyin.base.CuckooBaseActivity;
import com.zaldarel.douyin.bean.CityBean;
import com.zaldarel.douyin.bean.InitBean;
import com.zaldarel.douyin.bean.WatchVideoCountAddBean;
import com.zaldarel.douyin.em.MainTab;
import com.zaldarel.douyin.event.CuckooLoginOutEvent;
import com.zaldarel.douyin.event.WaterVideoNumChangeEvent;
import com.zaldarel.douyin.fragment.HomeChildActivity;
import com.zaldarel.douyin.login.useCodeLogin.view.UseCodeLoginActivity;
import com.zaldarel.douyin.manage.BLFileTransfer;
import com.zaldarel.douyin.manage.EventManager;
import com.zaldarel.douyin.manage.FileTransfer;
import com.zaldarel.douyin.ui.CuckooLivePushSettingActivity;
import com.zaldarel.douyin.ui.PushShortVideoActivity;
import com.zaldarel.douyin.utils.CuckooLoginUtils;
import com.zaldarel.douyin.utils.CuckooModelUtils;
import com.zaldarel.douyin.utils.GetJsonDataUtil;
import com.zaldarel.douyin.utils.ImageUtil;
import com.zaldarel.douyin.utils.PermissionUtils;
import com.zaldarel.douyin.utils.SharedPerferenceUtil;
import com.zaldarel.douyin.utils.ToastUtil;
import com.zaldarel.douyin.utils.UIHelp;
import com.zaldarel.douyin.utils.Utils;
import com.zaldarel.douyin.widget.MsgDialog;
import com.zaldarel.douyin.widget.MyFragmentTabHost;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CuckooMainActivity extends CuckooBaseActivity implements View.OnClickListener, TabHost.OnTabChangeListener, View.OnTouchListener, FileTransfer.Listener {

    /**
     * Custom tab host. Its tab widget children are indexed 0 to 4 in MainTab order; initTabs
     * relies on those positions.
     */
    @BindView(R.id.tab_host)
    MyFragmentTabHost mTabHost;

    /**
     * Capture flow chosen: 0 before any choice, 1 for video recording, 2 for live push setup. It
     * is set before permissions are requested so both permission callbacks can read it afterwards.
     */
    private int type = 0;

    /**
     * Permissions checked before recording or going live, with request code 2.
     * onRequestPermissionsResult treats any single denial as a failure for the whole set.
     */
    private final String[] PERMISSIONS = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Downloaded update file. Once set while mIsForce is true, onResume launches the install again
     * on every return to this screen.
     */
    File mFile;
    /**
     * True when the last version check had force equal to 1. It decides whether the update and
     * retry dialogs show a cancel button.
     */
    boolean mIsForce;
    /**
     * Last version check reply; download reads its url and version fields, so it must be set
     * before download runs.
     */
    JSONObject mResult;
    /**
     * Update dialog kept so download progress can be drawn on it and so it can be closed when the
     * download ends or an api_event arrives.
     */
    MsgDialog mDownLoadDialog;

    @Override
    public void initView() {
        MyApplication.mainActivity = this;
        QMUIStatusBarHelper.translucent(this);
        getTopBar().setVisibility(View.GONE);
        initTabs();
        // City data is loaded once per process; later launches reuse what MyApplication already
        // holds.
        if (MyApplication.getCityBeans() == null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    initCityJsonData();
                }
            }).start();
        }

        // The version check runs only after storage read and write are granted. On denial nothing
        // happens, so no update dialog appears in that session.
        Acp.getInstance(this).request(new AcpOptions.Builder().setPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE).build(), new AcpListener() {
            @Override
            public void onGranted() {
                loadVersion();

            }

            @Override
            public void onDenied(List<String> permissions) {

            }
        });
        //初始化数据接口
        requestInitData();

        // The VIP watch count is fetched only while the stored VIP expiry lies in the future (see
        // isVip).
        if (isVip()) {
            requestVipAlreadyWatchNum();
        }
    }

    /**
     * Sends the installed version code to the server and shows an update dialog from the reply. A
     * forced update always shows a dialog with no cancel. Otherwise a dialog appears only when the
     * server versionCode is higher, e.g. installed 5 and server 6 shows it, while 6 and 6 does
     * not.
     */
    private void loadVersion() {

        // Later compared against the versionCode in the server reply.
        int vCode = Utils.getVersionNumber(this);

        OkGo.<String>get("https://api.example/charge/version/versionCheck")
                .params("versionCode", vCode)
                .params("appType", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CuckooApiResultUtils<String> cuckooApiResultUtils = new CuckooApiResultUtils<>();
                        // getResult gives null when the reply cannot be used; in that case no
                        // dialog appears and mResult keeps its old value.
                        String result = cuckooApiResultUtils.getResult(response.body());

                        if (result != null) {
                            try {

                                JSONObject jsonObject = new JSONObject(result);

                                // Only a force value of exactly 1 counts as forced; a missing
                                // field reads as 0.
                                mIsForce = jsonObject.optInt("force") == 1;
                                // Stored before any dialog can show, so that download() finds the
                                // url and version.
                                mResult = jsonObject;
                                if (mIsForce) {
                                    // The null cancel text and listener leave only the update
                                    // button, so the user cannot dismiss a forced update.
                                    mDownLoadDialog = ToastUtil.showMsgDialog(CuckooMainActivity.this, jsonObject.optString("explain"), "更新", null, new MsgDialog.ConfirmClickListener() {
                                        @Override
                                        public void onClick() {
                                            download();
                                        }
                                    }, null, 1);
                                } else {
                                    if (vCode < jsonObject.optInt("versionCode")) {
                                        mDownLoadDialog = ToastUtil.showMsgDialog(CuckooMainActivity.this, jsonObject.optString("explain"), "更新", getString(R.string.cancel), new MsgDialog.ConfirmClickListener() {
                                            @Override
                                            public void onClick() {
                                                download();
                                            }
                                        }, new MsgDialog.CancelClickListener() {
                                            @Override
                                            public void onClick() {
                                            }
                                        }, 1);
                                    }

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                });

    }

    /**
     * Starts the download with this activity as the transfer listener, so progress and the result
     * arrive in transferProgress and transferFinished.
     */
    private void download() {


        BLFileTransfer.getInstance().startDownLoad(CuckooMainActivity.this, mResult.optString("url"), mResult.optString("version"), CuckooMainActivity.this);
    }

    @Override
    public void initData() {
        // The IM login runs only for a logged-in user.
        if (MyApplication.getInstance().isIsLogin()) {
            CuckooLoginUtils.logIM();
        }
    }

    @Override
    protected void initSet() {
        // Paired with the unregister in onDestroy. Without it the Subscribe methods below get no
        // events.
        EventBus.getDefault().register(this);

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_main_douyin;
    }


    /**
     * Builds one tab per MainTab constant. The label array has five entries and the code later
     * reads children 1 to 4, so MainTab must have exactly five constants in this order.
     */
    private void initTabs() {

        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        // Divider control on the tab widget needs API level 11 or higher, hence the version check.
        if (Build.VERSION.SDK_INT > 10) {
            mTabHost.getTabWidget().setShowDividers(
                    LinearLayout.SHOW_DIVIDER_NONE);
        }
        MainTab[] tabs = MainTab.values();
        final int size = tabs.length;
        String[] str = {"首页", "关注", "", "私信", "我的"};
        for (int i = 0; i < size; i++) {
            MainTab mainTab = tabs[i];
            // Each tab is tagged with its resource name value as a string.
            TabHost.TabSpec tab = mTabHost.newTabSpec(String.valueOf(mainTab
                    .getResName()));
            View indicator = LayoutInflater.from(getApplicationContext())
                    .inflate(R.layout.tab_indicator, null);
            ImageView iv = indicator.findViewById(R.id.tab_img);
            TextView tvwen = indicator.findViewById(R.id.tv_wenzi);
            // Icon from the MainTab entry; the text comes from the label array at the same index.
            Drawable drawable = this.getResources().getDrawable(
                    mainTab.getResIcon());

            tvwen.setText(str[i]);
            // Index 2 is the center button: it has an empty label and a hidden, narrow icon, so
            // another view in the layout presumably provides the visible button.
            if (i == 2) {
                LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ConvertUtils.dp2px(30), ViewGroup.LayoutParams.WRAP_CONTENT);
                ll.setMargins(0, 0, 2, 50);
                iv.setLayoutParams(ll);
                iv.setVisibility(View.GONE);
            }
            iv.setImageDrawable(drawable);
            tab.setIndicator(indicator);
            // The real content is a fragment added by addTab below; this factory only returns an
            // empty view.
            tab.setContent(new TabHost.TabContentFactory() {

                @Override
                public View createTabContent(String tag) {
                    return new View(CuckooMainActivity.this);
                }
            });
            mTabHost.addTab(tab, mainTab.getClz(), null);
            // onTouch returns false, so touches still reach the tab's normal handling.
            mTabHost.getTabWidget().getChildAt(i).setOnTouchListener(this);
        }
        // Replacing the click listener means tapping the center tab starts video recording (type
        // 1) through the permission check instead of switching tabs.
        mTabHost.getTabWidget().getChildAt(2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 1;
                clickVideoRecordNew();
            }
        });
        // Home opens first. Tab 0 has no click override, so it needs no login.
        mTabHost.setCurrentTab(0);
        mTabHost.setOnTabChangedListener(this);
        mTabHost.setNoTabChangedTag("2");
        // Tabs 1, 3 and 4 get click listeners that take over tab switching: they switch only when
        // a user model with a non-empty token exists, otherwise they open the code login screen
        // and the current tab stays.
        mTabHost.getTabWidget().getChildTabViewAt(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CuckooModelUtils.getUserInfoModel() != null && !TextUtils.isEmpty(CuckooModelUtils.getUserInfoModel().getToken())) {
                    mTabHost.setCurrentTab(1);
                } else {
                    Intent intent = new Intent(CuckooMainActivity.this, UseCodeLoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        mTabHost.getTabWidget().getChildTabViewAt(3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CuckooModelUtils.getUserInfoModel() != null && !TextUtils.isEmpty(CuckooModelUtils.getUserInfoModel().getToken())) {
                    mTabHost.setCurrentTab(3);
                } else {
                    Intent intent = new Intent(CuckooMainActivity.this, UseCodeLoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        mTabHost.getTabWidget().getChildTabViewAt(4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CuckooModelUtils.getUserInfoModel() != null && !TextUtils.isEmpty(CuckooModelUtils.getUserInfoModel().getToken())) {
                    mTabHost.setCurrentTab(4);
                } else {
                    Intent intent = new Intent(CuckooMainActivity.this, UseCodeLoginActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onTabChanged(String tabId) {

    }

    /**
     * Runs on a worker thread. city2.json is parsed there into a JSONArray, while the Gson parse
     * of city.json into CityBean objects and its store are posted to the UI thread.
     */
    private void initCityJsonData() {

        GetJsonDataUtil getJsonDataUtil = new GetJsonDataUtil();
        final String jsonData = getJsonDataUtil.getJson(this, "city.json");
        String jsonData2 = getJsonDataUtil.getJson(this, "city2.json");
        JSONArray jsoncity = null;
        try {
            // If this parse fails the error is only printed, and the city JSON in MyApplication is
            // left unset.
            jsoncity = new JSONArray(jsonData2);
            MyApplication.setCityJson(jsoncity);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // The catch around runOnUiThread covers only posting the task, not the Gson parse,
            // which runs later on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    List<CityBean> cityEntities = new Gson().fromJson(jsonData, new TypeToken<List<CityBean>>() {
                    }.getType());
                    MyApplication.setCityBeans(cityEntities);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Loads init settings, saves the VIP required watch count, stores the model in MyApplication
     * and posts WaterVideoNumChangeEvent so subscribers re-read the counts. It then runs an update
     * check separate from loadVersion.
     */
    private void requestInitData() {
        CuckooApiUtils.requestInit(CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CuckooApiResultUtils<String> cuckooApiResultUtils = new CuckooApiResultUtils<>();
                String result = cuckooApiResultUtils.getResult(response.body());
                if (result != null) {
                    InitBean model = InitBean.objectFromData(result);
                    SharedPerferenceUtil.savevipNeedWatchvideoNumber(model.getVip_watch_video_number());
                    MyApplication.setInitBean(model);
                    // Posted after both saves, so subscribers read the new values.
                    EventBus.getDefault().post(new WaterVideoNumChangeEvent());

                    /**
                     * 版本更新提示
                     */
                    try {
                        PackageManager manager = getPackageManager();
                        // Installed versionCode; the update prompt shows only when the init
                        // model's android_version is higher.
                        PackageInfo info = manager.getPackageInfo(CuckooMainActivity.this.getBaseContext().getPackageName(), 0);
                        int versionCode = info.versionCode;
                        if (model.getAndroid_version() > versionCode) {
                            // force_update equal to 1 gives a dialog that cannot be cancelled and
                            // has only a confirm button. Any other value adds a cancel button.
                            if (model.getForce_update() == 1) {
                                new AlertDialog.Builder(CuckooMainActivity.this).setTitle("升级提示").setMessage("有新的版本是否需要更新").setCancelable(false).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // An empty url makes the confirm button just close the
                                        // dialog. Otherwise the url opens in an ACTION_VIEW
                                        // activity such as a browser.
                                        if (!TextUtils.isEmpty(model.getAndroid_url())) {

                                            Uri uri = Uri.parse(model.getAndroid_url());

                                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                                            startActivity(intent);
                                        }
                                    }
                                }).create().show();

                            } else {
                                new AlertDialog.Builder(CuckooMainActivity.this).setTitle("升级提示").setMessage("有新的版本是否需要更新").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (!TextUtils.isEmpty(model.getAndroid_url())) {

                                            Uri uri = Uri.parse(model.getAndroid_url());

                                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                                            startActivity(intent);
                                        }
                                    }
                                }).create().show();

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Saves the VIP watched count and posts WaterVideoNumChangeEvent so views showing the count
     * refresh.
     */
    private void requestVipAlreadyWatchNum() {
        CuckooApiUtils.requestWatchVideoCount(CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CuckooApiResultUtils<String> cuckooApiResultUtils = new CuckooApiResultUtils<>();
                String result = cuckooApiResultUtils.getResult(response.body());
                if (result != null) {
                    // The unwrapped result is used only as a success check; the bean is parsed
                    // from the full body, so the count is read through getData().
                    WatchVideoCountAddBean model = WatchVideoCountAddBean.objectFromData(response.body());
                    SharedPerferenceUtil.savevipWatchNumber(String.valueOf(model.getData().getVipWatchVideoCount()));
                    EventBus.getDefault().post(new WaterVideoNumChangeEvent());
                }
            }
        });
    }

    /**
     * If every permission is already held, this callback goes on at once: type 1 opens recording
     * and any other value opens the live push setup. Otherwise the outcome arrives in
     * onRequestPermissionsResult.
     */
    private void requestPermissions() {
        PermissionUtils.checkAndRequestMorePermissions(this, PERMISSIONS, 2, new PermissionUtils.PermissionRequestSuccessCallBack() {
            @Override
            public void onHasPermission() {
                if (type == 1) {
                    UIHelp.showVideoRecordActivity(CuckooMainActivity.this);
                } else {
                    Intent intent = new Intent(CuckooMainActivity.this, CuckooLivePushSettingActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Opens a single-video picker. It takes a full-screen thumbnail of the chosen video, saves it
     * under a file name made from the current time in milliseconds, and passes both paths to
     * PushShortVideoActivity. If no thumbnail can be made, nothing opens.
     */
    private void onClickUploadVideo() {

        RxGalleryFinal
                .with(this)
                .radio()
                .video()
                .imageLoader(ImageLoaderType.GLIDE)
                .subscribe(new RxBusResultDisposable<ImageRadioResultEvent>() {
                    @Override
                    protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(imageRadioResultEvent.getResult().getOriginalPath(), MediaStore.Images.Thumbnails.FULL_SCREEN_KIND); // 调用ThumbnailUtils类的静态方法createVideoThumbnail获取视频的截图；
                        if (bitmap != null) {
                            File file = ImageUtil.getSaveFile(bitmap, String.valueOf(System.currentTimeMillis()));

                            Intent intent = new Intent(CuckooMainActivity.this, PushShortVideoActivity.class);
                            intent.putExtra("path", imageRadioResultEvent.getResult().getOriginalPath());
                            intent.putExtra("coverpath", file.getPath());
                            startActivity(intent);
                        }
                    }
                })
                .openGallery();
    }

    @Override
    @OnClick(R.id.iv_start_video)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_start_video:
                startVideo();
                break;
            default:

        }
    }


    /**
     * 已登录则选择拍视频或开直播，未登录则跳转到登录页
     */
    public void startVideo() {
        // An empty token sends the user to login. Unlike the tab handlers, this reads the user
        // model without checking it for null.
        if (!TextUtils.isEmpty(CuckooModelUtils.getUserInfoModel().getToken())) {
            clickLiveVideo();

        } else {
            startActivity(new Intent(CuckooMainActivity.this, UseCodeLoginActivity.class));

        }
    }

    /**
     * Shows a two-item chooser: item 0 sets type 1 for video recording and item 1 sets type 2 for
     * live streaming, then both go through the permission check. Dismissing the dialog leaves type
     * at 1.
     */
    private void clickLiveVideo() {

        type = 1;
        new MaterialDialog.Builder(CuckooMainActivity.this).itemsColorRes(R.color.black).items(R.array.live_or_video).itemsCallback(new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                switch (which) {
                    case 0:
                        type = 1;
                        clickVideoRecordNew();
                        break;
                    case 1:
                        type = 2;
                        clickVideoRecordNew();
                        break;
                }
            }

        }).show();
    }

    private void clickVideoRecordNew() {
        requestPermissions();
    }


    /**
     * Shown when a capture permission is denied. Its button opens this app's system settings page
     * so the user can grant the permission by hand.
     */
    public void showPermissionSelect() {
        new AlertDialog.Builder(this)
                .setMessage("用户您好，我们需要您开启摄像头录音权限申请：\n请点击前往设置页面\n")
                .setPositiveButton("前往设置页面", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent();
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        // The "package" scheme with this app's package name points the settings
                        // screen at this app.
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                    }
                })
                .show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back needs two presses within 2000 ms to exit. For example, a press at time T shows the
        // toast and sets exitTime to T; a second press at T+1500 gives 1500, not over 2000, so
        // MyApplication.exitAll runs. A press at T+2500 would show the toast again.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                MyApplication.exitAll();
            }

            // Back is consumed either way, so the activity is never simply finished by the default
            // handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * Time of the last back press that showed the toast. Starting at 0 makes the first press
     * always show the toast.
     */
    private long exitTime = 0;


    @Override
    public void onDestroy() {

        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginOutEvent(CuckooLoginOutEvent outEvent) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        requestUserInfo();
        // For a forced update whose file is already downloaded, the install starts again each time
        // the user returns, so the app cannot be used without updating.
        if (mFile != null && mIsForce) {
            Utils.installApk(this, "com.zaldarel.douyin", mFile);
        }
    }

    @Override
    protected void onUnRegisterEvent() {

    }

    @Override
    protected void onRegisterEvent() {

    }

    public void jumpvip() {
        startActivity(new Intent(this, HomeChildActivity.class).putExtra("tag", "vip"));
    }

    /**
     * Handles the result of the request made in requestPermissions. Any permission not granted
     * shows the settings dialog and stops; if all are granted, type 1 opens recording and type 2
     * opens live push setup, while type 0 does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        List<String> granteds = new ArrayList<>();

        List<String> permis = Arrays.asList(permissions);
        for (int i = 0; i < permis.size(); i++) {
            // Indexes grantResults by position in permissions, as the two arrays from the system
            // line up.
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                showPermissionSelect();
                return;
            }
        }
        if (type == 1) {
            UIHelp.showVideoRecordActivity(CuckooMainActivity.this);
        }else if(type == 2){
            startActivity(new Intent(CuckooMainActivity.this, CuckooLivePushSettingActivity.class));

        }
    }

    /**
     * The stored VIP time is read as seconds and turned into milliseconds before comparing. For
     * example, a stored "100" becomes 100000 ms, so VIP holds only while the current time is below
     * that. An empty value means not VIP; a non-numeric value throws NumberFormatException.
     */
    private boolean isVip() {
        if (TextUtils.isEmpty(SharedPerferenceUtil.getVipTime())) {
            return false;
        }
        return System.currentTimeMillis() < Long.parseLong(SharedPerferenceUtil.getVipTime()) * 1000;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public void transferProgress(String key, int finished, int total) {
        // Draws finished out of total bytes on the update dialog, so mDownLoadDialog must be shown
        // before download starts.
        mDownLoadDialog.updateProgressBar(finished, total);
    }

    @Override
    public void transferIsCanceled(String key) {

    }

    @Override
    public void transferFinished(String key, Object object) {
        // The transfer reports failure as an Error object and success as the downloaded File.
        if (object instanceof Error) {
            // A forced update offers only retry; otherwise cancel also closes the update dialog.
            if (mIsForce) {
                ToastUtil.showMsgDialog(CuckooMainActivity.this, ((Error) object).getMessage(), "重试", null, new MsgDialog.ConfirmClickListener() {
                    @Override
                    public void onClick() {
                        download();
                    }
                }, null);
            } else {
                ToastUtil.showMsgDialog(CuckooMainActivity.this, ((Error) object).getMessage(), "重试", "取消", new MsgDialog.ConfirmClickListener() {
                    @Override
                    public void onClick() {
                        download();
                    }
                }, new MsgDialog.CancelClickListener() {
                    @Override
                    public void onClick() {
                        if (mDownLoadDialog != null) {
                            mDownLoadDialog.dismiss();
                        }
                    }
                });
            }

            return;
        }
        // On success the dialog is cancelled, the file is kept for onResume, and installation
        // starts at once.
        mDownLoadDialog.cancel();
        mFile = (File) object;
        Utils.installApk(CuckooMainActivity.this, "com.zaldarel.douyin", mFile);
    }

    private void requestUserInfo() {
    }

    @Override
    @Subscribe
    public void onEventMainThread(BaseEvent e) {
        switch ((EventManager.Type) e.type) {
            case api_event:
                if (!isPause) {
                    ToastUtil.showMsgDialog(CuckooMainActivity.this, (String) e.data);
                }
                if (mDownLoadDialog != null) {
                    mDownLoadDialog.dismiss();
                }
                break;
            default:
                break;
        }
    }
}
