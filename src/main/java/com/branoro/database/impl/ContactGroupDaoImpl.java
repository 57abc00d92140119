/*
 * Stores and reads ContactGroup rows through an ORMLite DAO that it fetches from the shared
 * database helper on every call instead of caching it. List writes loop over the single-item
 * methods. createOrUpdate first tries an update keyed on the group's id and inserts only when no
 * row matched.
 */
package com.branoro.database.impl;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.branoro.database.OrgDatabaseHelper;
import com.branoro.database.dao.ContactGroupDao;
import com.branoro.model.ContactGroup;

import java.sql.SQLException;
import java.util.List;

public final class ContactGroupDaoImpl implements ContactGroupDao {

    private Context mContext;

    public ContactGroupDaoImpl(Context context) {
        this.mContext = context;
    }

    /**
     * The helper is looked up with the stored context on each call, so this object keeps no DAO
     * reference of its own.
     */
    public Dao<ContactGroup, Integer> getDao() throws SQLException {
        OrgDatabaseHelper helper = OrgDatabaseHelper.getHelper(mContext);
        return helper.getDao(ContactGroup.class);
    }

    @Override
    public void create(ContactGroup contactGroup) throws SQLException {
        // createIfNotExists leaves an existing row with the same id untouched, so this never
        // overwrites; use update or createOrUpdate for that.
        getDao().createIfNotExists(contactGroup);
    }

    @Override
    public void create(List<ContactGroup> contactGroups) throws SQLException {
        // Groups are inserted one at a time, and this loop opens no transaction of its own, so a
        // failure part way leaves the earlier groups stored.
        for (ContactGroup group : contactGroups) {
            create(group);
        }
    }

    @Override
    public void delete(int id) throws SQLException {
        getDao().deleteById(id);
    }

    @Override
    public int update(ContactGroup contactGroup) throws SQLException {
        UpdateBuilder updateBuilder = getDao().updateBuilder();
        updateBuilder.updateColumnValue("name", contactGroup.getName());
        updateBuilder.updateColumnValue("createTime", contactGroup.getCreateTime());
        updateBuilder.updateColumnValue("seq", contactGroup.getSeq());
        updateBuilder.updateColumnValue("type", contactGroup.getType());
        // Only name, createTime, seq and type are written; the returned count is the number of
        // rows whose id matched, or 0 when none did.
        updateBuilder.where().eq("id", contactGroup.getId());
        return updateBuilder.update();
    }

    @Override
    public ContactGroup queryById(int contactGroupId) throws SQLException {
        return (ContactGroup) getDao().queryBuilder()
                .where().eq("id", contactGroupId).queryForFirst();
    }

    @Override
    public List<ContactGroup> queryForAll() throws SQLException {
        return getDao().queryForAll();
    }

    @Override
    public void createOrUpdate(ContactGroup group) throws SQLException {
        // Example: a group with id 5 that is not stored yet gives a count of 0, so create inserts
        // it; if it is already stored, the count of 1 skips the insert.
        int count = update(group);
        if (count <= 0) {
            create(group);
        }
    }

    @Override
    public void createOrUpdate(List<ContactGroup> groups) throws SQLException {
        for (ContactGroup group : groups) {
            createOrUpdate(group);
        }
    }
}
