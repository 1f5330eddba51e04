// Stand-in for Tencent IM (a messaging and sign-in service), in-process, not rebuilt: one element
// of a message.
package com.tencent.imsdk;

public abstract class TIMElem {
}
