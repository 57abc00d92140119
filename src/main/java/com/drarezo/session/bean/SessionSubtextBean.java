/*
 * Turns a chat message into the one-line summary text shown for its session, such as a recall
 * notice, a sender-prefixed preview or a bracketed type label. init must run first, because it
 * copies localized labels from Android resources into static fields that the later formatting
 * reads. getSessionSubtext handles recalled messages itself and passes everything else to
 * getSubText, which picks the chat, peer-notification or group-notice builder by message type. The
 * chat and peer builders start with a "name: " prefix in group chats, and some branches wipe that
 * prefix when their text already names the sender.
 */
package com.drarezo.session.bean;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.drarezo.im.api.manager.SidManager;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.SidType;
import com.drarezo.im.api.utils.ImMessageFileHelper;
import com.drarezo.im.model.IMElementFile;
import com.drarezo.im.utils.GsonHelper;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.session.chat.ChatMessageHelper;
import com.branoro.ConnectApplication;
import com.branoro.connect.R;
import com.branoro.utils.GroupUtil;

public class SessionSubtextBean {
    /**
     * Static label cache shared by every call. Each field stays null until init assigns it, so
     * init is a precondition: a null label is appended as the text "null", and String.format
     * rejects a null format.
     */
    private static String mc_system_notice;
    private static String message_session_type_location;
    private static String message_session_type_image;
    private static String message_session_type_file;
    private static String message_session_type_audio;
    private static String message_session_type_vibrate;
    private static String message_session_type_daily;
    private static String message_session_type_weekly;
    private static String message_session_type_say;
    private static String message_session_type_share_comment;
    private static String message_session_type_task;
    private static String message_session_type_task_comment;
    private static String message_session_type_task_update;
    private static String message_session_type_telephone;
    private static String message_session_type_redpack;
    private static String message_session_type_split_redpack;
    private static String message_session_type_downloaded_file;
    private static String message_session_type_downloaded_file_mine;
    private static String message_session_type_bulletin;
    private static String message_session_type_video_conference;
    private static String message_session_type_small_video;
    private static String my_pc;

    private static String message_session_invite_notice;

    private static String message_sending;

    /**
     * Reads each label once from the given context's resources. Nothing else in the class writes
     * these fields, so the labels keep the language that was in effect when init last ran.
     */
    public static void init(Context context) {
        Resources resources = context.getResources();
        mc_system_notice = resources.getString(R.string.mc_system_notice);
        message_session_type_location = resources.getString(R.string.message_session_type_location);
        message_session_type_image = resources.getString(R.string.message_session_type_image);
        message_session_type_file = resources.getString(R.string.message_session_type_file);
        message_session_type_audio = resources.getString(R.string.message_session_type_audio);
        message_session_type_vibrate = resources.getString(R.string.message_session_type_vibrate);
        message_session_type_daily = resources.getString(R.string.message_session_type_daily);
        message_session_type_weekly = resources.getString(R.string.message_session_type_weekly);
        message_session_type_say = resources.getString(R.string.message_session_type_say);
        message_session_type_share_comment = resources.getString(R.string.message_session_type_share_comment);
        message_session_type_task_comment = resources.getString(R.string.message_session_type_task_comment);
        message_session_type_task_update = resources.getString(R.string.message_session_type_task_update);
        message_session_type_task = resources.getString(R.string.message_session_type_task);
        message_session_type_telephone = resources.getString(R.string.message_session_type_telephone);
        message_session_type_redpack = resources.getString(R.string.message_session_type_red_pack);
        message_session_type_split_redpack = resources.getString(R.string.message_session_type_split_redpack);
        message_session_type_bulletin = resources.getString(R.string.message_session_type_bulletin);
        message_session_type_video_conference = resources.getString(R.string.message_session_type_video_conference);
        message_session_type_small_video = resources.getString(R.string.message_session_type_small_video);
        my_pc = resources.getString(R.string.p_contacts_file_transfer);
        message_session_invite_notice = resources.getString(R.string.message_session_invite_notice);
        message_sending = resources.getString(R.string.sending_msg);
        // These two labels come from a second resource class rather than the app's own R.
        // getP2pSubtext uses them as format strings, with the file name as the argument.
        message_session_type_downloaded_file = resources.getString(com.branoro.wrap.R.string.message_session_type_downloaded_file);
        message_session_type_downloaded_file_mine = resources.getString(com.branoro.wrap.R.string.message_session_type_downloaded_file_mine);
    }

