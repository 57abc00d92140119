/*
 * Keeps team records in an ORMLite table keyed by team_id and mirrors them in an in-memory LRU
 * cache of up to 200 entries. Each write path updates the cache alongside the table: creates put
 * the passed object, updates re-read the row after writing, and deletes evict entries.
 * queryForTeamId reads the cache first and fills it on a miss. queryForTeamIdFromCache never
 * touches the database. replaceAll clears both stores and recreates every team, inside a manual
 * transaction when there are more than 20.
 */
package com.drarezo.im.database.dao;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.DatabaseConnection;
import com.drarezo.im.api.manager.LogManager;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.utils.LruCache;
import com.drarezo.im.utils.IMTransactionSingleThread;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * <p>Description: 群聊信息</p>
 */

public class TeamInfoDao {
    private Dao<TeamInfo, String> dao;
    /**
     * Keyed by team_id, and every write method below must keep it in step with the table.
     */
    private LruCache<String, TeamInfo> teamInfoLruCache;

    public TeamInfoDao(Dao<TeamInfo, String> dao) {
        this.teamInfoLruCache = new LruCache<>(200);
        this.dao = dao;
    }

    private Dao<TeamInfo, String> getDao() {
        return dao;
    }

    /**
     * Marks the team valid and stamps its modification time before inserting, then caches this
     * same object under its team_id. A failing insert throws before the cache is touched.
     */
    public int create(@NonNull TeamInfo teamInfo) throws SQLException {
        teamInfo.setValid(true);
        teamInfo.modifyTime();
        int result = getDao().create(teamInfo);
        this.teamInfoLruCache.put(teamInfo.getTeam_id(),teamInfo);
        return result;
    }

    /**
     * Unlike the single-object create, valid and the modification time are left as passed. Each
     * team is cached before the batch insert runs, so the entries are already in the cache if the
     * insert throws.
     */
    @IMTransactionSingleThread
    public int create(@NonNull Collection<TeamInfo> teamInfoCollection) throws SQLException {
        for (TeamInfo teamInfo : teamInfoCollection) {
            this.teamInfoLruCache.put(teamInfo.getTeam_id(),teamInfo);
        }
        int result = getDao().create(teamInfoCollection);
        return result;
    }

    @IMTransactionSingleThread
    public int replaceAll(@NonNull Collection<TeamInfo> teams) throws SQLException {
        // An empty collection returns 0 and deletes nothing. Otherwise the result is the sum of
        // the row counts from each create.
        if (!teams.isEmpty()) {
            // Above 20 teams, the delete and all inserts run on one thread connection with
            // auto-commit off, so they commit together. For example, 21 teams give a single
            // commit, while 20 teams take the branch below.
            if (teams.size() > 20) {
                DatabaseConnection conn = dao.startThreadConnection();
                try {
                    LogManager.get().i("teamInfo createOrUpdate transaction");
                    dao.setAutoCommit(conn, false);
                    // deleteAll also evicts the whole cache, so the creates that follow refill it
                    // with only the new teams.
                    deleteAll();
                    int result = 0;
                    for (TeamInfo category : teams) {
                        result += create(category);
                    }
                    dao.commit(conn);
                    return result;
                } catch (Exception e) {
                    // Undoes the delete and any inserts made so far, then rethrows. By this point
                    // the cache has already been evicted and partly refilled.
                    dao.rollBack(conn);
                    throw e;
                } finally {
                    // Releases the thread connection whether the batch committed or rolled back.
                    dao.endThreadConnection(conn);
                }
            } else {
                // Small batches skip the manual transaction and run the same delete-then-create
                // sequence.
                deleteAll();
                int result = 0;
                for (TeamInfo category : teams) {
                    result += create(category);
                }
                return result;
            }
        }
        return 0;
    }

    /**
     * Synchronized so that concurrent createOrUpdate calls cannot both find no team and both
     * insert it. The existence check may be answered from the cache without a database read.
     */
    public synchronized int createOrUpdate(@NonNull TeamInfo teamInfo) throws SQLException {
        TeamInfo queryInfo = queryForTeamId(teamInfo.getTeam_id());
        if (queryInfo != null) {
            return update(teamInfo);
        } else {
            return create(teamInfo);
        }
    }

