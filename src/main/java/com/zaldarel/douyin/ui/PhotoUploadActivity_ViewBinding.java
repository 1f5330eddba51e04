/*
 * Connects PhotoUploadActivity's four view fields to views in the given root, and fails if any
 * required id is missing or has the wrong type. unbind lets the base binding release its views
 * first, then clears these fields so the activity keeps no stale view references.
 */
package com.zaldarel.douyin.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zaldarel.douyin.R;
import com.zaldarel.douyin.base.CuckooBaseActivity_ViewBinding;

public class PhotoUploadActivity_ViewBinding<T extends PhotoUploadActivity> extends CuckooBaseActivity_ViewBinding<T> {
    @UiThread
    public PhotoUploadActivity_ViewBinding(T target, View source) {
        super(target, source);
        // The description string names the field, so a failed lookup reports which binding broke.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.ivTopBack = Utils.findRequiredViewAsType(source, R.id.iv_top_back, "field 'ivTopBack'", ImageView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.btnUpload = Utils.findRequiredViewAsType(source, R.id.btn_upload, "field 'btnUpload'", Button.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();
        target.title = null;
        target.ivTopBack = null;
        target.image = null;
        target.btnUpload = null;
    }
}
