/*
 * Binds the profile layout's views onto fields of a MinePageFragment and sends taps on fourteen of
 * those views to the fragment's single onClick method. The constructor looks up each view by
 * resource id inside the given source view. Where the field needs a concrete type it casts the
 * view, and it keeps every clickable view in a private field so that unbind can detach its
 * listener later. unbind undoes the binding once: it nulls each bound field on the fragment,
 * removes every listener and drops the target, and a second call throws because the target is
 * already null.
 */
package com.zaldarel.douyin.main.mine.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldarel.douyin.R;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import de.hdodenhof.circleimageview.CircleImageView;

public class MinePageFragment_ViewBinding<T extends MinePageFragment> implements Unbinder {
  /**
   * The fragment that receives the views. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Each *Click field holds a view that got a listener in the constructor. unbind needs the
   * reference so it can remove that listener, even for views the fragment has no field for.
   */
  private View tvLikeClick;

  private View tvFollowClick;

  private View tvFansClick;

  private View likeNumClick;

  private View followNumClick;

  private View fnsNumClick;

  private View llCommunityClick;

  private View tvIsvipClick;

  private View layoutQuanClick;

  private View ivGameClick;

  private View llWalletClick;

  private View btnEditClick;

  private View btnSettingClick;

  private View btnBackClick;

