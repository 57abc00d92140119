/*
 * Pairs a group name with one ServiceInfo; Java serialization of this holder also writes that
 * ServiceInfo, which is Serializable too.
 */
package com.branoro.serviceno.info;

import java.io.Serializable;

/**
 * Description:消息分组
 */
public class ServiceGroupInfo implements Serializable {
    private String groupName;
    private ServiceInfo subscribe;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public ServiceInfo getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(ServiceInfo subscribe) {
        this.subscribe = subscribe;
    }
}
