// Stand-in for Huawei's HMSAgent (no HMS Core here): init/destroy, and push token calls that answer with an error code.
package com.huawei.android.hms.agent.push.handler;

public interface DeleteTokenHandler {
    void onResult(int rtnCode);
}
