/*
 * Assembles an outgoing chat IMMessage from fluently set fields and can pass it to ChatManager for
 * sending. The private constructor loads localized labels that serve as push text for messages
 * whose body is not plain text. build() uses the SidManager type of sid to set the scene,
 * recipient, session id and sender app key. It then fills subtype-specific push text and delivery
 * state and stamps the body and time. buildAndSend runs build, prepareSendMsg and sendMsg in that
 * order on the calling thread, while buildObservable defers the same steps until subscription.
 */
package com.branoro.bean;

import android.content.Context;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.ChatManager;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.manager.IMTime;
import com.drarezo.im.api.manager.SidManager;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.api.type.SidType;
import com.drarezo.log.MLog;
import com.branoro.commonui.CommonApplication;
import com.branoro.database.dao.OrganizationUserDao;
import com.branoro.model.OrganizationUser;
import com.branoro.wrap.R;

import io.reactivex.Observable;

public class MessageBuilder {

    /**
     * Push text for one-to-one sessions: sender name and content joined by a colon, e.g. name X
     * and content hi give "X:hi".
     */
    private static final String PUSH = "%s:%s";
    /**
     * Push text for group sessions: sender name, team name in parentheses, then content, e.g. X,
     * team T and hi give "X(T):hi".
     */
    private static final String PUSH_GROUP = "%s(%s):%s";

    /**
     * Localized labels resolved once per builder; they replace the body as push content for image,
     * location, file, audio, call, red packet, bulletin, conference and AV chat subtypes.
     */
    private String message_session_type_location;
    private String message_session_type_image;
    private String message_session_type_file;
    private String message_session_type_audio;
    private String message_session_type_midea_call;
    private String message_session_type_redpack;
    private String message_session_type_redpack_tip;
    private String message_session_type_bulletin;
    private String message_session_type_video_conference;
    private String message_session_type_avchat;

    private String uid; //消息接收者ID
    /**
     * Session id; when empty, build derives a chat sid for non-cross-app sessions and writes it
     * back into this field, so a reused builder keeps it.
     */
    private String sid;
    private String body;
    private MessageType.SubType subType; //消息类型
    /**
     * Caller-supplied push content, read only for sticker messages.
     */
    private String push;
    /**
     * Copied unchanged onto the message, together with atAppkeys.
     */
    private String atIds;
    private String atAppkeys;
    /**
     * Recipient app key; for contact sessions left empty, build fills this field from the
     * recipient's OrganizationUser record or the client's own key.
     */
    private String toAppkey;
    /**
     * Passed to prepareSendMsg; true unless the caller turns it off.
     */
    private boolean executeCallback = true;

    /**
     * Needs the application context to exist, since every label is resolved here at construction.
     */
    private MessageBuilder() {
        Context context = CommonApplication.getAppContext();
        message_session_type_location = context.getString(R.string.message_session_type_location);
        message_session_type_image = context.getString(R.string.message_session_type_image);
        message_session_type_file = context.getString(R.string.message_session_type_file);
        message_session_type_audio = context.getString(R.string.message_session_type_audio);
        message_session_type_midea_call = context.getString(R.string.message_session_type_midea_call);
        message_session_type_redpack = context.getString(R.string.message_session_type_red_pack);
        message_session_type_redpack_tip = context.getString(R.string.message_session_type_redpack_tip);
        message_session_type_bulletin = context.getString(R.string.message_session_type_bulletin);
        message_session_type_video_conference = context.getString(R.string.message_session_type_video_conference);
        message_session_type_avchat = context.getString(R.string.message_session_type_avchat);
    }

    public static MessageBuilder builder() {
        return new MessageBuilder();
    }

    public static NotifyMsgBuilder notifyMsgBuilder() {
        return new NotifyMsgBuilder();
    }

    public MessageBuilder sid(String sid) {
        this.sid = sid;
        return this;
    }

    public MessageBuilder uid(String uid) {
        this.uid = uid;
        return this;
    }

