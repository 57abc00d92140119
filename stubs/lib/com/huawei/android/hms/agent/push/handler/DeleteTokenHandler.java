// Stand-in for HMSAgent's token deletion callback (see HMSAgent).
package com.huawei.android.hms.agent.push.handler;

public interface DeleteTokenHandler {
    void onResult(int rtnCode);
}
