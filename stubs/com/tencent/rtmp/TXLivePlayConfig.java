// Stand-in for the Tencent live SDK (LiteAV), a device and a renderer, not rebuilt: the player's
// settings, kept as plain values (nothing is cached, since nothing is downloaded).
package com.tencent.rtmp;

public class TXLivePlayConfig {

    private boolean autoAdjustCacheTime;
    private String cacheFolderPath;
    private int maxCacheItems;

    public void setAutoAdjustCacheTime(boolean autoAdjustCacheTime) {
        this.autoAdjustCacheTime = autoAdjustCacheTime;
    }

    public void setCacheFolderPath(String cacheFolderPath) {
        this.cacheFolderPath = cacheFolderPath;
    }

    public void setMaxCacheItems(int maxCacheItems) {
        this.maxCacheItems = maxCacheItems;
    }
}
