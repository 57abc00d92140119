/*
 * Event carrying a newly received push record together with the sid it belongs to.
 */
package com.branoro.serviceno.event;

import com.branoro.serviceno.info.ServicePushInfo;

/**
 * 收到服务公众号推送消息
 */
public class ServiceRecPushEvent {

    public int sid;

    public ServicePushInfo pushInfo;

    public ServiceRecPushEvent(int sid, ServicePushInfo pushInfo) {
        this.sid = sid;
        this.pushInfo = pushInfo;
    }
}
