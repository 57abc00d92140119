/*
 * Opens a per-employee encrypted database with the same four tables, cipher settings and RepairKit
 * backup as MSSqliteOpenHelper, and removes that older helper's files when a new file is created.
 * getByEmpId keeps one shared instance and swaps it when a different empId is requested. onUpgrade
 * migrates the ModuleInfo table by adding columns. The DAO getters cache one DAO per table for
 * each instance.
 */
package com.branoro.map.sdk.database;

import android.content.Context;
import android.util.Printer;
import android.util.StringBuilderPrinter;

import com.j256.ormlite.android.apptools.OrmLiteCipherSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.drarezo.log.MLog;
import com.branoro.map.sdk.MapSDK;
import com.branoro.map.sdk.model.CategoryInfo;
import com.branoro.map.sdk.model.MapUserInfo;
import com.branoro.map.sdk.model.ModuleHistoryInfo;
import com.branoro.map.sdk.model.ModuleInfo;
import com.tencent.wcdb.database.SQLiteCipherSpec;
import com.tencent.wcdb.database.SQLiteDatabase;
import com.tencent.wcdb.repair.RepairKit;

import java.io.File;
import java.sql.SQLException;

public class MamOpenHelper extends OrmLiteCipherSqliteOpenHelper {
    private static final String DEF_DATABASE_NAME = "mam_%s.db";
    /**
     * A file stored at version 1 or 2 goes through onUpgrade, so raising this needs a new block
     * there.
     */
    private static final int VERSION = 3;

    private static MamOpenHelper helper;
    private Dao<CategoryInfo, String> newCategoryDao;
    private Dao<ModuleInfo, String> newModuleDao;
    private Dao<ModuleHistoryInfo, Integer> moduleHistoryDao;
    private Dao<MapUserInfo, String> UserDao;
    private String mPassphrase;

    private MamOpenHelper(Context context, String dbName, String password) {
        // These cipher settings must match the ones the file was written with for it to decrypt.
        super(context, dbName, password.getBytes(), new SQLiteCipherSpec().setPageSize(1024)
                .setSQLCipherVersion(3), null, VERSION, null);
        mPassphrase = password;
    }

    /**
     * Returns the single shared instance, for this empId's database: an instance of another empId's
     * database is closed first.
     */
    public static MamOpenHelper getByEmpId(final Context context, String empId) {
        // The check compares file names. With an instance open for empId 7, a call for empId 8
        // closes it, which nulls helper, and the block below then builds the new instance.
        if(null != helper && !helper.getDatabaseName().equals(String.format(DEF_DATABASE_NAME, empId)))
            helper.close();
        if(null == helper) {
            synchronized (MamOpenHelper.class) {
                if(MapSDK.isDebug())
                    helper = new MamOpenHelper(context, String.format(DEF_DATABASE_NAME, empId), "");
                else
                    helper = new MamOpenHelper(context, String.format(DEF_DATABASE_NAME, empId), empId);
            }
        }
        return helper;
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        try {
            TableUtils.createTableIfNotExists(connectionSource, CategoryInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, ModuleHistoryInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, ModuleInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, MapUserInfo.class);
            // The backup is written before the old files are removed.
            RepairKit.MasterInfo.save(db, db.getPath() + "-mbak", mPassphrase.getBytes());

            //删除老的sqlcipher数据库
            File current = new File(db.getPath());
            File parentDir = current.getParentFile();
            if(parentDir.exists()) {
                for (File file : parentDir.listFiles()) {
                    // The prefix match covers every uid's old file together with its -mbak backup
                    // and any other side files. This runs only when this database is first
                    // created, not on later opens.
                    if (file.getName().startsWith("midea_map_")) {
                        file.delete();
                    }
                }
            }
        } catch (SQLException e) {
            MLog.e(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // The blocks are cumulative: version 1 runs both and version 2 runs only the
            // card-column block. Nothing is dropped, so existing module rows keep their data and
            // receive the column defaults.
            if(oldVersion < 2) {
                db.execSQL("ALTER TABLE ModuleTable ADD `appDownloadUrl` VARCHAR;");
            }
            if(oldVersion < 3) {
                db.execSQL("ALTER TABLE ModuleTable ADD `cardStatus` INTEGER default 0;");
                db.execSQL("ALTER TABLE ModuleTable ADD `widgetId` INTEGER default 0;");
                db.execSQL("ALTER TABLE ModuleTable ADD `cardSeq` INTEGER default 0;");
                db.execSQL("ALTER TABLE ModuleTable ADD `showCard` INTEGER default 0;");
            }
            RepairKit.MasterInfo.save(db, db.getPath() + "-mbak", mPassphrase.getBytes());
        } catch (Exception e) {
            // The exception is logged and not rethrown, so opening continues without the backup
            // save above.
            MLog.e("Can't drop databases:" + e.getMessage());
        }
    }

    @Override
    public void close() {
        SQLiteDatabase database = getReadableDatabase();
        if(null != database && database.isOpen()) {
            if(database.inTransaction())
                database.endTransaction();
            // Any pending transaction has been ended first, and its work is rolled back unless it
            // was marked successful.
            database.close();
        }
        super.close();
        // Nulling helper is how getByEmpId switches to a different employee's file.
        helper = null;
    }

    public Dao<ModuleHistoryInfo, Integer> getModuleHistoryDao() {
        // The DAO is cached after the first successful getDao. If getDao fails, the error is
        // printed, null is returned and the next call retries.
        if(moduleHistoryDao == null) {
            try {
                moduleHistoryDao = getDao(ModuleHistoryInfo.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return moduleHistoryDao;
    }

    public Dao<ModuleInfo, String> getNewModuleDao() {
        if(newModuleDao == null) {
            try {
                newModuleDao = getDao(ModuleInfo.class);
            } catch (SQLException e) {
                MLog.e(e);
            }
        }
        // Like the other getters, this returns null after a logged failure.
        return newModuleDao;
    }

    public Dao<CategoryInfo, String> getNewCategoryDao() {
        if(newCategoryDao == null) {
            try {
                newCategoryDao = getDao(CategoryInfo.class);
            } catch (SQLException e) {
                MLog.e(e);
            }
        }
        return newCategoryDao;
    }

    public Dao<MapUserInfo, String> getUserDao() {
        if(UserDao == null) {
            try {
                UserDao = getDao(MapUserInfo.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return UserDao;
    }

    public String dump() {
        StringBuilder sb = new StringBuilder();
        Printer printer = new StringBuilderPrinter(sb);
        SQLiteDatabase db = getReadableDatabase();
        // Fills sb with the database's verbose diagnostic dump through the Printer adapter.
        db.dump(printer, true);
        return sb.toString();
    }

}
