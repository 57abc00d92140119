/*
 * Base for ORMLite data-access classes: subclasses supply the Dao through getDao, and queryAll and
 * createOrUpdate delegate to whatever Dao that call returns each time.
 */
package com.branoro.map.sdk.database.dao;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public abstract class BaseDao<T, ID> {

    /**
     * 获取dao
     */
    public abstract Dao<T, ID> getDao() throws SQLException;

    /**
     * 查询所有
     */
    public List<T> queryAll() throws SQLException {
        return getDao().queryForAll();
    }

    /**
     * 创建或更新
     */
    public void createOrUpdate(T data) throws SQLException {
        getDao().createOrUpdate(data);
    }

}
