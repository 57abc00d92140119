/*
 * Queries push records per service: the latest push, a newest-first page of history, deletion by
 * service id, and lookup by push id. Each call fetches the Dao from ServiceDatabaseHelper again.
 */
package com.branoro.serviceno.dao;

import android.content.Context;
import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.branoro.serviceno.dao.db.ServiceDatabaseHelper;
import com.branoro.serviceno.info.ServicePushInfo;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ServicePushDao extends BaseDao<ServicePushInfo, Integer> {

    private Context context;

    public ServicePushDao(Context context) {
        this.context = context;
    }

    @Override
    public Dao<ServicePushInfo, Integer> getDao() {
        return ServiceDatabaseHelper.getHelper(context).getServicePushDao();
    }

    /**
     * Sorting pushTime descending and taking the first row gives the newest push, or null when the
     * service has none.
     */
    public ServicePushInfo queryLatest(Integer sid) throws SQLException {
        QueryBuilder<ServicePushInfo, Integer> qb = getDao().queryBuilder();
        Where<ServicePushInfo, Integer> where = qb.where();
        where.eq("sid", sid);
        qb.orderBy("pushTime", false);
        return qb.queryForFirst();
    }

    public List<ServicePushInfo> queryPageForSid(Integer sid, int offset, int length) throws SQLException {
        QueryBuilder<ServicePushInfo, Integer> qb = getDao().queryBuilder();
        Where<ServicePushInfo, Integer> where = qb.where();
        // The cutoff is the current instant plus eight hours; at 12:00 UTC it is 20:00 UTC, and
        // rows with an earlier pushTime are included. The Calendar only wraps these millis, so
        // cd.getTime() returns that same instant.
        long curTimeUTC = new Date().getTime();
        long curTimeGMT8 = curTimeUTC + 8 * 60 * 60 * 1000;
        Calendar cd = Calendar.getInstance();
        cd.setTimeInMillis(curTimeGMT8);
        where.eq("sid", sid).and().lt("pushTime", cd.getTime());
        qb.orderBy("pushTime", false);
        // Pages run newest first: offset 20 with length 10 returns the 21st to 30th newest rows.
        qb.offset((long) offset);
        qb.limit((long) length);
        return qb.query();
    }

    public void deleteForSid(Integer sid) throws SQLException {
        DeleteBuilder<ServicePushInfo, Integer> db = getDao().deleteBuilder();
        Where<ServicePushInfo, Integer> wh = db.where();
        wh.eq("sid", sid);
        db.delete();
    }

    public ServicePushInfo queryServiceMsgForPushId(String pushId) throws Exception {
        // An empty id, "0" or "-1" returns null without querying.
        if (TextUtils.isEmpty(pushId) || pushId.equals("0") || pushId.equals("-1")) {
            return null;
        }
        QueryBuilder<ServicePushInfo, Integer> qb = getDao().queryBuilder();
        Where<ServicePushInfo, Integer> wh = qb.where();
        wh.eq("pushId", pushId);
        return qb.queryForFirst();
    }
}
