/*
 * Manages rows that link a user, identified by uid plus appKey, to a contact group, through an
 * ORMLite DAO fetched from the shared helper on each call. A row is identified by the triple
 * groupId, uid and appKey. createIfNoExist checks that triple before inserting, and
 * createIfOrUpdate builds on it so that an existing row only has its extras column rewritten.
 * Deletes can target one user, one group or the whole table, and every int result is a row count.
 */
package com.branoro.database.impl;

import android.content.Context;
import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.branoro.database.OrgDatabaseHelper;
import com.branoro.database.dao.ContactUserMapDao;
import com.branoro.model.ContactUserMap;

import java.sql.SQLException;
import java.util.List;

public final class ContactUserMapDaoImpl implements ContactUserMapDao {

    private Context mContext;

    public ContactUserMapDaoImpl(Context context) {
        this.mContext = context;
    }

    private Dao<ContactUserMap, Integer> getDao() throws SQLException {
        OrgDatabaseHelper helper = OrgDatabaseHelper.getHelper(mContext);
        return helper.getDao(ContactUserMap.class);
    }

    @Override
    public int create(ContactUserMap contactUserMap) throws SQLException {
        return getDao().create(contactUserMap);
    }

    @Override
    public int create(List<ContactUserMap> contactUserMaps) throws SQLException {
        // Adds up the per-row counts from create, so the result is the number of rows inserted; an
        // empty list gives 0.
        int count = 0;
        for (ContactUserMap group : contactUserMaps) {
            count += create(group);
        }
        return count;
    }

    @Override
    public int delete(String uid, String appKey) throws SQLException {
        DeleteBuilder deleteBuilder = getDao().deleteBuilder();
        // A null or empty appKey widens the delete to every mapping of that uid, across all app
        // keys.
        if (!TextUtils.isEmpty(appKey)) {
            deleteBuilder.where().eq("uid", uid).and().eq("appKey", appKey);
        } else {
            deleteBuilder.where().eq("uid", uid);
        }
        return deleteBuilder.delete();
    }

    @Override
    public int delete(int contactId) throws SQLException {
        DeleteBuilder deleteBuilder = getDao().deleteBuilder();
        // Removes every user mapping in the given group, matched on the groupId column.
        deleteBuilder.where().eq("groupId", contactId);
        return deleteBuilder.delete();
    }

    @Override
    public int delete() throws SQLException {
        DeleteBuilder deleteBuilder = getDao().deleteBuilder();
        // There is no where clause, so every mapping row in the table is deleted.
        return deleteBuilder.delete();
    }

    @Override
    public int update(ContactUserMap map) throws SQLException {
        UpdateBuilder updateBuilder = getDao().updateBuilder();
        // Rows are found by the full groupId, uid and appKey triple, and only the extras column is
        // changed.
        updateBuilder.where().eq("groupId", map.getGroupId()).and().eq("uid", map.getUid()).and().eq("appKey", map.getAppKey());
        updateBuilder.updateColumnValue("extras", map.getExtras());
        return updateBuilder.update();
    }

    @Override
    public int createIfNoExist(ContactUserMap contactUserMap) throws SQLException {
        ContactUserMap map = (ContactUserMap) getDao().queryBuilder().where().eq("groupId", contactUserMap.getGroupId())
                .and().eq("uid", contactUserMap.getUid())
                .and().eq("appKey", contactUserMap.getAppKey()).queryForFirst();
        // Returns the create count, normally 1, after an insert, and 0 when the triple is already
        // stored.
        if (map == null) {
            return create(contactUserMap);
        }
        return 0;
    }

    @Override
    public int createIfOrUpdate(ContactUserMap contactUserMap) throws SQLException {
        int row = createIfNoExist(contactUserMap);
        // A 0 here means the row already existed, so its extras are updated and the update count
        // is returned; after a fresh insert this returns 0.
        if (row == 0) {
            return update(contactUserMap);
        }
        return 0;
    }

    @Override
    public boolean isExist(String uid, String appKey) {
        try {
            // A SQLException gives false, the same answer as when no row matches.
            long c = getDao().queryBuilder().where().eq("uid", uid).and().eq("appKey", appKey).countOf();
            return c > 0;
        }catch (SQLException e) {
            return false;
        }
    }

    @Override
    public List<ContactUserMap> query(String groupId) throws SQLException {
        // Returns every mapping in the group; a group with no mappings gives an empty list.
        return getDao().queryBuilder().where().eq("groupId", groupId).query();
    }

    @Override
    public ContactUserMap query(String uid, String appKey) throws SQLException {
        // Returns the first row for this uid and appKey, or null; when the user is in several
        // groups, only one of those rows comes back.
        return (ContactUserMap)getDao().queryBuilder().where().eq("uid", uid).and().eq("appKey", appKey).queryForFirst();
    }
}
