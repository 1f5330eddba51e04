// Stand-in for Tencent IM (a messaging and sign-in service), in-process, not rebuilt: the answer
// of a call with a value, given on the main thread.
package com.tencent.imsdk;

public interface TIMValueCallBack<T> {

    void onError(int code, String desc);

    void onSuccess(T t);
}