    public int delete(@NonNull TeamInfo teamInfo) throws SQLException {
        // Deletes by the entity's id and evicts the cache entry only when at least one row was
        // removed.
        int result = getDao().delete(teamInfo);
        if (result > 0) {
            teamInfoLruCache.remove(teamInfo.getTeam_id());
        }
        return result;
    }

    public int delete(@NonNull String team_id) throws SQLException {
        // Evicts first, so the cache entry is gone even if the delete matches no row or throws.
        teamInfoLruCache.remove(team_id);
        DeleteBuilder<TeamInfo, String> deleteBuilder = getDao().deleteBuilder();
        deleteBuilder.where().eq("team_id", team_id);
        return deleteBuilder.delete();
    }

    public int deleteAll() throws SQLException {
        teamInfoLruCache.evictAll();
        DeleteBuilder<TeamInfo, String> deleteBuilder = dao.deleteBuilder();
        // The builder has no where clause, so every row is deleted.
        return deleteBuilder.delete();

    }

    /**
     * Only fields accepted by addNotNullValue are written, so null fields keep their stored
     * values. Afterwards the cache is refreshed from the re-read row, not from the passed object.
     */
    public int update(@NonNull TeamInfo teamInfo) throws SQLException {
        teamInfo.modifyTime();
        UpdateBuilder<TeamInfo, String> updateBuilder = getDao().updateBuilder();
        updateBuilder.where().eq("team_id", teamInfo.getTeam_id());
        addNotNullValue(updateBuilder, "team_id", teamInfo.getTeam_id());
        addNotNullValue(updateBuilder, "type", teamInfo.getType());
        addNotNullValue(updateBuilder, "name", teamInfo.getName());
        addNotNullValue(updateBuilder, "intro", teamInfo.getIntro());
        addNotNullValue(updateBuilder, "announcement", teamInfo.getAnnouncement());
        addNotNullValue(updateBuilder, "join_mode", teamInfo.getJoin_mode());
        addNotNullValue(updateBuilder, "owner", teamInfo.getOwner());
        addNotNullValue(updateBuilder, "level", teamInfo.getLevel());
        addNotNullValue(updateBuilder, "member_num", teamInfo.getMember_num());
        addNotNullValue(updateBuilder, "headinfo", teamInfo.getHeadinfo());
        addNotNullValue(updateBuilder, "custom", teamInfo.getCustom());
        addNotNullValue(updateBuilder, "server_sustom", teamInfo.getServer_sustom());
        addNotNullValue(updateBuilder, "created_at", teamInfo.getCreated_at());
        addNotNullValue(updateBuilder, "inviterule", teamInfo.getInviterule());
        addNotNullValue(updateBuilder, "member_updated_at", teamInfo.getMember_updated_at());
        addNotNullValue(updateBuilder, "updated_at", teamInfo.getUpdated_at());
        addNotNullValue(updateBuilder, "valid", teamInfo.isValid());
        addNotNullValue(updateBuilder, "enable_member_invite", teamInfo.isEnable_member_invite());
        addNotNullValue(updateBuilder, "max_admin_count", teamInfo.getMax_admin_count());
        addNotNullValue(updateBuilder, "taskmng_id", teamInfo.getTaskmng_id());
        addNotNullValue(updateBuilder, "hideTeamTips", teamInfo.isHideTeamTips());
        addNotNullValue(updateBuilder, "ownerApp", teamInfo.getOwnerApp());
        addNotNullValue(updateBuilder, "queryMembersTimestamp", teamInfo.getQueryMembersTimestamp());
        addNotNullValue(updateBuilder, "topAccount", teamInfo.getTopAccount());
        addNotNullValue(updateBuilder, "topAppkey", teamInfo.getTopAppkey());
        addNotNullValue(updateBuilder, "client_custom", teamInfo.getClientCustom());

        int result = updateBuilder.update();
        // Caching the stored row keeps the columns that this partial update skipped.
        this.teamInfoLruCache.put(teamInfo.getTeam_id(),getDao().queryBuilder().where().eq("team_id", teamInfo.getTeam_id()).queryForFirst());
        return result;
    }

