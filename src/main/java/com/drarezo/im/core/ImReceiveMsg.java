/*
 * Turns a received message response into stored messages and listener callbacks. parseResponse
 * takes the msgs and tids arrays and passes them to handleReceiveMsg, which parses each JSON entry
 * into an IMMessage, drops entries rejected by the filter chain, sorts the rest by timestamp, and
 * routes them by type to chat storage or to the other, group and normal notice handlers. Chat
 * messages are written through MessageManager before the tid batch is recorded with TidManager and
 * listeners are notified. A storage failure ends the run before either of those steps.
 */
package com.drarezo.im.core;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.listener.MessageListener;
import com.drarezo.im.api.manager.LogManager;
import com.drarezo.im.api.manager.MessageManager;
import com.drarezo.im.api.manager.SidManager;
import com.drarezo.im.api.manager.TidManager;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.api.type.PlatformMode;
import com.drarezo.im.api.utils.ImTextUtils;
import com.drarezo.im.filter.DownloadedMsgFilter;
import com.drarezo.im.filter.IMTimeFixHandler;
import com.drarezo.im.filter.ImConsoleFilter;
import com.drarezo.im.filter.MsgFilter;
import com.drarezo.im.filter.NonTraceFilter;
import com.drarezo.im.filter.NotAtMeMsgFilter;
import com.drarezo.im.filter.OnLineFileSenderFilter;
import com.drarezo.im.filter.TeamDismissHandler;
import com.drarezo.im.model.TidInfo;
import com.drarezo.im.network.ImResponse;
import com.drarezo.im.utils.GsonHelper;
import com.drarezo.im.utils.ImLogUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ImReceiveMsg {
    /**
     * Shared instance, created by getInstance on its first call and returned on every later call.
     */
    private static ImReceiveMsg imReceiveMsg;

    public static ImReceiveMsg getInstance() {
        if (null == imReceiveMsg) {
            imReceiveMsg = new ImReceiveMsg();
        }
        return imReceiveMsg;
    }

    /**
     * Builds a new filter list on every call. parseMessageList calls this once per message and
     * stops at the first filter that returns true, so list order decides which filters ever see a
     * message.
     */
    public ArrayList<MsgFilter> getMsgFilters() {
        ArrayList<MsgFilter> msgFilters = new ArrayList<>();
        msgFilters.add(new IMTimeFixHandler());
        msgFilters.add(new NotAtMeMsgFilter());
        msgFilters.add(new OnLineFileSenderFilter());
        msgFilters.add(new DownloadedMsgFilter());
        msgFilters.add(new TeamDismissHandler());
        msgFilters.add(new NonTraceFilter());
        msgFilters.add(new ImConsoleFilter());
        return msgFilters;
    }

    /**
     * 处理消息接收
     */

    public void parseResponse(ImResponse imResponse) throws SQLException {
        JsonObject data = imResponse.getData();
        // Without data there is nothing to parse, so no tid bookkeeping or listener call happens.
        if (null == data) {
            return;
        }
        // The cid "offMsg" marks the whole batch as offline, and every message in it is flagged
        // that way.
        boolean isOffMsg = ImTextUtils.equals(imResponse.getCid(), "offMsg");
        handleReceiveMsg(GsonHelper.getJsonArray(data, "msgs"), GsonHelper.getJsonArray(data, "tids"), isOffMsg);
    }

    /**
     * 处理消息接收
     */
    private void handleReceiveMsg(JsonArray msgs, JsonArray tids, boolean isOffMsg) throws SQLException {
        ImLogUtil.getInstance().startTime("Received msg");
        if (isOffMsg) {
            LogManager.get().i("isOffMsg start");
        }
        TidInfo tidInfo = handleTidInfo(tids);
        List<IMMessage> tipMessageList = new ArrayList<>();
        List<IMMessage> unhandledMsgList = new ArrayList<>();
        List<IMMessage> createOrUpdateList = new ArrayList<>();
        List<IMMessage> notificationNormalList = new ArrayList<>();
        List<IMMessage> receivedMessageList = new ArrayList<>();
        Set<String> allMid = new HashSet<>();
        // Fills receivedMessageList with the messages that pass the filters, and allMid with their
        // mids.
        parseMessageList(msgs, isOffMsg, receivedMessageList, allMid);
        // Sorting first means the notice handlers and listeners below get each type's messages
        // oldest first.
        sortReceiveList(receivedMessageList);

        ImOtherNotice otherNotice = new ImOtherNotice();
        ImGroupNotice groupNotice = new ImGroupNotice();

        for (IMMessage message : receivedMessageList) {
            message.setOffline(isOffMsg);
            MessageType type = message.getMessageType();
            MessageType.SubType subType = message.getMessageSubType();
            // Messages with an unknown type, a subtype that is not disposable, or an empty mid are
            // not stored. When listeners are notified, they receive these through unhandled().
            if (type == MessageType.MESSAGE_UNKNOWN || !subType.isDisposable() || ImTextUtils.isEmpty(message.getMid())) {
                unhandledMsgList.add(message);
                continue;
            }
            switch (message.getMessageType()) {
                // otherNotice handles the message first, then it falls through and is stored and
                // shown like a chat message.
                case MESSAGE_OTHER:
                    otherNotice.handle(message);
                    // 其他消息同样按聊天消息入库
                case MESSAGE_CHAT:
                    IMMessage chatMsg = handleChatMessage(message);
                    tipMessageList.add(chatMsg);
                    createOrUpdateList.add(chatMsg);
                    break;
                case MESSAGE_NOTIFICATION_NORMAL:
                    notificationNormalList.add(message);
                    break;
                case MESSAGE_NOTIFICATION_GROUP:
                    // The group handler decides for itself whether to add tip messages to
                    // tipMessageList.
                    groupNotice.handle(message, tipMessageList);
                    break;
                default:
                    break;
            }
        }
        // The callbacks run only once, after the whole batch has gone through the loop.
        otherNotice.executeCallback();
        groupNotice.executeTeamNoticeCallback();//需要在其他类刷新完UserInfo数据库之后，再去刷新Team的数据库
        ImNormalNotice normalNotice = new ImNormalNotice();
        // The normal-notice handler gets the full sorted list and the set of mids. Anything it
        // adds to tipMessageList reaches the listeners but is not part of createOrUpdateList.
        normalNotice.handle(notificationNormalList, receivedMessageList, allMid, tipMessageList);
        if (!createOrUpdateList.isEmpty()) {
            // If the write fails, the method returns at once. The tids are not recorded, no
            // listener is called, normalNotice's callback does not run, and the timing log is left
            // unended.
            try {
                MessageManager.get().createOrUpdate(createOrUpdateList);
            } catch (Exception e) {
                LogManager.get().e(e);
                return;
            }
        }
        // In SERVER mode the tids are always recorded and receipted, and no listener is called
        // from here.
        if (MIMClient.getBuilder().platformMode == PlatformMode.SERVER) {
            TidManager.get().add(tidInfo);
            TidManager.get().receipt();
        } else {
            // Tids go through add() only when no listener has anything to receive. Otherwise they
            // go through addTemp() and the listeners are notified.
            if (tipMessageList.isEmpty() && unhandledMsgList.isEmpty()) {
                TidManager.get().add(tidInfo);
            } else {
                TidManager.get().addTemp(tidInfo);
                if (!tipMessageList.isEmpty()) {
                    // Listener delivery is subscribed on the io scheduler, then the session core
                    // processes the same tip list and refreshes its loaders.
                    ImListeners.builder().flowable(MessageListener.class).io().subscribe(input -> input.received(tipMessageList));
                    ImSessionCore.Companion.getInstance().handleMessages(tipMessageList, normalNotice).notifyLoaders();
                }
                if (!unhandledMsgList.isEmpty()) {
                    ImListeners.builder().flowable(MessageListener.class).io().subscribe(input -> input.unhandled(unhandledMsgList));
                }
            }
        }
        // This runs after the tid bookkeeping and listener dispatch, but is skipped when storage
        // failed.
        normalNotice.executeCallback();
        if (isOffMsg) {
            LogManager.get().i("isOffMsg end");
        }
        ImLogUtil.getInstance().endTime("Received msg");
    }

    private void sortReceiveList(List<IMMessage> receivedMessageList) {
        if (null == receivedMessageList || receivedMessageList.isEmpty()) {
            return;
        }
        // Compares only the sign of the difference, giving ascending timestamps. Collections.sort
        // is stable, so messages with equal timestamps keep their parsed order.
        Collections.sort(receivedMessageList, (l, r) -> {
            if (l.getTimestamp() - r.getTimestamp() > 0) {
                return 1;
            } else if (l.getTimestamp() - r.getTimestamp() < 0) {
                return -1;
            } else {
                return 0;
            }
        });
    }

    private TidInfo handleTidInfo(JsonArray tids) {
        // When tids is null, the TidInfo is returned with its tids never set.
        TidInfo tidInfo = new TidInfo();
        if (tids != null) {
            final int len = tids.size();
            List<String> tidList = new ArrayList<>(len);
            for (int i = 0; i < len; i++) {
                tidList.add(GsonHelper.getString(tids.get(i)));
            }
            tidInfo.setTids(tidList);
        }
        return tidInfo;
    }

    /**
     * 解析消息实体列表
     */
    private void parseMessageList(JsonArray msgs, boolean isOffMsg, List<IMMessage> receivedMessageList, Set<String> allMid) {
        final int msgsSize = msgs.size();
        for (int i = 0; i < msgsSize; i++) {
            // Each array element must be a JSON object. getAsJsonObject throws for any other
            // element.
            JsonObject jsonObject = msgs.get(i).getAsJsonObject();
            final int type = GsonHelper.getInt(jsonObject, "type");
            final int subType = GsonHelper.getInt(jsonObject, "subType");
            IMMessage message = new IMMessage();
            message.setIsLocalRead(0);  //默认给未读
            message.setOffline(isOffMsg);
            message.setBody(GsonHelper.getString(jsonObject, "body"));
            message.setFId(GsonHelper.getString(jsonObject, "fId"));
            message.setFName(GsonHelper.getString(jsonObject, "fName"));
            message.setMid(GsonHelper.getString(jsonObject, "mid"));
            message.setScene(GsonHelper.getString(jsonObject, "scene"));
            message.setSetting(GsonHelper.getString(jsonObject, "setting"));
            message.setSubType(subType);
            try {

                // Builds a millisecond timestamp by appending the first three digits of
                // timestamp_u to the seconds in timestamp. For example, "100" and "250000" give
                // 100250.
                message.setTimestamp(Long.parseLong(GsonHelper.getString(jsonObject, "timestamp") + GsonHelper.getString(jsonObject, "timestamp_u").substring(0, 3)));

            } catch (Exception e) {
                LogManager.get().e(e.getLocalizedMessage());
                // If timestamp_u is missing or too short, or the joined string does not parse,
                // this falls back to seconds times 1000. For example, 100 gives 100000.
                message.setTimestamp(GsonHelper.getLong(jsonObject, "timestamp") * 1000);
            }

            message.setToId(GsonHelper.getString(jsonObject, "toId"));
            message.setType(type);
            message.setPush(GsonHelper.getString(jsonObject, "push"));
            message.setReadIds(GsonHelper.getString(jsonObject, "readIds"));
            message.setReadAppkeys(GsonHelper.getString(jsonObject, "readAppkeys"));
            String atIds = GsonHelper.getString(jsonObject, "atIds");
            // contains checks for two literal backslashes. replaceAll then collapses each such
            // pair into one, so a\\b becomes a\b.
            if (!ImTextUtils.isEmpty(atIds) && atIds.contains("\\\\")) {
                atIds = atIds.replaceAll("\\\\\\\\", "\\\\");
            }
            message.setAtIds(atIds);
            message.setAtAppkeys(GsonHelper.getString(jsonObject, "atAppkeys"));
            message.setMsgDeliveryState(IMMessage.DeliveryState.MSG_SEND_SUCCESS.getState());
            message.setSId(GsonHelper.getString(jsonObject, "sId"));
            String fApp = GsonHelper.getString(jsonObject, "fApp");
            String app_key = GsonHelper.getString(jsonObject, "app_key");
            // Overwrites the raw sId set just above with the value createUniqueSid builds from
            // that sId, fApp and app_key.
            message.setSId(SidManager.get().createUniqueSid(GsonHelper.getString(jsonObject, "sId"), fApp, app_key));
            message.setfApp(fApp);
            message.setApp_key(app_key);

            // Messages the user sent count as read, except a group-dismissed notice. For received
            // messages, only audio chats get an extra_audio_played value of "0".
            if (message.isSender()) {
                switch (message.getMessageSubType()) {
                    case MESSAGE_NOTIFICATION_GROUP_DISMISSED:
                        message.setIsLocalRead(0);
                        break;
                    default:
                        message.setIsLocalRead(1);
                        break;
                }
            } else {
                switch (message.getMessageSubType()) {
                    case MESSAGE_CHAT_AUDIO:
                        message.setLocalExtValue("extra_audio_played", "0");
                        break;
                }
            }

            // This is a substring test on the raw atIds text, not a match against parsed ids.
            if (null != message.getAtIds() && message.getAtIds().contains(MIMClient.getUsername())) {
                message.setIsAtMe(1);
            }

            boolean filter = false;
            // A message dropped here is added to neither receivedMessageList nor allMid.
            for (MsgFilter msgFilter : getMsgFilters()) {
                if (msgFilter.filter(message)) {
                    filter = true;
                    break;
                }
            }
            if (filter) {
                continue;
            }

            receivedMessageList.add(message);
            // allMid is a set, so messages that share a mid add only one entry.
            allMid.add(message.getMid());
        }
    }

    private IMMessage handleChatMessage(IMMessage message) {
        // Telephone messages are serialised so that the call element can be read below.
        if (message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_TELEPHONE) {
            message.serial();
            // A call element with no groupCall and messageType "0" or "3", or with a groupCall and
            // messageType "0" or "2", gets msgIsDeleted 2 and is marked read. Other calls are left
            // as they are.
            if ((null != message.getElementMideaCall()) && ((ImTextUtils.isEmpty(message.getElementMideaCall().groupCall) && (ImTextUtils.equals(message.getElementMideaCall().messageType, "0") || ImTextUtils.equals(message.getElementMideaCall().messageType, "3"))) ||
                    (!ImTextUtils.isEmpty(message.getElementMideaCall().groupCall) && ((ImTextUtils.equals(message.getElementMideaCall().messageType, "0") || ImTextUtils.equals(message.getElementMideaCall().messageType, "2")))))) {
                message.setMsgIsDeleted(2);
                message.setIsLocalRead(1);
            }
        } else if (message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_TASKMNG || message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_TASK_NOTICE) {
            //未读状态下发，需要本地处理为已读
            message.setIsLocalRead(1);
        }
        return message;
    }

}
