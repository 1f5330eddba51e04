// Stand-in for the WeChat SDK (share, pay and sign-in through the WeChat app), not rebuilt:
// a web page share.
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {

    public String webpageUrl;
}
