package com.zaldarel.douyin.widget.musicalNote;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.Random;

/**
 * A music note that rises, over and over, from two of its own sizes below and to the right of
 * where it is laid out up to that place, growing as it comes and fading out at the end. Each note
 * starts at a random point of the loop so that several notes beside the record do not move
 * together.
 */
public class MusicalNote extends View {

    private static final String NOTE = "\u266A";
    private static final long DURATION = 3000;

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator mAnimator;

    public MusicalNote(Context context) {
        super(context);
        init();
    }

    public MusicalNote(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mPaint.setColor(Color.WHITE);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // Hidden until started.
        setAlpha(0f);
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(DURATION);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                float rest = 1f - progress;
                // At progress 0 the note is one width right and two heights down; at 1 it is at
                // its laid-out place. For a 40 px note at 0.5 that is x + 20 and y + 40.
                setTranslationX(getWidth() * rest);
                setTranslationY(getHeight() * 2 * rest);
                // Scale grows from 0.5 to 1.2, 0.85 at the midpoint. The alpha below is 1 from
                // both sides at 0.2 (0.2 / 0.2 and 0.8 / 0.8), so it does not jump.
                setScaleX(0.5f + 0.7f * progress);
                setScaleY(0.5f + 0.7f * progress);
                // Fades in over the first fifth of the way, then out.
                setAlpha(progress < 0.2f ? progress / 0.2f : rest / 0.8f);
            }
        });
    }

    /**
     * Starts the loop, or resumes it where stop left it.
     */
    public void start() {
        // isStarted stays true while paused, so a paused note is resumed instead of restarted at a
        // new random point.
        if (!mAnimator.isStarted()) {
            mAnimator.start();
            // Jumps to a random point in 0 to 2999 ms of the 3000 ms loop.
            mAnimator.setCurrentPlayTime(new Random().nextInt((int) DURATION));
        } else if (mAnimator.isPaused()) {
            mAnimator.resume();
        }
    }

    /**
     * Holds the note where it is.
     */
    public void stop() {
        mAnimator.pause();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancel ends the endless loop once the view leaves its window and clears the started
        // state, so a later start begins again at a random point.
        mAnimator.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The text size equals the view's height, so the glyph fills it.
        mPaint.setTextSize(getHeight());
        // The glyph's baseline sits so that it is centred in the view.
        float y = getHeight() / 2f - (mPaint.descent() + mPaint.ascent()) / 2f;
        canvas.drawText(NOTE, getWidth() / 2f, y, mPaint);
    }
}
