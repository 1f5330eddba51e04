// Stand-in for Tencent IM (a messaging and sign-in service), in-process, not rebuilt: receives the
// group messages delivered in this process, on the main thread.
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {

    boolean onNewMessages(List<TIMMessage> msgs);
}
