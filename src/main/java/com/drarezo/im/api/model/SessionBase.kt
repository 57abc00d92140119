/*
 * Holds session column and table name constants in a companion object, with no members to
 * implement. Most of the names match the Session entity's constants. Others, such as flags,
 * sidType, icon, msgSendState and the extra_* names, match no column that Session declares.
 */
package com.drarezo.im.api.model

/**
 * 管理列或者表名的类
 */
interface SessionBase {

    companion object {

        const val TABLE_NAME = "Session"

        const val COLUMN_SESSION_ID = "id"

        const val COLUMN_SESSION_SID = "sid"

        const val COLUMN_SESSION_NAME = "name"

        const val COLUMN_SESSION_UID = "uid"

        const val COLUMN_SESSION_LAST = "last"

        const val COLUMN_SESSION_SERVICE_NO = "serviceNo"

        const val COLUMN_SESSION_GROUP_ID = "groupId"

        const val COLUMN_SESSION_SHOWN = "isShown"

        const val COLUMN_SESSION_EXTRA = "extra"

        const val COLUMN_IS_TOP = "isTop"

        const val COLUMN_HAS_AT = "hasAt"

        const val COLUMN_AID_TYPE = "aid_type"

        const val COLUMN_MUTE = "mute"

        const val COLUMN_UNREAD = "unread"

        const val COLUMN_WEIGHT = "weight"

        const val COLUMN_SESSION_FLAGS = "flags"

        const val COLUMN_SESSION_SIDTYPE = "sidType"

        const val FLAG_DEPARTMENT_GROUP = 1000

        /**
         * "subTitle" differs from Session's "subtitle" only in case, and SQLite compares column
         * names without regard to case.
         */
        const val COLUMN_SESSION_SUBTITLE: String = "subTitle"


        const val COLUMN_SESSION_DRAFT: String = "draft"

        const val COLUMN_SESSION_ICON: String = "icon"

        const val COLUMN_SESSION_MSGID: String = "msgId"

        /**
         * Session has no property mapped to this column name.
         */
        const val COLUMN_SESSION_MSG_SEND_STATE: String = "msgSendState"

        const val COLUMN_SESSION_EXTRA_MESSAGE: String = "extra_message"

        const val COLUMN_SESSION_EXTRA_DRAFTS: String = "extra_drafts"

        const val COLUMN_SESSION_EXTRA_AID_UNREAD_LIST: String = "extra_aid_unread_list"


    }

}
