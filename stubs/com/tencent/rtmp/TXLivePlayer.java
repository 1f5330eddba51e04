// Stand-in for the Tencent live SDK's player (LiteAV): a device and a renderer, not rebuilt.
// startPlay records the URL and reports PLAY_EVT_PLAY_BEGIN to the listener on the main thread;
// nothing is downloaded or decoded. isPlaying/pause/resume/stopPlay keep a plain state.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {

    public static final int PLAY_TYPE_LIVE_FLV = 1;
    public static final int PLAY_TYPE_VOD_MP4 = 4;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TXCloudVideoView playerView;
    private int renderMode;
    private TXLivePlayConfig config;
    private ITXLivePlayListener playListener;
    private boolean autoPlay = true;
    private String playUrl;
    private int playType;
    private boolean playing;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.playerView = view;
    }

    public void setRenderMode(int mode) {
        this.renderMode = mode;
    }

    public void setConfig(TXLivePlayConfig config) {
        this.config = config;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.playListener = listener;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * Records the stream and reports PLAY_EVT_PLAY_BEGIN (with an empty Bundle: no duration or
     * progress is known) to the listener set at that moment, on the main thread, unless the player
     * was stopped before then. With auto-play off the player stays paused until resume().
     */
    public int startPlay(final String url, int type) {
        // Always returns 0, even for an empty URL or unknown type, where LiteAV's startPlay
        // returns a negative error code.
        playUrl = url;
        playType = type;
        playing = autoPlay;
        final ITXLivePlayListener listener = playListener;
        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (url.equals(playUrl)) listener.onPlayEvent(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, new Bundle());
                }
            });
        }
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        playing = false;
        playUrl = null;
        return 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        playing = true;
    }
}