  /**
   * Every lookup is required. Utils.findRequiredView throws if source has no view with the id, and
   * the quoted description names the field or method in the error message.
   */
  @UiThread
  public MinePageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for every view that needs both a field and a listener. Its value is
    // copied into the matching *Click field before the next lookup reassigns it.
    View view;
    // Each such view goes through the same steps: find it, cast it to the field's type (a view of
    // another type makes the cast throw), keep it for unbind, then attach the listener.
    view = Utils.findRequiredView(source, R.id.tv_like, "field 'tvLike' and method 'onClick'");
    target.tvLike = Utils.castView(view, R.id.tv_like, "field 'tvLike'", TextView.class);
    tvLikeClick = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-thread pass, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every handler passes the tapped view itself, so the fragment's onClick has to tell the
        // views apart by id.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onClick'");
    target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    tvFollowClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fans, "field 'tvFans' and method 'onClick'");
    target.tvFans = Utils.castView(view, R.id.tv_fans, "field 'tvFans'", TextView.class);
    tvFansClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These views are only displayed and get no listener, so no *Click field is kept for them.
    target.userSex = Utils.findRequiredViewAsType(source, R.id.user_sex, "field 'userSex'", ImageView.class);
    target.mviewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mviewPager'", ViewPager.class);
    target.mineBgLayout = Utils.findRequiredViewAsType(source, R.id.mine_bg_layout, "field 'mineBgLayout'", LinearLayout.class);
    target.userHeadPic = Utils.findRequiredViewAsType(source, R.id.user_head_pic, "field 'userHeadPic'", CircleImageView.class);
    target.mineUserNickname = Utils.findRequiredViewAsType(source, R.id.mine_user_nickname, "field 'mineUserNickname'", TextView.class);
    target.userDouyinNo = Utils.findRequiredViewAsType(source, R.id.user_douyin_no, "field 'userDouyinNo'", TextView.class);
    target.userSignature = Utils.findRequiredViewAsType(source, R.id.user_signature, "field 'userSignature'", TextView.class);
    target.userBirthday = Utils.findRequiredViewAsType(source, R.id.user_birthday, "field 'userBirthday'", TextView.class);
    target.userAddress = Utils.findRequiredViewAsType(source, R.id.user_address, "field 'userAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.like_num, "field 'likeNum' and method 'onClick'");
    target.likeNum = Utils.castView(view, R.id.like_num, "field 'likeNum'", TextView.class);
    likeNumClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.follow_num, "field 'followNum' and method 'onClick'");
    target.followNum = Utils.castView(view, R.id.follow_num, "field 'followNum'", TextView.class);
    followNumClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fns_num, "field 'fnsNum' and method 'onClick'");
    target.fnsNum = Utils.castView(view, R.id.fns_num, "field 'fnsNum'", TextView.class);
    fnsNumClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.mCvQuan = Utils.findRequiredView(source, R.id.cv_quan, "field 'mCvQuan'");
    target.userConstellation = Utils.findRequiredViewAsType(source, R.id.user_constellation, "field 'userConstellation'", TextView.class);
    target.mainTabSegment = Utils.findRequiredViewAsType(source, R.id.main_tab_segment, "field 'mainTabSegment'", QMUITabSegment.class);
    target.rlWallet = Utils.findRequiredViewAsType(source, R.id.rl_wallet, "field 'rlWallet'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_community, "field 'llCommunity' and method 'onClick'");
    target.llCommunity = Utils.castView(view, R.id.ll_community, "field 'llCommunity'", LinearLayout.class);
    llCommunityClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_isvip, "field 'tvIsvip' and method 'onClick'");
    target.tvIsvip = Utils.castView(view, R.id.tv_isvip, "field 'tvIsvip'", TextView.class);
    tvIsvipClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The view with id btn_quan is stored in the field layoutQuan as a plain View and also gets a
    // click listener.
    view = Utils.findRequiredView(source, R.id.btn_quan, "field 'layoutQuan' and method 'onClick'");
    target.layoutQuan = view;
    layoutQuanClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // From here on the views get only a listener and have no field on the fragment, so the *Click
    // field is the only reference this class keeps to each one.
    view = Utils.findRequiredView(source, R.id.iv_game, "method 'onClick'");
    ivGameClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wallet, "method 'onClick'");
    llWalletClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit, "method 'onClick'");
    btnEditClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting, "method 'onClick'");
    btnSettingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Releases everything the constructor set up. It must run at most once per binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and fails here, before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields means the fragment no longer refers to views that belong to a destroyed
    // layout.
    target.tvLike = null;
    target.tvFollow = null;
    target.tvFans = null;
    target.userSex = null;
    target.mviewPager = null;
    target.mineBgLayout = null;
    target.userHeadPic = null;
    target.mineUserNickname = null;
    target.userDouyinNo = null;
    target.userSignature = null;
    target.userBirthday = null;
    target.userAddress = null;
    target.likeNum = null;
    target.followNum = null;
    target.fnsNum = null;
    target.mCvQuan = null;
    target.userConstellation = null;
    target.mainTabSegment = null;
    target.rlWallet = null;
    target.llCommunity = null;
    target.tvIsvip = null;
    target.layoutQuan = null;

    // Each listener captured target, so clearing it removes the path from the view back to the
    // fragment; the field is then nulled so this binder drops the view too.
    tvLikeClick.setOnClickListener(null);
    tvLikeClick = null;
    tvFollowClick.setOnClickListener(null);
    tvFollowClick = null;
    tvFansClick.setOnClickListener(null);
    tvFansClick = null;
    likeNumClick.setOnClickListener(null);
    likeNumClick = null;
    followNumClick.setOnClickListener(null);
    followNumClick = null;
    fnsNumClick.setOnClickListener(null);
    fnsNumClick = null;
    llCommunityClick.setOnClickListener(null);
    llCommunityClick = null;
    tvIsvipClick.setOnClickListener(null);
    tvIsvipClick = null;
    layoutQuanClick.setOnClickListener(null);
    layoutQuanClick = null;
    ivGameClick.setOnClickListener(null);
    ivGameClick = null;
    llWalletClick.setOnClickListener(null);
    llWalletClick = null;
    btnEditClick.setOnClickListener(null);
    btnEditClick = null;
    btnSettingClick.setOnClickListener(null);
    btnSettingClick = null;
    btnBackClick.setOnClickListener(null);
    btnBackClick = null;

    // Cleared last, so target is null only once every other step has finished.
    this.target = null;
  }
}
