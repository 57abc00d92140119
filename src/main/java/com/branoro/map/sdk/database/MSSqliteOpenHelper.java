/*
 * Opens a per-user encrypted SQLite database through WCDB and OrmLite, and keeps one shared
 * instance in a static field until close() clears it. getHelperWithUid builds the instance from a
 * uid-based file name and passphrase. The framework then calls onCreate to build the four tables
 * or onUpgrade to migrate an older file, and both finish by saving a RepairKit schema backup
 * beside the file. Callers reach the tables through DAOs that are created lazily and cached for as
 * long as the instance lives.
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

import java.sql.SQLException;

@Deprecated
public class MSSqliteOpenHelper extends OrmLiteCipherSqliteOpenHelper {
    /**
     * The uid fills the %s, so each user gets a separate database file, and the same uid is needed
     * to reopen it.
     */
    private static final String DEF_DATABASE_NAME = "midea_map_%s.db";
    /**
     * An existing file with a lower stored version goes through onUpgrade, so raising this needs a
     * matching block there.
     */
    private static final int VERSION = 14;

    private static MSSqliteOpenHelper helper;
    private Dao<CategoryInfo, String> newCategoryDao;
    private Dao<ModuleInfo, String> newModuleDao;
    private Dao<ModuleHistoryInfo, Integer> moduleHistoryDao;
    private Dao<MapUserInfo, String> UserDao;
    /**
     * Kept because onCreate and onUpgrade encrypt the RepairKit backup with the same key bytes as
     * the database.
     */
    private String mPassphrase;

    private MSSqliteOpenHelper(Context context, String dbName, String password) {
        // The page size and SQLCipher version settings must match the ones the file was written
        // with, or an existing file cannot be decrypted.
        super(context, dbName, password.getBytes(), new SQLiteCipherSpec().setPageSize(1024).setSQLCipherVersion(3), null, VERSION, null);
        mPassphrase = password;
    }

    /**
     * Once helper is set, later calls return it whatever uid they pass, until close() resets it to
     * null.
     */
    public static MSSqliteOpenHelper getHelperWithUid(final Context context, String uid) {
        if (null == helper) {
            synchronized (MSSqliteOpenHelper.class) {
                if (MapSDK.isDebug()) {
                    helper = new MSSqliteOpenHelper(context, String.format(DEF_DATABASE_NAME, uid), "");
                } else {
                    helper = new MSSqliteOpenHelper(context, String.format(DEF_DATABASE_NAME, uid), "test" + uid);
                }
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
            // Saves the schema next to the database as <path>-mbak, encrypted with the passphrase,
            // so WCDB's RepairKit can recover a corrupted file. It runs after the tables exist so
            // that the backup includes them.
            RepairKit.MasterInfo.save(db, db.getPath() + "-mbak", mPassphrase.getBytes());
        } catch (SQLException e) {
            // The exception is logged and not rethrown, so the backup is skipped and onCreate
            // returns normally.
            MLog.e(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // The blocks are not else-if. A database at version 1 runs the blocks in order up to
            // 14, and each block assumes the earlier ones have already run.
            if (oldVersion < 2) {
                // The table is dropped without being recreated here; the oldVersion < 5 block
                // below rebuilds it on this path.
                TableUtils.dropTable(connectionSource, ModuleInfo.class, false);
                TableUtils.createTableIfNotExists(connectionSource, ModuleHistoryInfo.class);
            }
            if (oldVersion < 3) {
                db.execSQL("ALTER table MapUserInfo ADD `fullDeptName` VARCHAR;");
            }
            // Limited to versions 2 and 3, because below 2 the ModuleInfo table was just dropped
            // above and does not exist until the < 5 block.
            if (oldVersion >= 2 && oldVersion < 4) {
                db.execSQL("ALTER table ModuleTable ADD `taskCountUrl` VARCHAR;");
            }
            if (oldVersion < 5) {
                // Rebuilds the ModuleInfo table from the current class and discards its rows,
                // which is why every later column addition requires oldVersion >= 5. For example,
                // a version 3 file adds taskCountUrl, is rebuilt here, skips all the >= 5 blocks
                // and then gets a new history table.
                TableUtils.dropTable(connectionSource, ModuleInfo.class, false);
                TableUtils.createTableIfNotExists(connectionSource, ModuleInfo.class);
            }
            if (oldVersion >= 5 && oldVersion < 6) {
                db.execSQL("ALTER table ModuleTable ADD `summary` VARCHAR;");
            }
            if (oldVersion >= 5 && oldVersion < 7) {
                db.execSQL("ALTER table ModuleTable ADD `frequent` INTEGER DEFAULT 0;");
                db.execSQL("ALTER table ModuleTable ADD `cornerPicAvailable` INTEGER DEFAULT 0;");
                db.execSQL("ALTER table ModuleTable ADD `cornerPic` VARCHAR;");
                db.execSQL("ALTER table ModuleTable ADD `modType` INTEGER DEFAULT 0;");
                db.execSQL("ALTER table ModuleTable ADD `foreignUrl` VARCHAR;");
                db.execSQL("ALTER table ModuleTable ADD `androidPackage` VARCHAR;");
            }
            if (oldVersion >= 5 && oldVersion < 8) {
                db.execSQL("ALTER table ModuleTable ADD `taskCount` INTEGER DEFAULT 0;");
            }
            if (oldVersion >= 5 && oldVersion < 9) {
                db.execSQL("ALTER table ModuleTable ADD `h5GuideUrl` VARCHAR;");
            }
            if (oldVersion >= 5 && oldVersion < 10) {
                db.execSQL("ALTER table ModuleTable ADD `seqShopping` INTEGER DEFAULT 0;");
            }
            if (oldVersion < 11) {
                // The table is recreated rather than altered, so history rows are lost for every
                // file older than 11.
                db.execSQL("DROP TABLE ModuleHistoryTable;");
                TableUtils.createTableIfNotExists(connectionSource, ModuleHistoryInfo.class);
            }
            if (oldVersion >= 5 && oldVersion < 12) {
                db.execSQL("ALTER table ModuleTable ADD `extras` VARCHAR;");
            }
            if (oldVersion >= 5 && oldVersion < 13) {
                db.execSQL("ALTER table ModuleTable ADD `upgrade` INTEGER DEFAULT 0;");
            }
            if (oldVersion >= 5 && oldVersion < 14) {
                db.execSQL("ALTER table ModuleTable ADD `widgetType` INTEGER DEFAULT -1;");
            }
            // The backup is refreshed only if every step above succeeded. Any exception skips it
            // and is rethrown, so the version does not advance.
            RepairKit.MasterInfo.save(db, db.getPath() + "-mbak", mPassphrase.getBytes());
        } catch (Exception e) {
            MLog.e("Can't drop databases:" + e.getMessage());
            // Wrapped because onUpgrade declares no checked exceptions.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void close() {
        SQLiteDatabase database = getReadableDatabase();
        if (null != database && database.isOpen()) {
            // endTransaction on a transaction not marked successful rolls its work back, and
            // closing first requires no open transaction.
            if (database.inTransaction()) {
                database.endTransaction();
            }
            database.close();
        }
        super.close();
        // The next getHelperWithUid call then builds a new instance, possibly for another uid. The
        // cached DAOs stay with the old instance.
        helper = null;
    }

    public Dao<ModuleHistoryInfo, Integer> getModuleHistoryDao() {
        // Each DAO is created once per instance. If getDao throws, the field stays null, null is
        // returned and the next call tries again.
        if (moduleHistoryDao == null) {
            try {
                moduleHistoryDao = getDao(ModuleHistoryInfo.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return moduleHistoryDao;
    }

    public Dao<ModuleInfo, String> getNewModuleDao() {
        if (newModuleDao == null) {
            try {
                newModuleDao = getDao(ModuleInfo.class);
            } catch (SQLException e) {
                MLog.e(e);
            }
        }
        return newModuleDao;
    }

    public Dao<CategoryInfo, String> getNewCategoryDao() {
        if (newCategoryDao == null) {
            try {
                newCategoryDao = getDao(CategoryInfo.class);
            } catch (SQLException e) {
                MLog.e(e);
            }
        }
        return newCategoryDao;
    }

    public Dao<MapUserInfo, String> getUserDao() {
        if (UserDao == null) {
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
        // Writes the database's diagnostic dump, verbose, into sb through the Printer adapter.
        db.dump(printer, true);
        return sb.toString();
    }

}
