/*
 * Holds a jid, nickname and appkey as public fields, set directly by callers.
 */
package com.branoro.events;

public class AtUserEvent {
    public String jid;
    public String nickname;
    public String appkey;
}
