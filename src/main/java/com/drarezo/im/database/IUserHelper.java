/*
 * Contract for the per-account database helper: the static get() and isRelease() delegate to the
 * ImSQLiteOpenHelper singleton, while implementations report the file name and schema version,
 * hand out DAOs for messages, sessions, teams, group members, settings and file state, and close
 * everything through release(). Each DAO getter may throw SQLException when the DAO cannot be
 * built.
 */
package com.drarezo.im.database;

import com.j256.ormlite.dao.Dao;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.IMSession;
import com.drarezo.im.api.model.IMSetting;
import com.drarezo.im.database.dao.FileDao;
import com.drarezo.im.database.dao.GroupMemberDao;
import com.drarezo.im.database.dao.TeamInfoDao;

import java.sql.SQLException;

/**
 * 与帐号相关数据存储
 */
public interface IUserHelper {
    int TRANSACTION_CRITICAL_VALUE = 20;
    @Deprecated
    String DATABASE_NAME = "%s_IM.db";
    /**
     * Format pattern; its %s placeholder must be filled before the value names a file.
     */
    String DATABASE_NEW_NAME="im_%s.db";

    /**
     * Returns the shared ImSQLiteOpenHelper, building it on first use or after release().
     */
    static IUserHelper get() {
        return ImSQLiteOpenHelper.getHelper();
    }

    String dbName();
    int dbVersion();

    /**
     * True when no ImSQLiteOpenHelper instance exists.
     */
    static boolean isRelease(){
        return ImSQLiteOpenHelper.isRelease();
    }

    Dao<IMMessage, Integer> getMessageDao() throws SQLException;

    Dao<IMSession, Integer> getSessionDao() throws SQLException;

    TeamInfoDao getTeamInfoDao() throws SQLException;

    GroupMemberDao getGroupMemberDao() throws SQLException;

    Dao<IMSetting, Integer> getSettingDao() throws SQLException;

    FileDao getFileDao() throws SQLException;

    void release();
}
