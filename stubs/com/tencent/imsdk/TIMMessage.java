// Stand-in for Tencent IM (a messaging and sign-in service), in-process, not rebuilt: a message.
// Sending it through a TIMConversation stamps the sender (the signed-in user), the time and the
// conversation it belongs to.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {

    private final List<TIMElem> elems = new ArrayList<>();
    private String sender;
    private long timestamp;
    private TIMConversation conversation;

    public TIMMessage() {
    }

    /**
     * The same message as kept in another conversation (the receiver's side of a C2C message).
     */
    TIMMessage(TIMMessage sent, TIMConversation conversation) {
        elems.addAll(sent.elems);
        sender = sent.sender;
        timestamp = sent.timestamp;
        this.conversation = conversation;
    }

    public int addElement(TIMElem elem) {
        elems.add(elem);
        // Always 0 here; the real SDK returns a nonzero code when it refuses an element.
        return 0;
    }

    public int getElementCount() {
        return elems.size();
    }

    public TIMElem getElement(int i) {
        return elems.get(i);
    }

    public String getSender() {
        return sender;
    }

    /**
     * Seconds since the epoch at sending.
     */
    public long timestamp() {
        return timestamp;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    /**
     * Whether the signed-in user sent it.
     */
    public boolean isSelf() {
        return sender != null && sender.equals(TIMManager.getInstance().getLoginUser());
    }

    void stamp(String sender, TIMConversation conversation) {
        this.sender = sender;
        this.timestamp = System.currentTimeMillis() / 1000;
        this.conversation = conversation;
    }
}
