/*
 * Connects VideoReportUploadActivity's six view fields to views in the given root, and fails if
 * any required id is missing or has the wrong type. No click listeners are attached here, because
 * the activity sets its own in initView. unbind lets the base binding release its views first,
 * then nulls each field so the destroyed activity holds no view references.
 */
package com.zaldarel.douyin.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zaldarel.douyin.R;
import com.zaldarel.douyin.base.CuckooBaseActivity_ViewBinding;

public class VideoReportUploadActivity_ViewBinding<T extends VideoReportUploadActivity> extends CuckooBaseActivity_ViewBinding<T> {
    @UiThread
    public VideoReportUploadActivity_ViewBinding(T target, View source) {
        super(target, source);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.ivTopBack = Utils.findRequiredViewAsType(source, R.id.iv_top_back, "field 'ivTopBack'", ImageView.class);
        target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
        target.reportContent = Utils.findRequiredViewAsType(source, R.id.report_content, "field 'reportContent'", EditText.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        // The base binding releases its own views before this class clears the activity's fields.
        super.unbind();
        target.title = null;
        target.ivTopBack = null;
        target.tvReason = null;
        target.reportContent = null;
        target.recyclerview = null;
        target.btnSubmit = null;
    }
}
