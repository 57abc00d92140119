/*
 * Process-wide WebSocket connection manager. connect builds an OkHttp client with 40-second pings
 * and opens a socket whose events go to the inner WsListener. WsListener updates status and
 * forwards each event to the single listener set through setWebSocketListener. A failure calls
 * reconnect, which posts reconnectTask to a main-thread Handler with a growing delay. A successful
 * open or a disconnect resets the count and removes any pending task.
 */
package com.lemon.live.widgets;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * WebSocket客户端连接管理
 */
public class WsManager {

    private static final String TAG = "WsManager";
    private static final int FRAME_QUEUE_SIZE = 5;
    private static final int CONNECT_TIMEOUT = 5000;

    private WebSocket webSocket;
    private String url;
    private static WsManager mInstance;
    private WsListener listener;   //websoket处理类
    /**
     * Null until the first connect.
     */
    private WsStatus status;
    /**
     * Bound to the main looper, so reconnect attempts are scheduled on the main thread.
     */
    private Handler mHandler;
    private int reconnectCount = 0;   //重连次数
    /**
     * Backoff bounds in milliseconds used by reconnect.
     */
    private long minInterval = 3000;//重连最小时间
    private long maxInterval = 60000;//重连最大时间

    private WsManager() {
        listener = new WsListener();
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * The only outside receiver of socket events; setting a new one replaces the old one.
     */
    private WebSocketListener webSocketListener;

    public void setWebSocketListener(WebSocketListener webSocketListener) {
        this.webSocketListener = webSocketListener;
    }

    /**
     * Double-checked creation; every caller shares one instance and its single socket.
     */
    public static WsManager getInstance() {
        if (mInstance == null) {
            synchronized (WsManager.class) {
                if (mInstance == null) {
                    mInstance = new WsManager();
                }
            }
        }
        return mInstance;
    }

    public void connect(String url) {
        // Kept so that reconnectTask can reopen the same address.
        this.url = url;
        OkHttpClient client = new OkHttpClient.Builder()
                .pingInterval(40, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .build();
        webSocket = client.newWebSocket(request, listener);
        // Set after the socket is requested; WsListener.onOpen later moves the status to
        // CONNECT_SUCCESS.
        setStatus(WsStatus.CONNECTING);
    }

    private void setStatus(WsStatus status) {
        this.status = status;
    }

    public WsStatus getStatus() {
        return status;
    }

    public void disconnect() {
        // Pending reconnects are cancelled first, so a scheduled task cannot reopen the socket
        // after the close.
        cancelReconnect();
        if (webSocket != null) {
            // Uses close code 1001; onClosing and onClosed then set the status.
            webSocket.close(1001, "client close");
        }
    }

    /**
     * 重连机制
     */
    public void reconnect() {
        // Skips when no socket was ever opened or an attempt is already connecting or connected,
        // so repeated failures do not stack tasks.
        if (webSocket != null && getStatus() != WsStatus.CONNECTING && getStatus() != WsStatus.CONNECT_SUCCESS) {
            reconnectCount++;
            setStatus(WsStatus.CONNECTING);
            long delay = minInterval;
            if (reconnectCount > 3) {
                // Attempts 1 to 3 wait 3000 ms; attempt 4 waits 6000, attempt 5 waits 9000, and
                // from attempt 22 the wait stays at 60000.
                delay = Math.min(minInterval * (reconnectCount - 2), maxInterval);
            }
            mHandler.postDelayed(reconnectTask, delay);
        }
    }

    /**
     * 取消重连
     */
    private void cancelReconnect() {
        // Resetting the count makes the next run of failures start again from the minimum delay.
        reconnectCount = 0;
        mHandler.removeCallbacks(reconnectTask);
    }

    private Runnable reconnectTask = new Runnable() {
        @Override
        public void run() {
            OkHttpClient client = new OkHttpClient.Builder()
                    .pingInterval(40, TimeUnit.SECONDS)
                    .build();
            Request request = new Request.Builder()
                    .url(url)
                    .build();
            // Reuses the stored url and the same WsListener; the status stays CONNECTING, as set
            // in reconnect.
            webSocket = client.newWebSocket(request, listener);
        }
    };

    class WsListener extends WebSocketListener {

        @Override
        public void onOpen(@NotNull WebSocket webSocket, @NotNull Response response) {
            super.onOpen(webSocket, response);
            setStatus(WsStatus.CONNECT_SUCCESS);
            // A successful open clears the backoff and any pending retry.
            cancelReconnect();
            if (webSocketListener != null) {
                webSocketListener.onOpen(webSocket, response);
            }
        }

        @Override
        public void onMessage(@NotNull WebSocket webSocket, @NotNull String s) {
            super.onMessage(webSocket, s);
            if (webSocketListener != null) {
                webSocketListener.onMessage(webSocket, s);
            }
        }

        @Override
        public void onMessage(@NotNull WebSocket webSocket, @NotNull ByteString byteString) {
            super.onMessage(webSocket, byteString);
            if (webSocketListener != null) {
                webSocketListener.onMessage(webSocket, byteString);
            }
        }

        @Override
        public void onClosing(@NotNull WebSocket webSocket, int code, @NotNull String reason) {
            super.onClosing(webSocket, code, reason);
            setStatus(WsStatus.DISCONNECTING);
            if (webSocketListener != null) {
                webSocketListener.onClosing(webSocket, code, reason);
            }
        }

        @Override
        public void onClosed(@NotNull WebSocket webSocket, int code, @NotNull String reason) {
            super.onClosed(webSocket, code, reason);
            setStatus(WsStatus.DISCONNECTED);
            if (webSocketListener != null) {
                webSocketListener.onClosed(webSocket, code, reason);
            }
        }

        @Override
        public void onFailure(@NotNull WebSocket webSocket, @NotNull Throwable t, @Nullable Response response) {
            super.onFailure(webSocket, t, response);
            // CONNECT_FAIL is set before reconnect, so its status check passes and a retry is
            // scheduled.
            setStatus(WsStatus.CONNECT_FAIL);
            reconnect();
            if (webSocketListener != null) {
                webSocketListener.onFailure(webSocket, t, response);
            }
        }
    }

    enum WsStatus {
        CONNECT_FAIL, CONNECT_SUCCESS, DISCONNECTED, CONNECTING, DISCONNECTING
    }
}
