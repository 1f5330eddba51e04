// Stand-in for the WeChat SDK (share, pay and sign-in through the WeChat app), not rebuilt:
// the base of every request sent to the WeChat app.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    public String transaction;
}
