/*
 * View model that opens the live room's WebSocket through the shared WsManager and turns
 * GIFT_NOTICE text messages into GiftDefine objects for a GiftListener. Call setLiveId and
 * setToken before connectWS, because both become URL path segments. onCleared and closeConnection
 * both disconnect, detach the forwarded listener and drop the gift listener, so no gift callbacks
 * arrive afterwards.
 */
package com.lemon.live.widgets;

import android.net.Uri;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lemon.live.entity.GiftDefine;
import com.lemon.live.utils.Constants;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WebSocketViewModel extends BaseViewModel {
    private static final String TAG = "WebSocketViewModel";

    private String token;

    private GiftListener gListener;

    private long liveId;

    private int lmId = -1;

    public void setgListener(GiftListener gListener) {
        this.gListener = gListener;
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void connectWS() {
        String uri = new Uri.Builder().scheme(Constants.BASE_URL.startsWith("https:") ? "wss" : "ws").encodedAuthority(Constants.BASE_WSURL)
                .appendPath("app").appendPath("websocket").appendPath(String.valueOf(liveId)).appendPath(token).build()
                .buildUpon().toString();
        // Registered before connect, so events from this connection reach this view model.
        WsManager.getInstance().setWebSocketListener(webSocketListener);
        WsManager.getInstance().connect(uri);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disconnects first and then detaches the listener, so the close events do not reach this
        // view model.
        WsManager.getInstance().disconnect();
        WsManager.getInstance().setWebSocketListener(null);
        gListener = null;
    }

    public void closeConnection() {
        WsManager.getInstance().disconnect();
        WsManager.getInstance().setWebSocketListener(null);
        gListener = null;
    }

    public int getLmId() {
        return lmId;
    }

    /**
     * WsManager forwards every socket event here. Only text messages are acted on; the others are
     * just logged.
     */
    private final WebSocketListener webSocketListener = new WebSocketListener() {
        @Override
        public void onClosed(@NotNull WebSocket webSocket, int i, @NotNull String s) {
            super.onClosed(webSocket, i, s);
            Log.d(TAG, "onClosed() called with: webSocket = [" + webSocket + "], code = [" + i + "], reason = [" + s + "]");
        }

        @Override
        public void onClosing(@NotNull WebSocket webSocket, int i, @NotNull String s) {
            super.onClosing(webSocket, i, s);
            Log.d(TAG, "onClosing() called with: webSocket = [" + webSocket + "], code = [" + i + "], reason = [" + s + "]");
        }

        @Override
        public void onFailure(@NotNull WebSocket webSocket, @NotNull Throwable t, @Nullable Response response) {
            super.onFailure(webSocket, t, response);
            Log.d(TAG, "onFailure() called with: webSocket = [" + webSocket + "], t = [" + t + "], response = [" + response + "]");
        }

        @Override
        public void onMessage(@NotNull WebSocket webSocket, @NotNull String s) {
            super.onMessage(webSocket, s);
            // The message must be a JSON object with a "type" field; any other type is ignored.
            JSONObject jsonObject = (JSONObject) JSON.parse(s);
            String type = jsonObject.getString("type");

            if ("GIFT_NOTICE".equals(type)) {
                // The "data" field is parsed as a GiftDefine. After close, gListener is null and
                // gifts are dropped.
                GiftDefine gift = JSON.parseObject(jsonObject.getString("data"), GiftDefine.class);
                if (gListener != null) {
                    gListener.onGiftReceive(gift);
                }
            }
        }

        @Override
        public void onMessage(@NotNull WebSocket webSocket, @NotNull ByteString byteString) {
            super.onMessage(webSocket, byteString);
            Log.d(TAG, "onMessage() called with: webSocket = [" + webSocket + "], bytes = [" + byteString + "]");
        }

        @Override
        public void onOpen(@NotNull WebSocket webSocket, @NotNull Response response) {
            super.onOpen(webSocket, response);
            Log.d(TAG, "onOpen() called with: webSocket = [" + webSocket + "], response = [" + response + "]");
        }
    };

    /**
     * Called from the thread OkHttp uses for WebSocket callbacks, not the main thread.
     */
    public interface GiftListener {
        void onGiftReceive(GiftDefine gift);
    }
}
