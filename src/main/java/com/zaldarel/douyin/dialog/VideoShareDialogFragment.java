/*
 * Shows a dialog anchored to the bottom of the screen for one Video. It offers two ways to share
 * the video URL through WXShare, saving the video to the device, reporting it, and deleting it
 * when the viewer owns it. ButterKnife fills the view fields in onCreateView, and initView wires
 * them up and sets the delete row's visibility from the current user's uid. Saving goes through
 * downloadVideo, which reuses a file already in DCIM/Camera or downloads the video while a
 * progress dialog shows the percentage. Deleting sends a request with the user's token.
 */
package com.zaldarel.douyin.dialog;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.HttpUtils;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.ThirdParty.WX.WXShare;
import com.zaldarel.douyin.api.CuckooApiResultUtils;
import com.zaldarel.douyin.api.CuckooApiUtils;
import com.zaldarel.douyin.base.CuckooBaseDialogFragment;
import com.zaldarel.douyin.event.CuckooSelectGiftEvent;
import com.zaldarel.douyin.main.homePage.bean.Video;
import com.zaldarel.douyin.ui.CuckooVideoReportActivity;
import com.zaldarel.douyin.utils.CuckooModelUtils;
import com.zaldarel.douyin.utils.DisplayUtils;
import com.zaldarel.douyin.utils.ToastUtil;
import com.tencent.qcloud.xiaoshipin.common.utils.DownloadUtil;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class VideoShareDialogFragment extends CuckooBaseDialogFragment {

    private Context context;
    Unbinder unbinder;
    @BindView(R.id.cancel_dialog)
    TextView cancelDialog;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.delete_layout)
    LinearLayout deleteLayout;
    @BindView(R.id.iv_report)
    ImageView ivReport;
    @BindView(R.id.iv_save_local)
    ImageView ivSaveLocal;
    @BindView(R.id.btn_wx_group)
    View btnWxGp;
    @BindView(R.id.btn_wx)
    View btnWx;

    private Video video;
    private ProgressDialog mDownloadProgressDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDownloadProgressDialog = new ProgressDialog(getActivity());
        mDownloadProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mDownloadProgressDialog.setCancelable(false);
        mDownloadProgressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * The context is used later for the media-scan broadcast and the failure toast. The Video
     * supplies the uid, vid and URL that drive every action.
     */
    public VideoShareDialogFragment(Context context, Video video) {
        this.context = context;
        this.video = video;
    }

    private void downloadVideo(String videoUrl) {
        mDownloadProgressDialog.show();
        // The folder is created before the name check, and mkdirs returning false for an existing
        // folder is ignored.
        final File fileFolder = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        fileFolder.mkdirs();
        // File name runs up to the query string, or to the end if there is none
        int nameEnd = videoUrl.indexOf("?");
        if (nameEnd < 0) {
            nameEnd = videoUrl.length();
        }
        final File CuckooVideoFile =
                new File(fileFolder,
                        videoUrl.substring(videoUrl.lastIndexOf("/", nameEnd - 1) + 1,
                                nameEnd));
        // A file of that name already present counts as saved, so no download is made and the same
        // saved-to toast is shown.
        if (CuckooVideoFile.exists()) {
            mDownloadProgressDialog.dismiss();
            ToastUtil.showShortToast("视频已保存至" + fileFolder.getPath());
        } else {
            mDownloadProgressDialog.setMessage("正在下载...");
            // Each listener callback posts its work through HttpUtils.runOnUiThread before
            // touching the dialog, a toast or the context, since those must run on the main
            // thread.
            DownloadUtil.get().download(videoUrl, "DCIM/Camera", new DownloadUtil.DownloadListener() {
                @Override
                public void onDownloadSuccess(String path) {
                    HttpUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mDownloadProgressDialog.dismiss();
                            // Broadcasts a media scanner request for the locally named file so the
                            // media store indexes the new video.
                            Intent scannerIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                            Uri uri = Uri.fromFile(new File(CuckooVideoFile.getPath()));
                            scannerIntent.setData(uri);
                            context.sendBroadcast(scannerIntent);
                            ToastUtil.showShortToast("视频已保存至" + fileFolder.getPath());
                        }
                    });
                }

                @Override
                public void onDownloading(final int progress) {
                    HttpUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Replaces the message on each progress report, so a progress of 42
                            // shows the download text followed by 42%.
                            mDownloadProgressDialog.setMessage("正在下载..." + progress + "%");
                        }
                    });
                }

                @Override
                public void onDownloadFailed() {
                    HttpUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mDownloadProgressDialog.dismiss();
                            Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
        }
    }

    @Override
    public void initView(View view) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The video's uid is turned into a string and compared with the logged-in user's uid. A
        // video with uid 42 shows the delete row only for user "42". Every other viewer gets GONE,
        // which also removes the row's space.
        if (String.valueOf(video.getUid()).equals(CuckooModelUtils.getUserInfoModel().getUid())) {
            deleteLayout.setVisibility(View.VISIBLE);
        } else {
            deleteLayout.setVisibility(View.GONE);
        }
        cancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before the delete request, and the vid is sent as a string.
                dismiss();
                deleteVideo(String.valueOf(video.getVid()));
            }
        });
        ivReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // Opens the report screen with a type extra of "1" and a vid extra holding the
                // video id as a string.
                Intent intent = new Intent(getActivity(), CuckooVideoReportActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("vid", String.valueOf(video.getVid()));
                startActivity(intent);
            }
        });
        ivSaveLocal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // Saving closes this dialog first, and downloadVideo then shows its own progress
                // dialog.
                downloadVideo(video.getVideo_url());
            }
        });

        btnWxGp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WXShare wxShare = new WXShare(getActivity());
                // Both share buttons send the raw video URL with the same fixed title and
                // description, and decode the launcher icon on each click. Only the first argument
                // differs: 1 here and 0 for btnWx.
                wxShare.shareUrl(1, getActivity(),
                        video.getVideo_url(),
                        "播萝视频分享",
                        BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher),
                        "播萝视频分享");
            }
        });
        btnWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WXShare wxShare = new WXShare(getActivity());
                wxShare.shareUrl(0, getActivity(),
                        video.getVideo_url(),
                        "播萝视频分享",
                        BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher),
                        "播萝视频分享");
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Reapplied on every start: bottom gravity, full width, a height of
        // DisplayUtils.dp2px(190), a white background and the PraiseDialogAnimation window
        // animation.
        layoutParams.gravity = Gravity.BOTTOM;    //设置位置
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;        //设置宽度
        layoutParams.height = DisplayUtils.dp2px(190);
        window.setAttributes(layoutParams);
        window.setWindowAnimations(R.style.PraiseDialogAnimation);
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Paired with unregister in onStop, because EventBus refuses to register an object that is
        // still registered.
        EventBus.getDefault().register(this);
    }

    private void deleteVideo(String vid) {
        // Sends the vid with the current user's token. The success toast appears only when
        // getResult returns non-null for the response body, and no other callback is overridden
        // here.
        CuckooApiUtils.requestVideoDel(vid, CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if(new CuckooApiResultUtils<>().getResult(response.body()) != null){
                    ToastUtil.showShortToast("删除成功");
                }

            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds every @BindView field on the view from the base class. The Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields once the view is gone.
        unbinder.unbind();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_video_share;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginOutEvent(CuckooSelectGiftEvent event) {
    }
}
