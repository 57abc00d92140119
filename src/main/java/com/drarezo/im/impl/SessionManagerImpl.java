/*
 * Implements the session manager over the ORMLite Session DAO from IUserHelper, looked up again on
 * every call. Writes go through createOrUpdate, which matches by sid when the caller's object has
 * no id. List reads go through ordered, which puts pinned rows first, then higher weight, then
 * newer last-message time. Unread counts and @ flags are recomputed from MessageManager, and
 * aggregate rows such as the group assistant sum their members. Methods that change the visible
 * list call notifyChanged, which asks ImSessionCore to reload its loaders; bulk setters such as
 * clear or setColumn leave that to the caller.
 */
package com.drarezo.im.impl;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.drarezo.im.api.listener.ImListener;
import com.drarezo.im.api.listener.SessionUpdateListener;
import com.drarezo.im.api.manager.LogManager;
import com.drarezo.im.api.manager.MessageManager;
import com.drarezo.im.api.manager.SessionManager;
import com.drarezo.im.api.manager.SidManager;
import com.drarezo.im.api.model.CacheInfo;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.IMSession;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.AidType;
import com.drarezo.im.api.type.SessionFilterType;
import com.drarezo.im.api.type.SidType;
import com.drarezo.im.core.ImListeners;
import com.drarezo.im.core.ImSessionCore;
import com.drarezo.im.database.IUserHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * The session list of the logged-in user in the Session table: one row per sid with its last message,
 * unread count, @-mention, pin, mute and aggregate (group assistant, service numbers) state.
 */
public class SessionManagerImpl implements SessionManager {
    /**
     * The user's cache settings (muted groups and service numbers), set by the setting manager.
     */
    public CacheInfo cacheInfo;

    /**
     * Looked up on every call, never kept in a field.
     */
    private Dao<IMSession, Integer> dao() throws SQLException {
        return IUserHelper.get().getSessionDao();
    }

    private List<IMSession> ordered(QueryBuilder<IMSession, Integer> builder) throws SQLException {
        // All three keys sort descending: pinned before unpinned, then higher weight, then the
        // larger last time. For example, an unpinned session with last 200 follows every pinned
        // one but comes before an unpinned one with last 100 and equal weight.
        builder.orderBy("isTop", false).orderBy("weight", false).orderBy("last", false);
        return builder.query();
    }

    @Override
    public void clear() throws SQLException {
        // Deletes every row without notifying loaders.
        dao().deleteBuilder().delete();
    }

    @Override
    public void delete(String... sids) throws SQLException {
        com.j256.ormlite.stmt.DeleteBuilder<IMSession, Integer> builder = dao().deleteBuilder();
        // Casting to Object[] spreads the sids as separate IN values rather than passing one array
        // value.
        builder.where().in("sid", (Object[]) sids);
        builder.delete();
        notifyChanged();
    }

    @Override
    public void save(List<IMSession> sessions) throws SQLException {
        for (IMSession session : sessions) {
            createOrUpdate(session);
        }
    }

    @Override
    public void save(IMSession session) throws SQLException {
        createOrUpdate(session);
    }

    @Override
    public void createOrUpdate(IMSession session) throws SQLException {
        // An object without a database id is matched to the stored row of the same sid. Saving a
        // freshly built session therefore updates that row instead of inserting a second one for
        // the sid.
        if (session.getId() <= 0) {
            IMSession stored = query(session.getSid());
            if (stored != null) {
                session.setId(stored.getId());
            }
        }
        // msgId follows the attached message only when that message has been stored (id > 0);
        // otherwise the current msgId is kept.
        if (session.getMessage() != null && session.getMessage().getId() > 0) {
            session.setMsgId(session.getMessage().getId());
        }
        // ORMLite inserts when the id is not in the table and updates the row otherwise.
        dao().createOrUpdate(session);
    }

    @Override
    public void notifyChanged(IMMessage message) {
        // Feeds the single message to ImSessionCore with a null second argument, then reloads the
        // loaders on the object it returns.
        ImSessionCore.getInstance().handleMessages(Collections.singletonList(message), null).notifyLoaders();
    }

    @Override
    public void notifyChanged() {
        ImSessionCore.getInstance().notifyLoaders();
    }

    @Override
    public void notifyChanged(IMSession session) {
        try {
            createOrUpdate(session);
        } catch (SQLException e) {
            LogManager.get().e(e);
        }
        // Loaders are notified even when the save failed, so they reload whatever the table holds.
        notifyChanged();
    }

