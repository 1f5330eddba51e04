// Stand-in for Tencent IM (a messaging and sign-in service), in-process, not rebuilt: a
// conversation with a peer (a user id for C2C, a group id for a group). Delivery is in-process:
// a group message reaches every TIMMessageListener of this process (the sender's too) when the
// signed-in user has joined the group; a C2C message is kept in both sides' conversations.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {

    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_NOT_GROUP_MEMBER = 10007;

    private final TIMConversationType type;
    private final String peer;
    final List<TIMMessage> msgs = new ArrayList<>();

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    public void sendMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> callBack) {
        final TIMManager manager = TIMManager.getInstance();
        String self = manager.getLoginUser();
        if (self == null) {
            manager.post(new Runnable() {
                @Override
                public void run() {
                    callBack.onError(ERR_NOT_LOGGED_IN, "IM未登录");
                }
            });
            return;
        }
        if (type == TIMConversationType.Group) {
            if (!TIMGroupManager.getInstance().isMember(peer, self)) {
                manager.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onError(ERR_NOT_GROUP_MEMBER, "未加入该群组");
                    }
                });
                return;
            }
            msg.stamp(self, this);
            // Group messages are never added to msgs, so getLastMsgs on a group gives nothing
            // here; the real SDK keeps them locally.
            manager.deliver(msg);
        } else {
            TIMConversation mine = manager.c2cConversation(self, peer);
            msg.stamp(self, mine);
            mine.msgs.add(msg);
            TIMConversation theirs = manager.c2cConversation(peer, self);
            if (theirs != mine) {
                theirs.msgs.add(new TIMMessage(msg, theirs));
            }
        }
        manager.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(msg);
            }
        });
    }

    /**
     * The last count messages kept in this conversation, oldest first.
     */
    public List<TIMMessage> getLastMsgs(long count) {
        int from = (int) Math.max(0, msgs.size() - count);
        return new ArrayList<>(msgs.subList(from, msgs.size()));
    }
}
