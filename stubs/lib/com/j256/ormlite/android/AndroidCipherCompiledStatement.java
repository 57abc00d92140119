// Replacement for the ORMLite cipher fork (ormlite-android on WCDB): a compiled statement run on an encrypted
// WCDB database, as ORMLite's AndroidCompiledStatement does on android.database.sqlite.
package com.j256.ormlite.android;

import com.j256.ormlite.dao.ObjectCache;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.misc.SqlExceptionUtil;
import com.j256.ormlite.stmt.StatementBuilder.StatementType;
import com.j256.ormlite.support.CompiledStatement;
import com.j256.ormlite.support.DatabaseResults;
import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.database.SQLiteDatabase;
import com.tencent.wcdb.database.SQLiteStatement;
import com.tencent.wcdb.support.CancellationSignal;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class AndroidCipherCompiledStatement implements CompiledStatement {
    private static final String[] NO_STRING_ARGS = new String[0];

    private final String sql;
    private final SQLiteDatabase db;
    private final StatementType type;
    private final boolean cancelQueriesEnabled;
    private final boolean cacheStore;
    private Cursor cursor;
    private List<Object> args;
    private Integer max;
    private CancellationSignal cancellationSignal;

    public AndroidCipherCompiledStatement(String sql, SQLiteDatabase db, StatementType type, boolean cancelQueriesEnabled, boolean cacheStore) {
        this.sql = sql;
        this.db = db;
        this.type = type;
        this.cancelQueriesEnabled = cancelQueriesEnabled;
        this.cacheStore = cacheStore;
    }

    @Override
    public int getColumnCount() throws SQLException {
        return getCursor().getColumnCount();
    }

    @Override
    public String getColumnName(int column) throws SQLException {
        return getCursor().getColumnName(column);
    }

    @Override
    public DatabaseResults runQuery(ObjectCache objectCache) throws SQLException {
        if (!type.isOkForQuery()) {
            throw new IllegalArgumentException("Cannot call query on a " + type + " statement");
        }
        return new AndroidDatabaseResults(getCursor(), objectCache, cacheStore);
    }

    @Override
    public int runUpdate() throws SQLException {
        if (!type.isOkForUpdate()) {
            throw new IllegalArgumentException("Cannot call update on a " + type + " statement");
        }
        return execSql(db, "runUpdate", max == null ? sql : sql + " " + max, getArgArray());
    }

    @Override
    public int runExecute() throws SQLException {
        if (!type.isOkForExecute()) {
            throw new IllegalArgumentException("Cannot call execute on a " + type + " statement");
        }
        return execSql(db, "runExecute", sql, getArgArray());
    }

    @Override
    public void close() {
        if (cursor != null) {
            cursor.close();
        }
        cancellationSignal = null;
    }

    @Override
    public void closeQuietly() {
        close();
    }

    @Override
    public void cancel() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
        }
    }

    @Override
    public void setObject(int parameterIndex, Object obj, SqlType sqlType) throws SQLException {
        if (cursor != null) {
            throw new SQLException("Query already run. Cannot add argument values.");
        }
        if (args == null) {
            args = new ArrayList<>();
        }
        if (obj == null) {
            args.add(parameterIndex, null);
            return;
        }
        switch (sqlType) {
            case BYTE_ARRAY:
            case SERIALIZABLE:
                args.add(parameterIndex, obj);
                break;
            case BLOB:
            case BIG_DECIMAL:
            case UNKNOWN:
            case OTHER:
                throw new SQLException("Invalid Android type: " + sqlType);
            default:
                args.add(parameterIndex, obj.toString());
                break;
        }
    }

    @Override
    public void setMaxRows(int max) throws SQLException {
        if (cursor != null) {
            throw new SQLException("Query already run. Cannot set max rows.");
        }
        this.max = max;
    }

    @Override
    public void setQueryTimeout(long millis) {
    }

    /** Runs the query (once) and returns its WCDB cursor, on the first row. */
    public Cursor getCursor() throws SQLException {
        if (cursor == null) {
            String finalSql = max == null ? sql : sql + " LIMIT " + max;
            try {
                if (cancelQueriesEnabled) {
                    cancellationSignal = new CancellationSignal();
                }
                cursor = db.rawQuery(finalSql, getStringArray(), cancellationSignal);
                cursor.moveToFirst();
            } catch (RuntimeException e) {
                throw SqlExceptionUtil.create("Problems executing Android query: " + finalSql, e);
            }
        }
        return cursor;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "@" + Integer.toHexString(super.hashCode());
    }

    static int execSql(SQLiteDatabase db, String label, String finalSql, Object[] argArray) throws SQLException {
        try {
            db.execSQL(finalSql, argArray);
        } catch (RuntimeException e) {
            throw SqlExceptionUtil.create("Problems executing " + label + " Android statement: " + finalSql, e);
        }
        SQLiteStatement stmt = null;
        try {
            stmt = db.compileStatement("SELECT CHANGES()");
            return (int) stmt.simpleQueryForLong();
        } catch (RuntimeException e) {
            return 1;
        } finally {
            if (stmt != null) {
                stmt.close();
            }
        }
    }

    private Object[] getArgArray() {
        return args == null ? NO_STRING_ARGS : args.toArray(new Object[0]);
    }

    private String[] getStringArray() {
        return args == null ? NO_STRING_ARGS : args.toArray(new String[0]);
    }
}
