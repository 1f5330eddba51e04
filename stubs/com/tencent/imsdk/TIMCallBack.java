// Stand-in for Tencent IM (a messaging and sign-in service), in-process, not rebuilt: the answer
// of a call without a value, given on the main thread.
package com.tencent.imsdk;

public interface TIMCallBack {

    void onError(int code, String desc);

    void onSuccess();
}
