package com.branoro;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.drarezo.http.rx.IGetRequestReLoginFunction;

/**
 * What the organization SDK needs from its host application: the account, the server addresses
 * and the contact access rules. The Application implements it, so OrgSDK casts its context to it.
 */
public interface IOrgContext extends IGetRequestReLoginFunction {

    Context getApplicationContext();

    String getHost();

    @NonNull
    String getBaseAppKey();

    @NonNull
    String getAccessToken();

    @NonNull
    String getUid();

    @NonNull
    String getEmpId();

    @NonNull
    String getOrgServerUrl();

    /**
     * JSON array of the user's access rules (code, deptIdPath, value), or null before it is loaded.
     */
    @Nullable
    String getContactAccessList();

    boolean isDebug();

    /**
     * 1 works from the downloaded local package only; other versions also query the server.
     */
    int getOrgVersion();

    /**
     * Whether access rules match department id paths from the start of the path.
     */
    boolean isFullPathMode();

    void reportException(Throwable e);
}
