/*
 * Links the activity's pager and back icon to their layout views once the base binding has run. On
 * unbind it clears those fields so the activity no longer holds the views.
 */
package com.zaldarel.douyin.main.video;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.zaldarel.douyin.R;
import com.zaldarel.douyin.base.CuckooBaseActivity_ViewBinding;
import com.zaldarel.douyin.viewpager.VerticalViewPager;

public class VideoListActivity_ViewBinding<T extends VideoListActivity> extends CuckooBaseActivity_ViewBinding<T> {
  @UiThread
  public VideoListActivity_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type.
    target.vvp = Utils.findRequiredViewAsType(source, R.id.vvp, "field 'vvp'", VerticalViewPager.class);
    target.finishBtn = Utils.findRequiredViewAsType(source, R.id.icon_titlebar_bigback, "field 'finishBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    // The fields are nulled after the base unbind, through the local copy of the target taken
    // above.
    target.vvp = null;
    target.finishBtn = null;
  }
}
