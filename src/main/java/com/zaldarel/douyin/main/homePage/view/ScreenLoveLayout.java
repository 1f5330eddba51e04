/*
 * Every touch on the layout is fed to one GestureDetector. A confirmed single tap calls the
 * callback's oneClick. A double tap first adds an animated heart ImageView as a child at the touch
 * point, then calls doubleClick. Each heart removes itself when its animation set ends, so
 * repeated double taps add no lasting views.
 */
package com.zaldarel.douyin.main.homePage.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zaldarel.douyin.R;

import java.util.Random;

/**
 * Video screen layer that tells a single tap from a double tap. A double tap also shows a heart
 * where the finger touched.
 */
public class ScreenLoveLayout extends RelativeLayout {

    private GestureDetector mGestureDetector;
    private MyClickCallBack mMyClickCallBack;
    private Random mRandom = new Random();

    public ScreenLoveLayout(Context context) {
        super(context);
        init(context);
    }

    public ScreenLoveLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true claims the gesture at ACTION_DOWN; with false, onTouchEvent would
                // return false and the layout would get none of the later events, so no tap would
                // be detected.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // This fires only after the double-tap timeout passes with no second tap, so a
                // double tap never also calls oneClick. setMyClickCallBack must be called before
                // the first tap, because both callbacks are invoked without a null check.
                mMyClickCallBack.oneClick();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                showLove(e.getX(), e.getY());
                mMyClickCallBack.doubleClick();
                return true;
            }
        });
    }

    public void setMyClickCallBack(MyClickCallBack myClickCallBack) {
        mMyClickCallBack = myClickCallBack;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event);
    }

    /**
     * Adds a heart centred on (x, y), tilted a little at random; it pops in, then rises, grows and
     * fades out, and is removed at the end.
     */
    private void showLove(float x, float y) {
        // 100dp in pixels, e.g. density 3.0 gives 300px.
        int size = (int) (100 * getResources().getDisplayMetrics().density);
        final ImageView love = new ImageView(getContext());
        love.setImageResource(R.mipmap.icon_home_like_after);
        LayoutParams params = new LayoutParams(size, size);
        // With x=540, y=900 and size 300, left is 390 and top is 600. The heart is centred
        // horizontally on the finger, and its bottom edge sits at the touch point.
        params.leftMargin = (int) x - size / 2;
        params.topMargin = (int) y - size;
        love.setLayoutParams(params);
        // nextInt(50) yields 0..49, so the tilt ranges from -25 to 24 degrees.
        love.setRotation(mRandom.nextInt(50) - 25);
        addView(love);

        AnimatorSet popIn = new AnimatorSet();
        popIn.playTogether(
                ObjectAnimator.ofFloat(love, "scaleX", 1.3f, 1f),
                ObjectAnimator.ofFloat(love, "scaleY", 1.3f, 1f));
        popIn.setDuration(150);

        AnimatorSet flyOut = new AnimatorSet();
        flyOut.playTogether(
                ObjectAnimator.ofFloat(love, "translationY", 0f, -size),
                ObjectAnimator.ofFloat(love, "scaleX", 1f, 1.8f),
                ObjectAnimator.ofFloat(love, "scaleY", 1f, 1.8f),
                ObjectAnimator.ofFloat(love, "alpha", 1f, 0f));
        // Because the two sets run sequentially, this delay counts from the end of popIn. A heart
        // lives about 150 + 300 + 600 = 1050 ms.
        flyOut.setStartDelay(300);
        flyOut.setDuration(600);

        AnimatorSet all = new AnimatorSet();
        all.playSequentially(popIn, flyOut);
        all.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Without this, every double tap would leave an invisible ImageView behind in the
                // layout.
                removeView(love);
            }
        });
        all.start();
    }

    public interface MyClickCallBack {
        void oneClick();

        void doubleClick();
    }
}
