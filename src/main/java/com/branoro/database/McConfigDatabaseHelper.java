/*
 * Keeps configuration items in a separate, unencrypted SQLite database (mc_config.db) through
 * OrmLite. One process-wide helper is created lazily from the application context. It creates the
 * ConfigInfo table on first open, and it drops that shared instance on close so the next getHelper
 * call opens a fresh one.
 */
package com.branoro.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.drarezo.log.MLog;
import com.branoro.commonui.CommonApplication;
import com.branoro.model.ConfigInfo;

/**
 * 单独存放配置项的库
 * 这个库不会进行加密
 */
public class McConfigDatabaseHelper extends OrmLiteSqliteOpenHelper {
    public static final String TAG = McConfigDatabaseHelper.class.getName();

    private static final String DATABASE_NAME = "mc_config.db";

    /**
     * Raising this number triggers onUpgrade on existing installs. The upgrade makes no schema
     * change, so any new column needs its own step there.
     */
    private static final int DATABASE_VERSION = 2;

    /**
     * Shared instance, reset to null by close.
     */
    private static McConfigDatabaseHelper helper;

    /**
     * Synchronized so that concurrent first calls build only one helper.
     */
    public static synchronized McConfigDatabaseHelper getHelper() {
        if (helper == null) {
            helper = new McConfigDatabaseHelper(CommonApplication.getAppContext());
        }
        return helper;
    }

    /**
     * 初始化
     *
     * @param context Context
     */
    public McConfigDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }


    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {

            TableUtils.createTableIfNotExists(connectionSource, ConfigInfo.class);

        } catch (Exception e) {
            MLog.e("Can't create database:" + e.getMessage());
            // Rethrowing makes a failed table creation abort the open instead of leaving a
            // database without its table.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Only logs, so moving from version 1 to 2 keeps the existing tables and data as they are.
        try {
            MLog.i(TAG, "onUpgrade");
        } catch (Exception e) {
            MLog.e("Can't drop databases:" + e.getMessage());
            throw new RuntimeException(e);
        }

    }


    /**
     * 关闭数据库
     */
    @Override
    public void close() {
        super.close();
        // Clearing the field after the close makes the next getHelper call build a new, open
        // helper.
        helper = null;
    }

}
