/*
 * Declares TidInfo handling with separate temporary and regular add calls, resolved through
 * MIMClient.getManager; every method returns void.
 */
package com.drarezo.im.api.manager;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.model.TidInfo;

public interface TidManager {
    static TidManager get() {
        return MIMClient.getManager(TidManager.class);
    }

    void addTemp(TidInfo tidInfo);

    void changeTemp();

    void add(TidInfo tidInfo);

    void clear();

    void receipt();
}
