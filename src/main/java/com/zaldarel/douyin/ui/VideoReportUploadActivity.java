/*
 * Report form for a video or a user that submits the reason, a description and up to four evidence
 * image addresses. initView reads the report type, reason id, video id and reason name from intent
 * extras. Images are chosen through the image-picker grid, and each pick is passed to
 * PhotoUploadActivity for upload. The returned address is appended to photos, which the grid
 * adapter displays and uploadReport spreads into img1 to img4. A successful submission finishes
 * with result code 201.
 */
package com.zaldarel.douyin.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.adapter.ReportPhotoEditAdapter;
import com.zaldarel.douyin.api.CuckooApiUtils;
import com.zaldarel.douyin.base.CuckooBaseActivity;
import com.zaldarel.douyin.dialog.CuckooDialogHelp;
import com.zaldarel.douyin.utils.CuckooModelUtils;
import com.zaldarel.douyin.utils.ToastUtil;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class VideoReportUploadActivity extends CuckooBaseActivity  {

    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.report_content)
    EditText reportContent;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_top_back)
    ImageView ivTopBack;

    @BindView(R.id.tv_reason)
    TextView tvReason;

    /**
     * Uploaded image addresses in the order they arrived; it is handed to ReportPhotoEditAdapter,
     * and each change to it is followed by notifyDataSetChanged.
     */
    ArrayList<String> photos = new ArrayList<String>();
    ReportPhotoEditAdapter reportPhotoEditAdapter;


    /**
     * Holds the latest picker result; each pick replaces the previous contents.
     */
    private List<ImageItem> selectList = new ArrayList<>();
    private int IMAGE_PICKER = 1001;
    private int REQUEST_CODE_SELECT = 1002;

    @Override
    protected void initView() {
        QMUIStatusBarHelper.translucent(VideoReportUploadActivity.this);
        getTopBar().setVisibility(View.GONE);
        type = getIntent().getStringExtra("type");
        typeid = getIntent().getStringExtra("typeid");
        vid = getIntent().getStringExtra("vid");
        typename = getIntent().getStringExtra("typename");
        // Type "1" titles the screen as a video report; any other value titles it as a user
        // report.
        if (type.equals("1")) {
            title.setText("视频举报");
        } else {
            title.setText("用户举报");
        }

        tvReason.setText(typename);
        ivTopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Length is measured after trimming: "   " trims to 0 and is rejected, and more
                // than 200 characters is also rejected.
                if (reportContent.getText().toString().trim().length() == 0) {
                    ToastUtil.showShortToast("举报描述不能为空");
                    return;
                }
                if (reportContent.getText().toString().trim().length() > 200) {
                    ToastUtil.showShortToast("举报描述的内容在200以内");
                    return;
                }
                uploadReport();
            }
        });
        reportPhotoEditAdapter = new ReportPhotoEditAdapter(this, photos);
        // Photos are laid out in four columns.
        recyclerview.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerview.setAdapter(reportPhotoEditAdapter);
        reportPhotoEditAdapter.setItemClickHelper(new ReportPhotoEditAdapter.ItemClickHelper() {
            @Override
            public void deltete(final int pos) {
                AlertDialog dialog = new AlertDialog.Builder(VideoReportUploadActivity.this).setMessage("是否删除此图片？").setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // Removes by index, then refreshes the whole grid.
                        photos.remove(pos);
                        reportPhotoEditAdapter.notifyDataSetChanged();
                    }
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();

                    }
                }).create();
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }

            @Override
            public void takephoto() {
                // The adapter's add-photo action opens the album/camera chooser.
                clickSelectReportPhoto();
            }
        });
    }

    private void clickSelectReportPhoto() {
        new MaterialDialog.Builder(this)
                .items(new String[]{"相册", "拍照"})
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // Positions follow the items array: 0 is the album and 1 is the camera.
                        switch (position) {
                            case 0:
                                clickSelectPhoto();
                                break;
                            case 1:
                                clickCamera();
                                break;
                        }
                    }
                })
                .show();
    }

    private void clickSelectPhoto() {
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, IMAGE_PICKER);
    }

    private void clickCamera() {
        Intent intent = new Intent(this, ImageGridActivity.class);
        // 是否是直接打开相机
        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true);
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    private String path;
    /**
     * Image slots sent with the report; "" marks a slot with no image.
     */
    private String img1 = "", img2 = "", img3 = "", img4 = "";
    private String type;
    private String typeid;
    private String vid;
    private String typename;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<ImageItem> images;
        // ImagePicker returns RESULT_CODE_ITEMS for both the album request and the camera request,
        // and both are handled the same way.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && (requestCode == IMAGE_PICKER || requestCode == REQUEST_CODE_SELECT)) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                selectList.clear();
                selectList.addAll(images);
                // Only the first image in the result goes on to upload.
                path = images.get(0).path;
                if (path != null && !path.equals("")) {
                    Intent intent = new Intent(this, PhotoUploadActivity.class);
                    intent.putExtra("photopath", path);
                    // The reply is recognized below by its result code 200, not by this request
                    // code.
                    startActivityForResult(intent, 100);
                }

            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
        // Result 200 comes from PhotoUploadActivity after a successful upload and carries the
        // address under "uplodpath".
        if (resultCode == 200) {
            String uplodpath = data.getStringExtra("uplodpath");
            photos.add(uplodpath);
            reportPhotoEditAdapter.notifyDataSetChanged();

        }
    }


    private void uploadReport() {
        CuckooDialogHelp.showWaitTextDialog(VideoReportUploadActivity.this, "提交中...");
        if (photos != null && photos.size() > 0) {
            // Indices 0 to 3 fill img1 to img4, and anything from index 4 up is not sent; for
            // example, with five photos the fifth is dropped.
            for (int i = 0; i < photos.size(); i++) {
                if (i == 0) {
                    img1 = photos.get(0);
                }
                if (i == 1) {
                    img2 = photos.get(1);
                }
                if (i == 2) {
                    img3 = photos.get(2);
                }
                if (i == 3) {
                    img4 = photos.get(3);
                }
            }
        }
        // The description is sent as typed, without trimming.
        CuckooApiUtils.uploadVideoReport(type, typeid, reportContent.getText().toString(), vid, img1, img2, img3, img4, CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CuckooDialogHelp.hideWaitDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // A body that is not JSON, or that lacks a numeric status, ends in the catch
                    // below, which only logs the stack trace.
                    int status = jsonObject.getInt("status");
                    if (status == 200) {
                        ToastUtil.showShortToast("提交成功!");
                        Intent intent = new Intent();
                        // Result code 201 tells the launching screen that the report was accepted.
                        setResult(201, intent);
                        finish();
                    } else {
                        ToastUtil.showShortToast("提交失败!");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                CuckooDialogHelp.hideWaitDialog();
                ToastUtil.showShortToast("提交失败!");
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
        return R.layout.activity_video_report_upload;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initSet() {

    }
}
