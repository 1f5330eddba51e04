// Stand-in for Tencent IM (a messaging and sign-in service), in-process, not rebuilt: group
// membership, kept in this process's memory. A group exists once someone joins it (the app's
// backend names the group; nothing here can ask it).
package com.tencent.imsdk;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class TIMGroupManager {

    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    private final Map<String, Set<String>> members = new HashMap<>();

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    /**
     * Adds the signed-in user to the group.
     */
    public void applyJoinGroup(String groupId, String reason, final TIMCallBack callBack) {
        TIMManager manager = TIMManager.getInstance();
        String self = manager.getLoginUser();
        if (self == null) {
            manager.post(new Runnable() {
                @Override
                public void run() {
                    callBack.onError(TIMConversation.ERR_NOT_LOGGED_IN, "IM未登录");
                }
            });
            return;
        }
        // Succeeds at once even for an unknown group, without the existence or approval checks the
        // real service makes.
        Set<String> group = members.get(groupId);
        if (group == null) {
            group = new HashSet<>();
            members.put(groupId, group);
        }
        group.add(self);
        manager.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess();
            }
        });
    }

    /**
     * Takes the signed-in user out of the group.
     */
    public void quitGroup(String groupId, final TIMCallBack callBack) {
        TIMManager manager = TIMManager.getInstance();
        String self = manager.getLoginUser();
        if (!isMember(groupId, self)) {
            manager.post(new Runnable() {
                @Override
                public void run() {
                    callBack.onError(TIMConversation.ERR_NOT_GROUP_MEMBER, "未加入该群组");
                }
            });
            return;
        }
        members.get(groupId).remove(self);
        manager.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess();
            }
        });
    }

    boolean isMember(String groupId, String user) {
        Set<String> group = members.get(groupId);
        return group != null && group.contains(user);
    }
}
