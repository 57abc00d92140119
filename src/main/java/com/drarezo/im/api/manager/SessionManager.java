/*
 * Declares the session store contract, resolved by the static get() through MIMClient.getManager
 * with SessionManager.class as key. Most reads and writes declare java.sql.SQLException, which
 * callers must catch or rethrow. Exceptions include the notifyChanged overloads, refreshUnread(),
 * refreshMute, hasRead and decorateMute. Unread totals, aid-type queries and sort positions are
 * separate calls, and two members remain only as @Deprecated.
 */
package com.drarezo.im.api.manager;

import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.IMSession;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.SessionFilterType;

import java.sql.SQLException;
import java.util.List;
import java.util.Set;

public interface SessionManager {
    /**
     * Each call repeats the MIMClient.getManager lookup; the instance is not held here.
     */
    static SessionManager get() {
        return MIMClient.getManager(SessionManager.class);
    }

    void clear() throws SQLException;

    void delete(String... sids) throws SQLException;

    void save(List<IMSession> sessions) throws SQLException;

    void save(IMSession session) throws SQLException;

    void createOrUpdate(IMSession session) throws SQLException;

    void notifyChanged(IMMessage message);

    void notifyChanged();

    void notifyChanged(IMSession session);

    void doneUpdate();

    IMSession decorateMute(IMSession session);

    boolean doMuteBatch(Set<String> first, Set<String> second) throws SQLException;

    boolean doBatch(Set<String> first, Set<String> second) throws SQLException;

    @WorkerThread
    int getAllUnread(int aidType) throws SQLException;

    void updateUnreadBySids(String[] sids) throws SQLException;

    void clearUnread() throws SQLException;

    IMSession query(String sid) throws SQLException;

    boolean inSNAid(String sid);

    boolean inGroupAid(String sid);

    List<IMSession> query() throws SQLException;

    List<IMSession> queryAll() throws SQLException;

    List<IMSession> queryLikeName(String name) throws SQLException;

    long getCount() throws SQLException;

    String getLastUidString() throws SQLException;

    void refreshUnread();

    void refreshUnread(String... sids) throws SQLException;

    void refreshHasAt(String... sids) throws SQLException;

    void refreshMute();

    void refreshGroupAidAt() throws SQLException;

    void refreshGroupAid() throws SQLException;

    void updateNameByTeam(List<TeamInfo> teams) throws SQLException;

    boolean hasGroupAidAt() throws SQLException;

    long countOf(int aidType) throws SQLException;

    int updateSessionName(String sid, String name) throws SQLException;

    void toggleTopSession(String sid, boolean top) throws SQLException;

    List<IMSession> queryByAidType(int aidType, SessionFilterType filterType) throws SQLException;

    /**
     * Paging overload with long offset and limit, where the overload above takes a
     * SessionFilterType instead.
     */
    List<IMSession> queryByAidType(int aidType, long offset, long limit) throws SQLException;

    List<IMSession> queryByAidTypeAndAt(int aidType) throws SQLException;

    /**
     * Returns a boxed Integer, so the type allows a null result; unboxing it without a check would
     * throw NullPointerException.
     */
    Integer getServiceNoUnRead() throws SQLException;

    @Deprecated
    void updateExtraBySid(String sid, String extra) throws SQLException;

    void updateExtraByOldExtra(String oldExtra, String extra) throws SQLException;

    @Nullable
    List<String> getSidInGroupAid();

    IMSession privateGroupCreate(TeamInfo teamInfo, String uid) throws SQLException;

    IMSession groupCreate(TeamInfo teamInfo) throws SQLException;

    /**
     * This form is varargs and declares no checked exception, whereas hasReadBySids takes an
     * explicit array and throws SQLException.
     */
    void hasRead(String... sids);

    int updateStickTop(String sid, boolean top) throws SQLException;

    int queryUnreadByAid(int aidType) throws SQLException;

    int getSortPosition(long timestamp, boolean top);

    void restoreSendFailedState() throws SQLException;

    void createWithLatestMessage(IMSession.Builder builder) throws SQLException;

    void restorePreMessage(IMMessage message) throws SQLException;

    void hasReadBySids(String[] sids) throws SQLException;

    void removeFromGroupAidUnRead(String sid);

    /**
     * Deprecated like updateExtraBySid, so calls compile with a deprecation warning.
     */
    @Deprecated
    void migrateSessionDataToIM(List<IMSession> sessions) throws SQLException;
}
