// Stand-in for Huawei's HMSAgent (no HMS Core here): init/destroy, and push token calls that answer with an error code.
package com.huawei.android.hms.agent;

import android.app.Application;

import com.huawei.android.hms.agent.push.handler.DeleteTokenHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;

public final class HMSAgent {
    public static final class AgentResultCode {
        public static final int HMSAGENT_SUCCESS = 0;
        public static final int HMSAGENT_NO_INIT = -1000;
        /** HMS Core (the Huawei mobile services app) is not on this device. */
        public static final int APICLIENT_NOT_AVAILABLE = -1005;
    }

    private static Application sApplication;

    public static boolean init(Application app) {
        sApplication = app;
        return true;
    }

    public static void destroy() {
        sApplication = null;
    }

    private static int resultCode() {
        return sApplication == null ? AgentResultCode.HMSAGENT_NO_INIT : AgentResultCode.APICLIENT_NOT_AVAILABLE;
    }

    public static final class Push {
        public static void getToken(GetTokenHandler handler) {
            if (handler != null) {
                handler.onResult(resultCode());
            }
        }

        public static void deleteToken(String token, DeleteTokenHandler handler) {
            if (handler != null) {
                handler.onResult(resultCode());
            }
        }
    }
}
