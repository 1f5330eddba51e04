// Stand-in for the Tencent live SDK (LiteAV), a device and a renderer, not rebuilt: the player's
// listener. The stand-in player reports PLAY_EVT_PLAY_BEGIN through onPlayEvent.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {

    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
