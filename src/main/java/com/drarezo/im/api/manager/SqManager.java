/*
 * Declares a single int generator, resolved through MIMClient.getManager by interface class.
 */
package com.drarezo.im.api.manager;

import com.drarezo.im.api.MIMClient;

public interface SqManager {
    static SqManager get() {
        return MIMClient.getManager(SqManager.class);
    }

    int generateSq();
}
