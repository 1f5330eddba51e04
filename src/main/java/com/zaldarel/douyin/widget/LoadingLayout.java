/*
 * Wraps its child views and swaps them with a ProgressView: show and showMsg display the progress
 * view and hide the other children, and close reverses this. Clicks on the progress view are
 * forwarded to the Listener given to setListener. show also calls that listener directly.
 */
package com.zaldarel.douyin.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class LoadingLayout  extends FrameLayout{
    protected Listener mListener;
    protected ProgressView mProgressView;

    public LoadingLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public LoadingLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The progress view is skipped, so only the wrapped content changes visibility.
     */
    private void setViewsVisible(int visible) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != mProgressView) {
                getChildAt(i).setVisibility(visible);
            }
        }
    }

    /**
     * Only this one-argument overload raises the progress view above a child added later.
     */
    @Override
    public void addView(View child) {
        super.addView(child);
        if (mProgressView != null) {
            mProgressView.bringToFront();
        }
    }

    private void init() {
        mProgressView = new ProgressView(getContext());
        mProgressView.showInViewGroup(this);
        mProgressView.setBackgroundColor(Color.TRANSPARENT);
        mProgressView.close();
        // Starts with the progress view closed and the other current children hidden.
        setViewsVisible(GONE);
    }

    /**
     * The content is hidden while the message is shown.
     */
    public void showMsg(String msg) {
        if (mProgressView != null) {
            mProgressView.showMsg(msg);
            setViewsVisible(GONE);
        }
    }

    public void close() {
        if (mProgressView != null) {
            mProgressView.close();
            setViewsVisible(VISIBLE);
        }
    }

    public void show() {
        if (mProgressView != null) {
            mProgressView.show();
            setViewsVisible(GONE);
            // show triggers the listener itself, on top of the progress view's own clicks.
            if (mListener != null) {
                mListener.onClick();
            }
        }
    }

    public void setListener(final Listener listener) {
        mListener = listener;
        if (mProgressView != null) {
            // The progress view's clicks are wired to the listener argument captured here.
            mProgressView.setListener(new ProgressView.Listener() {
                @Override
                public void onClick() {
                    listener.onClick();
                }
            });
        }
    }

    public Listener getListener() {
        return mListener;
    }

    public interface Listener {
        void onClick();
    }
}
