package com.drarezo.im.api.type;

/**
 * Kind of conversation a session id names.
 */
public enum SidType {
    /**
     * UNKNOWN comes first and so has ordinal 0; declaration order sets the ordinals.
     */
    UNKNOWN,
    CONTACT,
    GROUPCHAT,
    GROUP_NOTICE,
    FILE_TRANSFER,
    SERVICE_NO,
    GROUP_ASSISTANT,
    SN_AID,
    GROUP_AID
}
