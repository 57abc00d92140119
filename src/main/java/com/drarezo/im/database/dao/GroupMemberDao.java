/*
 * Stores group members, Member rows identified by team_id, account and accountApp, through an
 * ORMLite Dao with single-row insert, update, delete and role changes. The batch writes
 * createOrUpdate(teamId, members) and updateRoles hand their bodies to
 * MainAspect.weaveIMTransactionSingleThread as AroundClosure objects. Each closure holds the
 * instance, the arguments and a JoinPoint whose static part is prepared once in the static
 * initializer. Inside those bodies, large batches share one thread connection with autocommit off,
 * committing once and rolling back on failure, while smaller batches write row by row.
 */
package com.drarezo.im.database.dao;

import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.support.DatabaseConnection;
import com.drarezo.aop.MainAspect;
import com.drarezo.im.api.manager.LogManager;
import com.drarezo.im.api.model.Member;
import com.drarezo.im.api.utils.ImTextUtils;
import com.drarezo.im.utils.IMTransactionSingleThread;

import java.sql.SQLException;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class GroupMemberDao {
    /**
     * Set once by ajc$preClinit during class initialization; ajc$tjp_0 feeds
     * createOrUpdate(String, List) and ajc$tjp_1 feeds updateRoles when they call Factory.makeJP.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;
    private Dao<Member, Integer> dao;

    static {
        ajc$preClinit();
    }

    // 构建 AspectJ 织入所需的连接点静态信息
    private static void ajc$preClinit() {
        // Each signature records the method name, declaring class, parameter types and names,
        // thrown exception and return type of the method that later passes this part to
        // Factory.makeJP.
        Factory factory = new Factory("GroupMemberDao.java", GroupMemberDao.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "createOrUpdate", "com.drarezo.im.database.dao.GroupMemberDao",
                "java.lang.String:java.util.List", "sid:list", "java.sql.SQLException", "void"), 100);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "updateRoles", "com.drarezo.im.database.dao.GroupMemberDao",
                "java.lang.String:[Ljava.lang.String;:java.lang.String", "teamId:uids:role", "java.sql.SQLException",
                "void"), 162);
    }

    public GroupMemberDao(Dao<Member, Integer> dao) {
        this.dao = dao;
    }

    public Dao<Member, Integer> getDao() {
        return dao;
    }

    public int create(Member data) throws SQLException {
        return getDao().create(data);
    }

    public int create(List<Member> list) throws SQLException {
        return getDao().create(list);
    }

    /**
     * With accountApp empty, the match falls back to account and team only, which removes that
     * account's rows for every accountApp in the team. Returns the number of rows deleted.
     */
    public int delete(String team_id, String account, String accountApp) throws SQLException {
        DeleteBuilder<Member, Integer> deleteBuilder = getDao().deleteBuilder();
        if (!ImTextUtils.isEmpty(accountApp)) {
            deleteBuilder.where().eq("accountApp", accountApp).and().eq("account", account).and().eq("team_id", team_id);
        } else {
            deleteBuilder.where().eq("account", account).and().eq("team_id", team_id);
        }
       return deleteBuilder.delete();
    }


    /**
     * Finds rows by the three identifying columns and rewrites only joined_at, nick_in_team, role,
     * status and updated_at; all other columns keep their stored values. Returns the count of rows
     * changed.
     */
    public int update(Member data) throws SQLException {
        UpdateBuilder<Member, Integer> updateBuilder = getDao().updateBuilder();
        updateBuilder.where().eq("accountApp", data.getAccountApp()).and().eq("account", data.getAccount()).and().eq("team_id", data.getTeam_id());
        updateBuilder.updateColumnValue("joined_at",data.getJoined_at());
        updateBuilder.updateColumnValue("nick_in_team",data.getNick_in_team());
        updateBuilder.updateColumnValue("role",data.getRole());
        updateBuilder.updateColumnValue("status",data.getStatus());
        updateBuilder.updateColumnValue("updated_at",data.getUpdated_at());
        return updateBuilder.update();
    }


    public Member query(String team_id, String account, String accountApp) throws SQLException {
        return getDao().queryBuilder().where().eq("accountApp", accountApp).and().eq("account", account).and().eq("team_id", team_id).queryForFirst();

    }

    public List<Member> query(String team_id) throws SQLException {
        return getDao().queryBuilder().where().eq("team_id",team_id).query();
    }

    /**
     * Upsert by the three-column key: updates when query finds a row, otherwise inserts, and
     * returns the count from whichever write ran.
     */
    public int createOrUpdate(Member data) throws SQLException {
        Member member = query(data.getTeam_id(), data.getAccount(), data.getAccountApp());
        if (member != null) {
            return update(data);
        } else {
            return create(data);
        }
    }

    /**
     * Body run through GroupMemberDao$AjcClosure1; a null or empty list does nothing. With more
     * than 10 members, the writes share one thread connection with autocommit off: a non-empty
     * teamId first deletes all of that team's rows so the list replaces the membership, then each
     * member is upserted and the batch committed. With 10 or fewer, members are upserted one by
     * one and no team rows are deleted.
     */
    static final void createOrUpdate_aroundBody0(GroupMemberDao groupMemberDao, String teamId, List<Member> members, JoinPoint joinPoint) {
        try {
            if (members == null || members.isEmpty()) {
                return;
            }
            if (members.size() > 10) {
                Dao<Member, Integer> dao = groupMemberDao.getDao();
                DatabaseConnection dbConnection = dao.startThreadConnection();
                try {
                    LogManager.get().i("Member createOrUpdate transaction");
                    dao.setAutoCommit(dbConnection, false);
                    if (!TextUtils.isEmpty(teamId)) {
                        DeleteBuilder<Member, Integer> deleteBuilder = dao.deleteBuilder();
                        deleteBuilder.where().eq("team_id", teamId);
                        deleteBuilder.delete();
                    }
                    for (Member member : members) {
                        groupMemberDao.createOrUpdate(member);
                    }
                    dao.commit(dbConnection);
                } catch (Exception throwables) {
                    LogManager.get().e(throwables);
                    dao.rollBack(dbConnection);
                    throw throwables;
                } finally {
                    // Releases the thread connection after either commit or rollback.
                    dao.endThreadConnection(dbConnection);
                }
            } else {
                for (Member member : members) {
                    groupMemberDao.createOrUpdate(member);
                }
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Packs this, the arguments and the join point into a closure passed to
     * MainAspect.weaveIMTransactionSingleThread; the database work itself is in
     * createOrUpdate_aroundBody0, and any Throwable comes back out unchanged through rethrow.
     */
    @IMTransactionSingleThread
    public void createOrUpdate(String teamId, List<Member> members) throws SQLException {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, teamId, members);
            MainAspect aspect = MainAspect.aspectOf();
            Object[] closureState = {this, teamId, members, joinPoint};
            aspect.weaveIMTransactionSingleThread(new GroupMemberDao$AjcClosure1(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Same as passing a null teamId, so even a large list never deletes existing team rows first.
     */
    public void createOrUpdate(List<Member> members) throws SQLException {
        createOrUpdate(null, members);
    }

    /**
     * Sets role on the rows matched by accountApp, account and team, and returns the number
     * updated.
     */
    public int updateRole(String teamId, String accountApp, String account, String role) throws SQLException {
        UpdateBuilder<Member, Integer> updateBuilder = getDao().updateBuilder();
        updateBuilder.where().eq("accountApp", accountApp).and().eq("account", account).and().eq("team_id", teamId);
        updateBuilder.updateColumnValue("role", role);
        return updateBuilder.update();
    }

    /**
     * Returns uids.length even when some uids match no row, and 0 for null or empty input. More
     * than 20 ids go through updateRoles as one transaction; up to 20 are updated one statement
     * each through the private overload.
     */
    public int updateRole(String teamId, String[] uids, String role) throws SQLException {
        if (uids == null || uids.length <= 0) {
            return 0;
        }
        if (uids.length > 20) {
            updateRoles(teamId, uids, role);
        } else {
            for (String uid : uids) {
                updateRole(uid, teamId, role);
            }
        }
        return uids.length;
    }

    /**
     * Hands the batch to MainAspect like createOrUpdate(String, List); the work is in
     * updateRoles_aroundBody2, reached through GroupMemberDao$AjcClosure3.
     */
    @IMTransactionSingleThread
    private void updateRoles(String teamId, String[] uids, String role) throws SQLException {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, new Object[]{teamId, uids, role});
            MainAspect aspect = MainAspect.aspectOf();
            Object[] closureState = {this, teamId, uids, role, joinPoint};
            aspect.weaveIMTransactionSingleThread(new GroupMemberDao$AjcClosure3(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Runs every uid's role update on one thread connection with autocommit off and commits once
     * after the loop.
     */
    static final void updateRoles_aroundBody2(GroupMemberDao groupMemberDao, String teamId, String[] uids, String role, JoinPoint joinPoint) {
        try {
            Dao<Member, Integer> dao = groupMemberDao.getDao();
            DatabaseConnection dbConnection = dao.startThreadConnection();
            try {
                LogManager.get().i("update role createOrUpdate transaction");
                dao.setAutoCommit(dbConnection, false);
                for (String uid : uids) {
                    groupMemberDao.updateRole(uid, teamId, role);
                }
                dao.commit(dbConnection);
            } catch (SQLException throwables) {
                // Only SQLException rolls back here before it is rethrown. Other throwables reach the outer
                // catch after the connection is released.
                dao.rollBack(dbConnection);
                throw throwables;
            } finally {
                dao.endThreadConnection(dbConnection);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Matches by account and team only, unlike the public overload, and discards the number of
     * rows updated.
     */
    private void updateRole(String account, String teamId, String role) throws SQLException {
        UpdateBuilder<Member, Integer> updateBuilder = getDao().updateBuilder();
        updateBuilder.where().eq("account", account).and().eq("team_id", teamId);
        updateBuilder.updateColumnValue("role", role);
        updateBuilder.update();
    }

    // 不经声明地重新抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
