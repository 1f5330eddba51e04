/*
 * Edits the user's profile: initData fills the form from the cached user model and fetches an
 * upload signature, and the listeners let the user pick sex, birthday and a new head image. On
 * save, a picked image is first uploaded with the signature's token, and the model's head URL is
 * replaced by domain plus key before the form is sent through the presenter; without an image the
 * form goes straight to the presenter. The presenter answers through onSaveProfileSuccess or
 * onSaveProfileFailed, and success writes the returned user to the database, refreshes the cached
 * model and closes the screen.
 */
package com.zaldarel.douyin.main.mine.view;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.LogUtils;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.api.CuckooApiResultUtils;
import com.zaldarel.douyin.api.CuckooApiUtils;
import com.zaldarel.douyin.base.CuckooBaseActivity;
import com.zaldarel.douyin.db.DBManager;
import com.zaldarel.douyin.dialog.CuckooDialogHelp;
import com.zaldarel.douyin.login.userBean.UserInfoBean;
import com.zaldarel.douyin.main.camera.CropCoverDrawable;
import com.zaldarel.douyin.main.camera.CropHelper;
import com.zaldarel.douyin.main.mine.presenter.MinePagePresenter;
import com.zaldarel.douyin.model.CuckooRequestGetUploadFileSign;
import com.zaldarel.douyin.utils.CuckooModelUtils;
import com.zaldarel.douyin.utils.CuckooUtils;
import com.zaldarel.douyin.utils.ToastUtil;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Serves as the presenter's view through SaveProfileViewInterface; the view fields below are
 * filled by ProfileActivity_ViewBinding, which requires every id to exist in the layout.
 */
public class ProfileActivity extends CuckooBaseActivity implements SaveProfileViewInterface{

    @BindView(R.id.profile_img)
    CircleImageView profileImg;
    @BindView(R.id.finish_profile)
    ImageView finishProfile;
    @BindView(R.id.save_profile)
    TextView saveProfile;
    @BindView(R.id.edit_profile_nickname)
    EditText editProfileNickName;
    @BindView(R.id.edit_profile_douyinhao)
    EditText editProfileDouyinhao;
    @BindView(R.id.profile_sex)
    TextView profileSex;
    @BindView(R.id.profile_birthday)
    TextView profilebirthday;
    @BindView(R.id.profile_school)
    EditText profileSchool;
    @BindView(R.id.profile_signature)
    EditText profileSignature;
    /**
     * Cached user model read in initData: requestGetUploadFileSign takes the token from it,
     * requestEditInfo takes the head URL from it, and requestUploadHead overwrites that URL before
     * saving.
     */
    private UserInfoBean userInfoBean;
    /**
     * Built in initData with this activity as its view, so its save result comes back through the
     * two callbacks at the end of the class.
     */
    private MinePagePresenter presenter;
    /**
     * Sex code sent to the server: 1 for the first menu item, 2 for the second. It stays 0 unless
     * picked on this screen, and then no sex is sent, so the stored sex is kept.
     */
    private int intSex;

