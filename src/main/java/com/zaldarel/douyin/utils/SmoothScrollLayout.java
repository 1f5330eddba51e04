/*
 * A RecyclerView used as a one-line ticker: an endless adapter repeats the lines and a
 * self-reposting task scrolls by one row height at each interval.
 */
package com.zaldarel.douyin.utils;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical ticker: shows the given lines one under another and scrolls up one line every two
 * seconds, starting over at the first line after the last.
 */
public class SmoothScrollLayout extends RecyclerView {

    /**
     * Milliseconds between scrolls.
     */
    private static final long INTERVAL = 2000;

    private List<String> mData = new ArrayList<>();

    /**
     * Reposts itself after every run, so it keeps running until removeCallbacks stops it; with no
     * rows shown it only reposts.
     */
    private Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            if (getChildCount() > 0) {
                // The first child's height is one full row, since each row matches the parent's
                // height.
                smoothScrollBy(0, getChildAt(0).getHeight());
            }
            postDelayed(this, INTERVAL);
        }
    };

    public SmoothScrollLayout(Context context) {
        super(context);
        init(context);
    }

    public SmoothScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView textView = new TextView(parent.getContext());
                // One line fills the ticker, so a scroll by one row shows the next line alone.
                textView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setSingleLine();
                textView.setTextColor(Color.parseColor("#FFFE2C55"));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                return new ViewHolder(textView) {
                };
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(mData.get(position % mData.size()));
            }

            @Override
            public int getItemCount() {
                // Endless while there is something to show.
                return mData.isEmpty() ? 0 : Integer.MAX_VALUE;
            }
        });
    }

    public void setData(List<String> data) {
        // The list is kept, not copied, so later changes to it show when rows are bound again.
        mData = data;
        getAdapter().notifyDataSetChanged();
        // Removing first keeps repeated setData calls from running two loops at once, and restarts
        // the wait from zero.
        removeCallbacks(mScrollTask);
        postDelayed(mScrollTask, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the loop when the view leaves the window; it starts again only on the next
        // setData.
        removeCallbacks(mScrollTask);
    }
}
