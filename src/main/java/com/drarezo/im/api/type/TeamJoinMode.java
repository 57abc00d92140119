/*
 * Group join policies, with getType parsing a text value into one of them.
 */
package com.drarezo.im.api.type;

public enum  TeamJoinMode {
    /**
     * 无需验证
     */
    NO_VERIFY,
    /**
     * 需要验证
     */
    NEED_VERIFY,
    /**
     * 拒绝加入（不受理任何申请）
     */
    REJECT_ALL;

    /**
     * Lowercases the text, then tests substrings in order, so "NoVerify" gives NO_VERIFY.
     * Unmatched text defaults to NEED_VERIFY, and null throws NullPointerException.
     */
    public static TeamJoinMode getType(String type){
        type = type.toLowerCase();
        if(type.contains("noverify")){
            return NO_VERIFY;
        }else if(type.contains("needverify")){
            return NEED_VERIFY;
        }else if(type.contains("rejectall")){
            return REJECT_ALL;
        }
        return NEED_VERIFY;
    }
}