    @Override
    protected void initView() {
        // Lets the gradient draw under a translucent status bar and hides the base top bar, since
        // the layout supplies its own back and save controls.
        rootLayout.setFitsSystemWindows(true);
        rootLayout.setBackgroundResource(R.drawable.bg_gradient);
        QMUIStatusBarHelper.translucent(this);
        getTopBar().setVisibility(View.GONE);
        //返回键点击监听
        finishProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        saveProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickSubmitInfo();
            }
        });
        //选择性别  男 女  取消
        profileSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The third entry is the cancel item; the switch has no case for index 2, so
                // choosing it only closes the menu and leaves intSex and the label unchanged.
                final String[] items = new String[]{"男", "女", "取消"};
                new QMUIDialog.MenuDialogBuilder(ProfileActivity.this)
                        .addItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                switch (which){
                                    case 0:
                                        intSex = 1;
                                        profileSex.setText(items[which]);
                                        break;
                                    case 1:
                                        intSex = 2;
                                        profileSex.setText(items[which]);
                                        break;
                                }
                                dialog.dismiss();
                            }
                        }).show();
            }
        });
        // 选择生日
        profilebirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The picker opens on today's date, not on the birthday currently shown.
                Calendar now = Calendar.getInstance();
                // 直接创建一个DatePickerDialog对话框实例，并将它显示出来
                DatePickerDialog dialog = new DatePickerDialog(ProfileActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            // 绑定监听器
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // monthOfYear is zero-based, so picking March 5, 2001 (month 2)
                                // gives 2001-03-05, the same yyyy-MM-dd form as the default set in
                                // initData.
                                profilebirthday.setText(String.format("%d-%02d-%02d", year, (monthOfYear+1), dayOfMonth));
                            }
                        }
                        // 设置初始日期
                        , now.get(Calendar.YEAR), now.get(Calendar.MONTH)
                        , now.get(Calendar.DAY_OF_MONTH));
                GregorianCalendar calendar = new GregorianCalendar();
                // Month 0 is January, so the earliest selectable day is 1 January 1900 and the
                // latest is now.
                calendar.set(1900,0,1);
                dialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
                dialog.getDatePicker().setMaxDate(new Date().getTime());
                dialog.show();
            }
        });
        //修改头像
        profileImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickSelectHead();
            }
        });
    }
    /**
     * A non-empty selectList means a head image was picked on this screen; the save then runs
     * later, from the upload's completion callback.
     */
    private void clickSubmitInfo(){
        if (selectList.size()!=0){//有上传的头像
            requestUploadHead();
        }else {
            requestEditInfo();
        }
    }
    /**
     * Sends the model's head URL rather than anything from the views, so after an upload it
     * carries the new URL. Birthday, school and signature are always sent, even when empty.
     */
    private void requestEditInfo(){
        CuckooDialogHelp.showWaitDialog(ProfileActivity.this);
        HashMap<String,String> paramas = new HashMap<>();
        String headpic = userInfoBean.getHeadpic();
        String nickname = editProfileNickName.getText().toString();
        String douyinhao = editProfileDouyinhao.getText().toString();
        String birthday = profilebirthday.getText().toString();
        String sex = String.valueOf(intSex);
        String school = profileSchool.getText().toString();
        String signature = profileSignature.getText().toString();

        // Douyinhao is only sent while the model has none, so once it is set, edits to that field
        // are not submitted.
        if (TextUtils.isEmpty(userInfoBean.getDouyinhao())) {
            paramas.put("douyinhao",douyinhao);
        }
        paramas.put("headpic",headpic);
        paramas.put("nickname",nickname);
        if (intSex != 0) {
            paramas.put("sex",sex);
        }
        paramas.put("birthday",birthday);
        paramas.put("school",school);
        paramas.put("signature",signature);
        presenter.saveProfile(paramas);
    }
    /**
     * Upload signature holding the token and domain; it stays null until requestGetUploadFileSign
     * succeeds, and requestUploadHead shows an error instead of uploading while it is null.
     */
    private CuckooRequestGetUploadFileSign cuckooRequestGetUploadFileSign;

    @Override
    protected void initSet() {

    }

    @Override
    protected void initData() {
        // Loaded before the signature request because that request reads the token from this
        // model.
        userInfoBean = CuckooModelUtils.getUserInfoModel();
        presenter = new MinePagePresenter(this);
        requestGetUploadFileSign();
        if (userInfoBean!=null){
            editProfileNickName.setText(userInfoBean.getNickname());
            editProfileDouyinhao.setText(userInfoBean.getDouyinhao());
            profileSchool.setText(userInfoBean.getSchool());
            profileSignature.setText(userInfoBean.getSignature());
            // An empty stored birthday shows 1990-01-01, and that value is submitted on save
            // unless the user changes it.
            profilebirthday.setText(TextUtils.isEmpty(userInfoBean.getBirthday())?"1990-01-01":userInfoBean.getBirthday());
            CuckooUtils.loadNetImgToView(userInfoBean.getHeadpic(),profileImg,R.mipmap.ic_touxiang);
            profileSex.setText(userInfoBean.getSexText());
        }
    }
    /**
     * Separate request codes for gallery and camera; onActivityResult handles both the same way.
     */
    private int IMAGE_PICKER = 1001;
    private int REQUEST_CODE_SELECT = 1002;
    /**
     * Items returned by the picker; only the first is previewed and uploaded.
     */
    private List<ImageItem> selectList = new ArrayList<>();

    private CropCoverDrawable bg;
    private CropHelper helper;
    /**
     * Item 0 opens the gallery picker, item 1 opens the picker in camera mode.
     */
    private void clickSelectHead(){
        new MaterialDialog.Builder(this)
                .items("相册","拍照")
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        switch (position){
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
    private void clickSelectPhoto(){
        Intent intent = new Intent(ProfileActivity.this, ImageGridActivity.class);
        startActivityForResult(intent, IMAGE_PICKER);
    }
    private void clickCamera(){
        Intent intent = new Intent(ProfileActivity.this, ImageGridActivity.class);
        intent.putExtra("TAKE", true);  //自定义参数,表示该次打开为拍照
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1004: result code of the image picker when items were selected
        if (resultCode == 1004) {
            if (data != null && (requestCode == IMAGE_PICKER || requestCode == REQUEST_CODE_SELECT)) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                // Clearing first makes a new pick replace the previous one instead of adding to
                // it.
                selectList.clear();
                selectList.addAll(images);

                // Decodes only the first item as the preview; the upload later reads the same
                // item's path.
                Bitmap bitmap = BitmapFactory.decodeFile(images.get(0).path);

                profileImg.setImageBitmap(bitmap);
            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }
    private void requestGetUploadFileSign(){
        // Requested once per screen opening; an unparsed or failed reply leaves the signature
        // null, and then saving with a new image is refused.
        CuckooApiUtils.requestGetUploadFileSign(userInfoBean.getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CuckooDialogHelp.hideWaitDialog();
                String body = response.body();
                CuckooApiResultUtils<CuckooRequestGetUploadFileSign> apiResultUtils = new CuckooApiResultUtils<>();
                CuckooRequestGetUploadFileSign result = apiResultUtils.getResult(body, CuckooRequestGetUploadFileSign.class);
                if (result!=null){
                    cuckooRequestGetUploadFileSign = result;
                }
            }

            @Override
            public void onError(Response<String> response) {
                CuckooDialogHelp.hideWaitDialog();
            }
        });
    }
    //上传头像到七牛云
    private void requestUploadHead() {
        if (cuckooRequestGetUploadFileSign == null) {
            ToastUtil.showLongToast("初始化失败！");
            return;
        }
        // With a millisecond time of 1234 and a file named a.jpg the key is headpic/1234_a.jpg, so
        // repeated uploads of the same file get distinct keys.
        ImageItem imageItem = selectList.get(0);
        final File thisFile = new File(imageItem.path);
        final String fileKey = ("headpic/" + System.currentTimeMillis() + "_"
                + thisFile.getName());
        String fileToken = cuckooRequestGetUploadFileSign.getToken();

        UploadManager uploadManager = new UploadManager();

        // The trailing null passes no upload options.
        uploadManager.put(thisFile, fileKey, fileToken,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key,
                                         ResponseInfo info,
                                         JSONObject res) {
                        LogUtils.i(info);
                        // On failure it returns before requestEditInfo, so nothing is saved and
                        // the selection stays in place for another try.
                        if (info == null || !info.isOK()) {
                            ToastUtil.showLongToast("上传头像失败");
                            return;
                        }
                        // The domain and key are joined as they are, with no separator added, and
                        // the model is changed before the server confirms the save;
                        // requestEditInfo then reads this URL.
                        userInfoBean.setHeadpic(cuckooRequestGetUploadFileSign.getDomain() + fileKey);
                        requestEditInfo();

                    }
                }, null
        );
    }
    @Override
    public void onSaveProfileSuccess(UserInfoBean userInfoBean) {
        CuckooDialogHelp.hideWaitDialog();
        DBManager.updateUser(userInfoBean);
        // Refreshes the cached model after the database write, so screens reading it see the saved
        // values.
        CuckooModelUtils.updateUserInfoModel();
        ToastUtil.showLongToast("修改成功");
        finish();
    }

    @Override
    public void onSaveProfileFailed() {
        // Only hides the wait dialog; the form and any picked image stay for another save.
        CuckooDialogHelp.hideWaitDialog();
    }

    @Override
    protected int getLayoutRes() {
        // This layout must contain every id bound by ProfileActivity_ViewBinding.
        return R.layout.activity_profile;
    }




}