    /**
     * <b>取到摘要内容</b>
     *
     * @param chatMessage
     * @return 摘要
     */
    public static String getSessionSubtext(Context context, IMMessage chatMessage) {
        // Recalled messages never reach the type-based builders; the branches below only decide
        // who is named as having recalled the message.
        if (chatMessage.getDeliveryStateType() == IMMessage.DeliveryState.MSG_RECALL) {
            // A message flagged by isRecalled3 is reported under its sender name before any
            // manager-recall data is checked.
            if(chatMessage.isRecalled3()){
                return context.getString(R.string.msg_recall, chatMessage.getFName());
            }
            SidType sidType = SidManager.get().getType(chatMessage.getSId());
            // These local extras name the member who recalled the message, and a set uid takes
            // precedence over the sender checks below. Example: a uid equal to MucSdk.uid() gives
            // the you-recalled text; another uid with a name gives that name; another uid without
            // a name gives the generic recalled text.
            String uid = chatMessage.getLocalExtValue("extra_manager_recall_uid");
            String name = chatMessage.getLocalExtValue("extra_manager_recall_name");
            if (!TextUtils.isEmpty(uid)){
                if (TextUtils.equals(uid, MucSdk.uid())){
                    return context.getString(R.string.you_msg_recall);
                }
                if (!TextUtils.isEmpty(name)){
                    return context.getString(R.string.msg_recall,name);
                }else {
                    return context.getString(R.string.mc_h_withdrawed_message);
                }

            }
            // With no recaller uid, own messages read as recalled by you, group-chat messages name
            // their sender, and all others get the generic text.
            if (chatMessage.isSender()){
                return context.getString(R.string.you_msg_recall);
            }
            if (sidType == SidType.GROUPCHAT){
                return context.getString(R.string.msg_recall, chatMessage.getFName());
            }
            return context.getString(R.string.mc_h_withdrawed_message);
        }

        return getSubText(context, chatMessage);
    }

    /**
     * Dispatches on the top-level message type. Any type outside the three handled cases falls out
     * of the switch to the bracketed unknown-type label.
     */
    public static String getSubText(Context context, IMMessage chatMessage) {
        switch (chatMessage.getMessageType()) {
            case MESSAGE_CHAT:
                return getChatSubtext(context, chatMessage);
            case MESSAGE_NOTIFICATION_NORMAL:
                return getP2pSubtext(context, chatMessage);
            case MESSAGE_NOTIFICATION_GROUP:
                return getGroupNoticeSubtext(context, chatMessage);
        }
        return "[" + ConnectApplication.getInstance().getString(R.string.mc_chat_unknown_type) + "]";
    }

    /**
     * GROUPCHAT and GROUP_NOTICE sessions both render through GroupUtil.getNotice with the
     * application instance. Any other session type gives the bracketed unknown label.
     */
    public static String getGroupNoticeSubtext(Context context, IMMessage chatMessage) {
        StringBuilder builder = new StringBuilder();
        SidType sidType = SidManager.get().getType(chatMessage.getSId());
        switch (sidType) {
            case GROUPCHAT: {
                builder.append(GroupUtil.getNotice(ConnectApplication.getInstance(), chatMessage));
            }
            break;

            case GROUP_NOTICE: {
                builder.append(GroupUtil.getNotice(ConnectApplication.getInstance(), chatMessage));
            }
            break;

            default: {
                builder.append("[");
                builder.append(ConnectApplication.getInstance().getString(R.string.mc_chat_unknown_type));
                builder.append("]");
            }
            break;
        }
        return builder.toString();
    }

