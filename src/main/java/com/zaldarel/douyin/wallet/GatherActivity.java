/*
 * Shows a payment-collection card for the signed-in user. When the view is set up, it requests the
 * user's profile with the stored uid and token. The response fills the name, phone and avatar,
 * then renders a QR code whose payload is a JSON object holding only the phone and nickname. The
 * generated bitmap is kept in a field so finish() can detach it from the ImageView and recycle it.
 */
package com.zaldarel.douyin.wallet;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.api.CuckooApiResultUtils;
import com.zaldarel.douyin.base.TranslucentActivity;
import com.zaldarel.douyin.utils.CuckooUtils;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class GatherActivity extends TranslucentActivity {
    /**
     * Last QR bitmap built in the response callback; it stays null until a non-null result
     * arrives, and finish() checks that before recycling.
     */
    Bitmap bitmap;

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_id)
    TextView mTvId;
    @BindView(R.id.iv_qr)
    ImageView imgQr;
    @BindView(R.id.user_head_pic)
    CircleImageView imgHeadPic;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_gather;
    }

    @Override
    protected void initView() {
        super.initView();
        getTopBar().setTitle(getString(R.string.gather_code));
        OkGo.<String>get("https://api.example/boluo_charge/form/getGatherCode")
                .params("userId",mUserInfo.getUid())
                .params("token",mUserInfo.getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        final String result = new CuckooApiResultUtils<String>().getResult(response.body());
                        // A null result ends the callback, so the name, id, avatar and QR views
                        // keep their layout defaults.
                        if(result == null) return;
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(result);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mTvName.setText(jsonObject.optString("nickName"));
                        // The phone is shown with a literal "tel:" prefix, while the QR payload
                        // below carries the bare number.
                        mTvId.setText("tel:"+jsonObject.optString("tel"));
                        CuckooUtils.loadNetImgToView(jsonObject.optString("headpic"), imgHeadPic, R.mipmap.ic_touxiang);
                        JSONObject jsonQr = new JSONObject();
                        try {
                            jsonQr.put("tel",jsonObject.optString("tel"));
                            jsonQr.put("nickName",jsonObject.optString("nickName"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The QR size comes from the ImageView's current width and height, so it
                        // depends on the view having been laid out when the response arrives; the
                        // assignment also stores the bitmap for finish().
                        imgQr.setImageBitmap(bitmap = CodeUtils.createImage(jsonQr.toString(), imgQr.getWidth(), imgQr.getHeight(), null));
                    }
                });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initSet() {

    }

    @Override
    public void finish() {
        super.finish();
        // The drawable is cleared before recycle() so the ImageView is not left pointing at a
        // recycled bitmap.
        if(bitmap != null) {
            imgQr.setImageDrawable(null);
            bitmap.recycle();
        }
    }
}
