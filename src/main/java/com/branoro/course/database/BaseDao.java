/*
 * Base for ORMLite data access objects: subclasses supply getDao, which the shared query-all and
 * create-or-update calls fetch anew on every call.
 */
package com.branoro.course.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.branoro.commonui.CommonApplication;

import java.sql.SQLException;
import java.util.List;

public abstract class BaseDao<T, ID> {
    protected Context context;

    public abstract Dao<T, ID> getDao() throws SQLException;

    public List<T> queryAll() throws SQLException {
        return getDao().queryForAll();
    }

    public void createOrUpdate(T t) throws SQLException {
        getDao().createOrUpdate(t);
    }

    /**
     * Returns null until a subclass sets context; otherwise the cast throws ClassCastException if
     * the application is not a CommonApplication.
     */
    protected CommonApplication getApplication() {
        if (context != null) {
            return (CommonApplication) context.getApplicationContext();
        }
        return null;
    }
}
