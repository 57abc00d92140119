/*
 * Caches each service's menu list as a JSON string in one local row keyed by service id. cache
 * serializes the list with Gson and inserts or updates the row; get reads the row back and
 * deserializes it into a List of ServiceMenuInfo. Integer ids are turned into strings for the
 * lookup, so a null id becomes "null".
 */
package com.branoro.serviceno.dao;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.branoro.serviceno.dao.db.ServiceDatabaseHelper;
import com.branoro.serviceno.info.ServiceMenuInfo;
import com.branoro.serviceno.info.ServiceMenuLocalInfo;

import java.lang.reflect.Type;
import java.sql.SQLException;
import java.util.List;

public class ServiceMenuDao extends BaseDao<ServiceMenuLocalInfo, String> {

    private Context context;

    public ServiceMenuDao(Context context) {
        this.context = context;
    }

    @Override
    public Dao<ServiceMenuLocalInfo, String> getDao() {
        return ServiceDatabaseHelper.getHelper(context).getServiceMenuLocalDao();
    }

    /**
     * Returns the first row whose sid column equals the given id, or null.
     */
    public ServiceMenuLocalInfo queryForServiceId(String serviceId) throws SQLException {
        QueryBuilder<ServiceMenuLocalInfo, String> qb = getDao().queryBuilder();
        Where<ServiceMenuLocalInfo, String> where = qb.where();
        where.eq("sid", serviceId);
        return qb.queryForFirst();
    }

    public void cache(Integer serviceId, List<ServiceMenuInfo> item) {
        try {
            // Reusing the existing row makes createOrUpdate overwrite its content instead of
            // adding a second row; only a new row needs its id set.
            ServiceMenuLocalInfo df = queryForServiceId(serviceId + "");
            if (df == null) {
                df = new ServiceMenuLocalInfo();
                df.setServiceId(serviceId + "");
            }
            String jsonStr = new Gson().toJson(item);
            df.setContent(jsonStr);
            getDao().createOrUpdate(df);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<ServiceMenuInfo> get(Integer serviceId) {
        List<ServiceMenuInfo> obj = null;
        try {
            ServiceMenuLocalInfo df = queryForServiceId(serviceId + "");
            // The anonymous TypeToken captures the generic element type, so Gson builds
            // ServiceMenuInfo objects rather than generic maps.
            Type type = new TypeToken<List<ServiceMenuInfo>>() {
            }.getType();
            if (df != null) {
                obj = new Gson().fromJson(df.getContent(), type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null when nothing is cached for the id, or after any exception, including malformed
        // JSON.
        return obj;
    }
}
