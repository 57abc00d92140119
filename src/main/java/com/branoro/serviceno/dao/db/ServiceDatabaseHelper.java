/*
 * Opens one shared, encrypted ORM database per tenant that holds service accounts, their push
 * records, message history and local menu data, and hands out typed DAOs for them. getHelper
 * builds the instance lazily. Before opening, it moves a legacy per-user file to the tenant file
 * name and deletes other legacy files. getHelper also counts each call, and close only really
 * closes once that count falls back to zero, so each getHelper should be balanced by one close.
 * logout forces that final close. onCreate makes all four tables, and onUpgrade applies every
 * schema step newer than the stored version, in order.
 */
package com.branoro.serviceno.dao.db;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.j256.ormlite.android.apptools.OrmLiteCipherSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.branoro.commonui.CommonApplication;
import com.branoro.serviceno.info.ServiceInfo;
import com.branoro.serviceno.info.ServiceMenuLocalInfo;
import com.branoro.serviceno.info.ServiceMessageInfo;
import com.branoro.serviceno.info.ServicePushInfo;
import com.tencent.wcdb.database.SQLiteCipherSpec;
import com.tencent.wcdb.database.SQLiteDatabase;

import io.reactivex.Observable;

import java.io.File;
import java.sql.SQLException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * <p>
 * 服务公众号数据库管理类
 */
public class ServiceDatabaseHelper extends OrmLiteCipherSqliteOpenHelper {

    /**
     * Passed as bytes to the cipher helper in every build except those whose package name marks
     * them as debug; a different key would leave existing encrypted files unreadable.
     */
    private static final String DATABASE_KEY = "DATABASE_KEY_PLACEHOLDER";
    /**
     * Formatted with the employee id to give the current tenant-level file, e.g. id "42" gives
     * mc_service_no_42.db.
     */
    private static final String NEW_DATABASE_NAME = "mc_service_no_%s.db";//公众号数据库名
    /**
     * Legacy per-user file name, formatted with the uid and read only for the one-time migration
     * in getHelper.
     */
    private static final String DATABASE_NAME = "mc_service_%s.db";//公众号数据库名

    /**
     * onUpgrade receives the stored number as oldVersion and runs every step whose threshold is
     * above it.
     */
    private static final int DATABASE_VERSION = 26;//数据库版本


    /**
     * Counts getHelper calls that have not yet been matched by close; close tears the instance
     * down only when this reaches zero.
     */
    private final static AtomicInteger usageCounter = new AtomicInteger(0);

    /**
     * Built in getHelper and cleared by close at zero or by logout, so the next getHelper builds a
     * fresh one.
     */
    private static ServiceDatabaseHelper helper = null;

    /**
     * DAO caches filled on first use by the getters below.
     */
    private Dao<ServiceInfo, Integer> serviceDao;//公众号Dao
    private Dao<ServicePushInfo, Integer> servicePushDao;//消息Dao
    private Dao<ServiceMessageInfo, Integer> serviceMessageDao;//历史会话Dao
    private Dao<ServiceMenuLocalInfo, String> serviceMenuLocalDao;

    /**
     * A null key opens the file without encryption; the page size and cipher version fix the
     * on-disk format that existing encrypted files must match.
     */
    public ServiceDatabaseHelper(Context context, final String dbName) {
        super(context, dbName, isDebug() ? null : DATABASE_KEY.getBytes(),
                new SQLiteCipherSpec().setPageSize(1024).setSQLCipherVersion(3),
                null, DATABASE_VERSION, null);
    }

    /**
     * Decides encryption from the package name suffix alone, e.g. a package ending in "dev"
     * returns true, so the database is opened with a null key.
     */
    private static boolean isDebug() {
        String packageName = CommonApplication.getApp().getPackageName();
        return packageName.endsWith("test") || packageName.endsWith("uat") || packageName.endsWith("poc") || packageName.endsWith("dev")
                || packageName.endsWith("exdemo");
    }

