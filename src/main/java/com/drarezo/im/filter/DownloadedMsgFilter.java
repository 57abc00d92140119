/*
 * Drops P2P file-tip notifications for a file that is already stored. It builds a key from the
 * body's fName, taskId and sid and counts stored messages whose body equals that key. Any other
 * subtype is kept.
 */
package com.drarezo.im.filter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.drarezo.im.api.manager.LogManager;
import com.drarezo.im.api.manager.MessageManager;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.utils.GsonHelper;

/**
 *
 * 已经下载成功的文件消息过滤
 */
public class DownloadedMsgFilter implements MsgFilter{

    @Override
    public boolean filter(IMMessage msg) {
        if (msg.getMessageSubType() == MessageType.SubType.MESSAGE_NOTIFICATION_NORMAL_P2P_FILE_TIP){
            try {
                JsonElement je = msg.getBodyElement();
                if (je != null && je.isJsonObject()){
                    JsonObject json = je.getAsJsonObject();
                    String sid = GsonHelper.getString(json,"sid");
                    String taskId = GsonHelper.getString(json,"taskId");
                    String fName = GsonHelper.getString(json,"fName");
                    StringBuffer sb = new StringBuffer();
                    // Rewrites the body in place to fName|,|taskId|,|sid, for example
                    // a.txt|,|7|,|s1. The rewrite stays even when the message is kept because no
                    // match exists.
                    sb.append(fName).append("|,|").append(taskId).append("|,|").append(sid);
                    msg.setBody(sb.toString());
                    long count = MessageManager.get().countByBody(sb.toString());
                    if (count > 0){
                        return true;
                    }
                }
            } catch (Exception e) {
                // A parse or lookup failure is logged and the message is kept.
                LogManager.get().e(e);
            }
        }


        return false;
    }
}
