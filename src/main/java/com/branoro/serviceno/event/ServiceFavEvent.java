/*
 * Event signalling that a service account changed, carrying the account and one of its push
 * records. Both can be replaced after construction, and either may be null if the caller passes
 * null.
 */
package com.branoro.serviceno.event;

import com.branoro.serviceno.info.ServiceInfo;
import com.branoro.serviceno.info.ServicePushInfo;

/**
 * <p>
 * 公众号信息变更 消息
 */
public class ServiceFavEvent {

    private ServiceInfo serviceInfo;

    private ServicePushInfo servicePushInfo;

    /**
     * Stores both references as given, without checks.
     */
    public ServiceFavEvent(ServiceInfo serviceInfo, ServicePushInfo servicePushInfo) {
        this.serviceInfo = serviceInfo;
        this.servicePushInfo = servicePushInfo;
    }

    public ServiceInfo getServiceInfo() {
        return serviceInfo;
    }

    public void setServiceInfo(ServiceInfo serviceInfo) {
        this.serviceInfo = serviceInfo;
    }


    public ServicePushInfo getServicePushInfo() {
        return servicePushInfo;
    }

    public void setServicePushInfo(ServicePushInfo servicePushInfo) {
        this.servicePushInfo = servicePushInfo;
    }
}
