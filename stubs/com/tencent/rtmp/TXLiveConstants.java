// Stand-in for the Tencent live SDK (LiteAV), a device and a renderer, not rebuilt: the constants
// the app reads (render modes, the push quality preset, play events and their Bundle keys).
package com.tencent.rtmp;

public class TXLiveConstants {

    public static final int RENDER_MODE_FULL_FILL_SCREEN = 0;
    public static final int RENDER_MODE_ADJUST_RESOLUTION = 1;

    public static final int VIDEO_QUALITY_SUPER_DEFINITION = 3;

    public static final int PLAY_EVT_PLAY_BEGIN = 2004;
    public static final int PLAY_EVT_PLAY_PROGRESS = 2005;
    public static final int PLAY_EVT_PLAY_END = 2006;
    public static final int PLAY_EVT_VOD_PLAY_PREPARED = 2013;

    public static final String EVT_PLAY_PROGRESS = "EVT_PLAY_PROGRESS";
    public static final String EVT_PLAY_DURATION = "EVT_PLAY_DURATION";
}