    public MessageBuilder subType(MessageType.SubType subType) {
        this.subType = subType;
        return this;
    }


    public MessageBuilder body(String body) {
        this.body = body;
        return this;
    }

    public MessageBuilder atIds(String atIds) {
        this.atIds = atIds;
        return this;
    }

    public MessageBuilder atAppkeys(String atAppkeys) {
        this.atAppkeys = atAppkeys;
        return this;
    }

    public MessageBuilder toAppkey(String toAppkey) {
        this.toAppkey = toAppkey;
        return this;
    }

    public MessageBuilder push(String push) {
        this.push = push;
        return this;
    }

    public MessageBuilder executeCallback(boolean executeCallback) {
        this.executeCallback = executeCallback;
        return this;
    }


    /**
     * Builds synchronously, which can query the local OrganizationUser store, then prepares and
     * sends the same message instance, preparing first.
     */
    @WorkerThread
    public void buildAndSend() {
        IMMessage imMessage = build();
        ChatManager.get().prepareSendMsg(imMessage, executeCallback);
        ChatManager.get().sendMsg(imMessage);
    }

    /**
     * Nothing is built or sent until subscription; build runs on the subscribing thread, an
     * exception from it reaches onError, and the message is sent in doOnNext before the subscriber
     * receives it.
     */
    public Observable<IMMessage> buildObservable() {
        return Observable.fromCallable(this::build)
                .doOnNext(imMessage -> {
                    ChatManager.get().prepareSendMsg(imMessage, executeCallback);
                    ChatManager.get().sendMsg(imMessage);
                });
    }

