/*
 * Request event to change how one service account's messages are received; mode is expected to be
 * one of the three REC_MODE constants.
 */
package com.branoro.serviceno.event;

/**
 * 公众号接收模式变更事件请求
 */
public class ServiceRecModeChangeRequestEvent {
    //未勾选
    public static final int REC_MODE_NORMAL = 0;
    //   仅通知（设置静音）
    public static final int REC_MODE_MUTE = 1;
    //未关注
    public static final int REC_MODE_AID = 2;
    /**
     * Id of the service account whose mode should change.
     */
    private int serviceId;
    /**
     * The no-arg constructor leaves this 0, which equals REC_MODE_NORMAL.
     */
    private int mode;

    public ServiceRecModeChangeRequestEvent() {
    }

    public ServiceRecModeChangeRequestEvent(int serviceId, int mode) {
        this.serviceId = serviceId;
        this.mode = mode;
    }

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }


    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

}
