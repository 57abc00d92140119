/*
 * Turns the server's session replies into status changes, kept in the ImStatus and ImConnect
 * singletons. After an accepted login, the status is set first, then ImConnect flushes its waiting
 * frames and lifecycle listeners are told. A refused login records the error and closes the
 * channel context of that response. A kick and the end of the offline sync change only state held
 * by other managers.
 */
package com.drarezo.im.core;

import com.google.gson.Gson;
import com.drarezo.im.api.listener.ImLifecycleListener;
import com.drarezo.im.api.manager.ChatManager;
import com.drarezo.im.api.manager.LogManager;
import com.drarezo.im.api.manager.TidManager;
import com.drarezo.im.api.model.UserAccessInfo;
import com.drarezo.im.api.type.ImResponseCode;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.im.network.ImRequest;
import com.drarezo.im.network.ImResponse;

/**
 * Answers of the server about the session itself: the login, being kicked out, and the end of the
 * offline sync after a login.
 */
public class ImAuth {
    private static final ImAuth INSTANCE = new ImAuth();

    public static ImAuth getInstance() {
        return INSTANCE;
    }

    private ImAuth() {
    }

    /**
     * An accepted login sets LOGIN_SUCCESS and sends what waited for it; a refused one sets LOGIN_FAILED with the
     * server's code and message (an invalid token among them) and stops reconnecting.
     */
    public void loginResponse(ImResponse response) {
        if (response.isSuccess()) {
            // The access block is optional: a success without data, or without an "access" key,
            // keeps whatever UserAccessInfo ImConnect already holds.
            if (response.getData() != null && response.getData().has("access")) {
                ImConnect.getInstance().setUserAccessInfo(
                        new Gson().fromJson(response.getData().get("access"), UserAccessInfo.class));
            }
            ImMultiPortLogin.Companion.parseLoginResponse(response);
            // LOGIN_SUCCESS is set before ImConnect sends the frames queued during login, and the
            // listeners are notified last, through the io() flowable.
            ImStatus.getInstance().setStatusCode(StatusCode.LOGIN_SUCCESS);
            ImConnect.getInstance().onLoginSuccess();
            ImListeners.builder().flowable(ImLifecycleListener.class).io()
                    .subscribe(listener -> listener.onLoginSuccess());
        } else {
            LogManager.get().e("login failed: " + response.getErrorCode() + " " + response.getErrorMsg());
            ImStatus.getInstance().setStatusCode(StatusCode.LOGIN_FAILED
                    .code(response.getErrorCode()).msg(response.getErrorMsg()));
            // Closing the context ends the socket; when the connect call on the connect thread
            // then returns, ImConnect.onConnectionClosed sees LOGIN_FAILED and schedules no
            // reconnect.
            if (response.getCtx() != null) {
                response.getCtx().close();
            }
        }
    }

    /**
     * Another login of the same account took this one's place.
     */
    public void kickedResponse(ImResponse response) {
        // Defaults to IM_1001's code and message; a "msg" string in the data replaces only the
        // message, so a kick without data still carries a reason.
        StatusCode kicked = StatusCode.KICKED.code(ImResponseCode.IM_1001.getCode()).msg(ImResponseCode.IM_1001.getMsg());
        if (response.getData() != null && response.getData().has("msg")) {
            kicked.msg(response.getData().get("msg").getAsString());
        }
        ImStatus.getInstance().setStatusCode(kicked);
    }

    /**
     * The server has delivered everything stored while offline: receipts of what was received go out, and the
     * server is told this client's settings timestamp.
     */
    public void syncDone(ImResponse response) {
        // The two TidManager calls run before the sync-done request is sent; the response itself
        // is never read.
        TidManager.get().changeTemp();
        TidManager.get().receipt();
        ChatManager.get().sendBytes(ImRequest.prepareSyncDone());
    }
}
