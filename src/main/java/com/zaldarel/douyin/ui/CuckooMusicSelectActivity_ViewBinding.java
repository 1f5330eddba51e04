/*
 * Binds the music-selection activity's seven view fields to the views with matching ids inside the
 * source view, and sets those same fields back to null on unbind. The base binding's constructor
 * runs first. In unbind, the base class releases its part before the fields here are cleared.
 */
package com.zaldarel.douyin.ui;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zaldarel.douyin.R;
import com.zaldarel.douyin.base.CuckooBaseActivity_ViewBinding;

public class CuckooMusicSelectActivity_ViewBinding<T extends CuckooMusicSelectActivity> extends CuckooBaseActivity_ViewBinding<T> {
  @UiThread
  public CuckooMusicSelectActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup throws an exception rather than returning null when the id is missing or the
    // view is not of the given class. The quoted field name goes into that exception's message.
    target.dataListRecyclerview = Utils.findRequiredViewAsType(source, R.id.data_list_recyclerview, "field 'dataListRecyclerview'", RecyclerView.class);
    target.dataListSwipe = Utils.findRequiredViewAsType(source, R.id.data_list_swipe, "field 'dataListSwipe'", SwipeRefreshLayout.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.localSongSelect = Utils.findRequiredViewAsType(source, R.id.local_song_select, "field 'localSongSelect'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.changeMusic = Utils.findRequiredViewAsType(source, R.id.change_music, "field 'changeMusic'", TextView.class);
    target.cancelLayout = Utils.findRequiredViewAsType(source, R.id.cancel_layout, "field 'cancelLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The activity is copied to a local before super.unbind() runs. That keeps it reachable for
    // the clears below, whatever the base class does to this.target.
    CuckooMusicSelectActivity target = this.target;
    super.unbind();

    // Setting every field to null drops the activity's hold on the view tree. Any code that reads
    // these fields after unbind will get null.
    target.dataListRecyclerview = null;
    target.dataListSwipe = null;
    target.tvCancel = null;
    target.localSongSelect = null;
    target.listview = null;
    target.changeMusic = null;
    target.cancelLayout = null;
  }
}
