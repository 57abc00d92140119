/*
 * Stores and reads organization user rows in OrganizationUserTable through an ORMLite DAO from
 * OrgDatabaseHelper, and keeps an in-memory LruCache of users in front of the single-user lookups.
 * Lookups check the cache under a key made from a uid or employee id plus any non-empty appkeys,
 * fall back to a query, and then store the result back in the cache. Successful inserts and
 * updates also refresh the cache, and deletes that target one user evict that user's entry.
 * updateOrInsertUser tries a partial update, falls back to a full REPLACE, and then writes one
 * extra row for each other position of the user that is not stored yet. Keyword search runs raw
 * SQL through the WCDB database so that results can be ranked by a caller-supplied list of uids.
 */
package com.branoro.database.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.LruCache;

import com.j256.ormlite.android.AndroidDatabaseResults;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.RawRowMapper;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.drarezo.log.MLog;
import com.drarezo.util.SqlUtil;
import com.branoro.database.CursorUtils;
import com.branoro.database.OrgDatabaseHelper;
import com.branoro.database.dao.UserDao;
import com.branoro.database.dao.UserDaoCompat;
import com.branoro.database.factory.OrgDaoFactory;
import com.branoro.model.ContactUserMap;
import com.branoro.model.OrganizationNode;
import com.branoro.model.OrganizationUser;
import com.branoro.model.pb.PbOrganizationUser;
import com.branoro.rest.OrgRequestHeaderBuilder;
import com.branoro.utils.SourceIdToAppKeyHelper;
import com.tencent.wcdb.database.SQLiteDatabase;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * One instance holds one cache, so users cached by one instance are not seen by another instance.
 * Every DAO call goes through getDao, so the helper owns the database connection and this class
 * keeps none of its own.
 */
public final class UserDaoImpl implements UserDao, UserDaoCompat {

    /**
     * Name of the private SharedPreferences file that getKeyPreferences opens.
     */
    private static final String HEAD_IMAGE_CACHE_KEY_PREF = "icon_cache_key_pref";
    /**
     * Stays null until the first getKeyPreferences call, then holds the same preferences object
     * from that point on.
     */
    private SharedPreferences mKeyPreferences;
    //缓存员工
    private LruCache<String, OrganizationUser> cache = new LruCache<String, OrganizationUser>(1024 * 1);

    /**
     * Used to reach OrgDatabaseHelper, the contact map DAO, SourceIdToAppKeyHelper and the
     * preferences, so it must outlive this DAO.
     */
    private Context mContext;


    /**
     * Only stores the context; no database or preferences work happens until a method is first
     * called.
     */
    public UserDaoImpl(Context context) {
        this.mContext = context;
    }

    /**
     * Opens the preferences on the first call with MODE_PRIVATE and returns the stored instance on
     * every later call.
     */
    public SharedPreferences getKeyPreferences() {
        if (mKeyPreferences == null) {
            mKeyPreferences = mContext.getSharedPreferences(HEAD_IMAGE_CACHE_KEY_PREF , Context.MODE_PRIVATE);
        }
        return mKeyPreferences;
    }

    /**
     * Fetches the DAO from the helper on every call instead of keeping it in a field, so each
     * query builder below starts fresh.
     */
    @Override
    public Dao<OrganizationUser, String> getDao() throws SQLException {
        return OrgDatabaseHelper.getHelper(mContext).getDao(OrganizationUser.class);
    }

    /**
     * Returns the visible users who sit directly in one department, as a live cursor that this
     * method never closes, so the caller owns it and must close it. A null node, or a node with an
     * empty org id, selects the rows flagged isLocalRoot instead of one department.
     */
    @Override
    public Cursor getDeptUser(OrganizationNode node) throws SQLException {
        QueryBuilder<OrganizationUser, String> builder = (QueryBuilder<OrganizationUser, String>) this.getDao().queryBuilder();
        Where<OrganizationUser, String> where = builder.where();
        if (node == null || TextUtils.isEmpty(node.getOrgId())) {
            where.eq("isLocalRoot", true);
        } else {
            where.eq("departmentId", node.getOrgId());
        }
        where.and().eq("visible", true);
        // Multiplying by 1 makes SQLite compare displayId as a number, so "9" sorts before "10";
        // as text, "10" would come first. uid breaks ties between equal display ids.
        builder.orderByRaw("displayId * 1 ASC ");
        builder.orderBy("uid", true);
        // The cast only holds on the Android ORMLite backend. The iterator is left open because
        // its raw cursor is the return value.
        AndroidDatabaseResults results = (AndroidDatabaseResults) builder.iterator().getRawResults();
        return results.getRawCursor();
    }

    /**
     * Matches on a prefix of codeDept, so a path P selects every visible row whose codeDept starts
     * with P, which includes rows whose paths extend P. The node must not be null, because its
     * path is read without a check.
     */
    @Override
    public Cursor getDeptAllUser(@NonNull OrganizationNode node) throws SQLException {
        QueryBuilder<OrganizationUser, String> builder = (QueryBuilder<OrganizationUser, String>) this.getDao().queryBuilder();
        builder.where()
                .like("codeDept", node.getDeptIdPath() + "%")
                .and()
                .eq("visible", true);

        builder.orderByRaw("displayId * 1 ASC ");
        builder.orderBy("uid", true);
        AndroidDatabaseResults results = (AndroidDatabaseResults) builder.iterator().getRawResults();
        return results.getRawCursor();
    }

    /**
     * node must not be null. Only DEPART nodes are queried; any other type returns null rather
     * than an empty list. The cursor from getDeptUser is handed to CursorUtils.parseAsList to
     * build the list.
     */
    @Override
    public List<OrganizationUser> queryDepartmentUsers(OrganizationNode node) throws SQLException {
        List<OrganizationUser> users = null;
        if (node.getType() == OrganizationNode.NodeType.DEPART) {
            Cursor cursor = this.getDeptUser(node);
            users = CursorUtils.parseAsList(cursor);
        }
        return users;
    }

    /**
     * Same as queryDepartmentUsers but built on getDeptAllUser, so it also returns users whose
     * codeDept extends the node's path. Nodes that are not DEPART give null.
     */
    @Override
    public List<OrganizationUser> queryDepartmentAllUsers(OrganizationNode node) throws SQLException {
        List<OrganizationUser> users = null;
        if (node.getType() == OrganizationNode.NodeType.DEPART) {
            Cursor cursor = this.getDeptAllUser(node);
            users = CursorUtils.parseAsList(cursor);
        }
        return users;
    }

    @Override
    public long queryDepartmentUserCount(OrganizationNode node) throws SQLException {
        // A node that is not a department reports a count of 1 without any query.
        long countOf = 1L;
        if (node.getType() == OrganizationNode.NodeType.DEPART) {
            QueryBuilder<OrganizationUser, String> builder = (QueryBuilder<OrganizationUser, String>) this.getDao().queryBuilder();
            // Uses the same prefix and visible filter as getDeptAllUser, so this count matches the
            // size of that method's list.
            builder.where().like("codeDept", node.getDeptIdPath() + "%").and().eq("visible", true);
            countOf = builder.countOf();
        }
        return countOf;
    }

