package com.drarezo.im.api.type;

/**
 * send fail|receive fail 情况分为  过期 和  桶挂了
 */
public enum FileState {
    /**
     * ERROR_EXPIRE and ERROR_BUCKET split send or receive failures into expiry and a failed
     * bucket.
     */
    NONE,WAITING,PROCESS,DONE,ERROR, ERROR_EXPIRE, ERROR_BUCKET
}
