/*
 * Binds RecommendPageFragment's pager and home layout by id into its fields, failing with the
 * quoted field name if either is missing or has the wrong type.
 */
package com.zaldarel.douyin.main.homePage.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldarel.douyin.R;
import com.zaldarel.douyin.viewpager.VerticalViewPager;

public class RecommendPageFragment_ViewBinding<T extends RecommendPageFragment> implements Unbinder {
  protected T target;

  @UiThread
  public RecommendPageFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vvp, "field 'viewPager'", VerticalViewPager.class);
    target.mLayoutHome = Utils.findRequiredView(source, R.id.layout_home_page, "field 'mLayoutHome'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.mLayoutHome = null;

    this.target = null;
  }
}
