/*
 * Connects PushShortVideoActivity's four view fields and attaches debouncing click listeners to
 * the push button and the bind-goods text; both listeners forward to the activity's onClick(View).
 * The two clickable views are kept in fields so that unbind can detach their listeners. unbind
 * lets the base binding release its views first, then clears every reference.
 */
package com.zaldarel.douyin.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldarel.douyin.R;
import com.zaldarel.douyin.base.CuckooBaseActivity_ViewBinding;

public class PushShortVideoActivity_ViewBinding<T extends PushShortVideoActivity> extends CuckooBaseActivity_ViewBinding<T> {
    /**
     * Push-button view, kept only so unbind can remove its click listener.
     */
    private View view2131297039;
    /**
     * Bind-goods view, kept for the same reason.
     */
    private View view2131297681;

    @UiThread
    public PushShortVideoActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        target.mIvVideoThumb = Utils.findRequiredViewAsType(source, R.id.iv_video_thumb, "field 'mIvVideoThumb'", ImageView.class);
        target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
        // The error text names both the field and the click method, since this one view serves
        // both.
        view = Utils.findRequiredView(source, R.id.ll_btn_push, "field 'mBtnPush' and method 'onClick'");
        target.mBtnPush = Utils.castView(view, R.id.ll_btn_push, "field 'mBtnPush'", LinearLayout.class);
        view2131297039 = view;
        // The debouncing listener ignores clicks that arrive in quick succession, so a rapid
        // double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bind_goods, "field 'mTvBindGoods' and method 'onClick'");
        target.mTvBindGoods = Utils.castView(view, R.id.tv_bind_goods, "field 'mTvBindGoods'", TextView.class);
        view2131297681 = view;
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
        target.mIvVideoThumb = null;
        target.mEtTitle = null;
        target.mBtnPush = null;
        target.mTvBindGoods = null;

        // Clearing the listeners drops their captured reference to the activity.
        view2131297039.setOnClickListener(null);
        view2131297039 = null;
        view2131297681.setOnClickListener(null);
        view2131297681 = null;
    }
}
