// Replacement for the ORMLite cipher fork: ORMLite's database connection over an encrypted WCDB database
// (transactions as save points, inserts/updates through compiled statements, queries through cursors).
package com.j256.ormlite.android;

import com.j256.ormlite.dao.ObjectCache;
import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.misc.SqlExceptionUtil;
import com.j256.ormlite.stmt.GenericRowMapper;
import com.j256.ormlite.stmt.StatementBuilder.StatementType;
import com.j256.ormlite.support.CompiledStatement;
import com.j256.ormlite.support.DatabaseConnection;
import com.j256.ormlite.support.GeneratedKeyHolder;
import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.database.SQLiteDatabase;
import com.tencent.wcdb.database.SQLiteStatement;

import java.sql.SQLException;
import java.sql.Savepoint;

public class AndroidCipherDatabaseConnection implements DatabaseConnection {
    private static final String[] NO_STRING_ARGS = new String[0];

    private final SQLiteDatabase db;
    private final boolean readWrite;
    private final boolean cancelQueriesEnabled;

    public AndroidCipherDatabaseConnection(SQLiteDatabase db, boolean readWrite, boolean cancelQueriesEnabled) {
        this.db = db;
        this.readWrite = readWrite;
        this.cancelQueriesEnabled = cancelQueriesEnabled;
    }

    @Override
    public boolean isAutoCommitSupported() {
        return true;
    }

    @Override
    public boolean isAutoCommit() {
        return !db.inTransaction();
    }

    @Override
    public void setAutoCommit(boolean autoCommit) {
        if (autoCommit) {
            if (db.inTransaction()) {
                db.setTransactionSuccessful();
                db.endTransaction();
            }
        } else if (!db.inTransaction()) {
            db.beginTransaction();
        }
    }

    @Override
    public Savepoint setSavePoint(String name) throws SQLException {
        try {
            db.beginTransaction();
            return new OurSavePoint(name);
        } catch (RuntimeException e) {
            throw SqlExceptionUtil.create("problems beginning transaction " + name, e);
        }
    }

    public boolean isReadWrite() {
        return readWrite;
    }

    @Override
    public void commit(Savepoint savepoint) throws SQLException {
        try {
            db.setTransactionSuccessful();
            db.endTransaction();
        } catch (RuntimeException e) {
            throw SqlExceptionUtil.create("problems committing transaction", e);
        }
    }

    @Override
    public void rollback(Savepoint savepoint) throws SQLException {
        try {
            db.endTransaction();
        } catch (RuntimeException e) {
            throw SqlExceptionUtil.create("problems rolling back transaction", e);
        }
    }

    @Override
    public void releaseSavePoint(Savepoint savePoint) {
    }

    @Override
    public int executeStatement(String statementStr, int resultFlags) throws SQLException {
        return AndroidCipherCompiledStatement.execSql(db, statementStr, statementStr, NO_STRING_ARGS);
    }

    @Override
    public CompiledStatement compileStatement(String statement, StatementType type, FieldType[] argFieldTypes, int resultFlags, boolean cacheStore) {
        return new AndroidCipherCompiledStatement(statement, db, type, cancelQueriesEnabled, cacheStore);
    }

    @Override
    public int insert(String statement, Object[] args, FieldType[] argFieldTypes, GeneratedKeyHolder keyHolder) throws SQLException {
        SQLiteStatement stmt = null;
        try {
            stmt = db.compileStatement(statement);
            bindArgs(stmt, args, argFieldTypes);
            long rowId = stmt.executeInsert();
            if (keyHolder != null) {
                keyHolder.addKey(rowId);
            }
            return 1;
        } catch (RuntimeException e) {
            throw SqlExceptionUtil.create("inserting to database failed: " + statement, e);
        } finally {
            if (stmt != null) {
                stmt.close();
            }
        }
    }

    @Override
    public int update(String statement, Object[] args, FieldType[] argFieldTypes) throws SQLException {
        return updateDelete(statement, args, argFieldTypes, "updated");
    }

    @Override
    public int delete(String statement, Object[] args, FieldType[] argFieldTypes) throws SQLException {
        return updateDelete(statement, args, argFieldTypes, "deleted");
    }

