/*
 * Declares user presence and access calls resolved through MIMClient.getManager. Both
 * refreshOnlineStatus overloads are synchronous and declare ImResponseException, and the array
 * form is deprecated. getAccess and checkCfgNetwork return RxJava Observables instead.
 */
package com.drarezo.im.api.manager;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.exception.ImResponseException;
import com.drarezo.im.api.model.OnlineStatusUser;
import com.drarezo.im.api.model.UserAccessInfo;
import com.drarezo.im.api.model.UserCfgNetwork;
import com.drarezo.im.api.model.UserOnlineStatus;
import com.drarezo.im.rest.ImResult;

import io.reactivex.Observable;

public interface UserManager {
    static UserManager get() {
        return MIMClient.getManager(UserManager.class);
    }

    UserOnlineStatus refreshOnlineStatus(String uid, String sid) throws ImResponseException;

    @Deprecated
    OnlineStatusUser refreshOnlineStatus(String[] users, String[] devices) throws ImResponseException;

    boolean isPcOnline();

    Observable<UserAccessInfo> getAccess();

    Observable<ImResult<UserCfgNetwork>> checkCfgNetwork();
}