    /**
     * 返回  数据库辅助
     */
    public static synchronized ServiceDatabaseHelper getHelper(@NonNull Context context) {
        // A new instance is built only on the first call or after a teardown; synchronized so
        // concurrent callers get the same instance.
        if (helper == null) {
            // An empty employee id is only reported and logged, and construction goes on; a null
            // id formats as the text "null" in the file name.
            if (TextUtils.isEmpty(MucSdk.empId())) {
                RuntimeException e = new RuntimeException("MucSdk.empId is null !!");
                CommonApplication.getApp().reportError(e);
                MLog.e(e);
            }

            String dbName = String.format(NEW_DATABASE_NAME, MucSdk.empId());
            try {
                //兼容之前数据库
                String oldDbName = String.format(DATABASE_NAME, MucSdk.uid());
                // Migration runs only while the tenant file is still absent, so it happens at most
                // once per tenant file.
                File newDbFile = context.getDatabasePath(dbName);
                if (!newDbFile.exists()) {
                    {//检查旧版本user数据库,更新为租户级数据库
                        File oldDbPath = context.getDatabasePath(oldDbName);
                        if (oldDbPath.exists()) {
                            // Moving the user file to the tenant name keeps its data out of reach
                            // of the sweep below.
                            oldDbPath.renameTo(newDbFile);
                        }
                        File folder = new File(newDbFile.getPath()).getParentFile();
                        if (folder.exists()) {
                            // Deletes every file in the databases folder whose name starts with
                            // mc_service_ but lacks mc_service_no_, e.g. mc_service_7.db-journal
                            // goes and mc_service_no_42.db stays; with no scheduler it runs on the
                            // calling thread.
                            Observable.fromArray(folder.listFiles()).filter(file -> {
                                return file.getName().startsWith("mc_service_") && !file.getName().contains("mc_service_no_");
                            }).doOnNext(File::delete).subscribe();
                        }
                    }
                }
            } catch (Exception e) {
                // Any migration failure is only logged, and the helper is still built with the
                // tenant name.
                MLog.e(e);
            }

            helper = new ServiceDatabaseHelper(context, dbName);
        }
        // Incremented on every call, including when the instance already existed.
        usageCounter.incrementAndGet();
        return helper;
    }


