/*
 * Builds ORMLite prepared queries that select the sessions of one aid type, narrowed by a filter
 * category, and turns stored rows back into IMSession objects. createQuery sets both the filter
 * and the list order. parseCursor maps a raw WCDB cursor row field by field. decorate fills in the
 * message of a session that is already built, using the JSON kept in its extra map. Both parse
 * paths finish with SessionManager.decorateMute, so every returned session has its mute state
 * applied.
 */
package com.drarezo.im.api.loader

import com.j256.ormlite.stmt.PreparedQuery
import com.drarezo.im.api.manager.LogManager
import com.drarezo.im.api.manager.SessionManager
import com.drarezo.im.api.model.IMMessage
import com.drarezo.im.api.model.IMSession
import com.drarezo.im.api.type.SessionFilterType
import com.drarezo.im.core.ImSidDelimiter
import com.drarezo.im.database.IUserHelper
import com.tencent.wcdb.Cursor

class SessionQuery {
    companion object {
        /**
         * 创建查询session的query
         */
        fun createQuery(filterType: SessionFilterType, aidType: Int): PreparedQuery<IMSession> {
            val userHelper = IUserHelper.get()
            val builder = userHelper.sessionDao.queryBuilder()
            // Every filter starts from equality on aid_type, so each category's clause is chained
            // onto this condition with and().
            val where = builder.where().eq("aid_type", aidType)
            when (filterType) {
                // ALL adds no clause, so only the aid_type condition applies.
                SessionFilterType.ALL -> {
                }
                SessionFilterType.UNREAD -> where.and().gt("unread", 0)
                // The two-argument and() joins the aid_type clause with an OR of two sid prefix
                // patterns, so a row must match the aid type and either prefix.
                SessionFilterType.SERVICE_NO -> where.and(where, where.or(
                        where.like("sid", "service_no_%"),
                        where.like("sid", "sn_aid%")
                ))
                // GROUP keeps a sid only if it matches neither service prefix and does not contain
                // the delimiter; for example, a sid with the delimiter between two ids is
                // excluded.
                SessionFilterType.GROUP -> where.and().not().like("sid", "service_no_%").and().not().like("sid", "%" + ImSidDelimiter.getDelimiter() + "%").and().not().like("sid", "sn_aid%")
            }
            // The false flags sort descending: pinned sessions first, then higher weight, then the
            // most recent last value.
            builder.orderBy("isTop", false).orderBy("weight", false).orderBy("last", false)
            return builder.prepare()
        }

        /**
         * 解析session cursor
         */
        fun parseCursor(cursor: Cursor): IMSession {
            // Each column is found by name. Integer flags become true only when the stored value
            // is exactly 1.
            val session = IMSession.builder().id(cursor.getInt(cursor.getColumnIndex("id")))
                    .sid(cursor.getString(cursor.getColumnIndex("sid")))
                    .name(cursor.getString(cursor.getColumnIndex("name")))
                    .uid(cursor.getString(cursor.getColumnIndex("uid")))
                    .last(cursor.getLong(cursor.getColumnIndex("last")))
                    .serviceNo(cursor.getString(cursor.getColumnIndex("serviceNo")))
                    .groupId(cursor.getString(cursor.getColumnIndex("groupId")))
                    .isShown(cursor.getInt(cursor.getColumnIndex("isShown")) == 1)
                    .extra(cursor.getString(cursor.getColumnIndex("extra")))
                    .isTop(cursor.getInt(cursor.getColumnIndex("isTop")) == 1)
                    .unread(cursor.getInt(cursor.getColumnIndex("unread")))
                    .hasAt(cursor.getInt(cursor.getColumnIndex("hasAt")) == 1)
                    .aidType(cursor.getInt(cursor.getColumnIndex("aid_type")))
                    .mute(cursor.getInt(cursor.getColumnIndex("mute")) == 1)
                    .weight(cursor.getInt(cursor.getColumnIndex("weight")))
                    .subTitle(cursor.getString(cursor.getColumnIndex("subTitle")))
                    .draft(cursor.getString(cursor.getColumnIndex("draft")))
                    .icon(cursor.getString(cursor.getColumnIndex("icon")))
                    .msgId(cursor.getInt(cursor.getColumnIndex("msgId")))
                    .msgSendState(cursor.getInt(cursor.getColumnIndex("msgSendState")))
                    .flags(cursor.getInt(cursor.getColumnIndex("flags")))
                    .sidType(cursor.getInt(cursor.getColumnIndex("sidType")))
                    .build()
            SessionManager.get().decorateMute(session)
            return session
        }

        /**
         * 装饰msg
         */
        fun decorate(session: IMSession): IMSession {
            // The message JSON is stored in the extra map under the simple class name of IMMessage
            // as its key.
            val msgJson = session.extraMap[IMMessage::class.java.simpleName]
            if (msgJson != null) {
                try {
                    session.setMessage(IMMessage.getGson().fromJson(msgJson, IMMessage::class.java))
                    session.message.serial()
                } catch (ignore: Exception) {
                    LogManager.get().e(ignore)
                }
            }
            SessionManager.get().decorateMute(session)
            return session
        }
    }
}
