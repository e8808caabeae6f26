// Stand-in for the Hyphenate (Easemob) IM SDK: a group as EMServer keeps it. The app reads it; only the
// store (EMServer's backend API) changes it.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class EMGroup {
    private final String groupId;
    private final String owner;
    private volatile String groupName;
    private volatile String description;
    private final Set<String> members = new LinkedHashSet<>();

    EMGroup(String groupId, String groupName, String description, String owner) {
        this.groupId = groupId;
        this.groupName = groupName == null ? "" : groupName;
        this.description = description == null ? "" : description;
        this.owner = owner;
    }

    public String getGroupId() { return groupId; }
    public String getGroupName() { return groupName; }
    public String getDescription() { return description; }
    public String getOwner() { return owner; }

    /** The members other than the owner, in the order they joined. */
    public synchronized List<String> getMembers() { return new ArrayList<>(members); }

    /** All members, the owner included. */
    public synchronized int getMemberCount() { return members.size() + 1; }

    @Override
    public String toString() { return groupName; }
    synchronized boolean has(String user) { return user != null && (user.equals(owner) || members.contains(user)); }
    synchronized boolean add(String user) { return !user.equals(owner) && members.add(user); }
    synchronized boolean remove(String user) { return members.remove(user); }

    void update(String name, String description) {
        if (name != null) groupName = name;
        if (description != null) this.description = description;
    }
}
