/*
 * Carries a group id and name. The two-argument constructor sets both, the empty constructor
 * leaves both null, and getters read them back.
 */
package com.quanevik.qzbt.bean;

/**
 * 解散群组
 */
public class DissGroup {

    private String groupId;
    private String groupName;

    public DissGroup() {

    }

    public DissGroup(String groupName, String groupId) {
        this.groupName = groupName;
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }
}
