package cn.finalteam.rxgalleryfinal;

import android.content.Context;
import android.content.Intent;

import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

/**
 * Replacement for RxGalleryFinal's builder: a small working version. openGallery starts
 * MediaActivity, which lists the device's video files; the one picked goes to the subscriber as an
 * ImageRadioResultEvent. The app only asks for a single video (radio().video()) with Glide
 * thumbnails, which is what the gallery does.
 */
public class RxGalleryFinal {

    static RxBusResultDisposable<ImageRadioResultEvent> sSubscriber;

    private final Context mContext;

    private RxGalleryFinal(Context context) {
        mContext = context;
    }

    public static RxGalleryFinal with(Context context) {
        return new RxGalleryFinal(context);
    }

    public RxGalleryFinal radio() {
        return this;
    }

    public RxGalleryFinal video() {
        return this;
    }

    public RxGalleryFinal imageLoader(ImageLoaderType imageLoaderType) {
        return this;
    }

    public RxGalleryFinal subscribe(RxBusResultDisposable<ImageRadioResultEvent> subscriber) {
        sSubscriber = subscriber;
        return this;
    }

    public void openGallery() {
        mContext.startActivity(new Intent(mContext, MediaActivity.class));
    }
}