    @Nullable
    @Override
    public List<OrganizationUser> searchUserByUids(@NonNull String... uids) throws SQLException {
        // An empty argument list returns null, not an empty list.
        if (uids.length == 0) {
            return null;
        }
        List<OrganizationUser> users = new ArrayList<>(uids.length);
        // The uids are copied into an ArrayList because the list from Arrays.asList has a fixed
        // size, and iterator.remove on it would throw UnsupportedOperationException.
        List<String> uidList = new ArrayList<>(Arrays.asList(uids));
        Iterator<String> iterator = uidList.iterator();
        while (iterator.hasNext()) {
            // The cache is read by the bare uid with no appkey, so only entries stored under the
            // uid alone count as hits. Each hit is taken out of the list so that only misses reach
            // the query.
            OrganizationUser user = getCacheUser(iterator.next());
            if (user != null) {
                users.add(user);
                iterator.remove();
            }
        }

        if (uidList.size() > 0) {
            // One IN query covers all misses. Grouping by uid keeps one row per uid even when a
            // user has several position rows, and SQLite picks which row. Cache hits come first in
            // the result; for example, with uids a, b, c and only b cached, the result is b, then
            // the rows for a and c.
            List<OrganizationUser> list = this.getDao().queryBuilder().groupBy("uid").where().in("uid", uidList.toArray()).query();
            if (list != null) {
                users.addAll(list);
                // Every returned user is put back under its bare uid, cache hits included, which
                // also refreshes their place in the LRU order.
                for (OrganizationUser user : users) {
                    cache.put(user.getUid(), user);
                }
            }
        }

        return users;
    }

    /**
     * Matches users by (uid, appkey) pairs taken at the same index in both arrays. Arrays of
     * different lengths return null. The cache is neither read nor written.
     */
    @Override
    public List<OrganizationUser> searchUserByUids(@NonNull String[] uids, @NonNull String[] appkeys) throws SQLException {
        List<OrganizationUser> users = null;
        if (uids.length == appkeys.length) {
            Where<OrganizationUser, String> where = this.getDao().queryBuilder().where();
            // ORMLite keeps a stack of clauses: each pass pushes the uid and appkey tests, and
            // and(2) pops both into one AND clause. or(uids.length) then joins the pair clauses.
            // For two pairs the result is (uid=u0 AND appkey=k0) OR (uid=u1 AND appkey=k1).
            for (int i = 0, length = uids.length; i < length; i++) {
                where.eq("uid", uids[i]);
                where.eq("appkey", appkeys[i]);
                where.and(2);
            }
            where.or(uids.length);
            users = where.query();
        }
        return users;
    }

    /**
     * 通过员工工号查询用户
     *
     * @param empId 工号列表
     */
    @Nullable
    @Override
    public List<OrganizationUser> searchUserByEmpIds(@NonNull String... empId) throws SQLException {
        // An empty argument list returns null, as in searchUserByUids.
        if (empId.length == 0) {
            return null;
        }
        List<OrganizationUser> users = new ArrayList<>(empId.length);
        // Copied into a resizable list so that iterator.remove works. The cache is probed with the
        // employee id alone as the key.
        List<String> uidList = new ArrayList<>(Arrays.asList(empId));
        Iterator<String> iterator = uidList.iterator();
        while (iterator.hasNext()) {
            OrganizationUser user = getCacheUser(iterator.next());
            if (user != null) {
                users.add(user);
                iterator.remove();
            }
        }

        if (uidList.size() > 0) {
            // Misses are looked up on the id column, one row per id because of groupBy, and every
            // result, cache hits included, is then stored under getEmpId.
            List<OrganizationUser> list = this.getDao().queryBuilder().groupBy("id").where().in("id", uidList.toArray()).query();
            if (list != null) {
                users.addAll(list);
                for (OrganizationUser user : users) {
                    cache.put(user.getEmpId(), user);
                }
            }
        }
        return users;
    }

    @Nullable
    @Override
    public OrganizationUser searchUserByUid(@NonNull String uid, @Nullable String appkey) {
        // With no department and no header, any cache entry for this uid and appkey is returned as
        // it is.
        return searchUserByUid(uid, appkey, null, null);
    }

    @Override
    public OrganizationUser searchUserByEmpId(String empId, String appkey, String deptId, OrgRequestHeaderBuilder headerBuilder) {
        OrganizationUser user = null;
        // An empty employee id skips both cache and database and returns null.
        if (!TextUtils.isEmpty(empId)) {
            try {
                OrganizationUser mUser = getCacheUser(empId, appkey);
                // The cached user is accepted only when two things hold. First, there is no
                // header, or the entry's lastQueryHeader equals the header string, or
                // compareLength returns a negative value. Second, no department was asked for, or
                // the entry is in that department. Anything else goes to the database.
                if (mUser != null && (headerBuilder == null || TextUtils.equals(mUser.getLastQueryHeader(), headerBuilder.toString()) || headerBuilder.compareLength(mUser) < 0) && (TextUtils.isEmpty(deptId) || TextUtils.equals(deptId, mUser.getDeptId()))) {
                    return mUser;
                } else {
                    QueryBuilder<OrganizationUser, String> builder = (QueryBuilder<OrganizationUser, String>) this.getDao().queryBuilder();

                    Where<OrganizationUser, String> where = builder.where();
                    where.eq("id", empId);
                    // A department id pins the row to that department. Without one, the
                    // main-position row is chosen. The appkey plays no part in the query and only
                    // shapes the cache key.
                    if (!TextUtils.isEmpty(deptId)) {
                        where.and().eq("departmentId", deptId);
                    }else {
                        where.and().eq("mainPosition", true);
                    }
                    // queryForFirst returns null when no row matches, and then nothing is cached
                    // and null is returned.
                    user = builder.queryForFirst();
                    if(user != null) {
                        // The private extras from the contact map are attached only when a header
                        // is given and its built form is empty or mentions contactExtras.
                        if (headerBuilder != null && (TextUtils.isEmpty(headerBuilder.build()) || headerBuilder.build().contains("contactExtras"))) {
                            ContactUserMap map = OrgDaoFactory.getContactUserMapDao(mContext).query(user.getUid(), user.getAppkey());
                            if (map != null) {
                                user.setPrivateExtras(map.getExtras());
                            }
                        }
                        // The user is cached under the employee id plus the appkey, not under the
                        // row's own uid, and cacheUser stores it only if it is a main-position
                        // row.
                        cacheUser(user, empId, appkey);
                    }
                }
            } catch (Exception e) {
                // Any failure, from SQL or from the contact map DAO, is printed and turned into a
                // null result.
                e.printStackTrace();
                return null;
            }
        }
        return user;
    }

