package com.drarezo.im.core;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.DatabaseConnection;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.listener.MessageListener;
import com.drarezo.im.api.manager.AndroidManager;
import com.drarezo.im.api.manager.IMTime;
import com.drarezo.im.api.manager.LogManager;
import com.drarezo.im.api.manager.MessageManager;
import com.drarezo.im.api.manager.SessionManager;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.api.utils.ImTextUtils;
import com.drarezo.im.database.IUserHelper;
import com.drarezo.im.impl.ChatManagerImpl;
import com.drarezo.im.utils.ArrayUtils;
import com.drarezo.im.utils.IMTransactionSingleThread;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 通知消息统一处理
 */
public class ImNormalNotice {

    /**
     * A deferred listener notification, queued while handling and run by executeCallback.
     */
    private interface ListenerCallback {
        void onResult();
    }

    private List<ListenerCallback> callbacks = new ArrayList<>();

    /**
     * Keyed by the receipt notice's session id, so only the last changed message of each session
     * is kept.
     */
    private Map<String, IMMessage> readStatusChangeMap = new HashMap<>();

    /**
     * Session and message ids read on another device, reported together through mineRead.
     */
    private Set<String> mineReadSidSet = new HashSet<>();

    private Set<String> mineReadMidSet = new HashSet<>();

    /**
     * 在同步消息时，处理通知消息
     * 通知超过20条时在事务中处理
     */
    @IMTransactionSingleThread
    void handle(List<IMMessage> normalNoticeList, List<IMMessage> receiveList, Set<String> midSet, List<IMMessage> postList) throws SQLException {
        // A null or empty list does nothing. Above 20 notices the branches run on the DAO's thread
        // connection and are committed once. An exception escaping handleP2pNormal is logged and
        // rolls the batch back; with 20 or fewer notices it leaves handle and skips the remaining
        // ones. Most branches catch their own errors, but p2pMsgRead and the receive-list pass of
        // p2pMsgRecall do not.
        if (normalNoticeList != null && !normalNoticeList.isEmpty()) {
            if (normalNoticeList.size() > 20) {
                Dao<IMMessage, Integer> dao = IUserHelper.get().getMessageDao();
                DatabaseConnection connection = dao.startThreadConnection();
                try {
                    if (!normalNoticeList.isEmpty()) {
                        LogManager.get().i("Im notice createOrUpdate transaction");
                        // Auto-commit is turned off so the whole batch commits or rolls back as
                        // one.
                        dao.setAutoCommit(connection, false);
                        for (IMMessage message : normalNoticeList) {
                            handleP2pNormal(message, receiveList, midSet, postList);
                        }
                        dao.commit(connection);
                    }
                } catch (Exception e) {
                    LogManager.get().e(e);
                    dao.rollBack(connection);
                } finally {
                    dao.endThreadConnection(connection);
                }
            } else {
                for (IMMessage message : normalNoticeList) {
                    handleP2pNormal(message, receiveList, midSet, postList);
                }
            }
        }
    }

