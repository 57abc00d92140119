/*
 * Base for this module's OrmLite DAOs: subclasses supply the Dao through getDao, and queryAll and
 * createOrUpdate delegate to it, calling getDao on each use.
 */
package com.branoro.serviceno.dao;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public abstract class BaseDao<T, ID> {
    public abstract Dao<T, ID> getDao() throws SQLException;

    public List<T> queryAll() throws SQLException {
        return getDao().queryForAll();
    }

    public void createOrUpdate(T data) throws SQLException {
        getDao().createOrUpdate(data);
    }
}
