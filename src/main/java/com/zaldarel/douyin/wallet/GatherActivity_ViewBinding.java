/*
 * Binds four views of GatherActivity, the name and ID text views, the QR image and the circular
 * head picture, looked up by resource ID in the source view once the base binding has run.
 * unbind() reverses this by nulling the same fields after the base unbind.
 */
package com.zaldarel.douyin.wallet;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zaldarel.douyin.R;
import com.zaldarel.douyin.base.CuckooBaseActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class GatherActivity_ViewBinding<T extends GatherActivity> extends CuckooBaseActivity_ViewBinding<T> {
    @UiThread
    public GatherActivity_ViewBinding(T target, View source) {
        super(target, source);

        // Each field-name string is the one ButterKnife's Utils puts in its error when a required
        // view is missing.
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'mTvId'", TextView.class);
        target.imgQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'imgQr'", ImageView.class);
        target.imgHeadPic = Utils.findRequiredViewAsType(source, R.id.user_head_pic, "field 'imgHeadPic'", CircleImageView.class);
    }

    @Override
    public void unbind() {
        // A local copy keeps the fields below on the same target object, whatever super.unbind()
        // does to this.target.
        GatherActivity target = (GatherActivity) this.target;

        super.unbind();

        target.mTvName = null;
        target.mTvId = null;
        target.imgQr = null;
        target.imgHeadPic = null;
    }
}