    public IMMessage build() {
        IMMessage message = new IMMessage();
        // Sender name comes from the app and sender id from the client username; the mention lists
        // are copied as given.
        message.setFName(CommonApplication.getApp().getLastName());
        message.setFId(MIMClient.getUsername());
        message.setAtIds(atIds);
        message.setAtAppkeys(atAppkeys);

        // A message addressed to one's own username uses scene p2p_pc with uid as target and skips
        // the sid type switch.
        if (TextUtils.equals(uid, MIMClient.getUsername())) {
            message.setScene("p2p_pc");
            message.setToId(uid);
        } else {
            // Contacts target the uid, while group chats target the sid itself; for other sid
            // types, scene and toId stay unset.
            switch (MIMClient.getManager(SidManager.class).getType(sid)) {
                case CONTACT:
                    message.setScene("p2p");
                    message.setToId(uid);
                    break;
                case GROUPCHAT:
                    message.setScene("team_g");
                    message.setToId(sid);
                    break;
                default:
                    break;
            }
        }

        // For a contact without an explicit toAppkey, the recipient's record supplies it; with no
        // record, the own app key is used, which makes the cross-app branch below not apply.
        if (MIMClient.getManager(SidManager.class).getType(sid) == SidType.CONTACT && TextUtils.isEmpty(toAppkey)) {
            OrganizationUser organizationUser = OrganizationUserDao.getInstance().queryForId(uid, null);
            toAppkey = organizationUser == null ? MIMClient.getAppKey() : organizationUser.getAppkey();
        }

        // Cross-app contact: the session id comes from createUniqueSid over sid and both keys, and
        // fApp names the sender's app. The local sid shadows the field, so the field stays
        // unchanged.
        if (MIMClient.getManager(SidManager.class).getType(sid) == SidType.CONTACT && !TextUtils.isEmpty(toAppkey) && !TextUtils.equals(toAppkey, MIMClient.getAppKey())) {
            String sid = MIMClient.getManager(SidManager.class).createUniqueSid(this.sid, MIMClient.getAppKey(), toAppkey);
            message.setSId(sid);
            message.setfApp(MIMClient.getAppKey());

        } else {
            // Same-app or non-contact session: an empty sid is derived from the last uid and uid
            // and stored in the field, so the push formatting below sees the derived value.
            if (TextUtils.isEmpty(this.sid)) {
                sid = MIMClient.getManager(SidManager.class).getChatSid(CommonApplication.getAppContext().getLastUid(), uid);
            }
            message.setSId(sid);
            message.setfApp(null);
        }
        //目标用户的appKey
        message.setApp_key(toAppkey);
        // Defaults for every message; the P2P red packet tip case below may still change the type.
        message.setForwardId(null);
        message.setSetting("");
        message.setType(MessageType.MESSAGE_CHAT.getTypeValue());

        // With no subtype, subtype, push text and delivery state are all left unset.
        if (subType != null) {
            message.setSubType(subType.getValue());

            switch (subType) {
                // Text subtypes use the body itself as push content, shortened by formatAPNSPush,
                // and start in MSG_SENDING.
                case MESSAGE_CHAT_TOMAN:
                case MESSAGE_CHAT_COMMON:
                    message.setPush(formatAPNSPush(sid, body));
                    message.setMsgDeliveryState(IMMessage.DeliveryState.MSG_SENDING.getState());
                    break;

                // Image, location, file and audio start in FILE_UPLOADING instead of MSG_SENDING,
                // and their push shows a fixed label instead of the body.
                case MESSAGE_CHAT_IMAGE:
                    message.setPush(formatPush(sid, message_session_type_image));
                    message.setMsgDeliveryState(IMMessage.DeliveryState.FILE_UPLOADING.getState());
                    break;

                case MESSAGE_CHAT_STICKER:
                    // Stickers take their push content from the push field set by the caller.
                    message.setPush(formatPush(sid, push));
                    message.setMsgDeliveryState(IMMessage.DeliveryState.MSG_SENDING.getState());
                    break;

                case MESSAGE_CHAT_LOCATION:
                    message.setPush(formatPush(sid, message_session_type_location));
                    message.setMsgDeliveryState(IMMessage.DeliveryState.FILE_UPLOADING.getState());
                    break;

                case MESSAGE_CHAT_FILE:
                    message.setPush(formatPush(sid, message_session_type_file));
                    message.setMsgDeliveryState(IMMessage.DeliveryState.FILE_UPLOADING.getState());
                    break;

                case MESSAGE_CHAT_AUDIO:
                    message.setPush(formatPush(sid, message_session_type_audio));
                    message.setMsgDeliveryState(IMMessage.DeliveryState.FILE_UPLOADING.getState());
                    break;

                case MESSAGE_CHAT_TELEPHONE:
                    message.setPush(formatPush(sid, message_session_type_midea_call));
                    message.setMsgDeliveryState(IMMessage.DeliveryState.MSG_SENDING.getState());
                    break;

                case MESSAGE_CHAT_RED_PACKET:
                    message.setPush(formatPush(sid, message_session_type_redpack));
                    message.setMsgDeliveryState(IMMessage.DeliveryState.MSG_SENDING.getState());
                    break;
                case MESSAGE_CHAT_BULLETIN:
                    // Bulletins append the body to the label without shortening it.
                    message.setPush(formatPush(sid, message_session_type_bulletin + body));
                    message.setMsgDeliveryState(IMMessage.DeliveryState.MSG_SENDING.getState());
                    break;
                case MESSAGE_CHAT_RED_PACKET_TIP:
                    message.setPush(formatPush(sid, message_session_type_redpack_tip));
                    message.setMsgDeliveryState(IMMessage.DeliveryState.MSG_SENDING.getState());
                    //发给sendToId的单聊消息
                    IMMessage.ElementSplitLucyMoney splitLucyMoney = new Gson().fromJson(body, IMMessage.ElementSplitLucyMoney.class);
                    // A parsed body redirects the message to sendToId as a p2p message while
                    // keeping the earlier sid. A null body parses to null and leaves the target as
                    // is, and malformed JSON makes Gson throw out of build.
                    if (splitLucyMoney != null) {
                        message.setToId(splitLucyMoney.sendToId);
                        message.setScene("p2p");

                    }
                    break;

                case MESSAGE_NOTIFICATION_NORMAL_P2P_RED_PACKET_TIP:
                    // 不弹通知，会话ID由sendToId和splitId生成
                    message.setPush("");
                    message.setMsgDeliveryState(IMMessage.DeliveryState.MSG_SENDING.getState());
                    // Unlike the tip above, a parsed body here also replaces the sid with a chat
                    // sid built from sendToId and splitId, and switches the type to
                    // MESSAGE_NOTIFICATION_NORMAL.
                    IMMessage.ElementSplitLucyMoney singleSplit = new Gson().fromJson(body, IMMessage.ElementSplitLucyMoney.class);
                    if (singleSplit != null) {
                        message.setToId(singleSplit.sendToId);
                        String sId = MIMClient.getManager(SidManager.class).getChatSid(singleSplit.sendToId, singleSplit.splitId);
                        message.setSId(sId);
                        message.setScene("p2p");
                        message.setType(MessageType.MESSAGE_NOTIFICATION_NORMAL.getTypeValue());
                    }
                    break;

                case MESSAGE_CHAT_VIDEO_CONFERENCE:
                    message.setPush(formatPush(sid, message_session_type_video_conference));
                    message.setMsgDeliveryState(IMMessage.DeliveryState.MSG_SENDING.getState());
                    break;

                case MESSAGE_CHAT_AV_CHAT:
                    message.setPush(formatPush(sid, message_session_type_avchat));
                    message.setMsgDeliveryState(IMMessage.DeliveryState.MSG_SENDING.getState());
                    break;
                default:
                    break;
            }
        }

        // The body is stored exactly as given, whatever the subtype.
        message.setBody(body);

        // The outgoing message is stored as already read locally.
        message.setIsLocalRead(1);

        // When IMTime.isFixed() is false, FLAG_LOCAL_TIME is added alongside the timestamp taken
        // from IMTime.currentTimeMillis().
        if (!IMTime.isFixed()) {
            message.addFlags(IMMessage.FLAG_LOCAL_TIME);
        }
        message.setTimestamp(IMTime.currentTimeMillis());

        return message;
    }

