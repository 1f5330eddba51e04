// Stand-in for the WeChat SDK (share, pay and sign-in through the WeChat app), not rebuilt:
// the API handle. The WeChat app is not installed here.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    void unregisterApp();

    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);
}
