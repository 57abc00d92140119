// Stand-in for the Gensee live-room SDK (RtSdk; no Gensee server can be had): a local, in-process room.
// The members of the lives' rooms, each in the room it joined; listeners hear each change.
package com.gensee.user;

import com.gensee.routine.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class UserManager {
    public interface UpdateUserInterface {
        void onUpdateUser();
    }

    private static final UserManager INSTANCE = new UserManager();

    private final LinkedHashMap<Long, UserInfo> users = new LinkedHashMap<>();
    private final Map<Long, String> rooms = new HashMap<>();
    private UserInfo myUserInfo;
    private UpdateUserInterface updateUserInterface;

    public static UserManager getIns() {
        return INSTANCE;
    }

    public void seUpdateUserInterface(UpdateUserInterface updateUserInterface) {
        this.updateUserInterface = updateUserInterface;
    }

    public synchronized UserInfo getMyUserInfo() {
        return myUserInfo;
    }

    /** This process's member joins the live's room. */
    public synchronized void setMyUserInfo(String room, UserInfo self) {
        myUserInfo = self;
        users.put(self.getId(), self);
        rooms.put(self.getId(), room);
        notifyUpdate();
    }

    public synchronized UserInfo getUserByUserId(long id) {
        return users.get(id);
    }

    public synchronized List<UserInfo> getAllUsers() {
        return new ArrayList<>(users.values());
    }

    /** The members of one live's room. */
    public synchronized List<UserInfo> getAllUsers(String room) {
        List<UserInfo> members = new ArrayList<>();
        for (UserInfo user : users.values()) {
            if (Objects.equals(room, rooms.get(user.getId()))) {
                members.add(user);
            }
        }
        return members;
    }

    public synchronized void removeUser(long id) {
        users.remove(id);
        rooms.remove(id);
        notifyUpdate();
    }

    public void notifyUpdate() {
        UpdateUserInterface listener = updateUserInterface;
        if (listener != null) {
            listener.onUpdateUser();
        }
    }
}
