// Stand-in for Tencent IM (a messaging and sign-in service), in-process, not rebuilt: the kind of
// a conversation, one-to-one (C2C) or a group.
package com.tencent.imsdk;

public enum TIMConversationType {
    C2C,
    Group
}
