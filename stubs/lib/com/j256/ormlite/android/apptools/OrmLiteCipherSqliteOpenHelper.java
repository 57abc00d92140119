// Replacement for the ORMLite cipher fork: ORMLite's open helper on WCDB. Opens the encrypted database with its
// password and cipher spec, runs onCreate/onUpgrade with a ConnectionSource, and hands out DAOs.
package com.j256.ormlite.android.apptools;

import android.content.Context;

import com.j256.ormlite.android.AndroidCipherConnectionSource;
import com.j256.ormlite.android.AndroidCipherDatabaseConnection;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.support.DatabaseConnection;
import com.tencent.wcdb.DatabaseErrorHandler;
import com.tencent.wcdb.database.SQLiteCipherSpec;
import com.tencent.wcdb.database.SQLiteDatabase;
import com.tencent.wcdb.database.SQLiteOpenHelper;

import java.sql.SQLException;

public abstract class OrmLiteCipherSqliteOpenHelper extends SQLiteOpenHelper {
    protected AndroidCipherConnectionSource connectionSource = new AndroidCipherConnectionSource(this);
    private volatile boolean isOpen = true;

    public OrmLiteCipherSqliteOpenHelper(Context context, String databaseName, byte[] password, SQLiteCipherSpec cipher,
                                         SQLiteDatabase.CursorFactory factory, int databaseVersion, DatabaseErrorHandler errorHandler) {
        super(context, databaseName, password, cipher, factory, databaseVersion, errorHandler);
    }

    public OrmLiteCipherSqliteOpenHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory,
                                         int databaseVersion, String passphrase) {
        this(context, databaseName, passphrase == null ? null : passphrase.getBytes(), null, factory, databaseVersion, null);
    }

    public abstract void onCreate(SQLiteDatabase database, ConnectionSource connectionSource);

    public abstract void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion);

    public ConnectionSource getConnectionSource() {
        return connectionSource;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        withSpecialConnection(db, () -> onCreate(db, connectionSource));
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        withSpecialConnection(db, () -> onUpgrade(db, connectionSource, oldVersion, newVersion));
    }

    /** Runs the step on the database being opened, so the DAOs it uses don't reopen it. */
    private void withSpecialConnection(SQLiteDatabase db, Runnable step) {
        DatabaseConnection conn = connectionSource.getSpecialConnection(null);
        boolean clearSpecial = false;
        if (conn == null) {
            conn = new AndroidCipherDatabaseConnection(db, true, false);
            try {
                connectionSource.saveSpecialConnection(conn);
                clearSpecial = true;
            } catch (SQLException e) {
                throw new IllegalStateException("Could not save special connection", e);
            }
        }
        try {
            step.run();
        } finally {
            if (clearSpecial) {
                connectionSource.clearSpecialConnection(conn);
            }
        }
    }

    @Override
    public synchronized void close() {
        super.close();
        connectionSource.close();
        isOpen = false;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public <D extends Dao<T, ?>, T> D getDao(Class<T> clazz) throws SQLException {
        return DaoManager.createDao(getConnectionSource(), clazz);
    }
}
