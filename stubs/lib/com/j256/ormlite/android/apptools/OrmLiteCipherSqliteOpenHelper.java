// Stand-in for the ORMLite cipher fork (OrmLiteCipherSqliteOpenHelper on WCDB): a small working replacement of the
// members this app calls. The file is opened through WCDB (no key), whose open helper runs onCreate/onUpgrade with the
// WCDB database in one transaction and saves the new version only when they succeed; while they run, ORMLite's table
// statements go to that same database. Afterwards the DAOs read and write the tables through ORMLite's
// AndroidConnectionSource on the platform SQLite (unencrypted), compiling AndroidCipherCompiledStatements as the fork does.
package com.j256.ormlite.android.apptools;

import android.content.Context;

import com.j256.ormlite.android.AndroidCipherCompiledStatement;
import com.j256.ormlite.android.AndroidConnectionSource;
import com.j256.ormlite.android.AndroidDatabaseConnection;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.stmt.StatementBuilder;
import com.j256.ormlite.support.CompiledStatement;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.support.DatabaseConnection;
import com.tencent.wcdb.DatabaseErrorHandler;
import com.tencent.wcdb.database.SQLiteCipherSpec;
import com.tencent.wcdb.database.SQLiteDatabase;

import java.lang.reflect.Proxy;
import java.sql.SQLException;

public abstract class OrmLiteCipherSqliteOpenHelper {
    private final String databaseName;
    private final Versions versions;
    private final Storage storage;
    protected final AndroidConnectionSource connectionSource;

    /**
     * The password, cipher spec, cursor factory and error handler are ignored here, so the file is
     * unencrypted; the real fork opens it encrypted with the password.
     */
    public OrmLiteCipherSqliteOpenHelper(Context context, String databaseName, byte[] password, SQLiteCipherSpec cipher,
                                         SQLiteDatabase.CursorFactory factory, int databaseVersion, DatabaseErrorHandler errorHandler) {
        this.databaseName = databaseName;
        versions = new Versions(context, databaseName, databaseVersion);
        storage = new Storage(context, databaseName, databaseVersion);
        connectionSource = new AndroidConnectionSource(storage) {
            private DatabaseConnection connection;

            @Override
            public DatabaseConnection getReadWriteConnection(String tableName) throws SQLException {
                DatabaseConnection saved = getSavedConnection();
                if (saved != null) {
                    return saved;
                }
                synchronized (this) {
                    if (connection == null) {
                        connection = new CipherConnection(storage.getWritableDatabase());
                    }
                    return connection;
                }
            }
        };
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
     * The WCDB database, created or upgraded to this helper's version on first use.
     */
    public SQLiteDatabase getReadableDatabase() {
        return versions.getWritableDatabase();
    }

    public SQLiteDatabase getWritableDatabase() {
        return versions.getWritableDatabase();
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
        versions.close();
        connectionSource.close();
        storage.close();
    }

    /**
     * Runs a create or upgrade step with ORMLite's statements going to the WCDB database it is handed.
     */
    private void withDatabase(SQLiteDatabase db, Runnable step) {
        DatabaseConnection conn = tableStatementsOn(db);
        try {
            connectionSource.saveSpecialConnection(conn);
        } catch (SQLException e) {
            throw new IllegalStateException("Could not save special connection", e);
        }
        try {
            step.run();
        } finally {
            connectionSource.clearSpecialConnection(conn);
        }
    }

    /**
     * ORMLite's connection while the tables are made: TableUtils compiles and executes its CREATE, DROP and index
     * statements, which run on the WCDB database (in its transaction); nothing else is asked of it then.
     */
    private static DatabaseConnection tableStatementsOn(SQLiteDatabase db) {
        return (DatabaseConnection) Proxy.newProxyInstance(DatabaseConnection.class.getClassLoader(),
                new Class<?>[]{DatabaseConnection.class}, (connection, method, args) -> {
                    switch (method.getName()) {
                        case "compileStatement":
                            String sql = (String) args[0];
                            return Proxy.newProxyInstance(CompiledStatement.class.getClassLoader(),
                                    new Class<?>[]{CompiledStatement.class}, (statement, m, a) -> {
                                        switch (m.getName()) {
                                            case "runExecute":
                                            case "runUpdate":
                                                try {
                                                    db.execSQL(sql);
                                                } catch (RuntimeException e) {
                                                    throw new SQLException("Could not run " + sql, e);
                                                }
                                                // This reports 0 rows changed whatever the statement
                                                // did, unlike ORMLite's own compiled statements,
                                                // which return the real count.
                                                return 0;
                                            case "close":
                                            case "closeQuietly":
                                                return null;
                                            default:
                                                throw new UnsupportedOperationException(m.getName() + " while tables are made");
                                        }
                                    });
                        case "close":
                        case "closeQuietly":
                            return null;
                        case "isClosed":
                            return !db.isOpen();
                        case "equals":
                            return connection == args[0];
                        case "hashCode":
                            return System.identityHashCode(connection);
                        case "toString":
                            return "table statements on " + db.getPath();
                        default:
                            // Only executing statements works inside onCreate and onUpgrade here.
                            // Queries and transactions throw, unlike the fork, whose saved
                            // connection is a full one.
                            throw new UnsupportedOperationException(method.getName() + " while tables are made");
                    }
                });
    }

    /**
     * The file through WCDB: its open helper creates or upgrades in a transaction and then saves the version.
     */
    private class Versions extends com.tencent.wcdb.database.SQLiteOpenHelper {
        Versions(Context context, String name, int version) {
            super(context, name, null, version, null);
        }

        @Override
        public void onConfigure(SQLiteDatabase db) {
            OrmLiteCipherSqliteOpenHelper.this.onConfigure(db);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            withDatabase(db, () -> OrmLiteCipherSqliteOpenHelper.this.onCreate(db, connectionSource));
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            withDatabase(db, () -> OrmLiteCipherSqliteOpenHelper.this.onUpgrade(db, connectionSource, oldVersion, newVersion));
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            OrmLiteCipherSqliteOpenHelper.this.onDowngrade(db, oldVersion, newVersion);
        }
    }

    /**
     * The same file on the platform SQLite for the DAOs; it is opened once WCDB has brought it to the current
     * version, so it finds nothing to create or upgrade.
     */
    private class Storage extends android.database.sqlite.SQLiteOpenHelper {
        Storage(Context context, String name, int version) {
            super(context, name, null, version);
        }

        @Override
        public android.database.sqlite.SQLiteDatabase getWritableDatabase() {
            versions.getWritableDatabase();
            return super.getWritableDatabase();
        }

        @Override
        public void onCreate(android.database.sqlite.SQLiteDatabase db) {
        }

        @Override
        public void onUpgrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /**
     * The platform connection, compiling the fork's AndroidCipherCompiledStatement (which its cursor loaders cast to).
     */
    private static class CipherConnection extends AndroidDatabaseConnection {
        private final android.database.sqlite.SQLiteDatabase db;

        CipherConnection(android.database.sqlite.SQLiteDatabase db) {
            super(db, true);
            this.db = db;
        }

        @Override
        public CompiledStatement compileStatement(String statement, StatementBuilder.StatementType type, FieldType[] argFieldTypes,
                                                  int resultFlags, boolean cacheStore) {
            // Query cancelling is always off here, whatever the connection source was set to, and
            // the result flags are ignored.
            return new AndroidCipherCompiledStatement(statement, db, type, false, cacheStore);
        }
    }
}