    @Nullable
    @Override
    public OrganizationUser searchUserByUid(@NonNull String uid, @Nullable String appkey, @Nullable String deptId, @Nullable OrgRequestHeaderBuilder headerBuilder) {
        OrganizationUser user = null;
        // An empty uid returns null without any lookup.
        if (!TextUtils.isEmpty(uid)) {
            try {
                OrganizationUser mUser = getCacheUser(uid, appkey);
                // Uses the same cache acceptance rule as searchUserByEmpId: the header must be
                // absent, identical or compareLength must be negative, and the department must be
                // absent or equal.
                if (mUser != null && (headerBuilder == null || TextUtils.equals(mUser.getLastQueryHeader(), headerBuilder.toString()) || headerBuilder.compareLength(mUser) < 0) && (TextUtils.isEmpty(deptId) || TextUtils.equals(deptId, mUser.getDeptId()))) {
                    return mUser;
                } else {
                    QueryBuilder<OrganizationUser, String> builder = (QueryBuilder<OrganizationUser, String>) this.getDao().queryBuilder();

                    Where<OrganizationUser, String> where = builder.where();
                    where.eq("uid", uid);
                    // The department and appkey filters are each added only when non-empty, so
                    // searching with just a uid returns whichever matching row comes first.
                    if (!TextUtils.isEmpty(deptId)) {
                        where.and().eq("departmentId", deptId);
                    }
                    if (!TextUtils.isEmpty(appkey)) {
                        where.and().eq("appkey", appkey);
                    }
                    user = builder.queryForFirst();
                    if(user != null) {
                        // With a header that asks for other positions, or the max header, every
                        // visible row of this uid (and appkey, when given) is attached as
                        // otherPositions. That list can include the row just loaded.
                        if (headerBuilder != null && (headerBuilder.isWithOtherPosition() || headerBuilder.isMax())) {
                            Where<OrganizationUser, String> positionWhere = ((QueryBuilder<OrganizationUser, String>) this.getDao().queryBuilder()).where();
                            positionWhere.eq("uid", uid);
                            positionWhere.and().eq("visible", true);
                            if (!TextUtils.isEmpty(appkey)) {
                                positionWhere.and().eq("appkey", appkey);
                            }
                            List<OrganizationUser> mPositions = positionWhere.query();
                            user.setOtherPositions(mPositions);
                        }
                        // Unlike the empId variant, this check reads toString for the
                        // contactExtras test; an empty build() also triggers the extras lookup.
                        if (headerBuilder != null && (TextUtils.isEmpty(headerBuilder.build()) || headerBuilder.toString().contains("contactExtras"))) {
                            ContactUserMap map = OrgDaoFactory.getContactUserMapDao(mContext).query(user.getUid(), user.getAppkey());
                            if (map != null) {
                                user.setPrivateExtras(map.getExtras());
                            }
                        }
                        // The row is cached under the uid and appkey passed in. A row that is not
                        // the main position is still returned but never cached.
                        cacheUser(user, uid, appkey);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return user;
    }

    @Nullable
    @Override
    public OrganizationUser searchUserByUid(@NonNull String uid, @Nullable String appkey, @Nullable OrgRequestHeaderBuilder headerBuilder) {
        // Same as the four-argument lookup with no department filter.
        return searchUserByUid(uid, appkey, null, headerBuilder);
    }

    @Override
    @Nullable
    public String[] queryNamesForIds(String... uids) throws SQLException {
        // Only the cn column is loaded, with one row per distinct uid. The names come back in
        // database order, not in the order of uids, and uids that are not found are simply left
        // out.
        List<OrganizationUser> list = this.getDao().queryBuilder().groupBy("uid").selectColumns("cn").where().in("uid", (Object[]) uids).query();
        int size = list.size();
        // Returns null when no uid matched, never an empty array.
        if (size > 0) {
            String[] names = new String[size];
            for (int i = 0; i < size; i++) {
                names[i] = list.get(i).getCn();
            }
            return names;
        }
        return null;
    }

    @NonNull
    @Override
    public List<OrganizationUser> queryListByKeyword(String keyword, String indexTable, long limit, long offset) throws SQLException {
        final List<OrganizationUser> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            // The keyword is escaped for LIKE with '/' as the escape character, which matches the
            // ESCAPE '/' clauses in SEARCH_SQL, and is then wrapped in % so that it matches
            // anywhere in a column.
            keyword = "%" + SqlUtil.sqliteEscape(keyword) + "%";
            final SQLiteDatabase db = OrgDatabaseHelper.getHelper(mContext).getWritableDatabase();
            // Bind order must follow SEARCH_SQL: indexTable for the priority expression, one
            // keyword copy for each of the eight LIKE columns, then limit and offset. Adding a
            // searched column means adding another keyword here and in queryByKeyword.
            cursor = db.rawQuery(SEARCH_SQL + " LIMIT ? OFFSET ?", new String[]{indexTable,keyword,keyword,keyword,keyword,keyword,keyword,keyword,keyword,String.valueOf(limit),String.valueOf(offset)});
            // Each cursor row is mapped by CursorUtils.parseAsUser. An empty result leaves the
            // list empty.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    list.add(CursorUtils.parseAsUser(cursor));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // Errors are only logged, so despite the throws clause the caller gets an empty or
            // partly filled list instead of an exception.
            MLog.e(e);
        } finally {
            // The cursor is closed whether the loop finished or failed, because the list already
            // holds the mapped users.
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }
    @Override
    public List<OrganizationUser> queryListByKeyword(String keyword,String indexTable) throws SQLException {
        // A limit of 1 and an offset of 0 mean this overload returns at most one user: the best
        // ranked match.
        return  queryListByKeyword(keyword,indexTable,1,0);
    }
    /**
     * priority is 1 when the first argument contains the row's uid followed by ';'. For example,
     * with indexTable "u1;u7;" the row with uid u7 ranks first. Only main-position rows are
     * returned. Ties are ordered by shorter cn, then shorter en, then cn, en and mail
     * alphabetically. Each contact map row that joins on a uid yields its own result row.
     */
    private static final String SEARCH_SQL = "SELECT OrganizationUserTable.*,? LIKE '%'||OrganizationUserTable.uid||';%' AS priority FROM OrganizationUserTable LEFT JOIN ContactUserMapTable ON ContactUserMapTable.uid = OrganizationUserTable.uid " +
            "WHERE " +
            "(" +
            "OrganizationUserTable.uid LIKE ? ESCAPE '/' OR " +
            "OrganizationUserTable.py LIKE ? ESCAPE '/' OR " +
            "OrganizationUserTable.cn LIKE ? ESCAPE '/' OR " +
            "OrganizationUserTable.en LIKE ? ESCAPE '/' OR " +
            "OrganizationUserTable.mobile LIKE ? ESCAPE '/' OR " +
            "OrganizationUserTable.telephoneNumber LIKE ? ESCAPE '/' OR " +
            "OrganizationUserTable.mail LIKE ? ESCAPE '/' OR " +
            "OrganizationUserTable.contactExtras LIKE ? ESCAPE '/' " +
            ") AND OrganizationUserTable.mainPosition = 1 COLLATE NOCASE " +
            "ORDER BY priority DESC " +
            ",length(OrganizationUserTable.cn) ASC " +
            ",length(OrganizationUserTable.en) ASC " +
            ",OrganizationUserTable.cn ASC " +
            ",OrganizationUserTable.en ASC " +
            ",OrganizationUserTable.mail ASC ";

    @Nullable
    @Override
    public Cursor queryByKeyword(String keyword, String indexTable) throws SQLException {
        // Returns the open cursor unclosed, so the caller must close it. Without LIMIT, every
        // match is returned.
        final SQLiteDatabase db = OrgDatabaseHelper.getHelper(mContext).getWritableDatabase();
        keyword = "%" + SqlUtil.sqliteEscape(keyword) + "%";
        // Nine arguments: indexTable for the priority, then one keyword for each LIKE column.
        return db.rawQuery(SEARCH_SQL,
                new String[]{indexTable, keyword, keyword, keyword, keyword, keyword, keyword, keyword, keyword});
    }

    @Override
    public List<OrganizationUser> searchUserByName(String name) {
        try {
            // Matches the name as a substring of cn or uid. Unlike the keyword search, it ignores
            // visible and mainPosition.
            String pattern = "%" + SqlUtil.sqliteEscape(name) + "%";
            // SelectArg binds the pattern as a parameter rather than pasting it into the SQL text.
            return this.getDao().queryBuilder().where().raw("cn LIKE ? ESCAPE '/' OR uid LIKE ? ESCAPE '/'",
                    new SelectArg("cn", pattern), new SelectArg("uid", pattern)).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // An SQL failure is printed and reported as an empty list.
        return new ArrayList<>();
    }

    /**
     * 清空缓存
     */
    @Override
    public void clearCache() {
        // Only the memory cache is emptied; the table rows stay.
        cache.evictAll();
    }

    @Override
    public int deleteAll() throws SQLException {
        DeleteBuilder<OrganizationUser, String> deleteBuilder = (DeleteBuilder<OrganizationUser, String>) this.getDao().deleteBuilder();
        // Removes every row and returns the count. The cache is separate and keeps its entries
        // until clearCache is called.
        int ret = deleteBuilder.delete();
        return ret;
    }

    @Override
    public int deleteUser(String uid, String deptId) throws SQLException {
        // Removes the cache entries built from uid plus each matching row's appkey before deleting
        // the rows.
        for (OrganizationUser row : this.getDao().queryBuilder().where().eq("uid", uid).and().eq("departmentId", deptId).query()) {
            // Cache keys carry no department, so removing one department row also drops the cached
            // entry for that uid and appkey, even when the user still has rows in other
            // departments.
            deleteCacheUser(uid, row.getAppkey());
        }
        DeleteBuilder<OrganizationUser, String> deleteBuilder = (DeleteBuilder<OrganizationUser, String>) this.getDao().deleteBuilder();
        // The delete uses the same uid and department filter as the query above, so the evicted
        // entries match the deleted rows.
        deleteBuilder.where().eq("uid", uid).and().eq("departmentId", deptId);
        return deleteBuilder.delete();
    }

    @Override
    public int deleteUser(OrganizationUser user) throws SQLException {
        // wrap runs before the cache key and the filter read the appkey, so both use the appkey it
        // leaves on the user.
        SourceIdToAppKeyHelper.wrap(mContext, user);
        deleteCacheUser(user.getUid(), user.getAppkey());
        DeleteBuilder<OrganizationUser, String> deleteBuilder = (DeleteBuilder<OrganizationUser, String>) this.getDao().deleteBuilder();
        Where<OrganizationUser, String> where = deleteBuilder.where();
        where.eq("uid", user.getUid()).and().eq("departmentId", user.getDeptId());
        // With an empty appkey, rows of this uid and department are deleted under every appkey.
        if (!TextUtils.isEmpty(user.getAppkey())) {
            where.and().eq("appkey", user.getAppkey());
        }
        return deleteBuilder.delete();
    }

    @Override
    public int deleteUsersByDepartment(String orgId) throws SQLException {
        // A null department id deletes nothing and returns 0. The cache is not touched here.
        if (orgId == null) return 0;
        DeleteBuilder<OrganizationUser, String> deleteBuilder = (DeleteBuilder<OrganizationUser, String>) this.getDao().deleteBuilder();
        deleteBuilder.where().eq("departmentId", orgId);
        return deleteBuilder.delete();
    }


    @Override
    public int insertUser(PbOrganizationUser.User mUser, boolean locaRoot) throws SQLException {
        // REPLACE INTO replaces any row that conflicts on a unique constraint with this one. The
        // 40 column names, 40 placeholders and 40 values must stay in the same order. New rows
        // start with visible "0" and a null signature and lastQueryHeader, and booleans are
        // written as "1" or "0". Nothing is cached here.
        return getDao().executeRaw(
                "REPLACE INTO \"main\".\"OrganizationUserTable\" (\"cn\", \"companyname\", \"companynumber\", \"departmentname\", \"departmentnumber\", \"displayId\", \"employeenumber\", \"empstatus\", \"gender\", \"mail\", \"manager\", \"mobile\", \"modifytimestamp\", \"position\", \"positionname\", \"positiontype\", \"py\", \"rank\", \"telephonenumber\", \"uid\", \"contactExtras\", \"extras\", \"codeDept\", \"appkey\", \"en\", \"departmentnameEn\", \"positionnameEn\", \"photo\", \"signature\", \"lastQueryHeader\", \"positionIdx\", \"visible\", \"id\", \"departmentId\",\"departmentPathName\",\"mainPosition\",\"isLocalRoot\",\"sourceId\",\"departmentPathNameEn\",\"multiLang\") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                mUser.getCn(),
                mUser.getCompanyName(),
                mUser.getCompanyNumber(),
                mUser.getDepartmentName(),
                mUser.getDepartmentNumber(),
                mUser.getDisplayId() + "",
                mUser.getEmployeeNumber(),
                mUser.getEmpStatus(),
                mUser.getGender(),
                mUser.getMail(),
                mUser.getManager(),
                mUser.getMobile(),
                mUser.getModifyTimestamp(),
                mUser.getPosition(),
                mUser.getPositionName(),
                mUser.getPositionType(),
                mUser.getPy(),
                mUser.getRank(),
                mUser.getTelephoneNumber(),
                mUser.getUid(),
                mUser.getContactExtras(),
                mUser.getExtras(),
                mUser.getDepartmentIdPath(),
                SourceIdToAppKeyHelper.toAppkey(mUser.getSourceId()),
                mUser.getEn(),
                mUser.getDepartmentNameEn(),
                mUser.getPositionNameEn(),
                mUser.getPhoto(),
                null, //signature
                null, //lastQueryHeader
                mUser.getPositionIdx() + "",
                "0", //visible
                mUser.getId() + "",
                mUser.getDepartmentId() + "",
                mUser.getDepartmentPathName(),
                mUser.getMainPosition() ? "1" : "0",
                locaRoot ? "1" : "0",
                mUser.getSourceId(),
                mUser.getDepartmentPathNameEn(),
                mUser.getMultiLang()
        );
    }

    @Override
    public OrganizationUser queryForId(@NonNull String uid) {
        // Goes through the cached searchUserByUid path with no appkey, so the cache key is the
        // bare uid.
        return searchUserByUid(uid, null);
    }

    @Override
    public OrganizationUser queryForId(@NonNull String uid, @Nullable String appkey) {
        // Same as the single-argument form but scoped by appkey in both the cache key and the
        // query.
        return searchUserByUid(uid, appkey);
    }

    @Override
    public int insertUser(OrganizationUser user) throws SQLException {
        SourceIdToAppKeyHelper.wrap(mContext, user);
        // Writes every column, so missing fields in the user become empty or null in the row. That
        // is why updateOrInsertUser falls back to this only when no row was updated.
        int ret = getDao().executeRaw(
                "REPLACE INTO \"main\".\"OrganizationUserTable\" (\"cn\", \"companyname\", \"companynumber\", \"departmentname\", \"departmentnumber\", \"displayId\", \"employeenumber\", \"empstatus\", \"gender\", \"mail\", \"manager\", \"mobile\", \"modifytimestamp\", \"position\", \"positionname\", \"positiontype\", \"py\", \"rank\", \"telephonenumber\", \"uid\", \"contactExtras\", \"extras\", \"codeDept\", \"appkey\", \"en\", \"departmentnameEn\", \"positionnameEn\", \"photo\", \"signature\", \"lastQueryHeader\", \"positionIdx\", \"visible\", \"id\", \"departmentId\",\"departmentPathName\",\"mainPosition\",\"isLocalRoot\",\"sourceId\",\"departmentPathNameEn\",\"multiLang\") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                user.getCn(),
                user.getCompanyname(),
                user.getCompanynumber(),
                user.getDepartmentnameOriginal(),
                user.getDepartmentnumber(),
                user.getDisplayId(),
                user.getEmployeenumber(),
                user.getEmpstatus(),
                user.getGender(),
                user.getMail(),
                user.getManager(),
                user.getMobile(),
                user.getModifytimestamp(),
                user.getPosition(),
                user.getPositionnameOriginal(),
                user.getPositiontype(),
                user.getPy(),
                user.getRank(),
                user.getTelephonenumber(),
                user.getUid(),
                user.getContactExtras(),
                user.getExtras(),
                user.getDeptIdPath(),
                user.getAppkey(),
                user.getEn(),
                user.getDepartmentnameEn(),
                user.getPositionNameEn(),
                user.getPhoto(),
                user.getSignature(),
                user.getLastQueryHeader(),
                user.getPositionIdx() + "",
                user.isVisible() ? "1" : "0",
                user.getId(),
                user.getDeptId(),
                user.getDepartmentPathNameOriginal(),
                user.isMainPosition() ? "1" : "0",
                user.isLocalRoot() ? "1" : "0",
                user.getSourceId(),
                user.getDepartmentPathNameEn(),
                user.getMultiLang()
        );
        // Only a write that touched a row refreshes the cache, through the rule in cacheUser.
        if (ret > 0) {
            cacheUser(user);
        }
        return ret;
    }

    @Override
    public int insertUser(@NonNull List<OrganizationUser> mUsers) throws SQLException {
        int result = 0;
        for (OrganizationUser user : mUsers) {
            // Each user is written as its own statement and no transaction is opened here, so an
            // exception partway through leaves the earlier rows written. The return value is the
            // sum of the per-user counts.
            result = result + insertUser(user);
        }
        return result;
    }

    @Override
    public int updateUser(OrganizationUser user) throws SQLException {
        SourceIdToAppKeyHelper.wrap(mContext, user);
        UpdateBuilder<OrganizationUser, String> updateBuilder = (UpdateBuilder<OrganizationUser, String>) this.getDao().updateBuilder();
        // True unless the user's header is the max header. When it is true, most columns skip null
        // or empty values, so a partial record cannot blank out stored data. With the max header,
        // those columns are written even when empty.
        boolean needInnerQueryHeader = !TextUtils.equals(user.getLastQueryHeader(), OrgRequestHeaderBuilder.max().toString());
        Where<OrganizationUser, String> where = updateBuilder.where();
        where.eq("uid", user.getUid()).and().eq("appkey", user.getAppkey()).and().eq("departmentId", user.getDeptId());
        // Columns passed false are always written, even with null. Columns passed true, such as
        // photo, mainPosition and sourceId, are never overwritten by an empty value. For example,
        // mail null under a partial header leaves the stored mail untouched.
        filterColumnUpdate(updateBuilder, "cn", user.getCn(), false);
        filterColumnUpdate(updateBuilder, "companyName", user.getCompanyname(), needInnerQueryHeader);
        filterColumnUpdate(updateBuilder, "companyNumber", user.getCompanynumber(), needInnerQueryHeader);
        filterColumnUpdate(updateBuilder, "departmentName", user.getDepartmentnameOriginal(), needInnerQueryHeader);
        filterColumnUpdate(updateBuilder, "displayId", user.getDisplayId(), false);
        filterColumnUpdate(updateBuilder, "employeeNumber", user.getEmployeenumber(), needInnerQueryHeader);
        filterColumnUpdate(updateBuilder, "empStatus", user.getEmpstatus(), needInnerQueryHeader);
        filterColumnUpdate(updateBuilder, "gender", user.getGender(), needInnerQueryHeader);
        filterColumnUpdate(updateBuilder, "mail", user.getMail(), needInnerQueryHeader);
        filterColumnUpdate(updateBuilder, "manager", user.getManager(), needInnerQueryHeader);
        filterColumnUpdate(updateBuilder, "mobile", user.getMobile(), needInnerQueryHeader);
        filterColumnUpdate(updateBuilder, "modifyTimestamp", user.getModifytimestamp(), false);
        filterColumnUpdate(updateBuilder, "position", user.getPosition(), needInnerQueryHeader);
        filterColumnUpdate(updateBuilder, "positionName", user.getPositionnameOriginal(), needInnerQueryHeader);
        filterColumnUpdate(updateBuilder, "positionType", user.getPositiontype(), needInnerQueryHeader);
        filterColumnUpdate(updateBuilder, "py", user.getPy(), needInnerQueryHeader);
        filterColumnUpdate(updateBuilder, "rank", user.getRank(), needInnerQueryHeader);
        filterColumnUpdate(updateBuilder, "telephoneNumber", user.getTelephonenumber(), needInnerQueryHeader);
        filterColumnUpdate(updateBuilder, "uid", user.getUid(), false);
        filterColumnUpdate(updateBuilder, "contactExtras", user.getContactExtras(), needInnerQueryHeader);
        filterColumnUpdate(updateBuilder, "extras", user.getExtras(), needInnerQueryHeader);
        filterColumnUpdate(updateBuilder, "codeDept", user.getDeptIdPath(), needInnerQueryHeader);
        filterColumnUpdate(updateBuilder, "appkey", user.getAppkey(), false);
        filterColumnUpdate(updateBuilder, "en", user.getEn(), false);
        filterColumnUpdate(updateBuilder, "departmentnameEn", user.getDepartmentnameEn(), needInnerQueryHeader);
        filterColumnUpdate(updateBuilder, "positionnameEn", user.getPositionNameEn(), needInnerQueryHeader);
        filterColumnUpdate(updateBuilder, "photo", user.getPhoto(), true);
        filterColumnUpdate(updateBuilder, "departmentNumber", user.getDepartmentnumber(), needInnerQueryHeader);
        filterColumnUpdate(updateBuilder, "signature", user.getSignature(), needInnerQueryHeader);
        filterColumnUpdate(updateBuilder, "lastQueryHeader", user.getLastQueryHeader(), false);
        // A boolean's toString is "true" or "false", never empty, so visible is written whatever
        // the header is.
        filterColumnUpdate(updateBuilder, "visible", user.isVisible(), needInnerQueryHeader);
        filterColumnUpdate(updateBuilder, "departmentId", user.getDeptId(), false);
        filterColumnUpdate(updateBuilder, "positionIdx", user.getPositionIdx(), needInnerQueryHeader);
        filterColumnUpdate(updateBuilder, "departmentPathName", user.getDepartmentPathNameOriginal(), false);
        filterColumnUpdate(updateBuilder, "departmentPathNameEn", user.getDepartmentPathNameEn(), false);
        filterColumnUpdate(updateBuilder, "mainPosition", user.isMainPosition(), true);
        filterColumnUpdate(updateBuilder, "isLocalRoot", user.isLocalRoot(), true);
        filterColumnUpdate(updateBuilder, "sourceId", user.getSourceId(), true);
        filterColumnUpdate(updateBuilder, "multiLang", user.getMultiLang(), true);
        // Returns 0 when no row has this uid, appkey and department; updateOrInsertUser relies on
        // that to switch to an insert.
        int ret = updateBuilder.update();
        if (ret > 0) {
            cacheUser(user);
        }
        return ret;
    }

    /**
     * 通过uid appkey生成Cache Key
     */
    String getCacheKey(String uid, String... appKey) {
        // uid must not be null, because StringBuilder rejects a null string. Non-empty appkeys are
        // appended without a separator; for example, uid "u1" with appkey "k" gives "u1k", and a
        // null or empty appkey gives "u1".
        StringBuilder key = new StringBuilder(uid);
        // A null varargs array is skipped, and a single null appkey arrives as a one-element array
        // whose element fails the isEmpty test.
        if (appKey != null) {
            for (String mAppKey : appKey) {
                if (!TextUtils.isEmpty(mAppKey)) {
                    key.append(mAppKey);
                }
            }
        }
        return key.toString();
    }

    @Nullable
    private OrganizationUser getCacheUser(String uid, String... appKey) {
        // Reads the cache only and never touches the database.
        OrganizationUser user = cache.get(getCacheKey(uid, appKey));
        return user;
    }

    /**
     * 缓存用户信息
     *
     * @param user
     */
    private void cacheUser(OrganizationUser user) {
        // wrap runs first so that the appkey read for the key is the one left on the user after
        // wrap.
        SourceIdToAppKeyHelper.wrap(mContext, user);
        // The key comes from the user's own uid and appkey, unlike the overload below, which takes
        // the identifiers from the caller.
        String cacheKey = getCacheKey(user.getUid(), user.getAppkey());
        OrganizationUser cacheUser = cache.get(cacheKey);
        // When the new record has no photo, it takes the cached one. This changes the passed user
        // even if the cache entry is not then replaced.
        if (cacheUser != null && TextUtils.isEmpty(user.getPhoto())) {
            //如果返回的缓存用户的头像为空，则使用本地缓存
            user.setPhoto(cacheUser.getPhoto());
        }
        // A main-position user replaces the entry when there is none, when its header is the max
        // header, or when its header is non-null and the cached header is null or shorter. For
        // example, a cached header of length 20 is replaced by one of length 35, while one of
        // length 10 leaves it.
        if ((cacheUser == null || OrgRequestHeaderBuilder.max().toString().equals(user.getLastQueryHeader())
                || (user.getLastQueryHeader() != null && (cacheUser.getLastQueryHeader() == null || user.getLastQueryHeader().length() > cacheUser.getLastQueryHeader().length())))
                && user.isMainPosition()) {
            // 缓存修改后的属性最全的数据
            cache.put(cacheKey, user);
        }
    }

    /**
     * 缓存用户信息
     *
     * @param user
     * @param uid    如需查询缓存可使用的uid
     * @param appKey 如需查询缓存可使用的appKey
     */
    private void cacheUser(OrganizationUser user, String uid, String... appKey) {
        SourceIdToAppKeyHelper.wrap(mContext, user);
        // The key comes from the identifiers passed in, so one user can be stored under a uid, an
        // employee id, or the uid alone.
        String key = getCacheKey(uid, appKey);
        // Reads the existing entry under the same key so that a missing photo can be filled from
        // it.
        OrganizationUser cacheUser = getCacheUser(uid, appKey);
        if (cacheUser != null && TextUtils.isEmpty(user.getPhoto())) {
            //如果返回的缓存用户的头像为空，则使用本地缓存
            user.setPhoto(cacheUser.getPhoto());
        }
        // Unlike cacheUser(user), there is no completeness check: any main-position record
        // replaces the entry, so the latest database read wins.
        if (user.isMainPosition()) {
            // 缓存修改后的属性最全的数据
            cache.put(key, user);
        }
    }

    /**
     * 删除缓存
     */
    private void deleteCacheUser(String uid, String... key) {
        // Must build the key exactly as getCacheKey does, or the removal would miss the entry.
        StringBuilder mKey = new StringBuilder(uid);
        if (key != null) {
            for (String mAppKey : key) {
                if (!TextUtils.isEmpty(mAppKey)) {
                    mKey.append(mAppKey);
                }
            }
        }
        // Removing a key that is not present does nothing.
        cache.remove(mKey.toString());
    }


    /**
     * 字段过滤，ignoreNull 时跳过空值
     */
    private void filterColumnUpdate(UpdateBuilder<OrganizationUser, String> builder, final String column, final Object value, boolean ignoreNull) throws SQLException {
        // When ignoreNull is true, null and values whose string form is empty are skipped, so that
        // column keeps its stored value.
        if (ignoreNull && (value == null || TextUtils.isEmpty(value.toString()))) {
            return;
        }
        // The value is bound through SelectArg rather than placed in the SQL text.
        builder.updateColumnValue(column, new SelectArg(value));
    }


    /**
     * 更新或则插入
     * <p>
     * 如果UID存在则更新，否则尝试插入
     *
     * @param user 用户
     * @return 影响的行数
     */
    @Override
    public int updateOrInsertUser(@NonNull OrganizationUser user) throws SQLException {
        // A user flagged as removed is deleted instead, and its other positions are not processed.
        if (user.isRemoved()) {
            return deleteUser(user);
        } else {
            //构造更新语句（做部分修改）
            int ret = updateUser(user);
            // Zero updated rows means no row exists for this uid, appkey and department, so the
            // full REPLACE is used. The user must then carry complete data.
            if (ret == 0) {
                //更新失败，走插入语句，这里必须是完整的用户数据
                ret = insertUser(user);
            }
            // Runs after the main row is written so that insertPosition can read that row back as
            // the template for the other positions.
            insertPosition(user);
            return ret;

        }
    }


    private void insertPosition(OrganizationUser user) {
        // Does nothing when the user has no other positions.
        if (user.getOtherPositions() != null && !user.getOtherPositions().isEmpty()) {
            // The user's current row is read straight from the database, bypassing the cache, and
            // is used as the template for each extra position.
            OrganizationUser organizationUser = queryRowFromDb(user.getUid(), user.getAppkey(), user.getDeptId());
            if (organizationUser != null) {
                for (OrganizationUser otherUser : user.getOtherPositions()) {
                    // The min header with the other department's id accepts only a cached entry in
                    // that department; otherwise the database is asked for that department's row.
                    OrganizationUser isExistOtherUser = searchUserByUid(user.getUid(), user.getAppkey(), otherUser.getDeptId(), OrgRequestHeaderBuilder.min());
                    // A position that already has a row is skipped, so this method only adds rows
                    // and never updates existing ones.
                    if (isExistOtherUser == null) {
                        // The same template object is reused for every position, so each pass
                        // overwrites the department and position fields. All other fields stay
                        // those of the stored row.
                        organizationUser.setDeptId(otherUser.getDeptId());
                        organizationUser.setDepartmentname(otherUser.getDepartmentnameOriginal());
                        organizationUser.setDepartmentnameEn(otherUser.getDepartmentnameEn());
                        organizationUser.setDepartmentnumber(otherUser.getDepartmentnumber());
                        organizationUser.setDepartmentPathName(otherUser.getDepartmentPathNameOriginal());
                        organizationUser.setDisplayId(otherUser.getDisplayId());
                        organizationUser.setMainPosition(otherUser.isMainPosition());
                        organizationUser.setLocalRoot(otherUser.isLocalRoot());
                        organizationUser.setPosition(otherUser.getPosition());
                        organizationUser.setPositionIdx(otherUser.getPositionIdx());
                        organizationUser.setPositionname(otherUser.getPositionnameOriginal());
                        organizationUser.setPositionNameEn(otherUser.getPositionNameEn());
                        organizationUser.setPositiontype(otherUser.getPositiontype());
                        organizationUser.setSourceId(otherUser.getSourceId());
                        organizationUser.setMultiLang(otherUser.getMultiLang());
                        // Saving through updateOrInsertUser lets an existing row for the
                        // department be updated. A failure is printed, and the remaining positions
                        // are still processed.
                        try {
                            updateOrInsertUser(organizationUser);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

    }

    @Nullable
    private OrganizationUser queryRowFromDb(String uid, String appkey, String deptId) {
        try {
            // Reads the database directly without the cache. The department and appkey filters are
            // added only when non-empty.
            Where<OrganizationUser, String> where = this.getDao().queryBuilder().where();
            where.eq("uid", uid);
            if (!TextUtils.isEmpty(deptId)) {
                where.and().eq("departmentId", deptId);
            }
            if (!TextUtils.isEmpty(appkey)) {
                where.and().eq("appkey", appkey);
            }
            // Returns null when nothing matches; SQL errors are also turned into null below.
            return where.queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 查询用户的时间戳
     *
     * @param uid 用户ID
     */
    @Override
    public long queryTimeStamp(String uid) throws SQLException {
        // Takes the first row of the uid, whichever department it belongs to.
        OrganizationUser user = this.getDao().queryBuilder().where().eq("uid", uid).queryForFirst();
        if (user != null) {
            try {
                // A null or non-numeric timestamp throws NumberFormatException, which is ignored,
                // so those cases, like a missing row, return 0.
                return Long.parseLong(user.getModifytimestamp());
            } catch (NumberFormatException ignore) {
            }
        }
        return 0;
    }

    @Override
    public List<OrganizationUser> queryContactUsers(String targetUid, String targetAppkey) throws SQLException {
        // The contact map entries for the target uid decide which users are returned. No entries
        // give null.
        List<ContactUserMap> contactUserList = OrgDaoFactory.getContactUserMapDao(mContext).query(targetUid);
        if (contactUserList != null && contactUserList.size() > 0) {
            List<String> uids = new ArrayList<>(contactUserList.size());
            List<OrganizationUser> tagertUserList = null;
            List<OrganizationUser> cacheUser = new ArrayList<>();
            for (ContactUserMap u : contactUserList) {
                // Each entry is looked up in the cache by its own uid and appkey. Only misses are
                // queried, and they are queried by uid alone.
                OrganizationUser cache = getCacheUser(u.getUid(), u.getAppKey());
                if (cache == null) {
                    uids.add(u.getUid());
                } else {
                    cacheUser.add(cache);
                }
            }
            //优先从缓存中读取
            if (uids.size() > 0) {
                // Grouping by uid and appkey keeps one row per pair, so a uid that exists under
                // several appkeys returns several rows, which the loop below filters.
                tagertUserList = this.getDao().queryBuilder().groupBy("uid").groupBy("appkey").where().in("uid", uids.toArray()).query();
            }
            // Stays null when every entry was a cache hit, and then the cache hits are returned
            // without the appkey filtering below.
            if (tagertUserList == null) {
                return cacheUser;
            } else {
                cacheUser.addAll(tagertUserList);
            }
            // The outer loop goes over the map entries and the inner loop over the collected
            // users, so every user is re-cached once per map entry.
            for (ContactUserMap u : contactUserList) {
                Iterator<OrganizationUser> it = cacheUser.iterator();
                while (it.hasNext()) {
                    OrganizationUser cacheU = it.next();
                    cacheUser(cacheU, cacheU.getUid(), cacheU.getAppkey());
                    if (TextUtils.equals(u.getUid(), cacheU.getUid())) {
                        // A user whose uid matches an entry but whose appkey differs is dropped.
                        // For example, an entry (u1, k1) removes a returned row (u1, k2).
                        if (!TextUtils.equals(u.getAppKey(), cacheU.getAppkey())) {
                            //如果UID相同，Appkey不同，通讯录隔离，移除不是该Appkey下的用户
                            it.remove();
                        }
                    }
                }
            }
            return cacheUser;
        }
        return null;
    }

    /**
     * 更新用户头像信息
     *
     * @param uid    用户ID
     * @param appKey 用户所属的appKey
     * @param url    用户头像
     * @return 更新的行数
     */
    @Override
    public int updateUserPhoto(String uid, String appKey, String url) throws SQLException {
        long timeMillis = System.currentTimeMillis();
        // The cached object is changed in place, so the entry under uid plus appKey sees the new
        // photo immediately.
        OrganizationUser cacheUser = getCacheUser(uid, appKey);
        if (cacheUser != null) {
            cacheUser.setPhoto(url);
            cacheUser.setTimestamp(timeMillis);
            // Re-stores the user under the bare uid, with no appkey, as a second key. The key with
            // the appkey already holds the same changed object.
            cacheUser(cacheUser, uid);
        }
        UpdateBuilder<OrganizationUser, String> updateBuilder = (UpdateBuilder<OrganizationUser, String>) this.getDao().updateBuilder();
        // The database row is updated by uid and appkey across all departments, with the same
        // millisecond value written as modifyTimestamp.
        updateBuilder.where().eq("uid", uid).and().eq("appkey", appKey);
        updateBuilder.updateColumnValue("photo", new SelectArg(url));
        updateBuilder.updateColumnValue("modifyTimestamp", new SelectArg(timeMillis));
        return updateBuilder.update();
    }

    @Override
    public int updateUserSignature(String uid, String appKey, String signature) throws SQLException {
        OrganizationUser cacheUser = getCacheUser(uid, appKey);
        // Only changes the cached object in place; no new cache entry is created.
        if (cacheUser != null) {
            cacheUser.setSignature(signature);
        }
        UpdateBuilder<OrganizationUser, String> updateBuilder = (UpdateBuilder<OrganizationUser, String>) this.getDao().updateBuilder();
        // Every department row of this uid and appkey gets the new signature.
        updateBuilder.where().eq("uid", uid).and().eq("appkey", appKey);
        updateBuilder.updateColumnValue("signature", new SelectArg(signature));
        return updateBuilder.update();
    }

    /**
     * 获取用户的缓存信息
     *
     * @param uid    用户ID
     * @param appKey 用户账号体系
     */
    @Nullable
    @Override
    public OrganizationUser getUserFromCache(@NonNull String uid, String appKey) {
        // Reads the cache only. A miss returns null and does not fall back to the database.
        return getCacheUser(uid, appKey);
    }

    @Nullable
    @Override
    public List<OrganizationUser> getUserByDeptCode(String... dees) throws SQLException {
        QueryBuilder<OrganizationUser, String> builder = this.getDao().queryBuilder();
        Where<OrganizationUser, String> where = builder.where();
        // Each code is used as a LIKE pattern exactly as passed, with no % added, so it matches
        // the whole codeDept unless the caller includes wildcards. The clauses are joined with OR.
        for (int i = 0; i < dees.length; i++) {
            where.like("codeDept", dees[i]);
            // or() is placed between clauses only, so the last code is not followed by a dangling
            // OR.
            if (i < dees.length - 1) {
                where.or();
            }
        }
        return builder.query();
    }


    /**
     * Builds a mapper that fills a new user from raw string columns by switching on each column
     * name. Names match case-sensitively, columns that are not listed are ignored, and any missing
     * column leaves the user's default value.
     */
    private RawRowMapper<OrganizationUser> getOrgUserRawRowMapper() {
        RawRowMapper<OrganizationUser> mapper =
                new RawRowMapper<OrganizationUser>() {
                    @Override
                    public OrganizationUser mapRow(String[] columnNames,
                                                   String[] resultColumns) throws SQLException {
                        OrganizationUser user = new OrganizationUser();
                        for (int i = 0; i < columnNames.length; i++) {
                            switch (columnNames[i]) {
                                case "cn":
                                    user.setCn(resultColumns[i]);
                                    break;
                                case "companyName":
                                    user.setCompanyname(resultColumns[i]);
                                    break;
                                case "companyNumber":
                                    user.setCompanynumber(resultColumns[i]);
                                    break;
                                case "departmentName":
                                    user.setDepartmentname(resultColumns[i]);
                                    break;
                                case "departmentNumber":
                                    user.setDepartmentnumber(resultColumns[i]);
                                    break;
                                case "displayId":
                                    user.setDisplayId(resultColumns[i]);
                                    break;
                                case "employeeNumber":
                                    user.setEmployeenumber(resultColumns[i]);
                                    break;
                                case "empStatus":
                                    user.setEmpstatus(resultColumns[i]);
                                    break;
                                case "gender":
                                    user.setGender(resultColumns[i]);
                                    break;
                                case "mail":
                                    user.setMail(resultColumns[i]);
                                    break;
                                case "manager":
                                    user.setManager(resultColumns[i]);
                                    break;
                                case "mobile":
                                    user.setMobile(resultColumns[i]);
                                    break;
                                case "modifyTimestamp":
                                    user.setModifytimestamp(resultColumns[i]);
                                    break;
                                case "position":
                                    user.setPosition(resultColumns[i]);
                                    break;
                                case "positionName":
                                    user.setPositionname(resultColumns[i]);
                                    break;
                                case "positionType":
                                    user.setPositiontype(resultColumns[i]);
                                    break;
                                case "py":
                                    user.setPy(resultColumns[i]);
                                    break;
                                case "rank":
                                    user.setRank(resultColumns[i]);
                                    break;
                                case "telephoneNumber":
                                    user.setTelephonenumber(resultColumns[i]);
                                    break;
                                case "uid":
                                    user.setUid(resultColumns[i]);
                                    break;
                                case "contactExtras":
                                    user.setContactExtras(resultColumns[i]);
                                    break;
                                case "extras":
                                    user.setExtras(resultColumns[i]);
                                    break;
                                case "codeDept":
                                    user.setExtras(resultColumns[i]);
                                    break;
                                case "visible":
                                    // Only the exact text "1" counts as visible; any other value,
                                    // null included, gives false.
                                    user.setVisible(TextUtils.equals("1", resultColumns[i]));
                                    break;
                                case "appkey":
                                    user.setAppkey(resultColumns[i]);
                                    break;
                                case "en":
                                    user.setEn(resultColumns[i]);
                                    break;
                                case "departmentnameEn":
                                    user.setDepartmentnameEn(resultColumns[i]);
                                    break;
                                case "positionnameEn":
                                    user.setPositionNameEn(resultColumns[i]);
                                    break;
                                case "photo":
                                    user.setPhoto(resultColumns[i]);
                                    break;
                                case "departmentId":
                                    user.setDeptId(resultColumns[i]);
                                    break;
                            }
                        }
                        return user;
                    }
                };

        return mapper;
    }

    @Override
    public OrganizationUser queryForPhoneNumber(String phoneNumber) throws SQLException {
        Where<OrganizationUser, String> where = this.getDao().queryBuilder().where();
        // Matches phoneNumber exactly against either telephoneNumber or mobile and returns the
        // first row, or null when there is none. The cache is not used.
        return where.eq("telephoneNumber", phoneNumber).or().eq("mobile",phoneNumber).queryForFirst();
    }
}
