// Replacement for the ORMLite cipher fork: the single-connection ConnectionSource over a WCDB open helper.
package com.j256.ormlite.android;

import com.j256.ormlite.db.DatabaseType;
import com.j256.ormlite.db.SqliteAndroidDatabaseType;
import com.j256.ormlite.logger.Logger;
import com.j256.ormlite.logger.LoggerFactory;
import com.j256.ormlite.support.BaseConnectionSource;
import com.j256.ormlite.support.DatabaseConnection;
import com.tencent.wcdb.database.SQLiteOpenHelper;

import java.sql.SQLException;

public class AndroidCipherConnectionSource extends BaseConnectionSource {
    private static final Logger logger = LoggerFactory.getLogger(AndroidCipherConnectionSource.class);

    private final SQLiteOpenHelper helper;
    private final DatabaseType databaseType = new SqliteAndroidDatabaseType();
    private DatabaseConnection connection;
    private volatile boolean isOpen = true;
    private boolean cancelQueriesEnabled;

    public AndroidCipherConnectionSource(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    @Override
    public DatabaseConnection getReadOnlyConnection(String tableName) throws SQLException {
        return getReadWriteConnection(tableName);
    }

    @Override
    public DatabaseConnection getReadWriteConnection(String tableName) throws SQLException {
        DatabaseConnection saved = getSavedConnection();
        if (saved != null) {
            return saved;
        }
        if (connection == null) {
            try {
                connection = new AndroidCipherDatabaseConnection(helper.getWritableDatabase(), true, cancelQueriesEnabled);
            } catch (RuntimeException e) {
                throw new SQLException("Getting a writable database from helper " + helper + " failed", e);
            }
        }
        return connection;
    }

    @Override
    public void releaseConnection(DatabaseConnection connection) {
    }

    @Override
    public boolean saveSpecialConnection(DatabaseConnection connection) throws SQLException {
        return saveSpecial(connection);
    }

    @Override
    public void clearSpecialConnection(DatabaseConnection connection) {
        clearSpecial(connection, logger);
    }

    @Override
    public void close() {
        isOpen = false;
    }

    @Override
    public void closeQuietly() {
        close();
    }

    @Override
    public DatabaseType getDatabaseType() {
        return databaseType;
    }

    @Override
    public boolean isOpen(String tableName) {
        return isOpen;
    }

    @Override
    public boolean isSingleConnection(String tableName) {
        return true;
    }

    public void setCancelQueriesEnabled(boolean cancelQueriesEnabled) {
        this.cancelQueriesEnabled = cancelQueriesEnabled;
    }
}
