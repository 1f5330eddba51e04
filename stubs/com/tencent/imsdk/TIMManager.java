// Stand-in for Tencent IM (a messaging and sign-in service), in-process, not rebuilt: sign-in,
// message listeners and conversations, kept in this process's memory. login accepts the id and
// signature the app gives (the signature comes from the app's backend; nothing here can check it)
// and makes that id the sender of what is sent. Callbacks run on the main thread.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TIMManager {

    private static final TIMManager INSTANCE = new TIMManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<TIMMessageListener> listeners = new ArrayList<>();
    /**
     * Each user's C2C conversations by peer, the most recently used last.
     */
    private final Map<String, LinkedHashMap<String, TIMConversation>> c2c = new HashMap<>();
    private String loginUser;

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public void login(String identifier, String userSig, final TIMCallBack callBack) {
        // This stub never calls onError; the real SDK reports a failed sign-in there.
        loginUser = identifier;
        post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess();
            }
        });
    }

    public void logout(final TIMCallBack callBack) {
        loginUser = null;
        post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess();
            }
        });
    }

    /**
     * The signed-in user's id, or null.
     */
    public String getLoginUser() {
        return loginUser;
    }

    public void addMessageListener(TIMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * The signed-in user's conversation with peer (a user id for C2C, a group id for a group).
     */
    public TIMConversation getConversation(TIMConversationType type, String peer) {
        if (type == TIMConversationType.C2C) {
            return c2cConversation(loginUser, peer);
        }
        return new TIMConversation(type, peer);
    }

    /**
     * The signed-in user's C2C conversations that hold messages, the most recent first.
     */
    public List<TIMConversation> getConversationList() {
        List<TIMConversation> list = new ArrayList<>();
        LinkedHashMap<String, TIMConversation> mine = c2c.get(loginUser);
        if (mine != null) {
            for (TIMConversation conversation : mine.values()) {
                if (!conversation.msgs.isEmpty()) {
                    list.add(0, conversation);
                }
            }
        }
        return list;
    }

    /**
     * owner's conversation with peer, moved to the most recent place.
     */
    TIMConversation c2cConversation(String owner, String peer) {
        LinkedHashMap<String, TIMConversation> conversations = c2c.get(owner);
        if (conversations == null) {
            conversations = new LinkedHashMap<>();
            c2c.put(owner, conversations);
        }
        TIMConversation conversation = conversations.remove(peer);
        if (conversation == null) {
            conversation = new TIMConversation(TIMConversationType.C2C, peer);
        }
        conversations.put(peer, conversation);
        return conversation;
    }

    void deliver(final TIMMessage msg) {
        post(new Runnable() {
            @Override
            public void run() {
                for (TIMMessageListener listener : new ArrayList<>(listeners)) {
                    listener.onNewMessages(Collections.singletonList(msg));
                }
            }
        });
    }

    void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
