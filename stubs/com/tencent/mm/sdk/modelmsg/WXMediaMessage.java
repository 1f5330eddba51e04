// Stand-in for the WeChat SDK (share, pay and sign-in through the WeChat app), not rebuilt:
// the message a share carries.
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class WXMediaMessage {

    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    /**
     * Keeps the thumbnail as JPEG bytes in thumbData.
     */
    public void setThumbImage(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        thumbData = out.toByteArray();
    }

    /**
     * What a message shares: text, an image or a web page.
     */
    public interface IMediaObject {
    }
}
