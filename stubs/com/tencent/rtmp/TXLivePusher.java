// Stand-in for the Tencent live SDK's pusher (LiteAV): a camera and a stream encoder, not rebuilt.
// Preview, push, camera side and flash are kept as plain state; no camera is opened and nothing is
// sent to the push URL.
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {

    private TXLivePushConfig config;
    private ITXLivePushListener pushListener;
    private int videoQuality;
    private TXCloudVideoView previewView;
    private String pushUrl;
    private boolean frontCamera = true;
    private boolean flashOn;

    public TXLivePusher(Context context) {
    }

    public void setConfig(TXLivePushConfig config) {
        this.config = config;
    }

    public void setPushListener(ITXLivePushListener listener) {
        this.pushListener = listener;
    }

    /**
     * adjustBitrate and adjustResolution are ignored here; LiteAV uses them to let the encoder
     * change bitrate and resolution with the network.
     */
    public void setVideoQuality(int quality, boolean adjustBitrate, boolean adjustResolution) {
        this.videoQuality = quality;
    }

    public int startPusher(String url) {
        pushUrl = url;
        return 0;
    }

    public void stopPusher() {
        pushUrl = null;
    }

    public void startCameraPreview(TXCloudVideoView view) {
        previewView = view;
    }

    public void stopCameraPreview(boolean clearLastFrame) {
        previewView = null;
        flashOn = false;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    /**
     * Records the flash state; returns true (done).
     */
    public boolean turnOnFlashLight(boolean enable) {
        flashOn = enable;
        return true;
    }

    /**
     * No background music plays in the stand-in; returns true (stopped).
     */
    public boolean stopBGM() {
        return true;
    }

    /**
     * No screen capture runs in the stand-in.
     */
    public void stopScreenCapture() {
    }
}
