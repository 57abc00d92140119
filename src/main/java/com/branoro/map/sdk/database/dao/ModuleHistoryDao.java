/*
 * Reads and writes per-module usage history: how often each module was opened and when it was last
 * opened. Every query first gets the ORMLite DAO through getDao. getDao looks up the database
 * helper for the current MamSdk.empId() on each call and does not cache it, so results follow
 * whichever employee id is current at call time. The recent-use query and deleteAll go through the
 * ModuleDao singleton that init fetches, so getInstance runs init before returning a new instance.
 * increaseCount pairs queryForModuleId with either an update of the row found or an insert of a
 * first row.
 */
package com.branoro.map.sdk.database.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.drarezo.mam.MamSdk;
import com.branoro.map.sdk.database.MamOpenHelper;
import com.branoro.map.sdk.model.ModuleHistoryInfo;
import com.branoro.map.sdk.model.ModuleInfo;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

/**
 * 模块运行历史数据
 *
 */
public class ModuleHistoryDao extends BaseDao<ModuleHistoryInfo,Integer> {

    private static ModuleHistoryDao instance;
    private Context context;

    private ModuleHistoryDao(Context context) {
        this.context = context;
    }

    /**
     * Builds the single instance on the first call from the application context and runs init
     * straight after construction. Later calls ignore their argument and return the same object.
     */
    public static ModuleHistoryDao getInstance(Context context) {
        if (instance == null) {
            instance = new ModuleHistoryDao(context.getApplicationContext());
            instance.init();
        }
        return instance;
    }

    ModuleDao mModuleDao;
    private void init() {
        mModuleDao=ModuleDao.getInstance(context);
    }

    @Override
    public Dao<ModuleHistoryInfo, Integer> getDao() throws SQLException {
        return MamOpenHelper.getByEmpId(context, MamSdk.empId()).getModuleHistoryDao();
    }

    /**
     * Matches on the identifier column and returns the first hit. Returns null when the module has
     * no history yet.
     */
    public ModuleHistoryInfo queryForModuleId(String moduleId) throws SQLException {
        QueryBuilder<ModuleHistoryInfo, Integer> builder = getDao().queryBuilder();
        builder.where().eq("identifier", moduleId);
        return builder.queryForFirst();
    }

    /**
     * Puts the most-used modules first by sorting on count descending and keeping at most limit
     * rows. For example, counts 9, 4 and 7 with limit 2 return the rows with 9 and 7.
     */
    public List<ModuleHistoryInfo> queryForCount(long limit) throws SQLException {
        QueryBuilder<ModuleHistoryInfo, Integer> builder = getDao().queryBuilder();
        builder.orderBy("count", false);
        // 限制
        builder.limit(limit);
        return builder.query();
    }

    /**
     * Joins each history row with its module and keeps only modules whose displayType is below 3.
     * Rows come newest lastTime first, capped at limit rows.
     */
    public List<ModuleHistoryInfo> queryForLastTime(long limit) throws SQLException {
        QueryBuilder<ModuleHistoryInfo, Integer> queryBuilder = getDao().queryBuilder();
        QueryBuilder<ModuleInfo, String> qb2 = mModuleDao.getDao().queryBuilder();
        queryBuilder.join(qb2);
        queryBuilder.orderBy("lastTime", false);
        qb2.where().lt("displayType",3);
        // 限制
        queryBuilder.limit(limit);
        return queryBuilder.query();
    }

    /**
     * Deletes only history rows whose identifier appears in the module table's identifier column,
     * using a sub-select. History rows with no matching module remain.
     */
    public void deleteAll() throws SQLException {
        DeleteBuilder<ModuleHistoryInfo, Integer> builder = getDao().deleteBuilder();
        QueryBuilder<ModuleInfo, String> qb2 = mModuleDao.getDao().queryBuilder();
        builder.where().in("identifier", qb2.selectColumns("identifier"));
        builder.delete();
    }

    public void deleteForModuleId(int identifier) throws SQLException {
        DeleteBuilder<ModuleHistoryInfo, Integer> builder = getDao().deleteBuilder();
        builder.where().eq("identifier",identifier);
        builder.delete();
    }

    /**
     * For an existing row, a count of 4 becomes 5 and lastTime is set to now. The method returns 5
     * when the update changed a row, otherwise 4. A module with no history gets a new row with
     * count 1, and the method returns the row count reported by create.
     */
    public int increaseCount(ModuleInfo moduleInfo) throws SQLException {
        ModuleHistoryInfo moduleHistoryInfo = queryForModuleId(moduleInfo.getIdentifier());
        if (moduleHistoryInfo != null) {
            moduleHistoryInfo.setCount(moduleHistoryInfo.getCount() + 1);
            moduleHistoryInfo.setLastTime(new Date());
            if(moduleHistoryInfo.update()>0){
                return moduleHistoryInfo.getCount();
            }
            return moduleHistoryInfo.getCount()-1;
        } else {
            moduleHistoryInfo = new ModuleHistoryInfo();
            moduleHistoryInfo.setModule(moduleInfo);
            moduleHistoryInfo.setCount(1);
            moduleHistoryInfo.setLastTime(new Date());
            return getDao().create(moduleHistoryInfo);
        }
    }
}
