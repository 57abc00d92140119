/*
 * Room stores each conversation as one row of the "Session" table, and the row can also be passed
 * as a Parcelable. The generated key "id" identifies the row, and a unique index on "sid" keeps
 * each sid to a single row. The companion constants give the table, index and column names that
 * the annotations use.
 */
package com.drarezo.im.api.model

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.Index
import android.arch.persistence.room.PrimaryKey
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 会话模型
 *
 */
@Entity(tableName = Session.TABLE_NAME, indices = [Index(
        name = Session.INDEX_SID,
        value = [Session.COLUMN_SESSION_SID],
        unique = true
)])
@Parcelize
data class Session(
        @PrimaryKey(autoGenerate = true)
        @ColumnInfo(name = COLUMN_SESSION_ID)
        var id: Int = 0,
        @ColumnInfo(name = COLUMN_SESSION_SID)
        var sid: String?,
        @ColumnInfo(name = COLUMN_SESSION_NAME)
        var name: String?,
        @ColumnInfo(name = COLUMN_SESSION_UID)
        var uid: String?,
        @ColumnInfo(name = COLUMN_SESSION_LAST)
        var last: Long = 0,
        @ColumnInfo(name = COLUMN_SESSION_SERVICE_NO)
        var serviceNo: String?,
        @ColumnInfo(name = COLUMN_SESSION_GROUP_ID)
        var groupId: String?,
        @ColumnInfo(name = COLUMN_SESSION_SHOWN)
        var isShown: Boolean = true,
        @ColumnInfo(name = COLUMN_SESSION_EXTRA)
        var extra: String?,
        @ColumnInfo(name = COLUMN_IS_TOP)
        var isTop: Boolean = false,
        @ColumnInfo(name = COLUMN_HAS_AT)
        var hasAt: Boolean = false,
        @ColumnInfo(name = COLUMN_AID_TYPE)
        var aidType: Int = 0,
        @ColumnInfo(name = COLUMN_MUTE)
        var mute: Boolean = false,
        @ColumnInfo(name = COLUMN_UNREAD)
        var unread: Int = 0,
        @ColumnInfo(name = COLUMN_WEIGHT)
        var weight: Int = 0,
        @ColumnInfo(name = COLUMN_SUBTITLE)
        var subtitle: String?,
        @ColumnInfo(name = COLUMN_DRAFT)
        var draft: String?,
        @ColumnInfo(name = COLUMN_TYPE)
        var type: String?,
        @ColumnInfo(name = COLUMN_MSG_ID)
        var msgId: Int = 0
) : Parcelable {

    /**
     * These are compile-time constants so the annotations above can use them; changing a value
     * renames the stored column or index, which changes the database schema.
     */
    companion object {

        const val TABLE_NAME = "Session"

        /**
         * Inserting a second row with an existing non-null sid breaks this unique index, while
         * SQLite lets several rows have a NULL sid.
         */
        const val INDEX_SID = "SESSION_SID_INDEX"

        /**
         * With autoGenerate, the default id of 0 counts as unset, so Room assigns the next key on
         * insert.
         */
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

        /**
         * This is the only snake_case column name here, so raw queries should use the constant
         * rather than guessing the spelling.
         */
        const val COLUMN_AID_TYPE = "aid_type"

        const val COLUMN_MUTE = "mute"

        const val COLUMN_UNREAD = "unread"

        const val COLUMN_WEIGHT = "weight"

        const val COLUMN_SUBTITLE = "subtitle"

        const val COLUMN_DRAFT = "draft"

        const val COLUMN_TYPE = "type"

        const val COLUMN_MSG_ID = "msgId"

    }

}
