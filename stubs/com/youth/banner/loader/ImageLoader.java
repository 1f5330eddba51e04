package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Replacement for the youth Banner's ImageLoader: puts one banner image into its ImageView. */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
