/*
 * Carries one ServiceInfo, set only by the constructor and read through getServiceInfo; nothing
 * checks it for null.
 */
package com.branoro.serviceno.event;

import com.branoro.serviceno.info.ServiceInfo;

/**
 * 公众号被停用/删除
 */
public class ServiceDisableEvent {

    private ServiceInfo serviceInfo;

    public ServiceDisableEvent(ServiceInfo serviceInfo) {
        this.serviceInfo = serviceInfo;
    }

    public ServiceInfo getServiceInfo() {
        return serviceInfo;
    }
}
