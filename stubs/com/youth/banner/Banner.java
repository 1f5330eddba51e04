/*
 * Builds one ImageView page per image at start(), each tap reporting its index to the listener,
 * and turns pages on a 2-second timer only when there are at least two.
 */
package com.youth.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for the youth Banner: a ViewPager of images shown through the given ImageLoader,
 * turning to the next page every 2 seconds from start() until stopAutoPlay().
 */
public class Banner extends FrameLayout {
    private static final int DELAY_TIME = 2000;

    private final ViewPager viewPager;
    private ImageLoader imageLoader;
    private List<?> images = new ArrayList<>();
    private OnBannerListener listener;
    private final List<ImageView> pages = new ArrayList<>();

    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            // After the last page this goes straight back to page 0, unlike the youth Banner,
            // which loops on seamlessly; this stub also draws no indicator.
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pages.size());
            postDelayed(this, DELAY_TIME);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> images) {
        this.images = images;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    public Banner start() {
        pages.clear();
        for (int i = 0; i < images.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            final int position = i;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBannerClick(position);
                    }
                }
            });
            imageLoader.displayImage(getContext(), images.get(i), imageView);
            pages.add(imageView);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        if (pages.size() > 1) {
            postDelayed(autoPlayTask, DELAY_TIME);
        }
        return this;
    }

    public void stopAutoPlay() {
        removeCallbacks(autoPlayTask);
    }
}
