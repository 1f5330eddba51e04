package cn.finalteam.rxgalleryfinal.rxbus;

import android.util.Log;

/**
 * Replacement for RxGalleryFinal's result subscriber, without RxJava: the gallery hands the
 * picked result to onNext, which calls the app's onEvent; an exception from onEvent is logged.
 */
public abstract class RxBusResultDisposable<T> {

    protected abstract void onEvent(T t) throws Exception;

    public void onNext(T t) {
        try {
            onEvent(t);
        } catch (Exception e) {
            Log.e("RxBusResultDisposable", "onEvent failed", e);
        }
    }
}
