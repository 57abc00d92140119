package com.branoro.web.events;

/**
 * 页面通知原生关闭等待视图(closeWaitView)
 */
public class OpenWebviewEvent {
}
