/*
 * Declares the message store contract. The static get() asks MIMClient.getManager for the
 * implementation registered under this interface's class. Many calls declare the checked
 * java.sql.SQLException and must be caught or rethrown, while others such as queryUnread and
 * queryCount declare none. Roaming history comes in two forms: blocking @WorkerThread calls that
 * may return null, or syncRoamingMessage, which delivers ImResult-wrapped lists through an RxJava
 * Observable.
 */
package com.drarezo.im.api.manager;

import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.IMRawColumn;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.rest.ImResult;

import io.reactivex.Observable;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface MessageManager {
    /**
     * Repeats the registry lookup on every call; nothing is cached in this method.
     */
    static MessageManager get() {
        return MIMClient.getManager(MessageManager.class);
    }

    void clear(String sid);

    void clearAll();

    void clearAt() throws SQLException;

    /**
     * Must run off the main thread, declares plain Exception rather than SQLException, and may
     * return null; omitting types passes an empty array.
     */
    @Nullable
    @WorkerThread
    List<IMMessage> getRoamingMessage(@NonNull String sid, long timestamp, int limit, int... types) throws Exception;

    @Nullable
    @WorkerThread
    List<IMMessage> getRoamingMessageByBeginId(@NonNull String sid, @NonNull String beginId, int limit, int... types) throws Exception;

    @Nullable
    @WorkerThread
    List<IMMessage> getRoamingMessageByEndId(@NonNull String sid, @NonNull String endId, int limit, int... types) throws Exception;

    /**
     * Declares nothing checked; the list arrives through the Observable wrapped in ImResult
     * instead of being returned directly.
     */
    Observable<ImResult<List<IMMessage>>> syncRoamingMessage(@NonNull String sid, int... types);

    boolean hasUnread();

    void clearUnread();

    /**
     * Unlike the overload below, this varargs form declares no checked exception; calling it with
     * no sids passes an empty array.
     */
    long queryAtMsgCount(String... sids);

    long queryAtMsgCount(boolean unread, long timestamp) throws SQLException;

    long queryForKeywordCount(String sid, String keyword, String... types) throws SQLException;

    List<IMMessage> query(String sid, long start, long end) throws SQLException;

    List<IMMessage> queryChatList(String sid, long start, long end, boolean ascending) throws SQLException;

    /**
     * Returns untyped IMRawColumn rows; parse at the end of this interface takes such a column
     * plus an IMMessage and returns an IMMessage.
     */
    List<IMRawColumn> query(String sql, String... args);

    long queryMsgOffset(IMMessage message) throws SQLException;

    int getMsgPositionByTime(String sid, long timestamp);

    int getMsgOffset(String sid, long timestamp);

    int queryUnread(String... sids);

    Map<String, Integer> queryAllUnread();

    int queryUnread();

    IMMessage queryLast(String sid);

    IMMessage querySent(String mid) throws SQLException;

    IMMessage queryById(int id) throws SQLException;

    IMMessage querySent(int id) throws SQLException;

    int queryCount(String sid);

    List<IMMessage> query(String sid, MessageType type, MessageType.SubType subType) throws SQLException;

    List<IMMessage> query(String sid, MessageType type, MessageType.SubType subType, long start, long end) throws SQLException;

    @NonNull
    List<IMMessage> queryAtMsgList(String sid, boolean unread) throws SQLException;

    @NonNull
    List<IMMessage> getTodoMsgList(long timestamp) throws SQLException;

    @NonNull
    long getTodoMsgCount(long timestamp) throws SQLException;

    @Nullable
    IMMessage queryLastAtMsg(String sid, String uid) throws SQLException;

    @NonNull
    List<IMMessage> queryAtMsgList(boolean unread, long timestamp) throws SQLException;

    List<IMMessage> queryByUnread(String sid, boolean unread) throws SQLException;

    Set<String> getUnreadSid();

    void updateVisible(String mid, @IntRange(from = 0L, to = 1L) int visible) throws SQLException;

    void updateDeliveryState(String mid, int state) throws SQLException;

    long updateFname(String sid, String uid, String fname);

    List<IMMessage> queryNotices(String sid) throws SQLException;

    void hasRead(String sid) throws SQLException;

    int changeAtMeState(boolean atMe, String... mids) throws SQLException;

    void clearAtMsg(String sid);

    void hasReadBySids(String sid);

    void hasReadBySids(String[] sids);

    void createTeamMsg(TeamInfo teamInfo);

    void createOrUpdate(IMMessage message) throws SQLException;

    void createOrUpdateForNotify(IMMessage message) throws SQLException;

    IMMessage queryByMid(String mid);

    @Nullable
    List<IMMessage> queryByMid(String... mids);

    int remove(String sid, String mid, String uid);

    int remove(IMMessage message);

    void createOrUpdate(List<IMMessage> messages) throws SQLException;

    void createIfNotExists(List<IMMessage> messages) throws SQLException;

    void updateReadStateForAll(boolean read);

    void restoreSendFailedState() throws SQLException;

    long countByBody(String body);

    IMMessage parse(IMRawColumn column, IMMessage message);
}
