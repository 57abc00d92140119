/*
 * Opens a common encrypted SQLite database through ORMLite on WCDB and stores login history,
 * settings and file transfer state in it. getHelper builds one static instance, using the password
 * from ImSecurity, and the SQLiteOpenHelper lifecycle calls onCreate or onUpgrade to build or
 * migrate the tables. The DAO getters cache their DAOs on that static instance. release closes
 * that instance and clears the static, so the next getHelper opens the database again. The
 * IFileDBHelper methods go through the same singleton.
 */
package com.drarezo.im.database;

import android.content.Context;

import com.j256.ormlite.android.apptools.OrmLiteCipherSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.LogManager;
import com.drarezo.im.api.model.IMSetting;
import com.drarezo.im.core.ImSecurity;
import com.drarezo.im.model.LoginHistory;
import com.drarezo.imfile.db.IFileDBHelper;
import com.drarezo.imfile.db.IMFileStateInfo;
import com.tencent.wcdb.database.SQLiteDatabase;

import java.sql.SQLException;

public class ImCommonHelper extends OrmLiteCipherSqliteOpenHelper implements IFileDBHelper, ICommonHelper {

    /**
     * Static singleton; null means not yet created or already released, which is what isRelease
     * reports.
     */
    private static ImCommonHelper helper;

    private Dao<LoginHistory, Integer> loginHistoryDao;
    private Dao<IMSetting, Integer> settingDao;
    /**
     * Schema version compared against the stored one; raising it needs a matching oldVersion block
     * in onUpgrade.
     */
    private static final int VERSION = 8;
    @Deprecated
    public final static String DATABASE_NAME = "IM_Common.db";
    public final static String DATABASE_NEW_NAME = "im_common.db";


    /**
     * The passphrase is handed to the cipher helper, so an existing file opens only with the same
     * value.
     */
    public ImCommonHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                          int version, String passphrase) {
        super(context, name, factory, version, passphrase);
    }

    public ImCommonHelper(Context context, String name, int version, String passphrase) {
        this(context, name, null, version, passphrase);
    }

    /**
     * Called only for a new file; an SQLException is logged and swallowed, so a failed create
     * leaves the database without the remaining tables.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        // create the tables if they don't already exist
        try {
            TableUtils.createTableIfNotExists(connectionSource, LoginHistory.class);
            TableUtils.createTableIfNotExists(connectionSource, IMSetting.class);
            TableUtils.createTableIfNotExists(connectionSource, IMFileStateInfo.class);


        } catch (SQLException e) {
            LogManager.get().e(e);
        }
    }

    /**
     * Steps are cumulative and run in ascending order: a file at version 3 runs the <4, <7 and <8
     * blocks. An exception is logged and not rethrown, so any later steps are skipped while the
     * open carries on.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            if (oldVersion < 1) {
                TableUtils.createTableIfNotExists(connectionSource, LoginHistory.class);
            }
            if (oldVersion < 2) {
                //增加工号id
                String sql = "ALTER TABLE LoginHistory ADD `empId` TEXT;";
                sqLiteDatabase.execSQL(sql);
            }
            if (oldVersion < 4) {
                TableUtils.createTableIfNotExists(connectionSource, IMSetting.class);
            }
            if (oldVersion < 7) {
                // The old file table is dropped before the new one is created, so stored transfer
                // state is lost on this upgrade.
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS im_file_info;");
                TableUtils.createTableIfNotExists(connectionSource, IMFileStateInfo.class);
            }
            if (oldVersion < 8) {
                // keep only the newest login record per empId
                String sql = "DELETE FROM LoginHistory WHERE id NOT IN(SELECT MAX(id) FROM LoginHistory GROUP BY empId);";
                sqLiteDatabase.execSQL(sql);
            }
        } catch (SQLException e) {
            LogManager.get().e(e);
        }
    }

    /**
     * Synchronized so that concurrent first calls build only one instance.
     */
    public static synchronized ImCommonHelper getHelper() {
        if (helper == null) {
            helper = new ImCommonHelper(MIMClient.getContext(), DATABASE_NEW_NAME, VERSION, ImSecurity.getCommonDbPwd());
        }
        return helper;
    }

    public static synchronized boolean isRelease() {
        return helper==null;
    }


    @Override
    public void close() {
        // getReadableDatabase may reopen the file; an open transaction is ended first so that
        // close does not find it still active.
        SQLiteDatabase database = getReadableDatabase();
        if (database.inTransaction()) {
            database.endTransaction();
        }
        database.close();
        super.close();
    }

    /**
     * Reads and writes the cache through the static helper rather than this, so getHelper must
     * have run and release must not have cleared it.
     */
    @Override
    public Dao<LoginHistory, Integer> getLoginHistoryDao() throws SQLException {
        if (helper.loginHistoryDao == null) {
            helper.loginHistoryDao = getDao(LoginHistory.class);
        }
        return helper.loginHistoryDao;
    }

    @Override
    public Dao<IMSetting, Integer> getSettingDao() throws SQLException {
        if (helper.settingDao == null) {
            helper.settingDao = getDao(IMSetting.class);
        }
        return helper.settingDao;
    }

    @Override
    public int dbVersion() {
        return VERSION;
    }

    @Override
    public String dbName() {
        return getDatabaseName();
    }

    @Override
    public void release() {
        // Cached DAOs are cleared before closing, and the finally block nulls the static even when
        // close throws, so the next getHelper always builds a new instance.
        try {
            if (helper != null){
                helper.loginHistoryDao = null;
                helper.settingDao = null;
                helper.close();
            }
        } catch (Exception e) {
            LogManager.get().e(e.getMessage());
        } finally {
            helper = null;
        }
    }

    /**
     * createIfNotExists inserts only when no row with the entity's id is already present.
     */
    @Override
    public void create(IMFileStateInfo fileInfo) throws SQLException {
        ImCommonHelper.getHelper().getDao(IMFileStateInfo.class).createIfNotExists(fileInfo);
    }

    /**
     * Looks the row up by its filekey column and returns the first match, or null when none
     * exists.
     */
    @Override
    public IMFileStateInfo queryForId(String key) throws SQLException {
        return ImCommonHelper.getHelper().getDao(IMFileStateInfo.class).queryBuilder().where().eq("filekey", key).queryForFirst();
    }

    /**
     * createOrUpdate inserts a new row or overwrites the one with the same id.
     */
    @Override
    public void save(IMFileStateInfo fileInfo) throws SQLException {
        ImCommonHelper.getHelper().getDao(IMFileStateInfo.class).createOrUpdate(fileInfo);
    }

}
