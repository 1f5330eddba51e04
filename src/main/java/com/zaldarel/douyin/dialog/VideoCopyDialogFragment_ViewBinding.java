/*
 * Binds the four view fields of VideoCopyDialogFragment to views looked up by id in the source
 * view, and clears them again on unbind.
 */
package com.zaldarel.douyin.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldarel.douyin.R;

public class VideoCopyDialogFragment_ViewBinding<T extends VideoCopyDialogFragment> implements Unbinder {
  protected T target;

  @UiThread
  public VideoCopyDialogFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not of the given type, naming the quoted field in
    // the message.
    target.cancelDialog = Utils.findRequiredViewAsType(source, R.id.cancel_dialog, "field 'cancelDialog'", TextView.class);
    target.ivCopy = Utils.findRequiredViewAsType(source, R.id.btn_copy_url, "field 'ivCopy'", ImageView.class);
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
    target.ivCopy = null;
    target.btnWxGp = null;
    target.btnWx = null;

    this.target = null;
  }
}
