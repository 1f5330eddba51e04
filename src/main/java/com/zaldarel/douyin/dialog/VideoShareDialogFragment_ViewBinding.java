/*
 * Binds the seven view fields of VideoShareDialogFragment to views found by id in the source view.
 * unbind clears them and drops the target, so this binding no longer holds the fragment.
 */
package com.zaldarel.douyin.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldarel.douyin.R;

public class VideoShareDialogFragment_ViewBinding<T extends VideoShareDialogFragment> implements Unbinder {
  protected T target;

  @UiThread
  public VideoShareDialogFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.cancelDialog = Utils.findRequiredViewAsType(source, R.id.cancel_dialog, "field 'cancelDialog'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    // Every lookup here is required and throws, naming the quoted field, when the id is absent or
    // the view has the wrong type. So delete_layout must exist in the layout even for videos the
    // viewer does not own.
    target.deleteLayout = Utils.findRequiredViewAsType(source, R.id.delete_layout, "field 'deleteLayout'", LinearLayout.class);
    target.ivReport = Utils.findRequiredViewAsType(source, R.id.iv_report, "field 'ivReport'", ImageView.class);
    target.ivSaveLocal = Utils.findRequiredViewAsType(source, R.id.iv_save_local, "field 'ivSaveLocal'", ImageView.class);
    // The share buttons are bound as plain View, so any view type works for these ids.
    target.btnWxGp = Utils.findRequiredView(source, R.id.btn_wx_group, "field 'btnWxGp'");
    target.btnWx = Utils.findRequiredView(source, R.id.btn_wx, "field 'btnWx'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cancelDialog = null;
    target.ivDelete = null;
    target.deleteLayout = null;
    target.ivReport = null;
    target.ivSaveLocal = null;
    target.btnWxGp = null;
    target.btnWx = null;

    this.target = null;
  }
}
