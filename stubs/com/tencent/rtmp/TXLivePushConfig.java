// Stand-in for the Tencent live SDK (LiteAV), a device and a renderer, not rebuilt: the pusher's
// settings, kept as a plain value.
package com.tencent.rtmp;

public class TXLivePushConfig {

    private boolean nearestIP;

    public void enableNearestIP(boolean enable) {
        this.nearestIP = enable;
    }
}
