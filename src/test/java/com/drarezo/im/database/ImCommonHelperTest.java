/*
 * Writes a version-7 LoginHistory table with Android's SQLite straight at ImCommonHelper's
 * database path. It then opens the same file through the helper at version 8, reads the rows back
 * through an ORMLite Dao, and checks that the upgrade kept the newest login of each employee and
 * set the version to 8.
 */
package com.drarezo.im.database;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.drarezo.im.model.LoginHistory;
import com.j256.ormlite.dao.Dao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImCommonHelperTest {

    /** A version-7 store of an earlier install: the upgrade to 8 keeps the newest login of each employee. */
    @Test
    public void anUpgradeRunsItsMigrationOnTheStore() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // openOrCreateDatabase cannot create the file if its databases directory does not exist
        // yet.
        context.getDatabasePath(ImCommonHelper.DATABASE_NEW_NAME).getParentFile().mkdirs();
        try (SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(ImCommonHelper.DATABASE_NEW_NAME), null)) {
            old.execSQL("CREATE TABLE LoginHistory (id INTEGER PRIMARY KEY AUTOINCREMENT, username VARCHAR, empId VARCHAR, time BIGINT)");
            // Employee 1001 has two logins, at times 1 and 2, and 1002 has one. Keeping the newest
            // login per empId leaves zhangsan (time 2) and lisi.
            old.execSQL("INSERT INTO LoginHistory (username, empId, time) VALUES ('zs', '1001', 1), ('zhangsan', '1001', 2), ('lisi', '1002', 3)");
            // Marks the file as version 7, so opening it at 8 runs the helper's upgrade rather
            // than a fresh create.
            old.setVersion(7);
        }

        ImCommonHelper helper = new ImCommonHelper(context, ImCommonHelper.DATABASE_NEW_NAME, 8, "pw");
        Dao<LoginHistory, Integer> logins = helper.getDao(LoginHistory.class);
        List<String> kept = new ArrayList<>();
        for (LoginHistory login : logins.queryForAll()) {
            kept.add(login.getUsername());
        }

        // The survivors are listed in the order queryForAll returns them.
        assertEquals(Arrays.asList("zhangsan", "lisi"), kept);
        // The stored version must now read 8, so the upgrade is not run again on the next open.
        assertEquals(8, helper.getWritableDatabase().getVersion());
    }
}
