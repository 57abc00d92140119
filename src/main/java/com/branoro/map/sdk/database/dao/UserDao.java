/*
 * Gives single-instance access to stored user records and finds the user who logged in most
 * recently. The ORMLite DAO is resolved on every call from the current MamSdk.empId().
 */
package com.branoro.map.sdk.database.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.drarezo.mam.MamSdk;
import com.branoro.map.sdk.database.MamOpenHelper;
import com.branoro.map.sdk.model.MapUserInfo;

import java.sql.SQLException;

public class UserDao extends BaseDao<MapUserInfo,String> {

    private static UserDao instance;
    private Context context;

    private UserDao(Context context) {
        this.context = context;
    }

    public static UserDao getInstance(Context context) {
        if (instance == null) {
            instance = new UserDao(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public Dao<MapUserInfo, String> getDao() throws SQLException {
        return MamOpenHelper.getByEmpId(context, MamSdk.empId()).getUserDao();
    }

    /**
     * Rows with a null lastLoginTime are excluded before sorting, so the result is null when no
     * user has a recorded login time.
     */
    public MapUserInfo getLastLoginUser() throws SQLException {
        QueryBuilder<MapUserInfo, String> builder = getDao().queryBuilder();
        builder.where().isNotNull("lastLoginTime");
        builder.orderBy("lastLoginTime", false); //将LoginTime字段设置为降序排列
        return builder.queryForFirst(); //获取结果集中的第一条
    }
}
