/*
 * Declares session-id helpers resolved through MIMClient.getManager, plus three string constants
 * shared by every implementation and caller.
 */
package com.drarezo.im.api.manager;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.type.SidType;

public interface SidManager {
    /**
     * Interface fields are implicitly public static final, so these strings are compile-time
     * constants inlined into callers.
     */
    String C_SID_GROUP_AID = "group_aid";
    String C_SID_SN_AID = "sn_aid";
    String PREFIX_SERVICE_NO = "service_no_";

    static SidManager get() {
        return MIMClient.getManager(SidManager.class);
    }

    String createUniqueSid(String first, String second, String appkey);

    String getToId(String sid, String uid);

    String getChatSid(String uid, String appkey);

    SidType getType(String sid);

    String getFileTransferSid();

    boolean isFileTransfer(String sid);

    boolean isGroupChat(String sid);

    String getOriginalSid(String sid);

    String getCrossDomainAppkey(String sid);
}