    private int updateDelete(String statement, Object[] args, FieldType[] argFieldTypes, String label) throws SQLException {
        SQLiteStatement stmt = null;
        try {
            stmt = db.compileStatement(statement);
            bindArgs(stmt, args, argFieldTypes);
            return stmt.executeUpdateDelete();
        } catch (RuntimeException e) {
            throw SqlExceptionUtil.create(label + " database failed: " + statement, e);
        } finally {
            if (stmt != null) {
                stmt.close();
            }
        }
    }

    @Override
    public <T> Object queryForOne(String statement, Object[] args, FieldType[] argFieldTypes, GenericRowMapper<T> rowMapper, ObjectCache objectCache) throws SQLException {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(statement, toStrings(args));
            AndroidDatabaseResults results = new AndroidDatabaseResults(cursor, objectCache, true);
            if (!results.first()) {
                return null;
            }
            T first = rowMapper.mapRow(results);
            return results.next() ? MORE_THAN_ONE : first;
        } catch (RuntimeException e) {
            throw SqlExceptionUtil.create("queryForOne from database failed: " + statement, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public long queryForLong(String statement) throws SQLException {
        SQLiteStatement stmt = null;
        try {
            stmt = db.compileStatement(statement);
            return stmt.simpleQueryForLong();
        } catch (RuntimeException e) {
            throw SqlExceptionUtil.create("queryForLong from database failed: " + statement, e);
        } finally {
            if (stmt != null) {
                stmt.close();
            }
        }
    }

    @Override
    public long queryForLong(String statement, Object[] args, FieldType[] argFieldTypes) throws SQLException {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(statement, toStrings(args));
            AndroidDatabaseResults results = new AndroidDatabaseResults(cursor, null, false);
            return results.first() ? results.getLong(0) : 0L;
        } catch (RuntimeException e) {
            throw SqlExceptionUtil.create("queryForLong from database failed: " + statement, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void close() {
        db.close();
    }

    @Override
    public void closeQuietly() {
        try {
            close();
        } catch (RuntimeException e) {
            // ignored, as its name says
        }
    }

    @Override
    public boolean isClosed() {
        return !db.isOpen();
    }

    @Override
    public boolean isTableExists(String tableName) {
        Cursor cursor = db.rawQuery("SELECT DISTINCT tbl_name FROM sqlite_master WHERE tbl_name = ?", new Object[]{tableName});
        try {
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }

    private static void bindArgs(SQLiteStatement stmt, Object[] args, FieldType[] argFieldTypes) throws SQLException {
        if (args == null) {
            return;
        }
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg == null) {
                stmt.bindNull(i + 1);
                continue;
            }
            switch (argFieldTypes[i].getSqlType()) {
                case STRING:
                case LONG_STRING:
                case CHAR:
                    stmt.bindString(i + 1, arg.toString());
                    break;
                case BOOLEAN:
                    stmt.bindLong(i + 1, (Boolean) arg ? 1 : 0);
                    break;
                case BYTE:
                case SHORT:
                case INTEGER:
                case LONG:
                    stmt.bindLong(i + 1, ((Number) arg).longValue());
                    break;
                case FLOAT:
                case DOUBLE:
                    stmt.bindDouble(i + 1, ((Number) arg).doubleValue());
                    break;
                case BYTE_ARRAY:
                case SERIALIZABLE:
                    stmt.bindBlob(i + 1, (byte[]) arg);
                    break;
                default:
                    throw new SQLException("Invalid Android type: " + argFieldTypes[i].getSqlType());
            }
        }
    }

    private static Object[] toStrings(Object[] args) {
        if (args == null || args.length == 0) {
            return NO_STRING_ARGS;
        }
        String[] strings = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            strings[i] = args[i] == null ? null : args[i].toString();
        }
        return strings;
    }

    private static class OurSavePoint implements Savepoint {
        private final String name;

        OurSavePoint(String name) {
            this.name = name;
        }

        @Override
        public int getSavepointId() {
            return 0;
        }

        @Override
        public String getSavepointName() {
            return name;
        }
    }
}