    @Override
    public void doneUpdate() {
        // Ending a batch of updates only triggers a reload.
        notifyChanged();
    }

    @Override
    public IMSession decorateMute(IMSession session) {
        if (session != null) {
            // A null cacheInfo means unmuted. The flag is set on the object only and is not
            // written to the table.
            session.setMute(cacheInfo != null && session.inMute(cacheInfo));
        }
        return session;
    }

    /**
     * The first sids are muted, the second ones unmuted.
     */
    @Override
    public boolean doMuteBatch(Set<String> first, Set<String> second) throws SQLException {
        // Both updates always run, since + does not short-circuit. The result is true if either
        // changed at least one row; for example, 2 muted and 0 unmuted gives true.
        return setColumn(first, "mute", true) + setColumn(second, "mute", false) > 0;
    }

    /**
     * The first sids go into the group assistant, the second ones come out of it.
     */
    @Override
    public boolean doBatch(Set<String> first, Set<String> second) throws SQLException {
        // As with muting, both updates run and any changed row makes the result true.
        return setColumn(first, "aid_type", AidType.TYPE_GROUP) + setColumn(second, "aid_type", AidType.TYPE_NONE) > 0;
    }

    private int setColumn(Set<String> sids, String column, Object value) throws SQLException {
        // A null or empty set skips the query and counts as 0 changed rows.
        if (sids == null || sids.isEmpty()) {
            return 0;
        }
        UpdateBuilder<IMSession, Integer> builder = dao().updateBuilder();
        builder.where().in("sid", sids.toArray());
        builder.updateColumnValue(column, value);
        return builder.update();
    }

    @Override
    public int getAllUnread(int aidType) throws SQLException {
        int total = 0;
        // Only rows in the given aggregate with unread above 0 are loaded, and decorateMute
        // applies the current cacheInfo before muted ones are skipped. For example, unread counts
        // of 3, 5 (muted) and 2 give 5.
        for (IMSession session : dao().queryBuilder().where().eq("aid_type", aidType).and().gt("unread", 0).query()) {
            decorateMute(session);
            if (!session.isMute()) {
                total += session.getUnread();
            }
        }
        return total;
    }

    @Override
    public void updateUnreadBySids(String[] sids) throws SQLException {
        // Same as refreshUnread(sids), which also recomputes the @ flags.
        refreshUnread(sids);
    }

    @Override
    public void clearUnread() throws SQLException {
        // With no where clause, every session's unread count and @ flag are reset. Message rows
        // are not touched and loaders are not notified.
        UpdateBuilder<IMSession, Integer> builder = dao().updateBuilder();
        builder.updateColumnValue("unread", 0);
        builder.updateColumnValue("hasAt", false);
        builder.update();
    }

    @Override
    public IMSession query(String sid) throws SQLException {
        // SelectArg binds sid as a parameter. queryForFirst returns null when no row has that sid.
        return dao().queryBuilder().where().eq("sid", new SelectArg(sid)).queryForFirst();
    }

    @Override
    public boolean inSNAid(String sid) {
        return aidTypeOf(sid) == AidType.TYPE_SN;
    }

    @Override
    public boolean inGroupAid(String sid) {
        return aidTypeOf(sid) == AidType.TYPE_GROUP;
    }

    /**
     * A missing row and a database error both read as TYPE_NONE, so inSNAid and inGroupAid return
     * false in both cases.
     */
    private int aidTypeOf(String sid) {
        try {
            IMSession session = query(sid);
            return session == null ? AidType.TYPE_NONE : session.getAidType();
        } catch (SQLException e) {
            LogManager.get().e(e);
            return AidType.TYPE_NONE;
        }
    }

    @Override
    public List<IMSession> query() throws SQLException {
        QueryBuilder<IMSession, Integer> builder = dao().queryBuilder();
        // Only rows flagged as shown; queryAll includes the hidden ones.
        builder.where().eq("isShown", true);
        return ordered(builder);
    }

    @Override
    public List<IMSession> queryAll() throws SQLException {
        return ordered(dao().queryBuilder());
    }

    @Override
    public List<IMSession> queryLikeName(String name) throws SQLException {
        QueryBuilder<IMSession, Integer> builder = dao().queryBuilder();
        // name is wrapped in % on both sides, with '/' declared as the escape character. % and _
        // inside name keep their wildcard meaning unless the caller prefixes them with '/'.
        builder.where().raw("name LIKE ? ESCAPE '/'", new SelectArg("name", "%" + name + "%"));
        return ordered(builder);
    }

    @Override
    public long getCount() throws SQLException {
        // Counts every row, hidden ones included.
        return dao().countOf();
    }

