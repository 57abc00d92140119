/*
 * Callback for an established link, posted on ConnectManger's callback looper.
 */
package com.branoro.other.sncode.socket;

/**
 * 与设备热点上的服务建立连接后回调(在ConnectManger的回调线程)
 */
public interface OnConnectionLinstener {
    void onConnected();
}
