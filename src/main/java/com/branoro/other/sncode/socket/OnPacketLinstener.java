/*
 * Callbacks for a packet sent and a reply received, both posted on ConnectManger's callback
 * looper.
 */
package com.branoro.other.sncode.socket;

/**
 * 报文发出与收到设备回复时回调(在ConnectManger的回调线程)
 */
public interface OnPacketLinstener {
    void onSend(PacketFactory.Packet packet);

    void onRecevie(PacketFactory.Packet packet);
}
