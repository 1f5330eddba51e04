// Stand-in for the WeChat SDK (share, pay and sign-in through the WeChat app), not rebuilt:
// the base of every response from the WeChat app, with its error codes.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    public int errCode;
    public String errStr;
    public String transaction;
    public String openId;

    public abstract int getType();

    public abstract boolean checkArgs();

    /**
     * Only two of the WeChat SDK's error codes are defined here.
     */
    public static class ErrCode {
        public static final int ERR_OK = 0;
        public static final int ERR_USER_CANCEL = -2;
    }
}
