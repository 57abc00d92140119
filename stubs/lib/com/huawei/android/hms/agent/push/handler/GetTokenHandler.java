// Stand-in for HMSAgent's token callback (see HMSAgent).
package com.huawei.android.hms.agent.push.handler;

public interface GetTokenHandler {
    void onResult(int rtnCode);
}
