/*
 * The action is fixed at construction; serviceId stays null until setServiceId, and
 * ServiceDetailActivity ignores events whose id does not match.
 */
package com.branoro.serviceno.event;

/**
 * 公众号订阅变化
 */
public class ServiceSubscribeChangeEvent {

    public enum Action {
        ADD, DELETE, REFRESH
    }

    private Action action;

    private String serviceId;

    public ServiceSubscribeChangeEvent(Action action) {
        this.action = action;
    }

    public Action getAction() {
        return action;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }
}
