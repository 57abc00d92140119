/*
 * Defines the integer codes that tell the chat list which row layout to use, and maps an IMMessage
 * to one of them. Codes below 100 name full-width rows (notices, bulletins, online files). Message
 * bubbles use a positive code for received messages and the same number negated for sent ones, so
 * the absolute value identifies the content kind and the sign gives the side. getItemViewType
 * produces these codes and ChatViewHolderBuilder.build consumes them, so a new kind needs a
 * constant pair here, a case in the mapping switch and a case in the builder's switch; without
 * them it is shown as unknown.
 */
package com.drarezo.session.chat;

import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.MessageType;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class ChatViewType {

    /**
     * Full-width row types; their absolute values stay below 100, which keeps them out of the
     * builder's bubble-cell branch.
     */
    public static final int VIEW_TYPE_GROUP_NOTICE = 1;
    public static final int VIEW_TYPE_GROUP_BULLETIN = 3;
    public static final int VIEW_TYPE_FILE_ONLINE = 2;
    /**
     * From here each kind is a pair n / -n with n from 100 upward: positive for received messages
     * and negative for the current user's own messages, chosen in getItemViewType through
     * isSender.
     */
    public static final int VIEW_TYPE_TEXT_LEFT = 100;
    public static final int VIEW_TYPE_TEXT_RIGHT = -100;
    public static final int VIEW_TYPE_IMAGE_LEFT = 101;
    public static final int VIEW_TYPE_IMAGE_RIGHT = -101;
    public static final int VIEW_TYPE_FILE_LEFT = 102;
    public static final int VIEW_TYPE_FILE_RIGHT = -102;
    public static final int VIEW_TYPE_AUDIO_LEFT = 103;
    public static final int VIEW_TYPE_AUDIO_RIGHT = -103;
    public static final int VIEW_TYPE_RICH_TEXT_LEFT = 104;
    public static final int VIEW_TYPE_RICH_TEXT_RIGHT = -104;
    public static final int VIEW_TYPE_LOCATION_LEFT = 105;
    public static final int VIEW_TYPE_LOCATION_RIGHT = -105;
    public static final int VIEW_TYPE_SHARE_LEFT = 106;
    public static final int VIEW_TYPE_SHARE_RIGHT = -106;
    public static final int VIEW_TYPE_TASKMNG_LEFT = 107;
    public static final int VIEW_TYPE_TASKMNG_RIGHT = -107;
    public static final int VIEW_TYPE_CALL_LEFT = 108;
    public static final int VIEW_TYPE_CALL_RIGHT = -108;
    public static final int VIEW_TYPE_REDPACK_LEFT = 109;
    public static final int VIEW_TYPE_REDPACK_RIGHT = -109;
    public static final int VIEW_TYPE_UNKNOWN_LEFT = 110;
    public static final int VIEW_TYPE_UNKNOWN_RIGHT = -110;
    public static final int VIEW_TYPE_STICKER_LEFT = 111;
    public static final int VIEW_TYPE_STICKER_RIGHT = -111;
    public static final int VIEW_TYPE_VIDEO_LEFT = 112;
    public static final int VIEW_TYPE_VIDEO_RIGHT = -112;
    public static final int VIEW_TYPE_AV_CHAT_LEFT = 113;
    public static final int VIEW_TYPE_AV_CHAT_RIGHT = -113;
    public static final int VIEW_TYPE_MERGE_LEFT = 114;
    public static final int VIEW_TYPE_MERGE_RIGHT = -114;
    public static final int VIEW_TYPE_COCO_TASK_LEFT = 115;
    public static final int VIEW_TYPE_COCO_TASK_RIGHT = -115;
    public static final int VIEW_TYPE_NET_DISK_LEFT = 116;
    public static final int VIEW_TYPE_NET_DISK_RIGHT = -116;
    public static final int VIEW_TYPE_ZOOM_VIDEO_LEFT = 117;
    public static final int VIEW_TYPE_ZOOM_VIDEO_RIGHT = -117;
    public static final int VIEW_TYPE_NON_TRACE_TXT_LEFT = 118;
    public static final int VIEW_TYPE_NON_TRACE_TXT_RIGHT = -118;
    public static final int VIEW_TYPE_NON_TRACE_IMG_LEFT = 119;
    public static final int VIEW_TYPE_NON_TRACE_IMG_RIGHT = -119;
    public static final int VIEW_TYPE_NON_TRACE_STICKER_LEFT = 120;
    public static final int VIEW_TYPE_NON_TRACE_STICKER_RIGHT = -120;

    /**
     * The placeholder pair sits at ±200, apart from the 100-range of message kinds, and
     * getItemViewType never returns it.
     */
    public static final int VIEW_TYPE_PLACEHOLDER_RIGHT = -200;
    public static final int VIEW_TYPE_PLACEHOLDER_LEFT = 200;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({VIEW_TYPE_GROUP_NOTICE,
            VIEW_TYPE_GROUP_BULLETIN,
            VIEW_TYPE_FILE_ONLINE,
            VIEW_TYPE_TEXT_LEFT,
            VIEW_TYPE_TEXT_RIGHT,
            VIEW_TYPE_IMAGE_LEFT,
            VIEW_TYPE_IMAGE_RIGHT,
            VIEW_TYPE_FILE_LEFT,
            VIEW_TYPE_FILE_RIGHT,
            VIEW_TYPE_AUDIO_LEFT,
            VIEW_TYPE_AUDIO_RIGHT,
            VIEW_TYPE_RICH_TEXT_LEFT,
            VIEW_TYPE_RICH_TEXT_RIGHT,
            VIEW_TYPE_LOCATION_LEFT,
            VIEW_TYPE_LOCATION_RIGHT,
            VIEW_TYPE_SHARE_LEFT,
            VIEW_TYPE_SHARE_RIGHT,
            VIEW_TYPE_TASKMNG_LEFT,
            VIEW_TYPE_TASKMNG_RIGHT,
            VIEW_TYPE_CALL_LEFT,
            VIEW_TYPE_CALL_RIGHT,
            VIEW_TYPE_REDPACK_LEFT,
            VIEW_TYPE_STICKER_LEFT,
            VIEW_TYPE_STICKER_RIGHT,
            VIEW_TYPE_VIDEO_LEFT,
            VIEW_TYPE_VIDEO_RIGHT,
            VIEW_TYPE_AV_CHAT_LEFT,
            VIEW_TYPE_AV_CHAT_RIGHT,
            VIEW_TYPE_MERGE_LEFT,
            VIEW_TYPE_MERGE_RIGHT,
            VIEW_TYPE_COCO_TASK_LEFT,
            VIEW_TYPE_COCO_TASK_RIGHT,
            VIEW_TYPE_NET_DISK_LEFT,
            VIEW_TYPE_NET_DISK_RIGHT,
            VIEW_TYPE_ZOOM_VIDEO_LEFT,
            VIEW_TYPE_ZOOM_VIDEO_RIGHT,
            VIEW_TYPE_REDPACK_RIGHT,
            VIEW_TYPE_UNKNOWN_LEFT,
            VIEW_TYPE_UNKNOWN_RIGHT,
            VIEW_TYPE_NON_TRACE_TXT_LEFT,
            VIEW_TYPE_NON_TRACE_TXT_RIGHT,
            VIEW_TYPE_NON_TRACE_STICKER_LEFT,
            VIEW_TYPE_NON_TRACE_STICKER_RIGHT,
            VIEW_TYPE_NON_TRACE_IMG_LEFT,
            VIEW_TYPE_NON_TRACE_IMG_RIGHT,
            VIEW_TYPE_PLACEHOLDER_LEFT,
            VIEW_TYPE_PLACEHOLDER_RIGHT})
    public @interface Type {
    }

    /**
     * Checks run in a fixed order and the first match wins: first bulletin-added group
     * notifications, then the notice-style conditions, then a switch on the subtype that picks the
     * side from isSender.
     */
    public static int getItemViewType(@NonNull IMMessage message) {
        // This test must stay ahead of the next branch, which returns GROUP_NOTICE for every
        // MESSAGE_NOTIFICATION_GROUP message and would otherwise take the bulletin-added subtype
        // too.
        if (message.getMessageType() == MessageType.MESSAGE_NOTIFICATION_GROUP && message.getMessageSubType() == MessageType.SubType.MESSAGE_NOTIFICATION_GROUP_BULLETIN_ADDED) {
            return ChatViewType.VIEW_TYPE_GROUP_BULLETIN;
        } else if(message.getMsgDeliveryState() == IMMessage.DeliveryState.MSG_RECALL.getState()
                || message.getMsgDeliveryState() == IMMessage.DeliveryState.FILE_REMOTE_DELETE.getState()
                || (message.getElementTaskmng() != null && message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_TASK_NOTICE)
                || message.getMessageType() == MessageType.MESSAGE_NOTIFICATION_GROUP
                || (message.getMessageType() == MessageType.MESSAGE_NOTIFICATION_NORMAL
                && (message.getMessageSubType() == MessageType.SubType.MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_CANCEL
                || message.getMessageSubType() == MessageType.SubType.MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_CANCEL2
                || message.getMessageSubType() == MessageType.SubType.MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_CANCEL3))) {
            // Recalled or remotely deleted messages render as notices whatever their subtype. So
            // do task notices that carry a task element, all other group notifications, and the
            // three P2P cancel subtypes of normal notifications.
            return VIEW_TYPE_GROUP_NOTICE;
        } else {
            // isSender picks the side: true gives the negative *_RIGHT code and false the positive
            // *_LEFT code, so a received image gives 101 and a sent one -101.
            boolean isSender = message.isSender();
            // The case labels are unqualified enum constants, so the subtype is an enum, and every
            // subtype not listed falls to the default unknown pair.
            switch (message.getMessageSubType()) {
                case MESSAGE_CHAT_COMMON:
                case MESSAGE_CHAT_TOMAN:
                    return isSender? VIEW_TYPE_TEXT_RIGHT : VIEW_TYPE_TEXT_LEFT;
                case MESSAGE_CHAT_IMAGE:
                    return isSender? VIEW_TYPE_IMAGE_RIGHT : VIEW_TYPE_IMAGE_LEFT;
                case MESSAGE_CHAT_AUDIO:
                    return isSender? VIEW_TYPE_AUDIO_RIGHT : VIEW_TYPE_AUDIO_LEFT;
                case MESSAGE_CHAT_VIDEO:
                    return isSender? VIEW_TYPE_VIDEO_RIGHT : VIEW_TYPE_VIDEO_LEFT;
                case MESSAGE_CHAT_FILE:
                    // This is a plain substring test on the raw body, not a JSON parse. A body
                    // containing "online":1 becomes an unsided online-file row whoever sent it,
                    // while different spacing such as "online": 1, or a value of 0, keeps the
                    // sided file code.
                    if (!TextUtils.isEmpty(message.getBody()) && message.getBody().contains("\"online\":1")) {
                        return VIEW_TYPE_FILE_ONLINE;
                    } else {
                        return isSender? VIEW_TYPE_FILE_RIGHT : VIEW_TYPE_FILE_LEFT;
                    }
                case MESSAGE_CHAT_RICHTEXT:
                    return isSender? VIEW_TYPE_RICH_TEXT_RIGHT : VIEW_TYPE_RICH_TEXT_LEFT;
                case MESSAGE_CHAT_LOCATION:
                    return isSender? VIEW_TYPE_LOCATION_RIGHT : VIEW_TYPE_LOCATION_LEFT;
                case MESSAGE_CHAT_SHARE:
                    return isSender? VIEW_TYPE_SHARE_RIGHT : VIEW_TYPE_SHARE_LEFT;
                case MESSAGE_CHAT_TASKMNG:
                    return isSender? VIEW_TYPE_TASKMNG_RIGHT : VIEW_TYPE_TASKMNG_LEFT;
                case MESSAGE_CHAT_BULLETIN:
                    // Chat bulletins share the group bulletin row, which has no side.
                    return VIEW_TYPE_GROUP_BULLETIN;
                case MESSAGE_CHAT_TELEPHONE:
                    return isSender? VIEW_TYPE_CALL_RIGHT : VIEW_TYPE_CALL_LEFT;
                // Vibrate messages, red packet tips, the P2P file, screenshot and red packet tip
                // notifications, and video conferences all have no bubble and return the notice
                // row.
                case MESSAGE_CHAT_VIBRATE:
                    return VIEW_TYPE_GROUP_NOTICE;
                case MESSAGE_CHAT_RED_PACKET:
                    return isSender? VIEW_TYPE_REDPACK_RIGHT : VIEW_TYPE_REDPACK_LEFT;
                case MESSAGE_CHAT_RED_PACKET_TIP:
                    return VIEW_TYPE_GROUP_NOTICE;
                case MESSAGE_NOTIFICATION_NORMAL_P2P_FILE_TIP:
                case MESSAGE_NOTIFICATION_NORMAL_P2P_NON_TRACE_SCREENSHOT:
                case MESSAGE_NOTIFICATION_NORMAL_P2P_RED_PACKET_TIP:
                    return VIEW_TYPE_GROUP_NOTICE;
                case MESSAGE_CHAT_VIDEO_CONFERENCE:
                    return VIEW_TYPE_GROUP_NOTICE;
                case MESSAGE_CHAT_STICKER:
                    return isSender? VIEW_TYPE_STICKER_RIGHT : VIEW_TYPE_STICKER_LEFT;
                case MESSAGE_CHAT_AV_CHAT:
                    return isSender? VIEW_TYPE_AV_CHAT_RIGHT : VIEW_TYPE_AV_CHAT_LEFT;
                case MESSAGE_CHAT_MERGE:
                    return isSender? VIEW_TYPE_MERGE_RIGHT : VIEW_TYPE_MERGE_LEFT;
                case MESSAGE_CHAT_COCO_TASK:
                    return isSender? VIEW_TYPE_COCO_TASK_RIGHT : VIEW_TYPE_COCO_TASK_LEFT;
                case MESSAGE_CHAT_CLOUD_DISK:
                    return isSender? VIEW_TYPE_NET_DISK_RIGHT : VIEW_TYPE_NET_DISK_LEFT;
                // Online files reach FILE_ONLINE directly through this subtype as well as through
                // the body check in the file case; the builder renders that code with the notice
                // holder.
                case MESSAGE_CHAT_ONLINE_FILE:
                    return VIEW_TYPE_FILE_ONLINE;
                case MESSAGE_CHAT_ZOOM_CONFERENCE:
                    return isSender? VIEW_TYPE_ZOOM_VIDEO_RIGHT : VIEW_TYPE_ZOOM_VIDEO_LEFT;
                case MESSAGE_CHAT_NON_TRACE_TEXT:
                    return isSender? VIEW_TYPE_NON_TRACE_TXT_RIGHT : VIEW_TYPE_NON_TRACE_TXT_LEFT;
                case MESSAGE_CHAT_NON_TRACE_IMAGE:
                    return isSender? VIEW_TYPE_NON_TRACE_IMG_RIGHT : VIEW_TYPE_NON_TRACE_IMG_LEFT;
                case MESSAGE_CHAT_NON_TRACE_STICKER:
                    return isSender? VIEW_TYPE_NON_TRACE_STICKER_RIGHT : VIEW_TYPE_NON_TRACE_STICKER_LEFT;
                // Unrecognised subtypes still keep their side through the UNKNOWN pair (±110),
                // which the builder's default branch turns into an UnknownHolder.
                default:
                    return isSender ? VIEW_TYPE_UNKNOWN_RIGHT : VIEW_TYPE_UNKNOWN_LEFT;
            }
        }
    }
}
