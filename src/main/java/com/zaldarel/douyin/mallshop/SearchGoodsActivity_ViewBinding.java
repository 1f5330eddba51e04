/*
 * Extends the base activity binding with the search field and the cancel button, both found by id
 * in the source view; each lookup fails if the layout lacks that view.
 */
package com.zaldarel.douyin.mallshop;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.zaldarel.douyin.R;

public class SearchGoodsActivity_ViewBinding<T extends SearchGoodsActivity> extends MallShopBaseActivity_ViewBinding<T> {
  @UiThread
  public SearchGoodsActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mBtnCancelSearch = Utils.findRequiredView(source, R.id.btn_cancel_search, "field 'mBtnCancelSearch'");
  }

  @Override
  public void unbind() {
    // target is read before super.unbind(), so the two fields below are cleared on that saved
    // reference.
    T target = this.target;
    super.unbind();

    target.mEtSearch = null;
    target.mBtnCancelSearch = null;
  }
}
