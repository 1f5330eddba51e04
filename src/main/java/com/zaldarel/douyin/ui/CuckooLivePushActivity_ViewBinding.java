/*
 * Binds the push activity's layout views into its fields and routes taps on the message area to
 * the activity's onClick. The constructor looks up each view by id and casts it, failing at bind
 * time if the layout lacks one. The content view is also kept here so that unbind can detach its
 * listener. unbind clears every bound field and that listener, so the activity no longer holds the
 * views.
 */
package com.zaldarel.douyin.ui;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldarel.douyin.R;
import com.zaldarel.douyin.base.CuckooBaseActivity_ViewBinding;
import com.zaldarel.douyin.ui.liveview.CuckooRoomContentView;
import com.zaldarel.douyin.ui.liveview.RoomCreateBottomView;
import com.zaldarel.douyin.ui.liveview.RoomInputView;
import com.zaldarel.douyin.ui.liveview.RoomTopView;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class CuckooLivePushActivity_ViewBinding<T extends CuckooLivePushActivity> extends CuckooBaseActivity_ViewBinding<T> {

  private View roomContentView;

  @UiThread
  public CuckooLivePushActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.video_view = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'video_view'", TXCloudVideoView.class);
    target.room_top_view = Utils.findRequiredViewAsType(source, R.id.room_top_view, "field 'room_top_view'", RoomTopView.class);
    target.room_bottom_view = Utils.findRequiredViewAsType(source, R.id.room_bottom_view, "field 'room_bottom_view'", RoomCreateBottomView.class);
    target.room_input_view = Utils.findRequiredViewAsType(source, R.id.room_input_view, "field 'room_input_view'", RoomInputView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.room_content_view, "field 'room_content_view' and method 'onClick'");
    target.room_content_view = Utils.castView(view, R.id.room_content_view, "field 'room_content_view'", CuckooRoomContentView.class);
    roomContentView = view;
    // DebouncingOnClickListener ignores a second tap that arrives before the first has been
    // processed, so quick double taps give one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();
    target.video_view = null;
    target.room_top_view = null;
    target.room_bottom_view = null;
    target.room_input_view = null;
    target.room_content_view = null;

    // The listener is removed before the reference is dropped; after this roomContentView is null,
    // so unbind must not run twice.
    roomContentView.setOnClickListener(null);
    roomContentView = null;
  }
}
