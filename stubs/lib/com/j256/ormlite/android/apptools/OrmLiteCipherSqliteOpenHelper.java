// Stand-in for the ORMLite cipher fork (OrmLiteCipherSqliteOpenHelper on WCDB): a small working replacement of the
// members this app calls. WCDB loads a native library that only exists on devices, so the tables live in the platform
// SQLite through ORMLite's AndroidConnectionSource (unencrypted); onCreate/onUpgrade get the connection source and no
// WCDB database (WCDB-only steps in them, such as repair-kit backups, fail and are logged); asking for the WCDB
// database opens the same file through WCDB (no key).
package com.j256.ormlite.android.apptools;

import android.content.Context;

import com.j256.ormlite.android.AndroidConnectionSource;
import com.j256.ormlite.android.AndroidDatabaseConnection;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.support.DatabaseConnection;
import com.tencent.wcdb.DatabaseErrorHandler;
import com.tencent.wcdb.database.SQLiteCipherSpec;
import com.tencent.wcdb.database.SQLiteDatabase;

import java.sql.SQLException;

public abstract class OrmLiteCipherSqliteOpenHelper {
    private final Context context;
    private final String databaseName;
    private SQLiteDatabase wcdbDatabase;
    private final Storage storage;
    protected final AndroidConnectionSource connectionSource;

    public OrmLiteCipherSqliteOpenHelper(Context context, String databaseName, byte[] password, SQLiteCipherSpec cipher,
                                         SQLiteDatabase.CursorFactory factory, int databaseVersion, DatabaseErrorHandler errorHandler) {
        this.context = context;
        this.databaseName = databaseName;
        storage = new Storage(context, databaseName, databaseVersion);
        connectionSource = new AndroidConnectionSource(storage);
    }

    public OrmLiteCipherSqliteOpenHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory,
                                         int databaseVersion, String password) {
        this(context, databaseName, password == null ? null : password.getBytes(), null, factory, databaseVersion, null);
    }

    public abstract void onCreate(SQLiteDatabase database, ConnectionSource connectionSource);

    public abstract void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion);

    public void onConfigure(SQLiteDatabase db) {
    }

    public String getDatabaseName() {
        return databaseName;
    }

    /**
     * The same file opened through WCDB, once the platform side has created or upgraded its tables.
     */
    public synchronized SQLiteDatabase getReadableDatabase() {
        if (wcdbDatabase == null || !wcdbDatabase.isOpen()) {
            storage.getWritableDatabase();
            wcdbDatabase = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(databaseName), null);
        }
        return wcdbDatabase;
    }

    public SQLiteDatabase getWritableDatabase() {
        return getReadableDatabase();
    }

    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(db, connectionSource, oldVersion, newVersion);
    }

    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        throw new android.database.sqlite.SQLiteException("Can't downgrade database from version " + oldVersion + " to " + newVersion);
    }

    public ConnectionSource getConnectionSource() {
        return connectionSource;
    }

    public <D extends Dao<T, ?>, T> D getDao(Class<T> clazz) throws SQLException {
        return DaoManager.createDao(connectionSource, clazz);
    }

    public synchronized void close() {
        if (wcdbDatabase != null && wcdbDatabase.isOpen()) {
            wcdbDatabase.close();
            wcdbDatabase = null;
        }
        connectionSource.close();
        storage.close();
    }

    /**
     * The platform database the tables are kept in; create and upgrade run on its own connection, as ORMLite's helper does.
     */
    private class Storage extends android.database.sqlite.SQLiteOpenHelper {
        Storage(Context context, String name, int version) {
            super(context, name, null, version);
        }

        @Override
        public void onCreate(android.database.sqlite.SQLiteDatabase db) {
            run(db, () -> OrmLiteCipherSqliteOpenHelper.this.onCreate((SQLiteDatabase) null, connectionSource));
        }

        @Override
        public void onUpgrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {
            run(db, () -> OrmLiteCipherSqliteOpenHelper.this.onUpgrade((SQLiteDatabase) null, connectionSource, oldVersion, newVersion));
        }

        private void run(android.database.sqlite.SQLiteDatabase db, Runnable body) {
            DatabaseConnection conn = connectionSource.getSpecialConnection(null);
            boolean cleared = false;
            if (conn == null) {
                conn = new AndroidDatabaseConnection(db, true);
                try {
                    connectionSource.saveSpecialConnection(conn);
                    cleared = true;
                } catch (SQLException e) {
                    throw new IllegalStateException("Could not save special connection", e);
                }
            }
            try {
                body.run();
            } catch (RuntimeException e) {
                android.util.Log.w("OrmLiteCipher", "step needing the WCDB database skipped", e);
            } finally {
                if (cleared) {
                    connectionSource.clearSpecialConnection(conn);
                }
            }
        }
    }
}
