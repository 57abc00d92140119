/*
 * Contract for the common database helper: the static get() and isRelease() delegate to the
 * ImCommonHelper singleton, while implementations report the file name and schema version, hand
 * out login-history and settings DAOs, and close everything through release().
 */
package com.drarezo.im.database;

import com.j256.ormlite.dao.Dao;
import com.drarezo.im.api.model.IMSetting;
import com.drarezo.im.model.LoginHistory;

import java.sql.SQLException;

/**
 * 虚拟帐号、公有信息存储
 */
public interface ICommonHelper {
    @Deprecated
    String DATABASE_NAME = "IM_Common.db";

    String DATABASE_NEW_NAME="im_common.db";


    /**
     * True when no ImCommonHelper instance exists, that is, before the first get() or after
     * release().
     */
    static boolean isRelease(){
        return ImCommonHelper.isRelease();
    }

    int dbVersion();

    String dbName();

    /**
     * Creates the shared instance on first use; a caller after release() receives a fresh one.
     */
    static ICommonHelper get() {
        return ImCommonHelper.getHelper();
    }

    Dao<LoginHistory, Integer> getLoginHistoryDao() throws SQLException;

    Dao<IMSetting, Integer> getSettingDao() throws SQLException;

    void release();
}
