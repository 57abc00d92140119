/*
 * Carries the Connected or Disconnected status that WebAidlManger posts when its binding changes.
 */
package com.branoro.web;

/**
 * AIDL进程连接状态事件
 */
public class WebServiceConnectEvent {
    public enum Status {
        Connected,
        Disconnected
    }

    private Status status;


    public WebServiceConnectEvent(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
