/*
 * Binds the main activity's views on top of the base binding: finds the tab host and sends
 * start-video clicks to the activity's onClick, and unbind releases both.
 */
package com.zaldarel.douyin.main;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldarel.douyin.R;
import com.zaldarel.douyin.base.CuckooBaseActivity_ViewBinding;
import com.zaldarel.douyin.widget.MyFragmentTabHost;

public class CuckooMainActivity_ViewBinding<T extends CuckooMainActivity> extends CuckooBaseActivity_ViewBinding<T> {
    private View ivStartVideoView;

    @UiThread
    public CuckooMainActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.mTabHost = Utils.findRequiredViewAsType(source, R.id.tab_host, "field 'mTabHost'", MyFragmentTabHost.class);
        // The view is kept in a field so that unbind can detach its listener later.
        ivStartVideoView = Utils.findRequiredView(source, R.id.iv_start_video, "method 'onClick'");
        // The debouncing listener drops taps that arrive too quickly after an earlier one, so
        // onClick is not run twice in quick succession.
        ivStartVideoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind() runs, and the clearing below goes
        // through this local.
        T target = this.target;

        super.unbind();

        target.mTabHost = null;
        // Removing the listener ends the view's reference to the anonymous listener, which holds
        // the activity.
        ivStartVideoView.setOnClickListener(null);
        ivStartVideoView = null;

    }
}
