// Stand-in for the Hyphenate (Easemob) IM SDK: the groups of the logged-in user, read from EMServer's
// in-JVM store (which a backend changes through EMServer's API). The store pushes every change at once,
// so the device's group list is always current: getGroup answers for the groups the user belongs to.
// Group changes that touch the logged-in user reach the EMGroupChangeListeners on the Android main thread.
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMGroupManager {
    /** One call on a listener. */
    interface Event {
        void on(EMGroupChangeListener listener);
    }

    private final List<EMGroupChangeListener> listeners = new CopyOnWriteArrayList<>();

    EMGroupManager() { }

    /** The group if the logged-in user belongs to it, else null. */
    public EMGroup getGroup(String groupId) {
        EMServer server = EMServer.get();
        EMGroup group = server.getGroup(groupId);
        return group != null && group.has(server.deviceUser()) ? group : null;
    }

    /** The groups the logged-in user belongs to. */
    public List<EMGroup> getAllGroups() { return EMServer.get().getGroupsOf(EMServer.get().deviceUser()); }

    public List<EMGroup> getJoinedGroupsFromServer() throws HyphenateException {
        requireLogin();
        return getAllGroups();
    }

    /** Any group by id (member or not); GROUP_INVALID_ID when there is none. */
    public EMGroup getGroupFromServer(String groupId) throws HyphenateException {
        requireLogin();
        EMGroup group = EMServer.get().getGroup(groupId);
        if (group == null) throw new HyphenateException(EMError.GROUP_INVALID_ID, EMClient.describe(EMError.GROUP_INVALID_ID));
        return group;
    }

    public void addGroupChangeListener(EMGroupChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeGroupChangeListener(EMGroupChangeListener listener) { listeners.remove(listener); }

    void notify(final Event event) {
        EMClient.runOnMain(new Runnable() {
            @Override
            public void run() { for (EMGroupChangeListener l : listeners) event.on(l); }
        });
    }

    private static void requireLogin() throws HyphenateException {
        if (EMServer.get().deviceUser() == null) {
            throw new HyphenateException(EMError.USER_NOT_LOGIN, EMClient.describe(EMError.USER_NOT_LOGIN));
        }
    }
}
