// Stand-in for the WeChat SDK (share, pay and sign-in through the WeChat app), not rebuilt:
// a text share.
package com.tencent.mm.sdk.modelmsg;

public class WXTextObject implements WXMediaMessage.IMediaObject {

    public String text;
}
