/*
 * Marker event with no data, signalling that a receive mode changed.
 */
package com.branoro.serviceno.event;

/**
 * 公众号接收模式变更消息
 */
public class ServiceRecModeChangeEvent {

    public ServiceRecModeChangeEvent() {
    }

}
