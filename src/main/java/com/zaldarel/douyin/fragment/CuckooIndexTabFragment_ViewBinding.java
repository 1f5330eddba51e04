/*
 * Binds the single pager view of a CuckooIndexTabFragment from its layout and clears it in unbind,
 * which throws if it is called a second time.
 */
package com.zaldarel.douyin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldarel.douyin.R;
import com.qmuiteam.qmui.widget.QMUIViewPager;

public class CuckooIndexTabFragment_ViewBinding<T extends CuckooIndexTabFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CuckooIndexTabFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.view_page = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'view_page'", QMUIViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.view_page = null;
  }
}