    /**
     * Returns "" for sid types other than contact and group chat, and whenever a step throws; the
     * error's cause is only logged. Content is never shortened here.
     */
    private String formatPush(String sid, String content) {
        try {
            String name = CommonApplication.getAppContext().getLastName();
            switch (MIMClient.getManager(SidManager.class).getType(sid)) {
                case CONTACT:
                    return String.format(PUSH, name, content);
                case GROUPCHAT:
                    TeamInfo team = GroupManager.get().getTeam(sid, DataFetchType.LOCAL);
                    String teamName = team.getName();
                    return String.format(PUSH_GROUP, name, teamName, content);
                default:
                    break;
            }
        } catch (Exception e) {
            MLog.e(e.getCause());
        }
        return "";
    }

    /**
     * Uses the same formats as formatPush, but a team missing locally gives an empty team name.
     * Results longer than 40 characters keep their first 40 plus "...", so a 50-character string
     * becomes 43.
     */
    private String formatAPNSPush(String sid, String body) {
        String push = "";

        try {
            String name = CommonApplication.getAppContext().getLastName();
            switch (MIMClient.getManager(SidManager.class).getType(sid)) {
                case CONTACT:
                    push = String.format(PUSH, name, body);
                    break;
                case GROUPCHAT:
                    TeamInfo team = GroupManager.get().getTeam(sid, DataFetchType.LOCAL);
                    String teamName = team != null ? team.getName() : "";
                    push = String.format(PUSH_GROUP, name, teamName, body);
                    break;
                default:
                    break;
            }

            if (!TextUtils.isEmpty(push) && push.length() > 40) {
                push = push.substring(0, 40) + "...";
            }
        } catch (Exception e) {
            MLog.e(e.getCause());
        }
        return push;
    }
}
