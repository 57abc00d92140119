/*
 * Maps the numeric message categories and subcategories onto enum constants. MessageType holds the
 * top-level category number and converts an int back by declaration position. The nested SubType
 * pairs a main type with a sub number and files every constant in a two-level map built once at
 * class load. A received (mainType, subType) pair is decoded through SubType.getSubType, which
 * falls back to UNKNOWN, and the result can then be classified with isFileType or isTextType.
 */
package com.drarezo.im.api.type;

import android.support.annotation.NonNull;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum MessageType {

    MESSAGE_FREE(0),

    /**
     * 聊天消息-单人 群
     */
    MESSAGE_CHAT(1),
    /**
     * 群通知
     */
    MESSAGE_NOTIFICATION_GROUP(2),
    /**
     * 普通通知
     */
    MESSAGE_NOTIFICATION_NORMAL(3),
    /**
     * 邮件
     */
    MESSAGE_MAIL(4),

    /**
     * 日程推送通知
     */
    MESSAGE_UPCOMING(5),

    /**
     * 开发平台
     */
    MESSAGE_APP(6),

    /**
     * 文件（加密文件，域帐号消息，邮件助手，待办提醒等）
     */
    MESSAGE_OTHER(7),

    /**
     * 公众号
     */
    MESSAGE_SER_NO(8),

    /**
     * 远程协助控制消息
     */
    MESSAGE_REMOTE_CONTROL(9),

    /**
     * 未知消息类型
     */
    MESSAGE_UNKNOWN(-2)

    ;

    /**
     * Category number returned by getTypeValue; getType does not read it.
     */
    int type;

    MessageType(int type) {
        this.type = type;
    }

    public int getTypeValue() {
        return this.type;
    }

    /**
     * Finds the constant by its index in values(), not by the type field, so it relies on
     * constants 0 to 9 being declared in value order. For example getType(3) returns
     * MESSAGE_NOTIFICATION_NORMAL, while negative or too-large numbers such as -1 or 99 return
     * MESSAGE_UNKNOWN.
     */
    public static MessageType getType(int type) {
        if (type >= 0 && MessageType.values().length > type) {
            return MessageType.values()[type];
        }
        return MESSAGE_UNKNOWN;
    }


    /**
     * Subtypes that carry a file payload: plain files, video, images, audio and non-trace images.
     * isFileType scans only this array, so adding a subtype here is enough to make it count as a
     * file.
     */
    private final static MessageType.SubType[] fileTypes = new MessageType.SubType[] {SubType.MESSAGE_CHAT_FILE,
            SubType.MESSAGE_CHAT_VIDEO,  SubType.MESSAGE_CHAT_IMAGE,  SubType.MESSAGE_CHAT_AUDIO , SubType.MESSAGE_CHAT_NON_TRACE_IMAGE};

    /**
     * @return 是否是文件类型
     */
    public static boolean isFileType(MessageType.SubType type) {
        // Enum constants are single instances, so identity comparison is enough; a null argument
        // matches nothing and yields false.
        for (MessageType.SubType f: fileTypes){
            if (f == type)
                return true;
        }
        return false;
    }


    /**
     * @return 是否为文本类型
     */
    public static boolean isTextType(MessageType.SubType type) {
        // Only MESSAGE_CHAT_COMMON, MESSAGE_CHAT_TOMAN and MESSAGE_CHAT_NON_TRACE_TEXT count as
        // text; MESSAGE_CHAT_RICHTEXT, every other subtype and null return false.
        if (type == SubType.MESSAGE_CHAT_COMMON)
            return true;
        if (type == SubType.MESSAGE_CHAT_TOMAN)
            return true;
        if (type == SubType.MESSAGE_CHAT_NON_TRACE_TEXT)
            return true;
        return false;
    }


    /**
     * 消息类型定义
     */
    public enum SubType {

        /**
         * Fallback that getSubType returns when a pair is not found. It is itself registered under
         * (-1, -1) and is one of the two constants that set disposable to false.
         */
        UNKNOWN(-1,-1,false),

        //type 1 聊天
        MESSAGE_CHAT_UNKNOWN(1, 0),
        MESSAGE_CHAT_COMMON(1, 1),
        MESSAGE_CHAT_SHARE(1, 2),
        MESSAGE_CHAT_RED_PACKET(1, 3),
        MESSAGE_CHAT_CLOUD_DISK(1, 1000),
        MESSAGE_CHAT_RED_PACKET_TIP(1, 5),
        MESSAGE_CHAT_LOCATION(1, 6),

        MESSAGE_CHAT_FILE(1, 7),
        MESSAGE_CHAT_IMAGE(1, 8),
        MESSAGE_CHAT_AUDIO(1, 9),
        MESSAGE_CHAT_TOMAN(1, 10),
        MESSAGE_CHAT_RICHTEXT(1, 11),
        MESSAGE_CHAT_TIMETAG(1, 12),
        MESSAGE_CHAT_LOADING(1, 13),
        MESSAGE_CHAT_LABEL(1, 14),
        MESSAGE_CHAT_VIBRATE(1, 15),
        MESSAGE_CHAT_TASKMNG(1, 16),
        MESSAGE_CHAT_TASK_NOTICE(1, 17),
        MESSAGE_CHAT_SCHEDULE(1, 18),
        MESSAGE_CHAT_TELEPHONE(1, 19),
        MESSAGE_CHAT_VIDEO(1, 20),

        MESSAGE_CHAT_BULLETIN(1, 22),
        MESSAGE_CHAT_VIDEO_CONFERENCE(1, 23),


        MESSAGE_CHAT_STICKER(1, 24),
        MESSAGE_CHAT_AV_CHAT(1, 25),
        MESSAGE_CHAT_MERGE(1, 26),
        MESSAGE_CHAT_COCO_TASK(1, 27),

        MESSAGE_CHAT_ONLINE_FILE(1,32),

        MESSAGE_CHAT_ZOOM_CONFERENCE(1, 33),

        MESSAGE_CHAT_ZOOM_CONFERENCE_END(1, 34, false),

        MESSAGE_CHAT_NON_TRACE_TEXT(1,35),
        MESSAGE_CHAT_NON_TRACE_IMAGE(1,36),
        MESSAGE_CHAT_NON_TRACE_STICKER(1,37),
        MESSAGE_CHAT_TRANSFER_AUDIO(1,38),


        //type 2 群通知
        MESSAGE_NOTIFICATION_GROUP_CREATE(2, -1),
        MESSAGE_NOTIFICATION_GROUP_CREATE_PRIVATE(2, -2),
        MESSAGE_NOTIFICATION_GROUP_UNKNOWN(2, 0),
        MESSAGE_NOTIFICATION_GROUP_INVITE_MEMBER(2, 1),
        MESSAGE_NOTIFICATION_GROUP_MEMBER_APPLY_INVITE(2, 2),
        MESSAGE_NOTIFICATION_GROUP_REJECT_INVITE(2, 3),
        MESSAGE_NOTIFICATION_GROUP_MEMBER_ADDED(2, 4),
        MESSAGE_NOTIFICATION_GROUP_MEMBER_REMOVED(2, 5),
        MESSAGE_NOTIFICATION_GROUP_CREATOR_CHANGED(2, 6),
        MESSAGE_NOTIFICATION_GROUP_MANAGER_ADDED(2, 7),
        MESSAGE_NOTIFICATION_GROUP_MANAGER_REMOVED(2, 8),
        MESSAGE_NOTIFICATION_GROUP_INFO_CHANGED(2, 9),
        MESSAGE_NOTIFICATION_GROUP_MEMBER_INFO_CHANGED(2, 10),
        MESSAGE_NOTIFICATION_GROUP_DISMISSED(2, 11),
        MESSAGE_NOTIFICATION_GROUP_NEW(2, 12),
        MESSAGE_NOTIFICATION_GROUP_BULLETIN_ADDED(2, 13),
        MESSAGE_NOTIFICATION_GROUP_BULLETIN_REMOVED(2, 14),
        MESSAGE_NOTIFICATION_GROUP_FILE_ADDED(2, 15),
        MESSAGE_NOTIFICATION_GROUP_FILE_REMOVED(2, 16),
        MESSAGE_NOTIFICATION_GROUP_P2P_JOINED(2, 17),
        MESSAGE_NOTIFICATION_GROUP_P2P_LEAVED(2, 18),
        MESSAGE_NOTIFICATION_GROUP_ACCEPT_INVITE(2, 19),
        MESSAGE_NOTIFICATION_GROUP_PRIVATE_GROUP(2, 20),
        MESSAGE_NOTIFICATION_GROUP_AV_CHAT(2, 101),

        //type 3 普通通知
        MESSAGE_NOTIFICATION_NORMAL_UNKNOWN(3, 0),
        MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_READ(3, 1),
        MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_CANCEL(3, 2),
        MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_MINE_READ(3, 3),
        //针对所有消息，拒绝所有人的消息，除了白名单的消息
        MESSAGE_NOTIFICATION_NORMAL_P2P_SERVICE_HELPER(3, 4),
        MESSAGE_NOTIFICATION_NORMAL_P2P_RED_PACKET_TIP(3, 5),
        MESSAGE_NOTIFICATION_NORMAL_P2P_FILE_TIP(3, 6),
        //撤回msgId
        MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_CANCEL2(3, 7),

        MESSAGE_NOTIFICATION_NORMAL_P2P_FILE_ONLINE_FINISHED(3, 100),
        MESSAGE_NOTIFICATION_NORMAL_P2P_FILE_ONLINE_CANCEL(3, 101),
        MESSAGE_NOTIFICATION_NORMAL_P2P_INPUTTING(3, 103),

        MESSAGE_NOTIFICATION_NORMAL_P2P_NON_TRACE(3, 8),
        MESSAGE_NOTIFICATION_NORMAL_ADD_TODO(3, 9),
        MESSAGE_NOTIFICATION_NORMAL_REMOVE_TODO(3, 10),
        MESSAGE_NOTIFICATION_NORMAL_P2P_NON_TRACE_SCREENSHOT(3, 11),
        MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_CANCEL3(3, 12),
        MESSAGE_NOTIFICATION_NORMAL_SN_READ(3, 13),




        //type 7 服务号
        MESSAGE_SERVICE_NO(7, 1),

        //type 9 远程协助消息
        MESSAGE_REMOTE_CONTROL_UNKNOWN(9, 0),
        MESSAGE_REMOTE_CONTROL_REQUEST_CONTROL(9, 1),
        MESSAGE_REMOTE_CONTROL_INVITE_ASSISTANCE(9, 2),
        MESSAGE_REMOTE_CONTROL_RECEIVE_REQUEST(9, 3),
        MESSAGE_REMOTE_CONTROL_REJECT_REQUEST(9, 4),
        MESSAGE_REMOTE_CONTROL_RECEIVE_INVITE(9, 5),
        MESSAGE_REMOTE_CONTROL_REJECT_INVITE(9, 6),
        MESSAGE_REMOTE_CONTROL_STOP_CONTROL(9, 7);

        /**
         * Main type to (sub number to constant). It must stay declared above the static block,
         * because enum static fields are initialised in source order after the constants, and the
         * block would otherwise find the map still null.
         */
        private static final ConcurrentHashMap<Integer, Map<Integer, MessageType.SubType>> MAP = new ConcurrentHashMap<>();

        static {
            // Files each constant under its main type. A later constant with the same (type,
            // subType) pair would replace the earlier one, so pairs must stay unique for every
            // constant to be reachable; for example MESSAGE_CHAT_IMAGE lands at MAP[1][8].
            for (MessageType.SubType subType : MessageType.SubType.values()) {
                Map<Integer, MessageType.SubType> sub = MAP.get(subType.type);
                // The inner map for a main type is created the first time one of its constants is
                // seen. Entries are put into the inner HashMaps only here, during class
                // initialisation.
                if (sub == null) {
                    sub = new HashMap<>();
                    MAP.put(subType.type, sub);
                }
                sub.put(subType.subType, subType);
            }
        }


        /**
         * Returns every subtype registered under a main type, in HashMap order rather than
         * declaration order. A main type with no constants, such as 4, gives an empty list instead
         * of null.
         */
        @NonNull
        public static Collection<SubType> getSubType(int mainType){
            Map<Integer, SubType> sub = MAP.get(mainType);
            if(sub == null){
                return Collections.emptyList();
            }
            return sub.values();
        }

        /**
         * Two-step lookup that never returns null: a missing main type and a missing sub number
         * both yield UNKNOWN. For example (1, 8) gives MESSAGE_CHAT_IMAGE, (1, 4) gives UNKNOWN
         * because no chat subtype uses 4, and (5, 0) gives UNKNOWN because no constant has main
         * type 5.
         */
        @NonNull
        public static SubType getSubType(int mainType, int subType){
            Map<Integer, SubType> sub = MAP.get(mainType);
            if(sub == null){
                return UNKNOWN;
            }
            MessageType.SubType subType1 = sub.get(subType);
            if (subType1 == null) {
                return UNKNOWN;
            }
            return subType1;
        }

        /**
         * Main category number and the outer key in MAP; getMainType returns it.
         */
        int type;

        /**
         * Number within the main category and the inner key in MAP. It is unique per main type but
         * repeats across types; for example 1 appears under main types 1, 2, 3, 7 and 9.
         */
        int subType;

        /**
         * Left at true by the two-argument constructor; only UNKNOWN and
         * MESSAGE_CHAT_ZOOM_CONFERENCE_END pass false.
         */
        boolean disposable = true;

        SubType(int type, int subType) {
            this.type = type;
            this.subType = subType;
        }

        SubType(int type, int subType, boolean disposable) {
            this.type = type;
            this.subType = subType;
            this.disposable = disposable;
        }


        public int getValue() {
            return subType;
        }

        public int getMainType() {
            return type;
        }

        public boolean isDisposable() {
            return disposable;
        }
    }

}