    /**
     * The users of the contact sessions, most recent first, comma separated.
     */
    @Override
    public String getLastUidString() throws SQLException {
        StringBuilder builder = new StringBuilder();
        for (IMSession session : queryAll()) {
            // Only sessions with a uid whose sid SidManager classes as CONTACT are added, in
            // queryAll order, so pinned contacts come first. For example, the result could be
            // "u2,u1".
            if (session.getUid() != null && SidManager.get().getType(session.getSid()) == SidType.CONTACT) {
                if (builder.length() > 0) {
                    builder.append(',');
                }
                builder.append(session.getUid());
            }
        }
        return builder.toString();
    }

    @Override
    public void refreshUnread() {
        try {
            List<IMSession> sessions = queryAll();
            // Collects every sid, hidden rows included. A database error is logged rather than
            // thrown.
            String[] sids = new String[sessions.size()];
            for (int i = 0; i < sids.length; i++) {
                sids[i] = sessions.get(i).getSid();
            }
            refreshUnread(sids);
        } catch (SQLException e) {
            LogManager.get().e(e);
        }
    }

    @Override
    public void refreshUnread(String... sids) throws SQLException {
        for (String sid : sids) {
            IMSession session = query(sid);
            if (session != null) {
                // The stored count is replaced by MessageManager's count for that sid; a sid with
                // no row is skipped.
                session.setUnread(MessageManager.get().queryUnread(sid));
                dao().update(session);
            }
        }
        // After the counts, the @ flags of the same sids are recomputed, each with its own query
        // and update.
        refreshHasAt(sids);
    }

    @Override
    public void refreshHasAt(String... sids) throws SQLException {
        for (String sid : sids) {
            IMSession session = query(sid);
            if (session != null) {
                // hasAt becomes true when MessageManager reports at least one @ message for the
                // sid.
                session.setHasAt(MessageManager.get().queryAtMsgCount(sid) > 0);
                dao().update(session);
            }
        }
    }

    @Override
    public void refreshMute() {
        try {
            for (IMSession session : queryAll()) {
                boolean mute = session.isMute();
                // Only rows whose mute flag changes under the current cacheInfo are written back.
                if (decorateMute(session).isMute() != mute) {
                    dao().update(session);
                }
            }
        } catch (SQLException e) {
            LogManager.get().e(e);
        }
    }

    @Override
    public void refreshGroupAidAt() throws SQLException {
        // With no group assistant row there is nothing to update.
        IMSession aid = query(SidManager.C_SID_GROUP_AID);
        if (aid != null) {
            aid.setHasAt(hasGroupAidAt());
            dao().update(aid);
        }
    }

    /**
     * The group assistant's own row carries the unread sum and the newest time of the groups in it.
     */
    @Override
    public void refreshGroupAid() throws SQLException {
        IMSession aid = query(SidManager.C_SID_GROUP_AID);
        if (aid == null) {
            return;
        }
        int unread = 0;
        long last = 0;
        // Every member of the group assistant contributes, muted or not. For example, unread 2 and
        // 3 with last times 100 and 250 give 5 and 250.
        for (IMSession session : queryByAidType(AidType.TYPE_GROUP, SessionFilterType.ALL)) {
            unread += session.getUnread();
            last = Math.max(last, session.getLast());
        }
        aid.setUnread(unread);
        // The assistant's own last time never moves backwards, even when its newest member is
        // older.
        aid.setLast(Math.max(last, aid.getLast()));
        dao().update(aid);
        // The @ flag is written in a second update after the counts.
        refreshGroupAidAt();
    }

    @Override
    public void updateNameByTeam(List<TeamInfo> teams) throws SQLException {
        for (TeamInfo team : teams) {
            // Null entries are skipped. Each team renames the row whose sid equals its team id.
            if (team != null) {
                updateSessionName(team.getTeam_id(), team.getName());
            }
        }
    }

    @Override
    public boolean hasGroupAidAt() throws SQLException {
        // True when any group-assistant member still has an @ flag set.
        return dao().queryBuilder().where().eq("aid_type", AidType.TYPE_GROUP).and().eq("hasAt", true).countOf() > 0;
    }

    @Override
    public long countOf(int aidType) throws SQLException {
        // Counts every row in that aggregate, whatever its unread count.
        return dao().queryBuilder().where().eq("aid_type", aidType).countOf();
    }

