/*
 * Drops task-notice chat messages that do not mention the local user. A message is dropped only
 * when its body is a JSON object whose bus_type is not TASK_UPDATE, a username is known, and the
 * atIds text does not contain that username. Task updates, other subtypes and messages received
 * with no local username are kept.
 */
package com.drarezo.im.filter;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.LogManager;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.api.utils.ImTextUtils;
import com.drarezo.im.utils.GsonHelper;

/**
 * <p>Title: 过滤群组内的@消息</p>
 */

public class NotAtMeMsgFilter implements MsgFilter {

    @Override
    public boolean filter(IMMessage message) {
        // Only this subtype is examined; every other message passes through unchanged.
        if (message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_TASK_NOTICE) {
            //这个频道的消息特殊处理下，@到自己的保留，不@我的直接过滤丢了
            try {
                JsonElement jsonElement = message.getBodyElement();
                if (jsonElement != null && jsonElement.isJsonObject()) {
                    JsonObject jsonObject = jsonElement.getAsJsonObject();
                    if (!ImTextUtils.equals(GsonHelper.getString(jsonObject, "bus_type"), "TASK_UPDATE")) {
                        //不是任务更新消息
                        if (!ImTextUtils.isEmpty(MIMClient.getUsername())) {
                            //本地用户id不为空才能进行判断
                            JsonArray atIds = GsonHelper.getJsonArray(jsonObject, "atIds");
                            if (!atIds.toString().contains(MIMClient.getUsername())) {
                                //@id里面没得你 把不需要处理的消息过滤掉
                                return true;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception from parsing or from the mention check is logged, and the message
                // is kept rather than dropped.
                LogManager.get().e(e);
            }
        }
        return false;
    }
}
