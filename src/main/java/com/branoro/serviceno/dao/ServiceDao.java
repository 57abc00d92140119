/*
 * Reads and writes service records through the OrmLite Dao from ServiceDatabaseHelper, fetched
 * again on every call. Lookups of services for display filter on isBlock and isDeleted both being
 * 0, while count and delete match on sid alone.
 */
package com.branoro.serviceno.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.branoro.serviceno.dao.db.ServiceDatabaseHelper;
import com.branoro.serviceno.info.ServiceInfo;

import java.sql.SQLException;
import java.util.List;

public class ServiceDao extends BaseDao<ServiceInfo, Integer> {

    private Context context;

    public ServiceDao(Context context) {
        this.context = context;
    }

    @Override
    public Dao<ServiceInfo, Integer> getDao() {
        return ServiceDatabaseHelper.getHelper(context).getServiceDao();
    }

    /**
     * Returns the first matching row or null. A sid whose row exists but is blocked or deleted
     * also yields null.
     */
    public ServiceInfo queryForSid(Integer sid) throws SQLException {
        QueryBuilder<ServiceInfo, Integer> qb = getDao().queryBuilder();
        Where<ServiceInfo, Integer> where = qb.where();
        where.eq("sid", sid).and().eq("isBlock", 0).and().eq("isDeleted", 0);
        return qb.queryForFirst();
    }

    /**
     * Returns every row that is neither blocked nor deleted, whatever its sid.
     */
    public List<ServiceInfo> querySubed() throws SQLException {
        QueryBuilder<ServiceInfo, Integer> qb = getDao().queryBuilder();
        Where<ServiceInfo, Integer> where = qb.where();
        where.eq("isBlock", 0).and().eq("isDeleted", 0);
        return qb.query();
    }

    /**
     * Counts rows with this sid whatever their flags.
     */
    public long count(Integer sid) throws SQLException {
        QueryBuilder<ServiceInfo, Integer> qb = getDao().queryBuilder();
        Where<ServiceInfo, Integer> where = qb.where();
        where.eq("sid", sid);
        return qb.countOf();
    }

    public void insert(ServiceInfo serviceInfo) throws SQLException {
        // Skips the insert when any row with this sid exists, even a blocked or deleted one, so it
        // never updates a record; BaseDao.createOrUpdate does that.
        long count = count(serviceInfo.getSid());
        if (count > 0) return;
        getDao().createIfNotExists(serviceInfo);
    }

    /**
     * Removes every row with this sid.
     */
    public void deleteForId(Integer sid) throws SQLException {
        DeleteBuilder<ServiceInfo, Integer> db = getDao().deleteBuilder();
        Where<ServiceInfo, Integer> wh = db.where();
        wh.eq("sid", sid);
        db.delete();
    }
}
