/*
 * Binds CuckooLivePlayerActivity's five view fields on top of the base activity binding. It also
 * routes clicks on the content view to the activity's onClick through a debouncing listener.
 * unbind nulls every field and removes that listener.
 */
package com.zaldarel.douyin.ui;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldarel.douyin.R;
import com.zaldarel.douyin.base.CuckooBaseActivity_ViewBinding;
import com.zaldarel.douyin.ui.liveview.CuckooRoomContentView;
import com.zaldarel.douyin.ui.liveview.RoomInputView;
import com.zaldarel.douyin.ui.liveview.RoomLiveBottomView;
import com.zaldarel.douyin.ui.liveview.RoomTopView;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class CuckooLivePlayerActivity_ViewBinding<T extends CuckooLivePlayerActivity> extends CuckooBaseActivity_ViewBinding<T> {
    /**
     * Holds the content view so unbind can detach its click listener after the target's fields are
     * cleared.
     */
    private View view2131297430;

    @UiThread
    public CuckooLivePlayerActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.video_view = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'video_view'", TXCloudVideoView.class);
        target.room_top_view = Utils.findRequiredViewAsType(source, R.id.room_top_view, "field 'room_top_view'", RoomTopView.class);
        target.room_bottom_view = Utils.findRequiredViewAsType(source, R.id.room_bottom_view, "field 'room_bottom_view'", RoomLiveBottomView.class);
        target.room_input_view = Utils.findRequiredViewAsType(source, R.id.room_input_view, "field 'room_input_view'", RoomInputView.class);
        // The view is first found as a plain View so the listener can be attached; castView then
        // checks that it is a CuckooRoomContentView and throws if it is not.
        view2131297430 = Utils.findRequiredView(source, R.id.room_content_view, "field 'room_content_view' and method 'onClick'");
        target.room_content_view = Utils.castView(view2131297430, R.id.room_content_view, "field 'room_content_view'", CuckooRoomContentView.class);
        ((View) view2131297430).setOnClickListener(new DebouncingOnClickListener() {
            // DebouncingOnClickListener drops further clicks until it re-enables itself on a later
            // main-thread pass, so rapid taps call target.onClick once.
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

        ((View) view2131297430).setOnClickListener(null);
        // Dropping the reference after removing the listener releases the view.
        view2131297430 = null;
    }
}
