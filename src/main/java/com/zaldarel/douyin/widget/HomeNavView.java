/*
 * Inflates the home navigation layout into itself and consumes taps on its own area.
 */
package com.zaldarel.douyin.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.zaldarel.douyin.R;

public class HomeNavView extends FrameLayout {

    public HomeNavView(Context context) {
        super(context);
        init(context);
    }

    public HomeNavView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {

        // Passing this as the root attaches the inflated layout directly under this FrameLayout.
        inflate(context, R.layout.layout_home_nav, this);


        // Swallow clicks so they do not reach views underneath
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                return;
            }
        });


    }
}