    /**
     * Sets a column only for a non-null String, Integer, Long or Boolean, or a non-empty list. For
     * example, an empty ArrayList is skipped and a one-element ArrayList is written. Primitive
     * boolean getters box to Boolean, so valid, enable_member_invite and hideTeamTips are always
     * written.
     */
    private void addNotNullValue(UpdateBuilder<TeamInfo, String> updateBuilder, String columnName, Object value) throws SQLException {
        if (value != null && (value.getClass().isAssignableFrom(String.class)
                || value.getClass().isAssignableFrom(Integer.class)
                || value.getClass().isAssignableFrom(Long.class)
                || value.getClass().isAssignableFrom(Boolean.class)
                || (value.getClass().isAssignableFrom(List.class) && !((List) value).isEmpty())
                || (value.getClass().isAssignableFrom(ArrayList.class) && !((ArrayList) value).isEmpty()))) {
            updateBuilder.updateColumnValue(columnName, value);
        }
    }

    /**
     * Returns only rows whose type column is group, and caches each of them.
     */
    public List<TeamInfo> queryList() throws SQLException {
        QueryBuilder<TeamInfo, String> queryBuilder = getDao().queryBuilder();
        Where<TeamInfo, String> where = queryBuilder.where();
        where.eq("type", "group");
        return query(queryBuilder, true);
    }


    public TeamInfo queryForTeamId(@NonNull String teamId) throws SQLException {
        // On a cache miss, the first matching row is cached only when one is found, so an unknown
        // id reaches the database on every call.
        TeamInfo teamInfo=teamInfoLruCache.get(teamId);
        if (teamInfo == null) {
            teamInfo = getDao().queryBuilder().where().eq("team_id", teamId).queryForFirst();
            if (teamInfo != null) {
                this.teamInfoLruCache.put(teamId,teamInfo);
            }
        }
        return teamInfo;
    }

    @Nullable
    public TeamInfo queryForTeamIdFromCache(@NonNull String teamId) {
        TeamInfo teamInfo=teamInfoLruCache.get(teamId);
        return teamInfo;
    }

    /**
     * When isCache is true, every returned row is put into the cache by team_id, replacing any
     * entry already there.
     */
    public List<TeamInfo> query(@NonNull QueryBuilder<TeamInfo, String> queryBuilder, boolean isCache) throws SQLException {
        List<TeamInfo> teamInfos = queryBuilder.query();
        if (teamInfos != null && isCache) {
            for (TeamInfo teamInfo : teamInfos) {
                this.teamInfoLruCache.put(teamInfo.getTeam_id(),teamInfo);
            }
        }
        return teamInfos;
    }

    public int updateHead(String teamId, String url) throws SQLException {
        UpdateBuilder<TeamInfo, String> updateBuilder = getDao().updateBuilder();
        updateBuilder.updateColumnValue("headinfo", url);
        // Stamps updated_at with whole seconds as a string, so 1700000000123 ms is stored as
        // "1700000000". The cache is then refreshed from the table.
        updateBuilder.updateColumnValue("updated_at", String.valueOf(System.currentTimeMillis() / 1000));
        updateBuilder.where().eq("team_id", teamId);
        int updateRows = updateBuilder.update();
        this.teamInfoLruCache.put(teamId,getDao().queryBuilder().where().eq("team_id", teamId).queryForFirst());
        return updateRows;
    }

    /**
     * pages holds the limit followed by the offset. With fewer than two values the search is
     * unpaged. pattern is passed to LIKE as given, so callers supply their own wildcards. Results
     * are not cached.
     */
    public List<TeamInfo> searchByName(String pattern, long... pages) throws SQLException {
        QueryBuilder<TeamInfo, String> queryBuilder = getDao().queryBuilder();
        if (pages == null || pages.length < 2) {
            queryBuilder.where().like("name", pattern).query();
        } else {
            // pages[0] is the limit, pages[1] the offset
            queryBuilder.limit(pages[0]).offset(pages[1]).where().like("name", pattern);
        }
        return query(queryBuilder, false);
    }
}
