/*
 * Keeps one TCP link to a configuration service on the device's hotspot. Once the thread starts,
 * its looper runs connect, which retries every two seconds until a socket opens and then reports
 * the connection on the callback looper. send queues a write and a blocking read of the reply on
 * the same thread, so exchanges run one at a time. Any I/O error drops the socket and restarts the
 * retry loop. quit cancels queued work and closes the socket.
 */
package com.branoro.other.sncode.socket;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.drarezo.log.MLog;
import com.branoro.commonui.CommonApplication;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * 与设备热点上的配置服务通讯：工作线程不断尝试连接(地址为当前Wi-Fi的网关)，连上后通知；
 * send 发出报文并等待设备的回复，回调在构造时给出的 Looper 上执行
 */
public class ConnectManger extends HandlerThread {
    /** 设备上配置服务的端口 */
    public static int port = 8266;
    /**
     * Milliseconds between connection attempts.
     */
    private static final int RETRY_DELAY = 2000;
    /**
     * Milliseconds allowed both for connecting and for each read of a reply.
     */
    private static final int TIMEOUT = 5000;
    /** 设备地址，为空时取当前Wi-Fi的网关 */
    public static String host;

    private final Handler callback;
    /**
     * Created only once the looper is prepared, so send and close do nothing before the thread has
     * started.
     */
    private Handler worker;
    /**
     * Written on the worker thread and cleared from the thread that calls quit, hence volatile.
     */
    private volatile Socket socket;
    private OnConnectionLinstener connectionLinstener;
    private OnPacketLinstener packetLinstener;

    public ConnectManger(Looper callbackLooper) {
        super("sncode-socket");
        callback = new Handler(callbackLooper);
    }

    public void setOnConnectionLinstener(OnConnectionLinstener linstener) {
        connectionLinstener = linstener;
    }

    public void setOnPacketLinstener(OnPacketLinstener linstener) {
        packetLinstener = linstener;
    }

    @Override
    protected void onLooperPrepared() {
        worker = new Handler(getLooper());
        worker.post(this::connect);
    }

    private String deviceHost() {
        if (host != null) {
            return host;
        }
        WifiManager wifi = (WifiManager) CommonApplication.getAppContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // No DHCP info (not on a Wi-Fi network) leaves no gateway to reach.
        DhcpInfo dhcp = wifi == null ? null : wifi.getDhcpInfo();
        int ip = dhcp == null ? 0 : dhcp.gateway;
        return ip == 0 ? null : (ip & 0xFF) + "." + (ip >> 8 & 0xFF) + "." + (ip >> 16 & 0xFF) + "." + (ip >> 24 & 0xFF);
    }

    private void connect() {
        // With a socket already open there is nothing to do, so extra connect posts are harmless.
        if (socket != null) {
            return;
        }
        String address = deviceHost();
        try {
            if (address == null) {
                throw new IOException("no wifi gateway");
            }
            Socket s = new Socket();
            s.connect(new InetSocketAddress(address, port), TIMEOUT);
            s.setSoTimeout(TIMEOUT);
            // The socket is published only after the connect has succeeded and the read timeout is
            // set.
            socket = s;
            callback.post(() -> {
                if (connectionLinstener != null) connectionLinstener.onConnected();
            });
        } catch (IOException e) {
            MLog.d("sncode connect: %s", e.getMessage());
            // Any failure, including a missing gateway, schedules another attempt.
            worker.postDelayed(this::connect, RETRY_DELAY);
        }
    }

    public void send(PacketFactory.Packet packet) {
        if (worker == null || packet == null) {
            return;
        }
        worker.post(() -> {
            Socket s = socket;
            if (s == null) {
                return;
            }
            try {
                OutputStream out = s.getOutputStream();
                out.write(packet.toBytes());
                out.flush();
                callback.post(() -> {
                    if (packetLinstener != null) packetLinstener.onSend(packet);
                });
                // Blocks for up to TIMEOUT waiting for one reply packet. A timeout, a bad head or
                // a bad checksum ends in the catch below.
                PacketFactory.Packet reply = PacketFactory.read(new DataInputStream(s.getInputStream()));
                callback.post(() -> {
                    if (packetLinstener != null) packetLinstener.onRecevie(reply);
                });
            } catch (IOException e) {
                MLog.e(e);
                // The socket is dropped and reconnected after a write or read failure, so the next
                // send goes over a fresh link.
                closeSocket();
                worker.postDelayed(this::connect, RETRY_DELAY);
            }
        });
    }

    private void closeSocket() {
        Socket s = socket;
        // Cleared before closing, so the worker's next check finds no socket.
        socket = null;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** 关闭当前连接，之后仍会重新连接 */
    public void close() {
        if (worker != null) {
            // Posted, so the close runs after any sends already queued.
            worker.post(() -> {
                closeSocket();
                worker.postDelayed(this::connect, RETRY_DELAY);
            });
        }
    }

    @Override
    public boolean quit() {
        if (worker != null) {
            // Drops queued sends and pending retries before the looper stops.
            worker.removeCallbacksAndMessages(null);
        }
        closeSocket();
        return super.quit();
    }
}
