package com.branoro.serviceno.event;

/**
 * 刷新公众号订阅信息 失败 事件
 */
public class SubscribeRefreshFailEvent {

    public SubscribeRefreshFailEvent() {
    }
}