    private void handleP2pNormal(IMMessage message, List<IMMessage> receiveList, Set<String> midSet, List<IMMessage> postList) {
        // Unlisted subtypes are ignored. Only the screenshot, file-tip and red-packet branches add
        // the notice to postList.
        switch (message.getMessageSubType()) {
            case MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_READ:
                p2pMsgRead(message, receiveList, midSet);

                break;
            case MESSAGE_NOTIFICATION_NORMAL_REMOVE_TODO:
                /*移除待办*/
                try {
                    // The body is a JSON array of message ids; the matching stored messages get
                    // FLAG_TODO cleared with a bitwise and-not, which leaves their other flags
                    // intact.
                    List<String> snIds = IMMessage.getGson().fromJson(message.getBody(), new TypeToken<List<String>>() {
                    }.getType());
                    if (snIds != null && snIds.size() > 0) {
                        List<IMMessage> list = MessageManager.get().queryByMid(snIds.toArray(new String[0]));
                        if (list != null && list.size() > 0) {
                            for (IMMessage imMessage : list) {
                                imMessage.setFlags(imMessage.getFlags() & ~IMMessage.FLAG_TODO);
                            }
                            MessageManager.get().createOrUpdate(list);
                            // The event is queued only when at least one stored message matched.
                            callbacks.add(() -> ImListeners.builder()
                                    .flowable(MessageListener.class)
                                    .ui()
                                    .subscribe((listener) -> ((MessageListener) listener).onReceiveTodoMsgNotice(message, list)));
                        }
                    }
                } catch (Exception e) {
                    LogManager.get().e(e);
                }

                break;
            case MESSAGE_NOTIFICATION_NORMAL_ADD_TODO:
                /*添加待办*/
                try {
                    // Here the body holds whole messages, not ids.
                    List<IMMessage> list = IMMessage.getGson().fromJson(message.getBody(), new TypeToken<List<IMMessage>>() {
                    }.getType());
                    if (list != null && list.size() > 0) {
                        List<String> messageIds = new ArrayList<>();
                        Map<String, IMMessage> messageMap = new HashMap<>();
                        for (IMMessage imMessage : list) {
                            messageIds.add(imMessage.getMid());
                            messageMap.put(imMessage.getMid(), imMessage);
                        }
                        // Stored copies overwrite the body's ones in the map, so local state wins.
                        // For example, if the body has A and B and only A is stored, the result is
                        // stored A and body B, both flagged and timestamped, and B is inserted.
                        List<IMMessage> temp = MessageManager.get().queryByMid(messageIds.toArray(new String[0]));
                        if (temp != null) {
                            for (IMMessage imMessage : temp) {
                                messageMap.put(imMessage.getMid(), imMessage);
                            }
                        }
                        for (IMMessage imMessage : messageMap.values()) {
                            imMessage.setFlags(imMessage.getFlags() | IMMessage.FLAG_TODO);
                            imMessage.setLocalExtValue(
                                    "extra_add_todo_timestamp",
                                    String.valueOf(IMTime.currentTimeMillis()));
                        }
                        List<IMMessage> finalList = new ArrayList<>(messageMap.values());
                        // The merged list is written in one call, and the same list goes to
                        // listeners.
                        MessageManager.get().createOrUpdate(finalList);
                        callbacks.add(() -> ImListeners.builder()
                                .flowable(MessageListener.class)
                                .ui()
                                .subscribe((listener) -> ((MessageListener) listener).onReceiveTodoMsgNotice(message, finalList)));
                    }
                } catch (Exception e) {
                    LogManager.get().e(e);
                }

                break;
            case MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_CANCEL:
            case MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_CANCEL2:
            case MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_CANCEL3:
                p2pMsgRecall(message, receiveList);
                break;
            // The body names either sessions under "sids" or single messages under "mids"; mids
            // are read only when sids is absent or empty.
            case MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_MINE_READ:/*其他端已读通知*/
                try {
                    JsonElement ele = message.getBodyElement();
                    if (ele != null && ele.isJsonObject()) {
                        JsonArray jsonArray = ele.getAsJsonObject().getAsJsonArray("sids");
                        if (jsonArray != null && jsonArray.size() > 0) {
                            // The batch messages' session ids are tested against this JSON text of
                            // the array with a substring check.
                            String uids = jsonArray.toString();
                            String[] sids = new Gson().fromJson(jsonArray, String[].class);
                            MessageManager.get().hasReadBySids(sids);
                            SessionManager.get().hasReadBySids(sids);
                            LogManager.get().i("其他端已读sids: " + Arrays.toString(sids));
                            // Only session ids are kept from this form; mineReadMidSet stays
                            // untouched.
                            mineReadSidSet.addAll(Arrays.asList(sids));
                            if (receiveList != null && receiveList.size() > 1) {
                                // Only batch copies that come before the notice in receiveList are
                                // marked, because the loop stops when it reaches the notice by
                                // identity. Lists with a single entry are not scanned.
                                for (IMMessage message1 : receiveList) {
                                    if (uids.contains(message1.getSId())) {
                                        message1.setIsLocalRead(1);
                                    }
                                    if (message1 == message) {
                                        break;
                                    }
                                }
                            }
                        } else {
                            jsonArray = ele.getAsJsonObject().getAsJsonArray("mids");
                            if (jsonArray != null && jsonArray.size() > 0) {
                                String[] mids = new Gson().fromJson(jsonArray, String[].class);
                                // Ids with no stored message are skipped here, yet they still mark
                                // matching batch copies below.
                                List<IMMessage> messages = MessageManager.get().queryByMid(mids);
                                LogManager.get().i("其他端已读mids: " + Arrays.toString(mids) + " || messages.len() = " + (messages != null ? messages.size() : 0) + "|| mids.len()=" + mids.length);
                                Set<String> sidSet = new HashSet<>();
                                // A null query result counts as zero messages, so nothing is
                                // marked and updateUnreadBySids gets an empty array.
                                for (int i = 0, max = (messages != null ? messages.size() : 0); i < max; i++) {
                                    IMMessage imMessage = messages.get(i);
                                    imMessage.setIsLocalRead(1);
                                    MessageManager.get().createOrUpdate(imMessage);
                                    sidSet.add(imMessage.getSId());
                                    mineReadMidSet.add(imMessage.getMid());
                                    mineReadSidSet.add(imMessage.getSId());
                                }
                                // Each touched session is passed once, since the ids were gathered
                                // in a set.
                                SessionManager.get().updateUnreadBySids(sidSet.toArray(new String[0]));
                                if (receiveList != null && receiveList.size() > 1) {
                                    for (IMMessage message1 : receiveList) {
                                        if (ArrayUtils.contain(mids, message1.getMid())) {
                                            message1.setIsLocalRead(1);
                                        }
                                        if (message1 == message) {
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    LogManager.get().e(e);
                }
                break;
            // Stored hidden and not posted; a SQLException is only printed.
            case MESSAGE_NOTIFICATION_NORMAL_P2P_NON_TRACE:
                try {
                    message.setVisible(0);
                    MessageManager.get().createOrUpdate(message);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                break;
            // Screenshot and file tips are stored visible and handed to the caller through
            // postList.
            case MESSAGE_NOTIFICATION_NORMAL_P2P_NON_TRACE_SCREENSHOT:
                try {
                    MessageManager.get().createOrUpdate(message);
                    postList.add(message);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                break;
            case MESSAGE_NOTIFICATION_NORMAL_P2P_FILE_TIP:
                try {
                    MessageManager.get().createOrUpdate(message);
                    postList.add(message);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                break;
            case MESSAGE_NOTIFICATION_NORMAL_P2P_RED_PACKET_TIP:
                try {
                    JsonElement ele = message.getBodyElement();
                    if (ele != null && ele.isJsonObject()) {
                        // The session id comes from the body's "sid" field. If that field is
                        // absent, the resulting exception is logged and the notice is neither
                        // stored nor posted.
                        message.setSId(ele.getAsJsonObject().get("sid").getAsString());
                        message.setIsLocalRead(1);
                        MessageManager.get().createOrUpdate(message);
                        postList.add(message);
                    }
                } catch (Exception e) {
                    LogManager.get().e(e);
                }
                break;
            default:
                break;
        }
    }

    private void p2pMsgMineRead() {
    }

    private void p2pMsgRead(IMMessage message, List<IMMessage> receiveList, Set<String> midSet) {
        // The notice's sender id is the reader added to each acknowledged message, together with
        // the notice's app value.
        String uid = message.getFId();
        JsonElement ele = message.getBodyElement();
        if (ele != null && ele.isJsonObject()) {
            JsonObject object = ele.getAsJsonObject();
            // A body without "mids" leaves mids null, and the iteration below then throws out of
            // this method.
            List<String> mids = new Gson().fromJson(object.getAsJsonArray("mids"), new TypeToken<List<String>>() {
            }.getType());
            Set<String> mids2 = new HashSet<>();
            // Ids found in midSet are moved from mids into mids2. They are then applied to
            // receiveList copies and no longer looked up in storage.
            for (Iterator<String> iterator = mids.iterator(); iterator.hasNext(); ) {
                String id = iterator.next();
                if (midSet.contains(id)) {
                    iterator.remove();
                    mids2.add(id);
                }
            }

            // These batch copies are marked read wherever they sit in receiveList, unlike in the
            // mine-read branch.
            if (receiveList != null && receiveList.size() > 1) {
                for (IMMessage message1 : receiveList) {
                    if (mids2.contains(message1.getMid())) {
                        message1.addReadIds(uid, message.getfApp());/*消息状态更新*/
                        message1.setIsAtMe(0);
                        message1.setIsLocalRead(1);
                    }
                }
            }

            List<IMMessage> receiveMessageList = MessageManager.get().queryByMid(mids.toArray(new String[0]));
            // Ids are remembered in ChatManagerImpl.msgReadMap only for an online receipt none of
            // whose ids is stored: the reader goes under mid + "_id" and the app under mid +
            // "_key". If even one id is stored, none of the rest is remembered.
            if (!message.isOffline() && (receiveMessageList == null || receiveMessageList.isEmpty())) {
                for (String mid : mids) {
                    Set<String> ids = ChatManagerImpl.msgReadMap.get(mid + "_id");
                    Set<String> keys = ChatManagerImpl.msgReadMap.get(mid + "_key");
                    if (ids == null) {
                        ids = new HashSet<>();
                    }
                    if (keys == null) {
                        keys = new HashSet<>();
                    }
                    ids.add(uid);
                    keys.add(message.getfApp());
                    ChatManagerImpl.msgReadMap.put(mid + "_id", ids);
                    ChatManagerImpl.msgReadMap.put(mid + "_key", keys);
                }
            }


            // The loop condition also guards against a null query result.
            for (int i = 0; receiveMessageList != null && i < receiveMessageList.size(); i++) {
                final IMMessage msg = receiveMessageList.get(i);
                // addReadIds is the left operand, so it always runs. The message is rewritten if
                // it gained a reader, was still at-me, or was unread locally.
                final boolean flag = msg.addReadIds(uid, message.getfApp()) || msg.getIsAtMe() == 1 || msg.getIsLocalRead() == 0;
                if (flag) {
                    msg.setIsAtMe(0);
                    msg.setIsLocalRead(1);
                    try {
                        MessageManager.get().createOrUpdate(msg);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    /*单聊已读状态更新*/
                    readStatusChangeMap.put(message.getSId(), msg);
                    // A readStatusChange event is queued for each rewritten message.
                    callbacks.add(() -> ImListeners.builder()
                            .flowable(MessageListener.class)
                            .ui()
                            .subscribe((listener) -> ((MessageListener) listener).readStatusChange(msg)));
                }
            }
        }
    }

    /**
     * 撤回消息：更新被撤回消息的状态并通知监听者
     */
    private void p2pMsgRecall(IMMessage message, List<IMMessage> receiveList) {
        JsonElement ele = message.getBodyElement();
        if (ele != null && ele.isJsonObject()) {
            JsonObject object = ele.getAsJsonObject();
            // The body's "mids" lists the recalled messages. If the array is missing, result is
            // null: with two or more batch entries the receive-list pass throws uncaught, and
            // otherwise the failure is caught and logged below.
            List<String> result = new Gson().fromJson(object.getAsJsonArray("mids"), new TypeToken<List<String>>() {
            }.getType());

            boolean marked = false;
            // Batch copies are marked recalled with delivery state 3 and read by the current user
            // with no app value. Unlike the read loops, this scan covers the whole list.
            if (receiveList != null && receiveList.size() > 1) {
                for (IMMessage message1 : receiveList) {
                    if (message1 != null) {
                        if (result.contains(message1.getMid())) {
                            marked = true;
                            message1.setIsAtMe(0);
                            message1.setIsLocalRead(1);
                            message1.addReadIds(MIMClient.getUsername(), null);
                            message1.setMsgDeliveryState(3);
                            // CANCEL2 records who recalled the message in local extras; CANCEL3
                            // renames the sender to the "im_manager" string resource and adds
                            // FLAG_CONSOLE_RECALL.
                            if (message.getMessageSubType() == MessageType.SubType.MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_CANCEL2) {
                                message1.setLocalExtValue("extra_manager_recall_uid", message.getFId(), "extra_manager_recall_name", message.getFName());
                            } else if (message.getMessageSubType() == MessageType.SubType.MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_CANCEL3) {
                                message1.setFName(AndroidManager.get().string("im_manager"));
                                message1.addFlags(IMMessage.FLAG_CONSOLE_RECALL);
                            }
                        }
                    }
                }
            }

            // The notice itself is marked read whether or not any message matched.
            message.setIsLocalRead(1);
            try {
                List<IMMessage> messages = new ArrayList<>(result.size());
                for (String mid : result) {
                    // Empty ids are skipped. Stored matches get the same marks, with the app key
                    // as the reader app, and are written with update().
                    if (!ImTextUtils.isEmpty(mid)) {
                        IMMessage old = MessageManager.get().queryByMid(mid);
                        if (old != null) {
                            old.setIsAtMe(0);
                            old.setIsLocalRead(1);
                            old.addReadIds(MIMClient.getUsername(), MIMClient.getAppKey());
                            old.setMsgDeliveryState(3);
                            if (message.getMessageSubType() == MessageType.SubType.MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_CANCEL2) {
                                old.setLocalExtValue("extra_manager_recall_uid", message.getFId(), "extra_manager_recall_name", message.getFName());
                            } else if (message.getMessageSubType() == MessageType.SubType.MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_CANCEL3) {
                                old.setFName(AndroidManager.get().string("im_manager"));
                                old.addFlags(IMMessage.FLAG_CONSOLE_RECALL);
                            }
                            old.update();
                            messages.add(old);
                            // Its session's unread is recounted and its line shows the chat's recall notice, under the lock
                            // ImSessionCore.handleMessages writes session rows with, so recalls handled at once keep each other's counts.
                            synchronized (ImSessionCore.getInstance()) {
                                SessionManager.get().updateUnreadBySids(new String[]{old.getSId()});
                                SessionManager.get().restorePreMessage(old);
                            }
                        }
                    }
                }
                // A notice that marked a stored message or one of its batch is stored hidden: the chat shows the recalled one in its place.
                if (marked || !messages.isEmpty()) message.setVisible(0);
                MessageManager.get().createOrUpdate(message);
                // The recall event is queued even when no stored message matched, and then carries
                // an empty list.
                callbacks.add(() -> ImListeners.builder()
                        .flowable(MessageListener.class)
                        .ui()
                        .subscribe((listener) -> ((MessageListener) listener).recall(messages)));
            } catch (Exception e) {
                LogManager.get().e(e);
            }
        }
    }

    /**
     * Returns the live map, not a copy.
     */
    public Map<String, IMMessage> getReadStatusChangeMap() {
        return readStatusChangeMap;
    }


    void executeCallback() {
        // Events go out in a fixed order: first the per-session read changes as a copied list,
        // then mineRead, then the queued callbacks in the order handling added them.
        if (!readStatusChangeMap.isEmpty()) {
            LogManager.get().i("execute readStatusChangeMap");
            ImListeners.builder()
                    .flowable(MessageListener.class)
                    .ui()
                    .subscribe((listener) -> ((MessageListener) listener).readStatusChange4Session(new ArrayList<>(readStatusChangeMap.values())));
        }
        if (!mineReadSidSet.isEmpty() || !mineReadMidSet.isEmpty()) {
            LogManager.get().i("execute mineReadSidSet");
            // The sets are turned into arrays here, so listeners see their contents as of this
            // call.
            String[] sids = mineReadSidSet.toArray(new String[0]);
            String[] mids = mineReadMidSet.toArray(new String[0]);
            ImListeners.builder()
                    .flowable(MessageListener.class)
                    .ui()
                    .subscribe((listener) -> ((MessageListener) listener).mineRead(mids, sids));
        }
        if (!callbacks.isEmpty()) {
            LogManager.get().i("execute ImNotice callbacks");
            // Each callback dispatches to the MessageListener group as it stands now, not as it
            // was when the callback was queued.
            for (ListenerCallback callback : callbacks) {
                callback.onResult();
            }
        }
    }
}