    /**
     * 聊天消息中摘要
     *
     * @param chatMessage
     * @return
     */
    public static String getChatSubtext(Context context, IMMessage chatMessage) {
        StringBuilder builder = new StringBuilder();
        SidType sidType = SidManager.get().getType(chatMessage.getSId());
        // In group chats the sender name is prefixed, unless it is empty or the message carries a
        // msg_todo tag. Example: sender "Ann" sending an image gives "Ann: " followed by the
        // common image text.
        if (sidType == SidType.GROUPCHAT) {
            if (!TextUtils.isEmpty(chatMessage.getFName()) && (chatMessage.getTag(R.id.msg_todo)==null)) {
                builder.append(chatMessage.getFName());
                builder.append(": ");
            }
        }
        // Each subtype appends to whatever prefix is already in the builder. The share-comment,
        // task-comment and task-update cases are the exceptions: they clear the builder first.
        switch (chatMessage.getMessageSubType()) {
            case MESSAGE_CHAT_TOMAN://发给大家
            case MESSAGE_CHAT_COMMON://普通消息
            case MESSAGE_CHAT_VIDEO://短视频
            case MESSAGE_CHAT_LOCATION://位置消息
            case MESSAGE_CHAT_IMAGE://图片消息
            case MESSAGE_CHAT_AUDIO://语音消息
            case MESSAGE_CHAT_MERGE: //合并消息
            case MESSAGE_CHAT_VIDEO_CONFERENCE://视频会议（音视频喊话）
            case MESSAGE_CHAT_RICHTEXT://富文本
            case MESSAGE_CHAT_VIBRATE://震动消息
            case MESSAGE_CHAT_TELEPHONE://电话消息
            case MESSAGE_CHAT_RED_PACKET://红包消息
            case MESSAGE_CHAT_AV_CHAT://音视频聊天
            case MESSAGE_CHAT_STICKER://表情消息
                // All of these subtypes share ChatMessageHelper.getCommonText for the text that
                // follows the prefix.
                builder.append(ChatMessageHelper.getCommonText(context, chatMessage));
                break;

            case MESSAGE_CHAT_FILE: { //文件消息
                //在线文件以文件消息发送，Body中带有 "online":1 标记
                if (!TextUtils.isEmpty(chatMessage.getBody()) && chatMessage.getBody().contains("\"online\":1")) {
                    builder.append(ConnectApplication.getInstance().getString(R.string.p_session_online_file_type));
                } else {
                    // Otherwise the file label is followed by the name from the parsed file
                    // element; with no element, only the label is added.
                    IMElementFile elementFile = ImMessageFileHelper.elementFile(chatMessage);
                    if (elementFile != null) {
                        builder.append(message_session_type_file);
                        builder.append(elementFile.fName);
                    } else {
                        builder.append(message_session_type_file);
                        builder.append("");
                    }
                }
            }
            break;

            case MESSAGE_CHAT_TASKMNG:  //任务消息
            case MESSAGE_CHAT_TASK_NOTICE: {
                IMMessage.ElementTaskmng elementTaskmng = chatMessage.getElementTaskmng();
                // With no task element nothing is appended, so the summary is just the prefix, or
                // empty.
                if (elementTaskmng != null) {
                    switch (elementTaskmng.bus_type) {
                        case "SHARE_DAILY": //日常
                            builder.append(message_session_type_daily);
                            break;

                        case "SHARE_WEEKLY": //周报
                            builder.append(message_session_type_weekly);
                            break;

                        case "SHARE_SAY": //心情
                            builder.append(message_session_type_say);
                            break;

                        case "SHARE_COMMENT": { //分享@
                            // The resource string already includes the sender name, so the group
                            // prefix is removed to avoid naming the sender twice.
                            builder.delete(0, builder.length());
                            builder.append(ConnectApplication.getInstance().getString(R.string.team_share_comment_at_you, chatMessage.getFName()));
                        }
                        break;

                        case "TASK_COMMENT": //任务@
                        {
                            builder.delete(0, builder.length());
                            builder.append(ConnectApplication.getInstance().getString(R.string.team_task_comment_at_you, chatMessage.getFName()));
                        }
                        break;

                        case "TASK_UPDATE": //更新任务
                        {
                            builder.delete(0, builder.length());
                            builder.append(ConnectApplication.getInstance().getString(R.string.team_update_task_progress, chatMessage.getFName()));
                        }
                        break;

                        // Any other bus_type falls back to the generic task label.
                        default: //任务消息
                            builder.append(message_session_type_task);
                            break;
                    }
                }
            }
            break;

            case MESSAGE_CHAT_SHARE: { //分享消息
                IMMessage.ElementShareInfo elementShareInfo = chatMessage.getElementShareInfo();
                // The share title is inserted into the session_item_share format; a missing share
                // element leaves only the prefix.
                if (elementShareInfo != null) {
                    builder.append(String.format(ConnectApplication.getInstance().getString(R.string.session_item_share), elementShareInfo.title));
                }
            }
            break;

            case MESSAGE_CHAT_RED_PACKET_TIP://口令红包
            case MESSAGE_CHAT_BULLETIN: //公告
                // Both subtypes show the bulletin label followed by the raw body text.
                builder.append(message_session_type_bulletin);
                builder.append(chatMessage.getBody());
                break;
            case MESSAGE_CHAT_COCO_TASK:
                // Shows the title field of the JSON body; with no body element, only the prefix
                // remains.
                if (chatMessage.getBodyElement()!=null){
                    builder.append(GsonHelper.getString(chatMessage.getBodyElement().getAsJsonObject(), "title"));
                }
                break;
            case MESSAGE_CHAT_CLOUD_DISK: { //云盘消息
                builder.append("[");
                builder.append(ConnectApplication.getInstance().getString(com.branoro.wrap.R.string.message_session_type_netdisk));
                builder.append("]");
            }
            break;

            case MESSAGE_CHAT_ZOOM_CONFERENCE: {
                // A body without a mid value, or no body at all, counts as an invitation, and a
                // non-empty mid selects the ended text. Example: {"topic":"x"} gives the invite
                // text, while {"mid":"42"} gives the ended text.
                if (TextUtils.isEmpty(chatMessage.getBodyElement()==null?null:GsonHelper.getString(chatMessage.getBodyElement().getAsJsonObject(), "mid"))){
                    builder.append(ConnectApplication.getInstance().getString(R.string.p_session_zoom_invite));
                }else {
                    builder.append(ConnectApplication.getInstance().getString(R.string.p_session_zoom_end));
                }
            }
            break;

            case MESSAGE_CHAT_ONLINE_FILE: //网络文件传输
            {
                // Unlike the online-file body marker handled above, this subtype wraps the
                // online-file label in brackets.
                builder.append("[");
                builder.append(ConnectApplication.getInstance().getString(R.string.p_session_online_file_type));
                builder.append("]");
            }
            break;

            // The three burn-after-reading subtypes share one bracketed label and never show their
            // content.
            case MESSAGE_CHAT_NON_TRACE_TEXT: //阅后即焚文本消息
            case MESSAGE_CHAT_NON_TRACE_IMAGE: //阅后即焚图片消息
            case MESSAGE_CHAT_NON_TRACE_STICKER: { //阅后即焚贴图消息
                builder.append("[");
                builder.append(context.getString(R.string.p_session_non_trace_message));
                builder.append("]");
            }
            break;

            default: {
                builder.append("[");
                builder.append(ConnectApplication.getInstance().getString(R.string.mc_chat_unknown_type));
                builder.append("]");
            }
            break;
        }
        return builder.toString();
    }

