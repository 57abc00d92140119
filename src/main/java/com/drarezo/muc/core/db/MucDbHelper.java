package com.drarezo.muc.core.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;

import java.sql.SQLException;

/**
 * muc 登录信息库
 */
public class MucDbHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "muc.db";

    private static final int DATABASE_VERSION = 1;

    private static MucDbHelper helper;

    private Dao<MucInfo, String> mucDao;

    public static synchronized MucDbHelper getHelper() {
        if (helper == null) {
            helper = new MucDbHelper(MucSdk.getContext());
        }
        return helper;
    }

    private MucDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTableIfNotExists(connectionSource, MucInfo.class);
        } catch (SQLException e) {
            MLog.e("Can't create database:" + e.getMessage());
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }

    public synchronized Dao<MucInfo, String> getMucDao() throws SQLException {
        if (mucDao == null) {
            mucDao = getDao(MucInfo.class);
        }
        return mucDao;
    }
}
