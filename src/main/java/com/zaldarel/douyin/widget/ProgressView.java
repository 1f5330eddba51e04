/*
 * Full-size overlay that shows either a progress bar or a tappable message. showInViewGroup moves
 * it into a parent, filling it. show displays the bar, showMsg displays the text with a retry
 * prompt, and close hides the whole view. Tapping the message switches back to the bar and calls
 * the Listener, which is how a retry starts.
 */
package com.zaldarel.douyin.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zaldarel.douyin.R;

public class ProgressView extends FrameLayout {
    // 组件
    TextView mTv;
    ProgressBar mBar;
    // 成员
    Listener mListener;
    boolean mIsLoading;

    public ProgressView(@NonNull Context context) {
        super(context);
        inflate(getContext(), R.layout.view_progress, this);
        setBackgroundColor(getContext().getResources().getColor(R.color.main_bg_color));
        mTv = findViewById(R.id.text);
        mBar = findViewById(R.id.progress);
        mTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mTv.setVisibility(GONE);
                mBar.setVisibility(VISIBLE);
                if (mListener != null) {
                    mListener.onClick();
                }
            }
        });
    }

    public void showInViewGroup(ViewGroup layout) {
        // Re-adding is skipped when the view is already in this parent; otherwise it is detached
        // from any old ViewGroup first, since a view can have only one parent.
        if (getParent() != layout) {
            if (getParent() != null && getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            layout.addView(this);
        }
        show();
    }

    public void show() {
        setVisibility(VISIBLE);
        mTv.setVisibility(GONE);
        mBar.setVisibility(VISIBLE);
    }

    public void showMsg(String msg) {
        mTv.setVisibility(VISIBLE);
        mBar.setVisibility(GONE);
        setVisibility(VISIBLE);
        if (msg != null) {
            // A null message falls back to the no-more-data text; both texts end with the retry
            // prompt.
            mTv.setText(msg + "，点击重试");
        } else {
            mTv.setText("没有更多数据，点击重试");
        }
    }

    /**
     * Only toggles the bar; the text and the view's own visibility are unchanged.
     */
    public void setIsLoad(boolean isLoad) {
        mIsLoading = isLoad;
        mBar.setVisibility(isLoad ? VISIBLE : GONE);
    }

    public void close() {
        setVisibility(GONE);
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }


    public interface Listener {
        void onClick();
    }
}
