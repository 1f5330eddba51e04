// Stand-in for the Tencent live SDK (LiteAV), a device and a renderer, not rebuilt: the pusher's
// listener (the app only clears it).
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePushListener {

    void onPushEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
