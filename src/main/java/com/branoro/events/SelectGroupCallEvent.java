/*
 * Keeps the member list passed in and returns that same reference from the getter, so changes made
 * to the list by either side are seen by the other.
 */
package com.branoro.events;

import com.drarezo.im.api.model.UserIdentifierInfo;

import java.util.List;

public class SelectGroupCallEvent {
    private List<UserIdentifierInfo> groupCallMemberList;
    public SelectGroupCallEvent(List<UserIdentifierInfo> groupCallMemberList) {
        this.groupCallMemberList = groupCallMemberList;
    }

    public List<UserIdentifierInfo> getGroupCallMemberList() {
        return groupCallMemberList;
    }
}
