/*
 * Deprecated pair of outcomes, accept or reject, for a group join request.
 */
package com.drarezo.im.api.type;

/**
 *
 * 申请入群需要监听对方的接受或者拒绝通知
 */
@Deprecated
public enum InviteStateType {
    ACCEPT, REJECT
}
