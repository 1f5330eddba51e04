/*
 * Binds the shared cancel button for mall screens. Subclass bindings such as
 * BindGoodsActivity_ViewBinding call this constructor first, so their layouts must include
 * btn_cancel.
 */
package com.zaldarel.douyin.mallshop;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.zaldarel.douyin.R;
import com.zaldarel.douyin.base.CuckooBaseActivity_ViewBinding;

public class MallShopBaseActivity_ViewBinding<T extends MallShopBaseActivity> extends CuckooBaseActivity_ViewBinding<T> {
  @UiThread
  public MallShopBaseActivity_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredView throws if btn_cancel is missing from the layout.
    target.mBtnCancel = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel'");
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mBtnCancel = null;
  }
}
