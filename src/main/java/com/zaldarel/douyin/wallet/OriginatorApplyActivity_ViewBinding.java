/*
 * Connects OriginatorApplyActivity's annotated fields to the views in its layout and routes
 * btn_apply clicks to its onClick; unbind undoes each of these steps.
 */
package com.zaldarel.douyin.wallet;

import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldarel.douyin.R;
import com.zaldarel.douyin.base.CuckooBaseActivity_ViewBinding;

public class OriginatorApplyActivity_ViewBinding<T extends OriginatorApplyActivity> extends CuckooBaseActivity_ViewBinding<T> {
  private View btnApply;

  @UiThread
  public OriginatorApplyActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain all four ids with these types.
    target.mImgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'mImgTop'", ImageView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mBtn1 = Utils.findRequiredViewAsType(source, R.id.btn_1, "field 'mBtn1'", CardView.class);
    target.mBtn2 = Utils.findRequiredViewAsType(source, R.id.btn_2, "field 'mBtn2'", CardView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_apply, "method 'onClick'");
    btnApply = view;
    // The debouncing listener ignores clicks that arrive in quick succession, before it is
    // re-enabled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is read into a local before super.unbind() so the fields below are still cleared on
    // the activity that was bound.
    T target = this.target;
    super.unbind();

    target.mImgTop = null;
    target.mTvPrice = null;
    target.mBtn1 = null;
    target.mBtn2 = null;

    // Removing the listener drops the button's reference to the activity along with the view
    // reference.
    btnApply.setOnClickListener(null);
    btnApply = null;
  }
}
