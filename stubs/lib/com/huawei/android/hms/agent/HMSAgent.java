// Stand-in for Huawei's HMSAgent (source that Huawei's tool generates for an app): the members this app calls. Off a
// Huawei device there is no push service: asking for a token answers with a failure code and no token arrives.
package com.huawei.android.hms.agent;

import android.app.Application;

import com.huawei.android.hms.agent.push.handler.DeleteTokenHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;

public final class HMSAgent {
    /** Result code when no HMS is on the device. */
    public static final int AGENT_NOT_AVAILABLE = -1001;
    private static Application application;

    private HMSAgent() {
    }

    public static boolean init(Application app) {
        application = app;
        return true;
    }

    public static void destroy() {
        application = null;
    }

    public static final class Push {
        private Push() {
        }

        public static void getToken(GetTokenHandler handler) {
            // Every token request fails here, with no HMS connection attempted; the real agent
            // first connects to HMS.
            handler.onResult(AGENT_NOT_AVAILABLE);
        }

        public static void deleteToken(String token, DeleteTokenHandler handler) {
            // The token argument is ignored and deletion always fails here; the real agent asks
            // HMS to delete it.
            handler.onResult(AGENT_NOT_AVAILABLE);
        }
    }
}
