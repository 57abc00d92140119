package com.drarezo.im.impl;

import android.support.annotation.IntRange;
import android.support.annotation.NonNull;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.DatabaseConnection;
import com.drarezo.aop.MainAspect;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.listener.MessageListener;
import com.drarezo.im.api.manager.LogManager;
import com.drarezo.im.api.manager.MessageManager;
import com.drarezo.im.api.manager.SessionManager;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.IMRawColumn;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.api.utils.ImTextUtils;
import com.drarezo.im.core.ImListeners;
import com.drarezo.im.database.IUserHelper;
import com.drarezo.im.rest.ImRestHelper;
import com.drarezo.im.rest.ImResult;
import com.drarezo.im.utils.IMTransactionSingleThread;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import io.reactivex.Observable;

/**
 * Messages of the logged-in user in the Message table. A message is one row per mid; a message this client
 * sent is first stored under a local mid and found again by its msgLocalSeq when the server's copy arrives.
 */
public class MessageManagerImpl implements MessageManager {
    private static final String SID = "sId";
    private static final String TIMESTAMP = "timestamp";
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("MessageManagerImpl.java", MessageManagerImpl.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "createOrUpdate", "com.drarezo.im.impl.MessageManagerImpl",
                        "java.util.List", "messages", "java.sql.SQLException", "void"), 100);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "createIfNotExists", "com.drarezo.im.impl.MessageManagerImpl",
                        "java.util.List", "messages", "java.sql.SQLException", "void"), 120);
    }

    private Dao<IMMessage, Integer> dao() throws SQLException {
        return IUserHelper.get().getMessageDao();
    }

    private QueryBuilder<IMMessage, Integer> chat(String sid) throws SQLException {
        QueryBuilder<IMMessage, Integer> builder = dao().queryBuilder();
        builder.where().eq(SID, sid).and().eq("visible", 1);
        return builder;
    }

    private Where<IMMessage, Integer> chatWhere(String sid) throws SQLException {
        return dao().queryBuilder().where().eq(SID, sid).and().eq("visible", 1);
    }

    @Override
    public void clear(String sid) {
        try {
            DeleteBuilder<IMMessage, Integer> builder = dao().deleteBuilder();
            builder.where().eq(SID, sid);
            builder.delete();
            ImListeners.builder().flowable(MessageListener.class).ui().subscribe(l -> l.clear(sid));
        } catch (SQLException e) {
            LogManager.get().e(e);
        }
    }

    @Override
    public void clearAll() {
        try {
            dao().deleteBuilder().delete();
        } catch (SQLException e) {
            LogManager.get().e(e);
        }
    }

    @Override
    public void clearAt() throws SQLException {
        UpdateBuilder<IMMessage, Integer> builder = dao().updateBuilder();
        builder.where().eq("isAtMe", 1);
        builder.updateColumnValue("isAtMe", 0);
        builder.update();
    }

    @Override
    public List<IMMessage> getRoamingMessage(@NonNull String sid, long timestamp, int limit, int... types) throws Exception {
        return ImRestHelper.getInstance().getRoamingMessage(sid, timestamp, limit, types);
    }

    @Override
    public List<IMMessage> getRoamingMessageByBeginId(@NonNull String sid, @NonNull String beginId, int limit, int... types) throws Exception {
        return ImRestHelper.getInstance().getRoamingMessageByBeginId(sid, beginId, limit, types);
    }

    @Override
    public List<IMMessage> getRoamingMessageByEndId(@NonNull String sid, @NonNull String endId, int limit, int... types) throws Exception {
        return ImRestHelper.getInstance().getRoamingMessageByEndId(sid, endId, limit, types);
    }

    @Override
    public Observable<ImResult<List<IMMessage>>> syncRoamingMessage(@NonNull String sid, int... types) {
        return ImRestHelper.getInstance().syncRoamingMessage(sid, types);
    }

    @Override
    public boolean hasUnread() {
        return queryUnread() > 0;
    }

    @Override
    public void clearUnread() {
        updateReadStateForAll(true);
    }

    @Override
    public long queryAtMsgCount(String... sids) {
        try {
            QueryBuilder<IMMessage, Integer> builder = dao().queryBuilder();
            Where<IMMessage, Integer> where = builder.where().eq("isAtMe", 1).and().eq("isLocalRead", 0);
            if (sids != null && sids.length > 0) {
                where.and().in(SID, (Object[]) sids);
            }
            return builder.countOf();
        } catch (SQLException e) {
            LogManager.get().e(e);
            return 0;
        }
    }

    @Override
    public long queryAtMsgCount(boolean unread, long timestamp) throws SQLException {
        return atMsgQuery(unread, timestamp).countOf();
    }

    private QueryBuilder<IMMessage, Integer> atMsgQuery(boolean unread, long timestamp) throws SQLException {
        QueryBuilder<IMMessage, Integer> builder = dao().queryBuilder();
        Where<IMMessage, Integer> where = builder.where().eq("isAtMe", 1).and().ge(TIMESTAMP, timestamp);
        if (unread) {
            where.and().eq("isLocalRead", 0);
        }
        builder.orderBy(TIMESTAMP, false);
        return builder;
    }

    @Override
    public long queryForKeywordCount(String sid, String keyword, String... types) throws SQLException {
        QueryBuilder<IMMessage, Integer> builder = dao().queryBuilder();
        Where<IMMessage, Integer> where = builder.where().eq(SID, sid).and().like("body", new SelectArg("%" + keyword + "%"));
        if (types != null && types.length > 0) {
            where.and().in("subType", (Object[]) types);
        }
        return builder.countOf();
    }

    @Override
    public List<IMMessage> query(String sid, long start, long end) throws SQLException {
        return queryChatList(sid, start, end, true);
    }

    /**
     * A page of the chat as the chat screen asks for it: the {@code limit} newest messages after the
     * {@code offset} newest ones (each page reaches further back), in the asked order.
     */
    @Override
    public List<IMMessage> queryChatList(String sid, long limit, long offset, boolean ascending) throws SQLException {
        QueryBuilder<IMMessage, Integer> builder = dao().queryBuilder();
        builder.where().eq(SID, sid).and().eq("visible", 1);
        builder.orderBy(TIMESTAMP, false).offset(offset).limit(limit);
        List<IMMessage> page = builder.query();
        if (ascending) {
            Collections.reverse(page);
        }
        return page;
    }

    @Override
    public List<IMRawColumn> query(String sql, String... args) {
        List<IMRawColumn> columns = new ArrayList<>();
        try (GenericRawResults<Object[]> results = dao().queryRaw(sql, (columnNames, resultColumns) ->
                new Object[]{columnNames, resultColumns}, args)) {
            for (Object[] row : results) {
                columns.add(new IMRawColumn((String[]) row[0], (String[]) row[1]));
            }
        } catch (Exception e) {
            LogManager.get().e(e);
        }
        return columns;
    }

    @Override
    public long queryMsgOffset(IMMessage message) throws SQLException {
        return chatWhere(message.getSId()).and().gt(TIMESTAMP, message.getTimestamp()).countOf();
    }

    @Override
    public int getMsgPositionByTime(String sid, long timestamp) {
        try {
            return (int) chatWhere(sid).and().lt(TIMESTAMP, timestamp).countOf();
        } catch (SQLException e) {
            LogManager.get().e(e);
            return 0;
        }
    }

    @Override
    public int getMsgOffset(String sid, long timestamp) {
        try {
            return (int) chatWhere(sid).and().ge(TIMESTAMP, timestamp).countOf();
        } catch (SQLException e) {
            LogManager.get().e(e);
            return 0;
        }
    }

    @Override
    public int queryUnread(String... sids) {
        try {
            QueryBuilder<IMMessage, Integer> builder = dao().queryBuilder();
            Where<IMMessage, Integer> where = builder.where().eq("isLocalRead", 0).and().eq("visible", 1)
                    .and().eq("type", MessageType.MESSAGE_CHAT.getTypeValue());
            if (sids != null && sids.length > 0) {
                where.and().in(SID, (Object[]) sids);
            }
            return (int) builder.countOf();
        } catch (SQLException e) {
            LogManager.get().e(e);
            return 0;
        }
    }

    @Override
    public Map<String, Integer> queryAllUnread() {
        Map<String, Integer> map = new HashMap<>();
        for (String sid : getUnreadSid()) {
            map.put(sid, queryUnread(sid));
        }
        return map;
    }

    @Override
    public int queryUnread() {
        return queryUnread(new String[0]);
    }

    @Override
    public IMMessage queryLast(String sid) {
        try {
            return chat(sid).orderBy(TIMESTAMP, false).queryForFirst();
        } catch (SQLException e) {
            LogManager.get().e(e);
            return null;
        }
    }

    @Override
    public IMMessage querySent(String mid) throws SQLException {
        return dao().queryBuilder().where().eq("mid", mid).and().eq("fId", MIMClient.getUsername()).queryForFirst();
    }

    @Override
    public IMMessage queryById(int id) throws SQLException {
        return dao().queryForId(id);
    }

    @Override
    public IMMessage querySent(int id) throws SQLException {
        return dao().queryBuilder().where().eq("id", id).and().eq("fId", MIMClient.getUsername()).queryForFirst();
    }

    @Override
    public int queryCount(String sid) {
        try {
            return (int) chat(sid).countOf();
        } catch (SQLException e) {
            LogManager.get().e(e);
            return 0;
        }
    }

    @Override
    public List<IMMessage> query(String sid, MessageType type, MessageType.SubType subType) throws SQLException {
        return query(sid, type, subType, 0, Long.MAX_VALUE);
    }

    @Override
    public List<IMMessage> query(String sid, MessageType type, MessageType.SubType subType, long start, long end) throws SQLException {
        QueryBuilder<IMMessage, Integer> builder = dao().queryBuilder();
        builder.where().eq(SID, sid).and().eq("type", type.getTypeValue()).and().eq("subType", subType.getValue())
                .and().between(TIMESTAMP, start, end);
        builder.orderBy(TIMESTAMP, true);
        return builder.query();
    }

    @NonNull
    @Override
    public List<IMMessage> queryAtMsgList(String sid, boolean unread) throws SQLException {
        QueryBuilder<IMMessage, Integer> builder = dao().queryBuilder();
        Where<IMMessage, Integer> where = builder.where().eq(SID, sid).and().eq("isAtMe", 1);
        if (unread) {
            where.and().eq("isLocalRead", 0);
        }
        builder.orderBy(TIMESTAMP, true);
        return builder.query();
    }

    private QueryBuilder<IMMessage, Integer> todoQuery(long timestamp) throws SQLException {
        QueryBuilder<IMMessage, Integer> builder = dao().queryBuilder();
        builder.where().raw("(flags & " + IMMessage.FLAG_TODO + ") != 0").and().ge(TIMESTAMP, timestamp);
        builder.orderBy(TIMESTAMP, false);
        return builder;
    }

    @NonNull
    @Override
    public List<IMMessage> getTodoMsgList(long timestamp) throws SQLException {
        return todoQuery(timestamp).query();
    }

    @Override
    public long getTodoMsgCount(long timestamp) throws SQLException {
        return todoQuery(timestamp).countOf();
    }

    @Override
    public IMMessage queryLastAtMsg(String sid, String uid) throws SQLException {
        QueryBuilder<IMMessage, Integer> builder = dao().queryBuilder();
        builder.where().eq(SID, sid).and().eq("isAtMe", 1).and().eq("isLocalRead", 0).and().ne("fId", uid);
        builder.orderBy(TIMESTAMP, false);
        return builder.queryForFirst();
    }

    @NonNull
    @Override
    public List<IMMessage> queryAtMsgList(boolean unread, long timestamp) throws SQLException {
        return atMsgQuery(unread, timestamp).query();
    }

    @Override
    public List<IMMessage> queryByUnread(String sid, boolean unread) throws SQLException {
        QueryBuilder<IMMessage, Integer> builder = dao().queryBuilder();
        builder.where().eq(SID, sid).and().eq("isLocalRead", unread ? 0 : 1);
        builder.orderBy(TIMESTAMP, true);
        return builder.query();
    }

    @Override
    public Set<String> getUnreadSid() {
        Set<String> sids = new HashSet<>();
        try {
            QueryBuilder<IMMessage, Integer> builder = dao().queryBuilder();
            builder.selectColumns(SID).distinct().where().eq("isLocalRead", 0).and().eq("visible", 1);
            for (IMMessage message : builder.query()) {
                sids.add(message.getSId());
            }
        } catch (SQLException e) {
            LogManager.get().e(e);
        }
        return sids;
    }

    @Override
    public void updateVisible(String mid, @IntRange(from = 0L, to = 1L) int visible) throws SQLException {
        UpdateBuilder<IMMessage, Integer> builder = dao().updateBuilder();
        builder.where().eq("mid", mid);
        builder.updateColumnValue("visible", visible);
        builder.update();
    }

    @Override
    public void updateDeliveryState(String mid, int state) throws SQLException {
        UpdateBuilder<IMMessage, Integer> builder = dao().updateBuilder();
        builder.where().eq("mid", mid);
        builder.updateColumnValue("msgDeliveryState", state);
        builder.update();
    }

    @Override
    public long updateFname(String sid, String uid, String fname) {
        try {
            UpdateBuilder<IMMessage, Integer> builder = dao().updateBuilder();
            builder.where().eq(SID, sid).and().eq("fId", uid);
            builder.updateColumnValue("fName", new com.j256.ormlite.stmt.SelectArg(fname));
            return builder.update();
        } catch (SQLException e) {
            LogManager.get().e(e);
            return 0;
        }
    }

    @Override
    public List<IMMessage> queryNotices(String sid) throws SQLException {
        QueryBuilder<IMMessage, Integer> builder = dao().queryBuilder();
        builder.where().eq(SID, sid).and().ne("type", MessageType.MESSAGE_CHAT.getTypeValue());
        builder.orderBy(TIMESTAMP, true);
        return builder.query();
    }

    @Override
    public void hasRead(String sid) throws SQLException {
        UpdateBuilder<IMMessage, Integer> builder = dao().updateBuilder();
        builder.where().eq(SID, sid).and().eq("isLocalRead", 0);
        builder.updateColumnValue("isLocalRead", 1);
        builder.updateColumnValue("isAtMe", 0);
        builder.update();
    }

    @Override
    public int changeAtMeState(boolean atMe, String... mids) throws SQLException {
        if (mids == null || mids.length == 0) {
            return 0;
        }
        UpdateBuilder<IMMessage, Integer> builder = dao().updateBuilder();
        builder.where().in("mid", (Object[]) mids);
        builder.updateColumnValue("isAtMe", atMe ? 1 : 0);
        return builder.update();
    }

    @Override
    public void clearAtMsg(String sid) {
        try {
            UpdateBuilder<IMMessage, Integer> builder = dao().updateBuilder();
            builder.where().eq(SID, sid).and().eq("isAtMe", 1);
            builder.updateColumnValue("isAtMe", 0);
            builder.update();
        } catch (SQLException e) {
            LogManager.get().e(e);
        }
    }

    @Override
    public void hasReadBySids(String sid) {
        hasReadBySids(new String[]{sid});
    }

    @Override
    public void hasReadBySids(String[] sids) {
        try {
            for (String sid : sids) {
                hasRead(sid);
            }
        } catch (SQLException e) {
            LogManager.get().e(e);
        }
    }

    /**
     * A local tip in the new group's chat, so the group shows in the session list at once.
     */
    @Override
    public void createTeamMsg(TeamInfo teamInfo) {
        IMMessage message = new IMMessage();
        message.setSId(teamInfo.getTeam_id());
        message.setToId(teamInfo.getTeam_id());
        message.setFId(MIMClient.getUsername());
        message.setType(MessageType.SubType.MESSAGE_NOTIFICATION_GROUP_CREATE.getMainType());
        message.setSubType(MessageType.SubType.MESSAGE_NOTIFICATION_GROUP_CREATE.getValue());
        message.setBody(teamInfo.getName());
        message.setMid("local" + UUID.randomUUID());
        message.setTimestamp(System.currentTimeMillis());
        message.setIsLocalRead(1);
        try {
            createOrUpdate(message);
            SessionManager.get().notifyChanged(message);
        } catch (SQLException e) {
            LogManager.get().e(e);
        }
    }

    /**
     * The row of the same mid, or the local copy of a message this client sent (same msgLocalSeq), is updated;
     * otherwise the message is added.
     */
    @Override
    public void createOrUpdate(IMMessage message) throws SQLException {
        if (message.getId() <= 0) {
            IMMessage stored = null;
            if (!ImTextUtils.isEmpty(message.getMid())) {
                stored = dao().queryBuilder().where().eq("mid", message.getMid()).queryForFirst();
            }
            if (stored == null && !ImTextUtils.isEmpty(message.getMsgLocalSeq())) {
                stored = dao().queryBuilder().where().eq("msgLocalSeq", message.getMsgLocalSeq())
                        .and().eq(SID, message.getSId()).queryForFirst();
            }
            if (stored != null) {
                message.setId(stored.getId());
            }
        }
        // Not the DAO's createOrUpdate: it holds the DAO's lock while it waits for the database, which a batch on the
        // transaction thread holds while it waits for that lock (a message sent then hung every later received one).
        if (dao().idExists(message.getId())) {
            dao().update(message);
        } else {
            dao().create(message);
        }
    }

    @Override
    public void createOrUpdateForNotify(IMMessage message) throws SQLException {
        createOrUpdate(message);
        ImListeners.builder().flowable(MessageListener.class).ui().subscribe(l -> l.notify(message));
    }

    @Override
    public IMMessage queryByMid(String mid) {
        try {
            return dao().queryBuilder().where().eq("mid", mid).queryForFirst();
        } catch (SQLException e) {
            LogManager.get().e(e);
            return null;
        }
    }

    @Override
    public List<IMMessage> queryByMid(String... mids) {
        if (mids == null || mids.length == 0) {
            return null;
        }
        try {
            return dao().queryBuilder().where().in("mid", (Object[]) mids).query();
        } catch (SQLException e) {
            LogManager.get().e(e);
            return null;
        }
    }

    @Override
    public int remove(String sid, String mid, String uid) {
        try {
            DeleteBuilder<IMMessage, Integer> builder = dao().deleteBuilder();
            builder.where().eq(SID, sid).and().eq("mid", mid);
            int removed = builder.delete();
            SessionManager.get().notifyChanged();
            return removed;
        } catch (SQLException e) {
            LogManager.get().e(e);
            return 0;
        }
    }

    @Override
    public int remove(IMMessage message) {
        try {
            int removed = dao().delete(message);
            ImListeners.builder().flowable(MessageListener.class).ui().subscribe(l -> l.delete(message));
            return removed;
        } catch (SQLException e) {
            LogManager.get().e(e);
            return 0;
        }
    }

    /**
     * Many messages are written in one transaction on the IM transaction thread.
     */
    @IMTransactionSingleThread
    @Override
    public void createOrUpdate(List<IMMessage> messages) throws SQLException {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, messages);
            Object[] state = {this, messages, joinPoint};
            MainAspect.aspectOf().weaveIMTransactionSingleThread(new MessageManagerImpl$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void createOrUpdateIMTransaction_aroundBody0(MessageManagerImpl manager, List<IMMessage> messages, JoinPoint joinPoint) {
        manager.inTransaction(messages, false);
    }

    @IMTransactionSingleThread
    @Override
    public void createIfNotExists(List<IMMessage> messages) throws SQLException {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, messages);
            Object[] state = {this, messages, joinPoint};
            MainAspect.aspectOf().weaveIMTransactionSingleThread(new MessageManagerImpl$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void createIfNotExists_aroundBody2(MessageManagerImpl manager, List<IMMessage> messages, JoinPoint joinPoint) {
        manager.inTransaction(messages, true);
    }

    private void inTransaction(List<IMMessage> messages, boolean onlyNew) {
        try {
            Dao<IMMessage, Integer> dao = dao();
            DatabaseConnection connection = dao.startThreadConnection();
            try {
                dao.setAutoCommit(connection, false);
                for (IMMessage message : messages) {
                    if (!onlyNew) {
                        createOrUpdate(message);
                    } else if (ImTextUtils.isEmpty(message.getMid()) || queryByMid(message.getMid()) == null) {
                        dao.create(message);
                    }
                }
                dao.commit(connection);
            } catch (SQLException e) {
                dao.rollBack(connection);
                throw e;
            } finally {
                dao.endThreadConnection(connection);
            }
        } catch (SQLException e) {
            throw rethrow(e);
        }
    }

    @Override
    public void updateReadStateForAll(boolean read) {
        try {
            UpdateBuilder<IMMessage, Integer> builder = dao().updateBuilder();
            builder.updateColumnValue("isLocalRead", read ? 1 : 0);
            builder.update();
        } catch (SQLException e) {
            LogManager.get().e(e);
        }
    }

    /**
     * Messages still marked as sending when the app stopped did not go out.
     */
    @Override
    public void restoreSendFailedState() throws SQLException {
        UpdateBuilder<IMMessage, Integer> builder = dao().updateBuilder();
        builder.where().eq("msgDeliveryState", IMMessage.DeliveryState.MSG_SENDING.getState());
        builder.updateColumnValue("msgDeliveryState", IMMessage.DeliveryState.MSG_SEND_FAILED.getState());
        builder.update();
        UpdateBuilder<IMMessage, Integer> files = dao().updateBuilder();
        files.where().eq("msgDeliveryState", IMMessage.DeliveryState.FILE_UPLOADING.getState());
        files.updateColumnValue("msgDeliveryState", IMMessage.DeliveryState.FILE_UPLOAD_FAILED.getState());
        files.update();
    }

    @Override
    public long countByBody(String body) {
        try {
            return dao().queryBuilder().where().eq("body", new com.j256.ormlite.stmt.SelectArg(body)).countOf();
        } catch (SQLException e) {
            LogManager.get().e(e);
            return 0;
        }
    }

    @Override
    public IMMessage parse(IMRawColumn column, IMMessage message) {
        if (message == null) {
            message = new IMMessage();
        }
        message.setId(column.getInt("id"));
        message.setSId(column.getString(SID));
        message.setMid(column.getString("mid"));
        message.setFId(column.getString("fId"));
        message.setFName(column.getString("fName"));
        message.setToId(column.getString("toId"));
        message.setType(column.getInt("type"));
        message.setSubType(column.getInt("subType"));
        message.setBody(column.getString("body"));
        message.setTimestamp(column.getLong(TIMESTAMP));
        message.setIsLocalRead(column.getInt("isLocalRead"));
        message.setMsgDeliveryState(column.getInt("msgDeliveryState"));
        return message;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
