/*
 * Binds the setup screen's preview and title views into the activity and sends taps on the start
 * button, which has no field of its own, to onClick through a debouncing listener. The button is
 * held only so that unbind can remove that listener after clearing the bound fields.
 */
package com.zaldarel.douyin.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldarel.douyin.R;
import com.zaldarel.douyin.base.CuckooBaseActivity_ViewBinding;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class CuckooLivePushSettingActivity_ViewBinding<T extends CuckooLivePushSettingActivity> extends CuckooBaseActivity_ViewBinding<T> {

  private View tvStartLiveView;

  @UiThread
  public CuckooLivePushSettingActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.video_view = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'video_view'", TXCloudVideoView.class);
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    View view;
    // The lookup fails at bind time if the layout has no start button.
    view = Utils.findRequiredView(source, R.id.tv_start_live, "method 'onClick'");
    tvStartLiveView = view;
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
    target.et_title = null;

    tvStartLiveView.setOnClickListener(null);
    tvStartLiveView = null;
  }
}
