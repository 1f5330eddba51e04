/*
 * Binds the mall activity's bridge WebView to the web layout id after the base binding. On unbind
 * it clears that field so the activity stops referencing the view.
 */
package com.zaldarel.douyin.mallshop;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.zaldarel.douyin.R;
import com.zaldarel.douyin.base.CuckooBaseActivity_ViewBinding;
import com.zaldarel.douyin.widget.MallShopWebView;

public class MallShopActivity_ViewBinding<T extends MallShopActivity> extends CuckooBaseActivity_ViewBinding<T> {
  @UiThread
  public MallShopActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Throws if the layout lacks this id or if the view is not a MallShopWebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web, "field 'mWebView'", MallShopWebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mWebView = null;
  }
}