    @Override
    public int updateSessionName(String sid, String name) throws SQLException {
        UpdateBuilder<IMSession, Integer> builder = dao().updateBuilder();
        builder.where().eq("sid", new SelectArg(sid));
        // The new name is bound as a SelectArg as well, so it goes in as a parameter rather than
        // inline SQL text.
        builder.updateColumnValue("name", new SelectArg(name));
        return builder.update();
    }

    @Override
    public void toggleTopSession(String sid, boolean top) throws SQLException {
        updateStickTop(sid, top);
        notifyChanged();
    }

    @Override
    public List<IMSession> queryByAidType(int aidType, SessionFilterType filterType) throws SQLException {
        QueryBuilder<IMSession, Integer> builder = dao().queryBuilder();
        com.j256.ormlite.stmt.Where<IMSession, Integer> where = builder.where().eq("aid_type", aidType);
        // ALL, and any other filter type, adds no condition. UNREAD keeps rows with unread above
        // 0. SERVICE_NO keeps sids matching service_no_%, where LIKE treats each _ as any single
        // character.
        if (filterType == SessionFilterType.UNREAD) {
            where.and().gt("unread", 0);
        } else if (filterType == SessionFilterType.SERVICE_NO) {
            where.and().like("sid", "service_no_%");
        }
        return ordered(builder);
    }

    @Override
    public List<IMSession> queryByAidType(int aidType, long offset, long limit) throws SQLException {
        QueryBuilder<IMSession, Integer> builder = dao().queryBuilder();
        builder.where().eq("aid_type", aidType);
        // Paging uses the same order; for example, offset 20 with limit 20 returns the 21st to
        // 40th session.
        builder.offset(offset).limit(limit);
        return ordered(builder);
    }

    @Override
    public List<IMSession> queryByAidTypeAndAt(int aidType) throws SQLException {
        QueryBuilder<IMSession, Integer> builder = dao().queryBuilder();
        builder.where().eq("aid_type", aidType).and().eq("hasAt", true);
        return ordered(builder);
    }

    @Override
    public Integer getServiceNoUnRead() throws SQLException {
        int unread = 0;
        // Sums the raw unread counts of the service-number aggregate with muted ones included,
        // unlike getAllUnread.
        for (IMSession session : queryByAidType(AidType.TYPE_SN, SessionFilterType.ALL)) {
            unread += session.getUnread();
        }
        return unread;
    }

    @Override
    public void updateExtraBySid(String sid, String extra) throws SQLException {
        UpdateBuilder<IMSession, Integer> builder = dao().updateBuilder();
        builder.where().eq("sid", new SelectArg(sid));
        builder.updateColumnValue("extra", new SelectArg(extra));
        builder.update();
    }

    @Override
    public void updateExtraByOldExtra(String oldExtra, String extra) throws SQLException {
        UpdateBuilder<IMSession, Integer> builder = dao().updateBuilder();
        // Every row carrying the old extra value is rewritten, not just the first.
        builder.where().eq("extra", new SelectArg(oldExtra));
        builder.updateColumnValue("extra", new SelectArg(extra));
        builder.update();
    }

    @Override
    public List<String> getSidInGroupAid() {
        try {
            List<String> sids = new ArrayList<>();
            for (IMSession session : queryByAidType(AidType.TYPE_GROUP, SessionFilterType.ALL)) {
                sids.add(session.getSid());
            }
            return sids;
        } catch (SQLException e) {
            LogManager.get().e(e);
            // Returns null, not an empty list, on a database error.
            return null;
        }
    }

    @Override
    public IMSession privateGroupCreate(TeamInfo teamInfo, String uid) throws SQLException {
        // groupCreate already saves and notifies. The uid is then set and the row saved again
        // without a second notification.
        IMSession session = groupCreate(teamInfo);
        session.setUid(uid);
        createOrUpdate(session);
        return session;
    }

    @Override
    public IMSession groupCreate(TeamInfo teamInfo) throws SQLException {
        // Starts from the stored row for the team id when one exists, so its other columns are
        // kept.
        IMSession session = IMSession.createIfNotExist(query(teamInfo.getTeam_id()));
        session.setSid(teamInfo.getTeam_id());
        session.setName(teamInfo.getName());
        session.setShown(true);
        // Only a session without a last time gets the current time, so an existing group keeps its
        // place in the list.
        if (session.getLast() <= 0) {
            session.setLast(System.currentTimeMillis());
        }
        createOrUpdate(session);
        notifyChanged();
        return session;
    }

    @Override
    public void hasRead(String... sids) {
        try {
            hasReadBySids(sids);
        } catch (SQLException e) {
            LogManager.get().e(e);
        }
    }

