/*
 * DAO for service messages with only the inherited queryAll and createOrUpdate, working on the Dao
 * from ServiceDatabaseHelper that is fetched on each call.
 */
package com.branoro.serviceno.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.branoro.serviceno.dao.db.ServiceDatabaseHelper;
import com.branoro.serviceno.info.ServiceMessageInfo;

public class ServiceMessageDao extends BaseDao<ServiceMessageInfo, Integer> {

    public Context context;

    public ServiceMessageDao(Context context) {
        this.context = context;
    }

    @Override
    public Dao<ServiceMessageInfo, Integer> getDao() {
        return ServiceDatabaseHelper.getHelper(context).getServiceMessageDao();
    }
}
