/*
 * Shows the signed-in user's invite code and registration link, with a QR image of that link and a
 * button that copies it. initView styles the screen and wires the back button. It then requests
 * the link using the user's id and token. The success callback fills the views and binds the copy
 * button, but only once the reply parses as a JSON object. The QR bitmap is kept in a field so
 * finish can detach and recycle it.
 */
package com.zaldarel.douyin.login.useCodeLogin.view;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.api.CuckooApiResultUtils;
import com.zaldarel.douyin.base.CuckooBaseActivity;
import com.zaldarel.douyin.login.userBean.UserInfoBean;
import com.zaldarel.douyin.utils.CuckooModelUtils;
import com.zaldarel.douyin.utils.ToastUtil;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MineInviteActivity extends CuckooBaseActivity {

    @BindView(R.id.text_link)
    TextView textLink;
    @BindView(R.id.text_code)
    TextView textCode;
    @BindView(R.id.img_qr)
    ImageView imgQr;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_mine_extension;
    }

    @Override
    protected void initView() {
        // Keeps content clear of the status bar, which is made translucent two lines below.
        rootLayout.setFitsSystemWindows(true);
        rootLayout.setBackgroundResource(R.drawable.bg_gradient);
        QMUIStatusBarHelper.translucent(this);
        getTopBar().setTitle("我的推广");
        getTopBar().findViewById(R.id.all_backbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
            UserInfoBean userInfoModel = CuckooModelUtils.getUserInfoModel();
            // The user id and token go as query parameters. Only onSuccess is handled, so a failed
            // request leaves the views as the layout defines them.
            OkGo.<String>get("https://api.example/charge/form/getRegisteAddress").params("userId", userInfoModel.getUid()).params("token", userInfoModel.getToken()).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // A null result from the unwrap skips every view update below.
                    String result = new CuckooApiResultUtils<>().getResult(response.body());
                    String link;
                    System.out.println("js===" + result);
                    if (result != null){
                        JSONObject js = null;
                        // If parsing throws, js stays null and the views and copy button are left
                        // untouched.
                        try {
                            js = new JSONObject(result);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (js!=null){
                            System.out.println("js==="+js);
                            link = js.optString("registeAddress");
                            textCode.setText(js.optString("inviteCode"));
                            textLink.setText(link);
                            // Renders the link as a 400 by 400 pixel QR image and keeps it in the
                            // field that finish recycles.
                            imgQr.setImageBitmap(bitmap = CodeUtils.createImage(link, 400, 400, null));

                            // The copy button gets its listener only here, so it does nothing
                            // until a reply has been parsed.
                            findViewById(R.id.btn_copy).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    cmb.setText(link.trim());
                                    ToastUtil.showShortToast("复制成功");
                                }
                            });

                        }
                    }

                }
            });
    }


    @Override
    protected void initSet() {
    }

    @Override
    protected void initData() {

    }

    /**
     * Null until a QR image has been created.
     */
    Bitmap bitmap;

    @Override
    public void finish() {
        super.finish();
        // Clears the image view before recycling, so the view never draws a recycled bitmap.
        if (bitmap!=null){imgQr.setImageDrawable(null);bitmap.recycle();}
    }

}
