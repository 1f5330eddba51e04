/*
 * Plays queued gift messages one at a time as strips that slide in, hold and fade out. addGift
 * only appends to the queue; playTask, posted again every 300 ms once startHandel runs, takes the
 * head of the queue only while no strip is playing. playGift sets isPlaying and builds the strip
 * with createGiftView, and the animation's end callback removes the strip and clears the flag,
 * which frees the next check to play the following gift.
 */
package com.zaldarel.douyin.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldarel.douyin.R;
import com.zaldarel.douyin.bean.custom.CustomLiveGiftMsg;
import com.zaldarel.douyin.utils.CuckooUtils;

import java.util.LinkedList;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Plays the room's gifts one after another: each gift slides in from the left as a strip with the
 * sender's avatar, name and message, stays a moment and fades out. addGift queues; a handler loop
 * started by startHandel takes the next gift whenever none is playing, until stopHandel.
 */
public class GiftAnimationContentView extends FrameLayout {

    /**
     * Milliseconds between checks; a waiting gift can start up to this long after the previous
     * strip is gone.
     */
    private static final long CHECK_INTERVAL = 300;

    /**
     * First in, first out: poll takes the oldest gift.
     */
    private LinkedList<CustomLiveGiftMsg> giftQueue = new LinkedList<>();
    /**
     * True from playGift until the animation ends, so at most one strip is on screen.
     */
    private boolean isPlaying;
    /**
     * Runs on the looper of the thread that builds the view, normally the main one, so the loop,
     * the animation callbacks and the view changes share one thread.
     */
    private Handler handler = new Handler();

    private Runnable playTask = new Runnable() {
        @Override
        public void run() {
            if (!isPlaying && !giftQueue.isEmpty()) {
                playGift(giftQueue.poll());
            }
            // Posted again on every run, so the loop only ends when stopHandel removes it.
            handler.postDelayed(this, CHECK_INTERVAL);
        }
    };

    public GiftAnimationContentView(Context context) {
        super(context);
    }

    public GiftAnimationContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startHandel() {
        // Removing first keeps repeated calls from running two loops at once.
        handler.removeCallbacks(playTask);
        handler.post(playTask);
    }

    public void stopHandel() {
        // A strip already playing still finishes and is removed; queued gifts wait for the next
        // startHandel.
        handler.removeCallbacks(playTask);
    }

    public void addGift(CustomLiveGiftMsg customLiveGiftMsg) {
        giftQueue.add(customLiveGiftMsg);
    }

    private void playGift(CustomLiveGiftMsg giftMsg) {
        isPlaying = true;
        final View giftView = createGiftView(giftMsg);
        addView(giftView);

        float density = getResources().getDisplayMetrics().density;
        // The strip starts 300 dp left of its place, e.g. -900 px at density 3.
        ObjectAnimator slideIn = ObjectAnimator.ofFloat(giftView, "translationX", -300 * density, 0f);
        slideIn.setDuration(400);
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(giftView, "alpha", 1f, 0f);
        // Inside the sequential set this delay is a pause after the slide, so each gift lasts
        // about 400 + 2000 + 400 = 2800 ms.
        fadeOut.setStartDelay(2000);
        fadeOut.setDuration(400);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(slideIn, fadeOut);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the strip and clearing the flag here is what lets the loop move on; an
                // AnimatorSet also calls onAnimationEnd when it is cancelled, so a cancelled set
                // still frees the slot.
                removeView(giftView);
                isPlaying = false;
            }
        });
        animatorSet.start();
    }

    private View createGiftView(CustomLiveGiftMsg giftMsg) {
        Context context = getContext();
        float density = getResources().getDisplayMetrics().density;

        LinearLayout strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        strip.setGravity(Gravity.CENTER_VERTICAL);
        // Strip height is 40 dp avatar plus 4 dp top and bottom, 48 dp in all.
        strip.setPadding((int) (4 * density), (int) (4 * density), (int) (16 * density), (int) (4 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#80000000"));
        // A 24 dp radius is half the 48 dp height, which gives the strip round ends.
        background.setCornerRadius(24 * density);
        strip.setBackground(background);
        // FrameLayout params, so each strip is centred vertically in this view.
        strip.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));

        CircleImageView avatar = new CircleImageView(context);
        int avatarSize = (int) (40 * density);
        strip.addView(avatar, new LinearLayout.LayoutParams(avatarSize, avatarSize));
        // getSender() must not be null here, nor in the name line below.
        CuckooUtils.loadNetImgToView(giftMsg.getSender().getHeadpic(), avatar, R.mipmap.ic_touxiang);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding((int) (8 * density), 0, 0, 0);
        TextView name = new TextView(context);
        name.setTextColor(Color.WHITE);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        name.setText(giftMsg.getSender().getNickname());
        texts.addView(name);
        TextView msg = new TextView(context);
        msg.setTextColor(Color.parseColor("#FFFFD54F"));
        msg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        msg.setText(giftMsg.getMsg());
        texts.addView(msg);
        strip.addView(texts);
        return strip;
    }
}
