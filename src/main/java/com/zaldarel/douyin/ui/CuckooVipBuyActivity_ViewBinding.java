/*
 * Binds the VIP purchase screen's option RecyclerView, price label, pay button and validity label
 * from the layout into the activity's fields after the base binding; unbind clears the same four
 * fields.
 */
package com.zaldarel.douyin.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zaldarel.douyin.R;
import com.zaldarel.douyin.base.CuckooBaseActivity_ViewBinding;

public class CuckooVipBuyActivity_ViewBinding<T extends CuckooVipBuyActivity> extends CuckooBaseActivity_ViewBinding<T> {
  @UiThread
  public CuckooVipBuyActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Each required lookup throws with the field name if the id is missing or the view has a
    // different type.
    target.rv_content_list = Utils.findRequiredViewAsType(source, R.id.rv_content_list, "field 'rv_content_list'", RecyclerView.class);
    target.tvPayNum = Utils.findRequiredViewAsType(source, R.id.tv_pay_num, "field 'tvPayNum'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.tvValidity = Utils.findRequiredViewAsType(source, R.id.tv_validity, "field 'tvValidity'", TextView.class);
  }

  @Override
  public void unbind() {
    // Kept in a local so the fields can be nulled after the base unbind has run.
    T target = this.target;
    super.unbind();

    target.rv_content_list = null;
    target.tvPayNum = null;
    target.tvPay = null;
    target.tvValidity = null;
  }
}
