/*
 * Connects a CuckooHomePageFragment to the views of its layout and later releases them. The
 * constructor looks up each required view by id in the source view, casts it and stores it in a
 * field of the target. For six clickable ids it also installs a debouncing click listener that
 * forwards to the target's onClick, and keeps that view in a private field. unbind reverses this:
 * it drops the target reference, nulls every bound field, then detaches each stored listener. Only
 * one unbind is allowed per binding; a second call throws.
 */
package com.zaldarel.douyin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldarel.douyin.R;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import de.hdodenhof.circleimageview.CircleImageView;

public class CuckooHomePageFragment_ViewBinding<T extends CuckooHomePageFragment> implements Unbinder {
  protected T target;

  private View btnFollowView;

  private View sendmessageView;

  private View mineBtnAddFriendView;

  private View tvFollowView;

  private View tvFansView;

  private View btnBackView;

  /**
   * Runs on the UI thread. Every required lookup below fails if the layout lacks the id or the
   * view has another type, so the layout must contain every id used here.
   */
  @UiThread
  public CuckooHomePageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.userHeadPic = Utils.findRequiredViewAsType(source, R.id.user_head_pic, "field 'userHeadPic'", CircleImageView.class);
    target.userSignature = Utils.findRequiredViewAsType(source, R.id.user_signature, "field 'userSignature'", TextView.class);
    target.userAddress = Utils.findRequiredViewAsType(source, R.id.user_address, "field 'userAddress'", TextView.class);
    target.likeNum = Utils.findRequiredViewAsType(source, R.id.like_num, "field 'likeNum'", TextView.class);
    target.followNum = Utils.findRequiredViewAsType(source, R.id.follow_num, "field 'followNum'", TextView.class);
    target.fnsNum = Utils.findRequiredViewAsType(source, R.id.fns_num, "field 'fnsNum'", TextView.class);
    target.userConstellation = Utils.findRequiredViewAsType(source, R.id.user_constellation, "field 'userConstellation'", TextView.class);
    // A view with a click handler is first found as a plain View and then cast, so the same
    // reference can be kept to remove its listener later. Its description names both the field and
    // the method, so a failed lookup points at both.
    view = Utils.findRequiredView(source, R.id.btn_follow, "field 'btn_follow' and method 'onClick'");
    target.btn_follow = Utils.castView(view, R.id.btn_follow, "field 'btn_follow'", TextView.class);
    btnFollowView = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier click is still being
    // handled, so a quick double tap on the follow button reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same onClick, so the fragment must tell the buttons apart by
        // the id of the clicked view.
        target.onClick(p0);
      }
    });
    target.mainTabSegment = Utils.findRequiredViewAsType(source, R.id.main_tab_segment, "field 'mainTabSegment'", QMUITabSegment.class);
    view = Utils.findRequiredView(source, R.id.sendmessage, "field 'sendmessage' and method 'onClick'");
    target.sendmessage = Utils.castView(view, R.id.sendmessage, "field 'sendmessage'", Button.class);
    sendmessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mineBgLayout = Utils.findRequiredViewAsType(source, R.id.mine_bg_layout, "field 'mineBgLayout'", LinearLayout.class);
    target.userDouyinName = Utils.findRequiredViewAsType(source, R.id.mine_user_nickname, "field 'userDouyinName'", TextView.class);
    target.userSex = Utils.findRequiredViewAsType(source, R.id.user_sex, "field 'userSex'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mine_btn_add_friend, "field 'mineBtnAddFriend' and method 'onClick'");
    target.mineBtnAddFriend = Utils.castView(view, R.id.mine_btn_add_friend, "field 'mineBtnAddFriend'", ImageButton.class);
    mineBtnAddFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onClick'");
    target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    tvFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fans, "field 'tvFans' and method 'onClick'");
    target.tvFans = Utils.castView(view, R.id.tv_fans, "field 'tvFans'", TextView.class);
    tvFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The back button has no field on the target and is bound only for its click handler, so
    // btnBackView is the only reference to it.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    // A null target means unbind has already run, and throwing here keeps a second call from
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so any later call fails at the check
    // above even if a step below throws.
    this.target = null;

    target.userHeadPic = null;
    target.userSignature = null;
    target.userAddress = null;
    target.likeNum = null;
    target.followNum = null;
    target.fnsNum = null;
    target.userConstellation = null;
    target.btn_follow = null;
    target.mainTabSegment = null;
    target.sendmessage = null;
    target.mineBgLayout = null;
    target.userDouyinName = null;
    target.userSex = null;
    target.mineBtnAddFriend = null;
    target.tvFollow = null;
    target.tvFans = null;
    target.tvTitle = null;

    // Listeners are removed through the stored views rather than the target's fields, because
    // those fields are already null and the back button never had one.
    btnFollowView.setOnClickListener(null);
    btnFollowView = null;
    sendmessageView.setOnClickListener(null);
    sendmessageView = null;
    mineBtnAddFriendView.setOnClickListener(null);
    mineBtnAddFriendView = null;
    tvFollowView.setOnClickListener(null);
    tvFollowView = null;
    tvFansView.setOnClickListener(null);
    tvFansView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
