// Stand-in for the Gensee live-room SDK (RtSdk; no Gensee server can be had): a local, in-process room.
// The room's member list; listeners hear each change.
package com.gensee.user;

import com.gensee.routine.UserInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class UserManager {
    public interface UpdateUserInterface {
        void onUpdateUser();
    }

    private static final UserManager INSTANCE = new UserManager();

    private final LinkedHashMap<Long, UserInfo> users = new LinkedHashMap<>();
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

    public synchronized void setMyUserInfo(UserInfo self) {
        myUserInfo = self;
        users.put(self.getId(), self);
        notifyUpdate();
    }

    public synchronized UserInfo getUserByUserId(long id) {
        return users.get(id);
    }

    public synchronized List<UserInfo> getAllUsers() {
        return new ArrayList<>(users.values());
    }

    public synchronized void removeUser(long id) {
        users.remove(id);
        notifyUpdate();
    }

    public void notifyUpdate() {
        UpdateUserInterface listener = updateUserInterface;
        if (listener != null) {
            listener.onUpdateUser();
        }
    }
}
