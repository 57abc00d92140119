/*
 * Asks the IM server for other users' presence, reports whether this account is logged in on a PC,
 * and fetches rights and network settings over REST. The single-user lookup wraps the batch one,
 * asking for one uid under the app key. When nothing comes back it falls back to an all-offline
 * status. getAccess stores the fetched access info on the connection singleton as each value is
 * emitted.
 */
package com.drarezo.im.impl;

import com.google.gson.Gson;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.exception.ImResponseException;
import com.drarezo.im.api.manager.UserManager;
import com.drarezo.im.api.model.OnlineStatusUser;
import com.drarezo.im.api.model.UserAccessInfo;
import com.drarezo.im.api.model.UserCfgNetwork;
import com.drarezo.im.api.model.UserOnlineStatus;
import com.drarezo.im.core.ImConnect;
import com.drarezo.im.core.ImMultiPortLogin;
import com.drarezo.im.network.ImRequest;
import com.drarezo.im.rest.ImRestHelper;
import com.drarezo.im.rest.ImResult;

import io.reactivex.Observable;

/**
 * Presence of other users (asked of the IM server), this user's own PC login, and the rights and network
 * settings the IM service gives this user.
 */
public class UserManagerImpl implements UserManager {

    @Override
    public UserOnlineStatus refreshOnlineStatus(String uid, String sid) throws ImResponseException {
        // The batch form is called with the one uid and with the app key in the second (devices)
        // array.
        OnlineStatusUser result = refreshOnlineStatus(new String[]{uid}, new String[]{MIMClient.getAppKey()});
        if (result == null || result.getUsers() == null || result.getUsers().isEmpty()) {
            // A null or empty result gives status 0 for both mobile and PC, with the app key and
            // the uid that were asked for.
            return new UserOnlineStatus(MIMClient.getAppKey(), 0, 0, uid);
        }
        // Only the first entry is read, matching the single uid sent.
        OnlineStatusUser.UsersBean user = result.getUsers().get(0);
        return new UserOnlineStatus(user.getApp(), user.getMobile_online_status(), user.getPc_online_status(), user.getUser_id());
    }

    @Override
    public OnlineStatusUser refreshOnlineStatus(String[] users, String[] devices) throws ImResponseException {
        return ImRequest.prepareRefreshOnlineStatus(users, devices).request(OnlineStatusUser.class);
    }

    @Override
    public boolean isPcOnline() {
        return ImMultiPortLogin.Companion.hasPcOnline();
    }

    @Override
    public Observable<UserAccessInfo> getAccess() {
        // doOnNext runs only once a caller subscribes, so nothing is stored before then. Each
        // emitted value overwrites the access info held by ImConnect.
        return ImRestHelper.getInstance().getAppAccess().doOnNext(access -> ImConnect.getInstance().setUserAccessInfo(access));
    }

    @Override
    public Observable<ImResult<UserCfgNetwork>> checkCfgNetwork() {
        return ImRestHelper.getInstance().getCfgNetwork();
    }
}
