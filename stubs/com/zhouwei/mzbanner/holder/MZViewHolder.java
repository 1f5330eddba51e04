package com.zhouwei.mzbanner.holder;

import android.content.Context;
import android.view.View;

/** Replacement for MZBanner's MZViewHolder: makes one page's view and fills it with its data. */
public interface MZViewHolder<T> {
    View createView(Context context);

    void onBind(Context context, int position, T data);
}
