// Stand-in for the Hyphenate (Easemob) IM SDK: group events for the logged-in user. EMGroupManager
// calls it on the Android main thread after the store (com.hyphenate.chat.EMServer) has changed.
package com.hyphenate;

import com.hyphenate.chat.EMGroup;

public interface EMGroupChangeListener {
    /** The logged-in user was removed from the group. */
    default void onUserRemoved(String groupId, String groupName) { }

    /** The group the logged-in user belonged to was dissolved. */
    default void onGroupDestroyed(String groupId, String groupName) { }

    /** The logged-in user was put into a group (the server adds members without asking). */
    default void onAutoAcceptInvitationFromGroup(String groupId, String inviter, String inviteMessage) { }

    /** Another user joined a group of the logged-in user. */
    default void onMemberJoined(String groupId, String member) { }

    /** Another user left (or was removed from) a group of the logged-in user. */
    default void onMemberExited(String groupId, String member) { }

    /** The name or description of a group of the logged-in user changed. */
    default void onSpecificationChanged(EMGroup group) { }
}
