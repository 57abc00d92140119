/*
 * Owns the SQLite database that holds the course and course entity tables, handing out one
 * process-wide helper and caching one ORMLite Dao per table. Callers obtain it through getHelper,
 * which counts each acquisition; close counts them back down and only really closes when the count
 * reaches zero. The schema is created on first open and, when upgrading from version 5 or below,
 * dropped and rebuilt.
 */
package com.branoro.course.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.branoro.course.model.CourseEntityInfo;
import com.branoro.course.model.CourseInfo;

import java.sql.SQLException;
import java.util.concurrent.atomic.AtomicInteger;

public class OutDatabaseHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "connect_out.db";

    private Dao<CourseInfo, Integer> courseDao;
    private Dao<CourseEntityInfo, Integer> courseEntityDao;

    /**
     * Number of getHelper calls not yet matched by close; static so it spans helper instances.
     */
    private static final AtomicInteger usageCounter = new AtomicInteger(0);

    /**
     * Raising this triggers onUpgrade, which only rebuilds tables when the old version is 5 or
     * lower.
     */
    private static final int DATABASE_VERSION = 6;

    private static OutDatabaseHelper helper = null;

    /**
     * Synchronized so concurrent first calls cannot build two helpers. Every call counts as one
     * user, so each must be balanced by one close or the database stays open.
     */
    public static synchronized OutDatabaseHelper getHelper(Context context) {
        if (helper == null) helper = new OutDatabaseHelper(context);
        usageCounter.incrementAndGet();
        return helper;
    }

    public OutDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            TableUtils.createTableIfNotExists(connectionSource, CourseInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, CourseEntityInfo.class);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Any upgrade from 5 or lower drops both tables, losing stored courses and entities, then
     * recreates them; an upgrade starting at 6 or above changes nothing.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVer, int newVer) {
        // Schemas up to version 5 are rebuilt from scratch
        if (newVer > oldVer && oldVer <= 5) {
            try {
                TableUtils.dropTable(connectionSource, CourseInfo.class, true);
                TableUtils.dropTable(connectionSource, CourseEntityInfo.class, true);
                TableUtils.createTableIfNotExists(connectionSource, CourseInfo.class);
                TableUtils.createTableIfNotExists(connectionSource, CourseEntityInfo.class);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Built lazily and cached; if creation fails the error is only printed and null is returned,
     * so callers such as CourseDao.getDao receive null.
     */
    public Dao<CourseInfo, Integer> getCourseDao() {
        if (courseDao == null) {
            try {
                courseDao = getDao(CourseInfo.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return courseDao;
    }

    /**
     * Same lazy caching and null-on-failure behaviour as getCourseDao.
     */
    public Dao<CourseEntityInfo, Integer> getCourseEntityDao() {
        if (courseEntityDao == null) {
            try {
                courseEntityDao = getDao(CourseEntityInfo.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return courseEntityDao;
    }

    /**
     * Example: two getHelper calls then one close leave the counter at 1 and the database open;
     * the second close reaches 0, closes it and clears the static helper so the next getHelper
     * builds a new one.
     */
    @Override
    public void close() {
        if (usageCounter.decrementAndGet() == 0) {
            super.close();
            helper = null;
            courseDao = null;
            courseEntityDao = null;
        }
    }
}