    /**
     * Setting the count to 1 makes the following close reach zero and really close however many
     * users are outstanding; the reset to 0 lets later getHelper calls count from scratch.
     */
    public static void logout() {
        if (null != helper) {
            usageCounter.set(1);
            helper.close();
        }
        helper = null;
        usageCounter.set(0);
    }


    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            MLog.d("onCreate");
            TableUtils.createTableIfNotExists(connectionSource, ServiceInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, ServiceMessageInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, ServicePushInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, ServiceMenuLocalInfo.class);
        } catch (Exception e) {
            MLog.e("Can't create database:" + e.getMessage());
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            MLog.i("onUpgrade");
            if (oldVersion < 11) {
                database.execSQL("alter table ServiceMessageTable ADD `msgType` INTEGER;");
            }
            if (oldVersion < 12) {
                database.execSQL("alter table ServiceInfo ADD `isBlock` INTEGER;");
                database.execSQL("alter table ServiceInfo ADD `isDeleted` INTEGER;");
            }
            if (oldVersion < 13) {
                TableUtils.dropTable(connectionSource, ServiceMessageInfo.class, true);
                TableUtils.createTable(connectionSource, ServiceMessageInfo.class);

                TableUtils.dropTable(connectionSource, ServicePushInfo.class, true);
                TableUtils.createTable(connectionSource, ServicePushInfo.class);
            }
            if (oldVersion < 14) {
                database.execSQL("alter table ServicePushInfo ADD `pushId` INTEGER;");
            }
            if (oldVersion < 15) {
                database.execSQL("alter table ServiceMessageTable ADD `pushId` INTEGER;");
                database.execSQL("alter table ServiceMessageTable ADD `sid` INTEGER;");
            }
            if (oldVersion < 17) {
                database.execSQL("alter table ServicePushInfo ADD `sourceType` VARCHAR;");
            }
            if (oldVersion < 18) {
                database.execSQL("alter table ServiceMessageTable ADD `mc_widget_identifier` VARCHAR;");
                database.execSQL("alter table ServiceMessageTable ADD `extras` VARCHAR;");
            }
            if (oldVersion < 19) {
                database.execSQL("alter table ServiceMessageTable ADD `openType` INTEGER;");
            }
            if (oldVersion < 20) {
                // Keeps only the newest row (highest rowid) for each positive pushId, e.g. rowids
                // 3, 8 and 9 sharing pushId 5 leave only 9; rows with pushId 0 or less are
                // untouched.
                database.execSQL("DELETE FROM ServiceMessageTable where rowid not in (select max(rowid) from ServiceMessageTable group by pushId) and pushId > 0;");
            }
            if (oldVersion < 21) {
                database.execSQL("alter table ServicePushInfo ADD `contentEn` VARCHAR;");
                database.execSQL("alter table ServicePushInfo ADD `contentJp` VARCHAR;");
            }
            if (oldVersion < 22) {
                database.execSQL("alter table ServiceMessageTable ADD `languageType` INTEGER;");
            }
            if (oldVersion < 23) {
                // A failure here, such as the column already existing, is only printed, and the
                // upgrade goes on.
                try {
                    database.execSQL("alter table ServiceInfo ADD `businessType` INTEGER DEFAULT 0;");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (oldVersion < 24) {
                database.execSQL("alter table ServicePushInfo ADD `msgMika` VARCHAR;");
            }
            if (oldVersion < 25) {
                // The start time is used to log how long the cleanup and rebuild took. In the
                // cleanup, pids 4 and 6 with pushId 9 lose pid 4, while a row with a null pushId
                // is always kept.
                long start = System.currentTimeMillis();
                // 解决存在数据 PushId 不唯一进而建立唯一字段失败
                String filterSql = "DELETE FROM ServicePushInfo \n" +
                        "WHERE\n" +
                        "\t( pid NOT IN ( SELECT max( pid ) FROM ServicePushInfo GROUP BY pushId ) ) \n" +
                        "\tAND \n" +
                        "\t( pushId IS NOT NULL )";
                // Removes rows that would break the unique pushId constraint the new table
                // definition adds; only the newest row per non-null pushId stays.
                database.execSQL(filterSql);

                //更新数据库结构
                String oldTableName = "ServicePushInfo_old_" + System.currentTimeMillis();
                // Renaming frees the table name so the entity's current definition, with its
                // unique pushId, can be created; the timestamp keeps the renamed table's name
                // unique.
                database.execSQL("ALTER TABLE ServicePushInfo RENAME TO " + oldTableName + ";");//重命名现有数据表
                TableUtils.createTableIfNotExists(connectionSource, ServicePushInfo.class);//创建新表
                // SELECT * copies by column position, so the old and new tables must have the same
                // columns in the same order.
                database.execSQL("INSERT INTO ServicePushInfo SELECT * FROM " + oldTableName + ";");//导入数据
                MLog.i("建立唯一字段 pushId , 重建表+数据迁移耗时 : " + (System.currentTimeMillis() - start) + " ms");
            }
            // Failures adding these two columns are only logged, so the upgrade still completes.
            if (oldVersion < 26) {
                try {
                    database.execSQL("ALTER TABLE ServiceInfo ADD `titleAll` TEXT;");
                    database.execSQL("ALTER TABLE ServiceInfo ADD `summaryAll` TEXT;");
                } catch (Exception e) {
                    MLog.e(e);
                }
            }
        } catch (Exception e) {
            // Any other failing step aborts the upgrade with a RuntimeException.
            MLog.e("Can't drop databases:" + e.getMessage());
            throw new RuntimeException(e);
        }
    }

    @Override
    public void close() {
        // Calls made while other users remain only decrement the count; at zero the connection
        // closes and the shared instance is cleared.
        if (usageCounter.decrementAndGet() == 0) {
            super.close();
            serviceMessageDao = null;
            servicePushDao = null;
            serviceMenuLocalDao = null;
            helper = null;
        }
    }

    /**
     * 获取 公众号dao
     */
    public Dao<ServiceInfo, Integer> getServiceDao() {
        // On SQLException the trace is printed and null is returned, so callers must handle null;
        // a later call tries again.
        if (serviceDao == null) {
            try {
                serviceDao = getDao(ServiceInfo.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return serviceDao;
    }

    /**
     * 获取  会话dao
     */
    public Dao<ServicePushInfo, Integer> getServicePushDao() {
        // Same lazy, null-on-failure behaviour as getServiceDao.
        if (servicePushDao == null) {
            try {
                servicePushDao = getDao(ServicePushInfo.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return servicePushDao;
    }

    /**
     * 获取历史消息会话dao
     */
    public Dao<ServiceMessageInfo, Integer> getServiceMessageDao() {
        // Same lazy, null-on-failure behaviour as getServiceDao.
        if (serviceMessageDao == null) {
            try {
                serviceMessageDao = getDao(ServiceMessageInfo.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return serviceMessageDao;
    }

    public Dao<ServiceMenuLocalInfo, String> getServiceMenuLocalDao() {
        // Keyed by String, unlike the other three DAOs; null on failure.
        if (serviceMenuLocalDao == null) {
            try {
                serviceMenuLocalDao = getDao(ServiceMenuLocalInfo.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return serviceMenuLocalDao;
    }

}
