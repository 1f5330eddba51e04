/*
 * A TextureView that sizes itself to keep a video's aspect ratio. setVideoSize stores the video's
 * pixel size and asks for a new layout only when the size changes. onMeasure then fits that ratio
 * into whatever the parent's measure specs allow. Until a positive size is set, the view takes the
 * spec sizes as they are, or 0 where a dimension is unspecified.
 */
package com.zaldarel.douyin.main.homePage.view;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

public class MyTextureView extends TextureView {
    /**
     * Video width and height in pixels. The value (0, 0) from init turns aspect fitting off in
     * onMeasure.
     */
    protected Point mVideoSize;

    public MyTextureView(Context context) {
        super(context);
        init();
    }

    public MyTextureView(Context context, AttributeSet attr) {
        super(context, attr);
        init();
    }

    public MyTextureView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        init();
    }

    private void init() {
        mVideoSize = new Point(0, 0);
    }
    public void setVideoSize(Point videoSize) {
        // Null is ignored, and an equal size skips requestLayout, so repeated calls with the same
        // size do not trigger relayout.
        if (videoSize != null) {
            if (!mVideoSize.equals(videoSize)) {
                mVideoSize = videoSize;
                requestLayout();
            }
        }
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int screenW = getDefaultSize(mVideoSize.x, widthMeasureSpec);
        final int screenH = getDefaultSize(mVideoSize.y, heightMeasureSpec);
        int w = screenW;
        int h = screenH;



        if (mVideoSize.x > 0 && mVideoSize.y > 0) {

            int widthSpecMode = View.MeasureSpec.getMode(widthMeasureSpec);
            int widthSpecSize = View.MeasureSpec.getSize(widthMeasureSpec);
            int heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec);
            int heightSpecSize = View.MeasureSpec.getSize(heightMeasureSpec);

            if (widthSpecMode == View.MeasureSpec.EXACTLY && heightSpecMode == View.MeasureSpec.EXACTLY) {
                // the size of the view fixed by parent
                int widthRatio = mVideoSize.x * heightSpecSize;
                int heightRatio = widthSpecSize * mVideoSize.y;
                // Comparing cross products avoids a division: the video is relatively narrower
                // than the box when vw*H < W*vh. For example, a 1080x1920 video in a 1080x1080 box
                // gives 1166400 < 2073600, so w = 1166400 / 1920 = 607 and h = 1080.
                if (widthRatio < heightRatio) {
                    w = widthRatio / mVideoSize.y;
                    h = heightSpecSize;
                } else if (widthRatio > heightRatio) {
                    w = widthSpecSize;
                    h = heightRatio / mVideoSize.x;
                } else {
                    w = widthSpecSize;
                    h = heightSpecSize;
                }

            } else if (widthSpecMode == View.MeasureSpec.EXACTLY) {
                // only the width fixed, adjust the height to keep ratio
                int width = widthSpecSize;
                // Integer division truncates: a width of 1080 with a 1920x1080 video gives a
                // height of 1080*1080/1920 = 607. If that height exceeds an AT_MOST limit, the
                // height is capped and the width is recomputed from it.
                int height = widthSpecSize * mVideoSize.y / mVideoSize.x;
                if (heightSpecMode == View.MeasureSpec.AT_MOST && height > heightSpecSize) {
                    height = heightSpecSize;
                    width = heightSpecSize * mVideoSize.x / mVideoSize.y;
                }
                w = width;
                h = height;

            } else if (heightSpecMode == View.MeasureSpec.EXACTLY) {
                // only the height fixed, adjust the width to keep ratio
                int height = heightSpecSize;
                // This is the mirror of the width-fixed case: the width follows the exact height,
                // and it is capped and the height recomputed if an AT_MOST width limit is
                // exceeded.
                int width = heightSpecSize * mVideoSize.x / mVideoSize.y;
                if (widthSpecMode == View.MeasureSpec.AT_MOST && width > widthSpecSize) {
                    width = widthSpecSize;
                    height = widthSpecSize * mVideoSize.y / mVideoSize.x;
                }
                w = width;
                h = height;

            } else {
                // both the width and height determined by video size
                int width = mVideoSize.x;
                int height = mVideoSize.y;
                // The height cap is applied first and the width cap second, so when both limits
                // bind, the width limit wins and the height is recomputed from it.
                if (heightSpecMode == View.MeasureSpec.AT_MOST && height > heightSpecSize) {
                    height = heightSpecSize;
                    width = height * mVideoSize.x / mVideoSize.y;
                }
                if (widthSpecMode == View.MeasureSpec.AT_MOST && width > widthSpecSize) {
                    width = widthSpecSize;
                    height = width * mVideoSize.y / mVideoSize.x;
                }
                w = width;
                h = height;
            }
        }
        setMeasuredDimension(w, h);
    }

}
