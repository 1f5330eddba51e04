// Stand-in for the WeChat SDK (share, pay and sign-in through the WeChat app), not rebuilt:
// an image share.
package com.tencent.mm.sdk.modelmsg;

public class WXImageObject implements WXMediaMessage.IMediaObject {

    public byte[] imageData;
}
