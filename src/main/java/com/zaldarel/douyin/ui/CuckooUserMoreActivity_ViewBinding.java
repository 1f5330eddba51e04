/*
 * Connects the seven view fields of CuckooUserMoreActivity, including the CircleImageView avatar
 * and the report row, to views found by id in the source view, and clears them again on unbind.
 * Each lookup is required: ButterKnife throws if an id is missing or its view is of another type,
 * and the message names the field.
 */
package com.zaldarel.douyin.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zaldarel.douyin.R;
import com.zaldarel.douyin.base.CuckooBaseActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class CuckooUserMoreActivity_ViewBinding<T extends CuckooUserMoreActivity> extends CuckooBaseActivity_ViewBinding<T> {
  @UiThread
  public CuckooUserMoreActivity_ViewBinding(T target, View source) {
    super(target, source);

    // super makes the base-class bindings first, and the lookups here only fill the subclass
    // fields.
    target.ivTopBack = Utils.findRequiredViewAsType(source, R.id.iv_top_back, "field 'ivTopBack'", ImageView.class);
    target.userHeadPic = Utils.findRequiredViewAsType(source, R.id.user_head_pic, "field 'userHeadPic'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvDouyinhao = Utils.findRequiredViewAsType(source, R.id.tv_douyinhao, "field 'tvDouyinhao'", TextView.class);
    target.ivChat = Utils.findRequiredViewAsType(source, R.id.iv_chat, "field 'ivChat'", ImageView.class);
    target.typeName = Utils.findRequiredViewAsType(source, R.id.type_name, "field 'typeName'", TextView.class);
    target.reportLayout = Utils.findRequiredViewAsType(source, R.id.report_layout, "field 'reportLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Captured before super.unbind(), so the nulling below still targets the bound activity.
    CuckooUserMoreActivity target = (CuckooUserMoreActivity) this.target;

    super.unbind();

    target.ivTopBack = null;
    target.userHeadPic = null;
    target.tvUserName = null;
    target.tvDouyinhao = null;
    target.ivChat = null;
    target.typeName = null;
    target.reportLayout = null;
  }
}
