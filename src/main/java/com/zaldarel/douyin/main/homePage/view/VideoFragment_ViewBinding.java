/*
 * Fills VideoFragment's view fields from its layout. The constructor finds each view by id, checks
 * it against the field's type and assigns it. It also gives five views click listeners that all
 * forward to target.onClick(v). Those five views are kept in private fields so unbind can detach
 * their listeners. unbind nulls every bound field, then the listener views, then the target, so a
 * second unbind throws. The listeners are Butter Knife DebouncingOnClickListener instances, and
 * each one's doClick calls the fragment's single onClick, which has to tell the source apart by
 * the view it receives.
 */
package com.zaldarel.douyin.main.homePage.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldarel.douyin.R;
import com.zaldarel.douyin.widget.musicalNote.MusicalNote;

import de.hdodenhof.circleimageview.CircleImageView;

public class VideoFragment_ViewBinding<T extends VideoFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the reco_emoji view, which has no field on the target and is kept only so its listener
   * can be removed.
   */
  private View view2131297327;

  /**
   * Holds reco_video_owner_img for listener removal in unbind.
   */
  private View view2131297335;

  /**
   * Holds reco_video_owner_follow for listener removal in unbind.
   */
  private View view2131297334;

  /**
   * Holds reco_mai for listener removal in unbind.
   */
  private View view2131297329;

  /**
   * Holds reco_add for listener removal in unbind.
   */
  private View view2131297324;

  @UiThread
  public VideoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener.
    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivVideoPause = Utils.findRequiredViewAsType(source, R.id.iv_video_pause, "field 'ivVideoPause'", ImageView.class);
    // rlBack is bound as ScreenLoveLayout, a type taken from this same package.
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", ScreenLoveLayout.class);
    target.recoDislike = Utils.findRequiredViewAsType(source, R.id.reco_dislike, "field 'recoDislike'", ImageView.class);
    target.recoLikeNum = Utils.findRequiredViewAsType(source, R.id.reco_like_num, "field 'recoLikeNum'", TextView.class);
    target.recoTalks = Utils.findRequiredViewAsType(source, R.id.reco_talks, "field 'recoTalks'", ImageView.class);
    target.recoTalksNum = Utils.findRequiredViewAsType(source, R.id.reco_talks_num, "field 'recoTalksNum'", TextView.class);
    target.recoSendNum = Utils.findRequiredViewAsType(source, R.id.reco_send_num, "field 'recoSendNum'", TextView.class);
    target.recoSend = Utils.findRequiredViewAsType(source, R.id.reco_send, "field 'recoSend'", ImageView.class);
    // The lookup message names both the field and onClick, so a missing view reports both uses.
    // castView then checks the type separately.
    view = Utils.findRequiredView(source, R.id.reco_mai, "field 'recoMai' and method 'onClick'");
    target.recoMai = Utils.castView(view, R.id.reco_mai, "field 'recoMai'", ImageView.class);
    view2131297329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reco_add, "field 'recoAdd' and method 'onClick'");
    target.recoAdd = Utils.castView(view, R.id.reco_add, "field 'recoAdd'", ImageView.class);
    view2131297324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reco_video_owner_img, "field 'reco_video_owner_img' and method 'onClick'");
    target.reco_video_owner_img = Utils.castView(view, R.id.reco_video_owner_img, "field 'reco_video_owner_img'", CircleImageView.class);
    view2131297335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imgMusic = Utils.findRequiredViewAsType(source, R.id.img_music, "field 'imgMusic'", CircleImageView.class);
    target.videoOwnerNickName = Utils.findRequiredViewAsType(source, R.id.video_owner_nick_name, "field 'videoOwnerNickName'", TextView.class);
    target.videoTitle = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'videoTitle'", TextView.class);
    target.musicName = Utils.findRequiredViewAsType(source, R.id.music_name, "field 'musicName'", TextView.class);
    target.videoImg = Utils.findRequiredViewAsType(source, R.id.video_img, "field 'videoImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.reco_video_owner_follow, "field 'reco_video_owner_follow' and method 'onClick'");
    target.reco_video_owner_follow = Utils.castView(view, R.id.reco_video_owner_follow, "field 'reco_video_owner_follow'", LinearLayout.class);
    view2131297334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining plain views are bound without listeners.
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'bottomLayout'", ViewGroup.class);
    target.bottomLayout1 = Utils.findRequiredViewAsType(source, R.id.layout_bottom_1, "field 'bottomLayout1'", ViewGroup.class);
    target.bottomLayout2 = Utils.findRequiredViewAsType(source, R.id.layout_bottom_2, "field 'bottomLayout2'", ViewGroup.class);
    target.backView = Utils.findRequiredView(source, R.id.v_back, "field 'backView'");
    target.btnMore = Utils.findRequiredView(source, R.id.btn_more, "field 'btnMore'");
    target.vEtLine = Utils.findRequiredView(source, R.id.v_et_line, "field 'vEtLine'");
    target.etSend = Utils.findRequiredViewAsType(source, R.id.et_send, "field 'etSend'", EditText.class);
    target.vFull = Utils.findRequiredView(source, R.id.v_full, "field 'vFull'");
    target.mBtnBuy = Utils.findRequiredView(source, R.id.btn_buy, "field 'mBtnBuy'");
    target.ivDefLoading = Utils.findRequiredViewAsType(source, R.id.iv_def_loading, "field 'ivDefLoading'", ImageView.class);
    // The four MusicalNote views come from the ids m, m2, m3 and m4.
    target.mMn1 = Utils.findRequiredViewAsType(source, R.id.m, "field 'mMn1'", MusicalNote.class);
    target.mMn2 = Utils.findRequiredViewAsType(source, R.id.m2, "field 'mMn2'", MusicalNote.class);
    target.mMn3 = Utils.findRequiredViewAsType(source, R.id.m3, "field 'mMn3'", MusicalNote.class);
    target.mMn4 = Utils.findRequiredViewAsType(source, R.id.m4, "field 'mMn4'", MusicalNote.class);
    // This view is bound only for clicks and sets no field on the target.
    view = Utils.findRequiredView(source, R.id.reco_emoji, "method 'onClick'");
    view2131297327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.ivVideoPause = null;
    target.rlBack = null;
    target.recoDislike = null;
    target.recoLikeNum = null;
    target.recoTalks = null;
    target.recoTalksNum = null;
    target.recoSendNum = null;
    target.recoSend = null;
    target.recoMai = null;
    target.recoAdd = null;
    target.reco_video_owner_img = null;
    target.imgMusic = null;
    target.videoOwnerNickName = null;
    target.videoTitle = null;
    target.musicName = null;
    target.videoImg = null;
    target.reco_video_owner_follow = null;
    target.pbProgress = null;
    target.bottomLayout = null;
    target.bottomLayout1 = null;
    target.bottomLayout2 = null;
    target.backView = null;
    target.btnMore = null;
    target.vEtLine = null;
    target.etSend = null;
    target.vFull = null;
    target.mBtnBuy = null;
    target.ivDefLoading = null;
    target.mMn1 = null;
    target.mMn2 = null;
    target.mMn3 = null;
    target.mMn4 = null;

    // Detaching the listeners drops their references to the target, so the views no longer reach
    // the fragment.
    view2131297329.setOnClickListener(null);
    view2131297329 = null;
    view2131297324.setOnClickListener(null);
    view2131297324 = null;
    view2131297335.setOnClickListener(null);
    view2131297335 = null;
    view2131297334.setOnClickListener(null);
    view2131297334 = null;
    view2131297327.setOnClickListener(null);
    view2131297327 = null;

    this.target = null;
  }
}