    /**
     * 点对点消息中摘要
     *
     * @param chatMessage
     * @return
     */
    public static String getP2pSubtext(Context context, IMMessage chatMessage) {
        // Builds summaries for peer-to-peer notifications, applying the same group-chat
        // name-prefix rule as getChatSubtext.
        StringBuilder builder = new StringBuilder();
        SidType sidType = SidManager.get().getType(chatMessage.getSId());
        if (sidType == SidType.GROUPCHAT) {
            if (!TextUtils.isEmpty(chatMessage.getFName())&& (chatMessage.getTag(R.id.msg_todo)==null)) {
                builder.append(chatMessage.getFName());
                builder.append(": ");
            }
        }

        switch (chatMessage.getMessageSubType()) {
            case MESSAGE_NOTIFICATION_NORMAL_P2P_RED_PACKET_TIP: { //口令红包通知
                // For a split red packet the prefix is dropped and the split label is formatted
                // with two names. As sender it gets (you, yourself) when sendToId is the current
                // uid, otherwise (you, sendToName); as receiver it gets (splitName, you).
                IMMessage.ElementSplitLucyMoney elementSplitLucyMoney = chatMessage.getElementSplitLucyMoney();
                if (elementSplitLucyMoney != null) {
                    builder.delete(0, builder.length());
                    // The later else belongs to this outer isSender test; the inner if-else forms
                    // its whole then-branch.
                    if (chatMessage.isSender())
                        if (TextUtils.equals(elementSplitLucyMoney.sendToId, MucSdk.uid())) {
                            builder.append(String.format(message_session_type_split_redpack, ConnectApplication.getInstance().getString(R.string.you), ConnectApplication.getInstance().getString(R.string.yourself)));
                        } else {
                            builder.append(String.format(message_session_type_split_redpack, ConnectApplication.getInstance().getString(R.string.you), elementSplitLucyMoney.sendToName));
                        }
                    else {
                        builder.append(String.format(message_session_type_split_redpack, elementSplitLucyMoney.splitName, ConnectApplication.getInstance().getString(R.string.you)));
                    }
                }
            }
            break;

            case MESSAGE_NOTIFICATION_NORMAL_P2P_FILE_TIP: { //文件传输结束
                try {
                    // The filename is taken lazily from the body text before the first "|,|"
                    // separator and stored back on the message, so later calls skip the split.
                    // Example: the body "report.pdf|,|x" yields report.pdf.
                    if (TextUtils.isEmpty(chatMessage.elementFilename)) {
                        chatMessage.elementFilename = chatMessage.getBody().split("\\|,\\|")[0];
                    }
                    // Messages from the PC side, or sent by this user, use the "mine" wording; all
                    // others use the plain downloaded wording.
                    if (chatMessage.isPcMessage() || chatMessage.isSender()) {
                        builder.append(String.format(message_session_type_downloaded_file_mine, chatMessage.elementFilename));
                    } else {
                        builder.append(String.format(message_session_type_downloaded_file, chatMessage.elementFilename));
                    }
                } catch (Exception e) {
                    MLog.e(e);
                }
            }
            break;

            case MESSAGE_NOTIFICATION_NORMAL_P2P_NON_TRACE_SCREENSHOT: { //阅后即焚通知
                builder.append(context.getString(R.string.p_session_non_trace_screenshot));
            }
            break;

            default: {
                builder.append("[");
                builder.append(ConnectApplication.getInstance().getString(R.string.mc_chat_unknown_type));
                builder.append("]");
            }
            break;
        }
        return builder.toString();
    }
}
