package com.branoro.commonui.event;

import com.branoro.commonui.model.UserInfo;

import java.util.List;

/** Users found in the background for a group member request. */
public class GetUserListEvent extends BaseEvent {
    private final List<UserInfo> users;

    public GetUserListEvent(List<UserInfo> users) {
        // The list is kept as given, not copied, and may be null.
        this.users = users;
    }

    public List<UserInfo> getUsers() {
        return users;
    }
}
