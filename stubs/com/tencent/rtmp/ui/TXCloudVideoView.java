// Stand-in for the Tencent live SDK (LiteAV), a device and a renderer, not rebuilt: the video
// surface. A plain FrameLayout; the stand-in player and pusher draw nothing into it.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Releases the renderer. The stand-in holds none.
     */
    public void onDestroy() {
    }
}