    @Override
    public int updateStickTop(String sid, boolean top) throws SQLException {
        UpdateBuilder<IMSession, Integer> builder = dao().updateBuilder();
        builder.where().eq("sid", new SelectArg(sid));
        builder.updateColumnValue("isTop", top);
        return builder.update();
    }

    @Override
    public int queryUnreadByAid(int aidType) throws SQLException {
        // Same value as getAllUnread, with muted sessions left out.
        return getAllUnread(aidType);
    }

    /**
     * How many sessions come before one with this time and pin state in the list order.
     */
    @Override
    public int getSortPosition(long timestamp, boolean top) {
        try {
            QueryBuilder<IMSession, Integer> builder = dao().queryBuilder();
            if (top) {
                // For a pinned entry, only pinned rows newer than timestamp come before it. For an
                // unpinned one, every pinned row and every newer row do, each counted once; weight
                // is not considered. For example, 2 pinned rows, both newer, plus 3 newer unpinned
                // rows give 2 for a pinned entry and 5 for an unpinned one.
                builder.where().eq("isTop", true).and().gt("last", timestamp);
            } else {
                builder.where().eq("isTop", true).or().gt("last", timestamp);
            }
            return (int) builder.countOf();
        } catch (SQLException e) {
            LogManager.get().e(e);
            // On a database error the position is 0, the top of the list.
            return 0;
        }
    }

    @Override
    public void restoreSendFailedState() throws SQLException {
        UpdateBuilder<IMSession, Integer> builder = dao().updateBuilder();
        // Every session whose shown message is still in the sending state is marked failed.
        // Message rows are not changed here.
        builder.where().eq("msgSendState", IMMessage.DeliveryState.MSG_SENDING.getState());
        builder.updateColumnValue("msgSendState", IMMessage.DeliveryState.MSG_SEND_FAILED.getState());
        builder.update();
    }

    @Override
    public void createWithLatestMessage(IMSession.Builder builder) throws SQLException {
        IMSession session = builder.build();
        // With no stored message, the session keeps whatever message and time the builder set.
        IMMessage last = MessageManager.get().queryLast(session.getSid());
        if (last != null) {
            session.setMessage(last);
            session.setMsgId(last.getId());
            session.setLast(last.getTimestamp());
        }
        createOrUpdate(session);
    }

    /**
     * After a message is removed its session shows the last one left; after a recall, the last one as the chat shows it
     * (a recalled one as its recall notice).
     */
    @Override
    public void restorePreMessage(IMMessage message) throws SQLException {
        IMSession session = query(message.getSId());
        if (session == null) {
            return;
        }
        IMMessage last = MessageManager.get().queryLast(message.getSId());
        session.setMessage(last);
        // With no messages left, the session shows none and msgId goes back to 0.
        session.setMsgId(last == null ? 0 : last.getId());
        // Its line is made from that message as for one received (a recalled one reads as the chat's recall notice).
        for (ImListener listener : ImListeners.getInstance().getList(SessionUpdateListener.class)) {
            // Each listener that accepts the message may replace the session object, and later
            // listeners receive the result of earlier ones.
            if (last != null && ((SessionUpdateListener) listener).updateAble(last)) {
                session = ((SessionUpdateListener) listener).update(session, last);
            }
        }
        createOrUpdate(session);
        notifyChanged();
    }

    @Override
    public void hasReadBySids(String[] sids) throws SQLException {
        // Messages are marked read first. The sessions' unread counts and @ flags are then zeroed
        // in one update, and the loaders reload.
        MessageManager.get().hasReadBySids(sids);
        UpdateBuilder<IMSession, Integer> builder = dao().updateBuilder();
        builder.where().in("sid", (Object[]) sids);
        builder.updateColumnValue("unread", 0);
        builder.updateColumnValue("hasAt", false);
        builder.update();
        notifyChanged();
    }

    @Override
    public void removeFromGroupAidUnRead(String sid) {
        try {
            IMSession session = query(sid);
            // Only members of the group assistant are handled. Their unread goes to 0, and the
            // assistant row's totals are then recomputed.
            if (session != null && session.getAidType() == AidType.TYPE_GROUP) {
                session.setUnread(0);
                dao().update(session);
                refreshGroupAid();
            }
        } catch (SQLException e) {
            LogManager.get().e(e);
        }
    }

    @Override
    public void migrateSessionDataToIM(List<IMSession> sessions) throws SQLException {
        // Takes the same path as save, so each migrated session is matched by sid and updated or
        // inserted.
        save(sessions);
    }
}
