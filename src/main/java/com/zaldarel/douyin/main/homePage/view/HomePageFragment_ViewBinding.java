/*
 * Connects a HomePageFragment to the views of its inflated layout. The constructor looks up seven
 * views into the fragment's fields. It also attaches a debouncing click listener to six more
 * views, each of which forwards the tapped view to the fragment's single onClick. unbind undoes
 * all of this and may run only once: a second call finds target null and throws
 * IllegalStateException. The six clickable views are kept in this object's own fields, so unbind
 * can detach their listeners even though the fragment holds no reference to them.
 */
package com.zaldarel.douyin.main.homePage.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldarel.douyin.R;
import com.zaldarel.douyin.widget.HomeNavView;

public class HomePageFragment_ViewBinding<T extends HomePageFragment> implements Unbinder {
  /**
   * Holds the bound fragment until unbind sets it to null; that null is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Each of the six view fields below keeps one click-wired view only so that unbind can remove
   * its listener later.
   */
  private View view2131296912;

  private View view2131296440;

  private View view2131296404;

  private View view2131296448;

  private View view2131296522;

  private View view2131296443;

  @UiThread
  public HomePageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // The required lookups throw if the layout lacks the id or the view has another type; the
    // quoted string is what the error names as the missing field or method.
    target.tvVideonum = Utils.findRequiredViewAsType(source, R.id.tv_videonum, "field 'tvVideonum'", TextView.class);
    target.topLayout = Utils.findRequiredView(source, R.id.layout_top, "field 'topLayout'");
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tvRecommend, "field 'tvRecommend'", TextView.class);
    target.tvNearby = Utils.findRequiredViewAsType(source, R.id.tvNearby, "field 'tvNearby'", TextView.class);
    target.homeSearch = Utils.findRequiredViewAsType(source, R.id.home_search, "field 'homeSearch'", ImageView.class);
    target.btnHomeMore = Utils.findRequiredView(source, R.id.btn_home_more, "field 'btnHomeMore'");
    target.hnvLeft = Utils.findRequiredViewAsType(source, R.id.hnv_left, "field 'hnvLeft'", HomeNavView.class);
    view2131296912 = Utils.findRequiredView(source, R.id.iv_home, "method 'onClick'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap reaches onClick once. All six buttons share one onClick,
    // which must tell them apart by the view it is passed.
    view2131296912.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2131296440 = Utils.findRequiredView(source, R.id.btn_live, "method 'onClick'");
    view2131296440.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2131296404 = Utils.findRequiredView(source, R.id.btn_collect, "method 'onClick'");
    view2131296404.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2131296448 = Utils.findRequiredView(source, R.id.btn_msg, "method 'onClick'");
    view2131296448.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2131296522 = Utils.findRequiredView(source, R.id.btn_wallet, "method 'onClick'");
    view2131296522.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2131296443 = Utils.findRequiredView(source, R.id.btn_mine, "method 'onClick'");
    view2131296443.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against double unbinding, since every field below would otherwise be nulled a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvVideonum = null;
    target.topLayout = null;
    target.tvRecommend = null;
    target.tvNearby = null;
    target.homeSearch = null;
    target.btnHomeMore = null;
    target.hnvLeft = null;

    // Each listener is cleared before its view reference is dropped, so the view no longer holds a
    // closure over the fragment.
    view2131296912.setOnClickListener(null);
    view2131296912 = null;
    view2131296440.setOnClickListener(null);
    view2131296440 = null;
    view2131296404.setOnClickListener(null);
    view2131296404 = null;
    view2131296448.setOnClickListener(null);
    view2131296448 = null;
    view2131296522.setOnClickListener(null);
    view2131296522 = null;
    view2131296443.setOnClickListener(null);
    view2131296443 = null;

    this.target = null;
  }
}
