/*
 * Takes each reply decoded from the server and first offers it to any caller blocked in
 * RequestWrapper on the same sequence number. It then routes the reply by cid to the component
 * that handles that kind of message. Any exception thrown during handling is logged and swallowed,
 * so one bad message does not reach the caller of handleResult.
 */
package com.drarezo.im.core;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.LogManager;
import com.drarezo.im.network.ImResponse;

public class ResponseHandler {

    public static void handleResult(ImResponse response) {
        try {
            // This runs before the switch and for every cid, so blocking callers still get replies
            // for cids the switch ignores or logs as unknown.
            RequestWrapper.addResponse(response.getSq(), response);
            switch (response.getCid()) {
                case "msg":
                case "offMsg":
                    ImReceiveMsg.getInstance().parseResponse(response);
                    break;
                case "login":
                    ImAuth.getInstance().loginResponse(response);
                    break;
                case "kicked":
                    ImAuth.getInstance().kickedResponse(response);
                    break;
                case "setCache":
                    ImSetCache.getInstance().parseResponse(response);
                    break;
                case "multiPortLogin":
                    ImMultiPortLogin.Companion.parseResponse(response);
                    break;
                case "sendMsg"://客户端发出消息不关注响应
                    break;
                case "syncDone":
                    ImAuth.getInstance().syncDone(response);
                    break;
                // These cids need no further handling; a caller waiting on them was already served
                // by addResponse above.
                case "get_teams":
                    break;
                case "refreshOnlineStatus":
                    break;
                default:
                    LogManager.get().e("unknown cid :" + response.getCid());
                    break;
            }
        } catch (Exception e) {
            LogManager.get().e(e);
        } finally {
            // Runs after success and after a caught exception alike, so in debug mode each handled
            // cid is logged once.
            if (MIMClient.isDebug()) {
                LogManager.get().d("handleResult finally cid =" + response.getCid());
            }
        }
    }


}
