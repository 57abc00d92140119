/*
 * Holds the saved push, its service, and the sid, title and icon given alongside them, all fixed
 * at construction.
 */
package com.branoro.serviceno.event;

import com.branoro.serviceno.info.ServiceInfo;
import com.branoro.serviceno.info.ServicePushInfo;

/**
 * 公众号推送已保存
 */
public class ServiceSavePushEvent {

    private ServicePushInfo pushInfo;

    private ServiceInfo serviceInfo;

    /**
     * ServiceChatActivity compares this with its own sid before appending the push, so it must
     * name the push's service.
     */
    private int sid;

    private String title;

    private String icon;

    public ServiceSavePushEvent(ServicePushInfo pushInfo, ServiceInfo serviceInfo, int sid, String title, String icon) {
        this.pushInfo = pushInfo;
        this.serviceInfo = serviceInfo;
        this.sid = sid;
        this.title = title;
        this.icon = icon;
    }

    public ServicePushInfo getPushInfo() {
        return pushInfo;
    }

    public ServiceInfo getServiceInfo() {
        return serviceInfo;
    }

    public int getSid() {
        return sid;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }
}
