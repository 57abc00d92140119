/*
 * Gives WCDB's native calls Java objects behind long handles. Each opened connection, prepared
 * statement and cursor window gets an id from one counter and sits in a shared map. Later native
 * calls look that object up by the id they are passed. A statement only stores its SQL and bound
 * values, and every read re-runs the SQL on the platform database with the current bindings. So
 * asking for the column count, a column name or a window fill each executes the query again.
 * Writes go through execSQL or a freshly compiled SQLiteStatement.
 */
package com.branoro.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.tencent.wcdb.CursorWindow;
import com.tencent.wcdb.database.SQLiteConnection;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Test stand-in for WCDB's device-only native engine: each WCDB connection runs its statements on a
 * platform SQLite database (the host's SQLite under Robolectric), and WCDB cursor windows keep their
 * rows in Java. Encryption is not applied.
 */
public final class ShadowWcdb {
    /**
     * The counter starts at 1, so no handle is ever 0.
     */
    private static final AtomicLong ids = new AtomicLong(1);
    /**
     * Guarded by synchronizing on the map itself; the AtomicLong hands out ids without that lock.
     */
    private static final Map<Long, Object> handles = new HashMap<>();
    /**
     * Maps a file path to its platform database, guarded by its own lock in nativeOpen.
     */
    private static final Map<String, SQLiteDatabase> opened = new HashMap<>();

    private static long put(Object o) {
        long id = ids.getAndIncrement();
        synchronized (handles) {
            handles.put(id, o);
        }
        return id;
    }

    /**
     * The cast is unchecked here, so a handle of the wrong kind fails with ClassCastException
     * where the caller uses the result.
     */
    @SuppressWarnings("unchecked")
    private static <T> T get(long id) {
        synchronized (handles) {
            return (T) handles.get(id);
        }
    }

    /**
     * A prepared statement: the SQL, the database it runs on, and one slot per parameter, filled
     * by the bind calls.
     */
    private static final class Stmt {
        final SQLiteDatabase db;
        final String sql;
        final Object[] args;

        Stmt(SQLiteDatabase db, String sql) {
            this.db = db;
            this.sql = sql;
            // The slot count is the number of '?' characters in the SQL; "SELECT * FROM t WHERE
            // a=? AND b=?" gives 2.
            int n = 0;
            for (char c : sql.toCharArray()) if (c == '?') n++;
            args = new Object[n];
        }

        boolean isQuery() {
            String s = sql.trim().toUpperCase();
            return s.startsWith("SELECT") || s.startsWith("PRAGMA") || s.startsWith("WITH");
        }

        Cursor query() {
            String[] a = new String[args.length];
            // rawQuery takes only strings, so each value becomes its String.valueOf text and null
            // becomes "".
            for (int i = 0; i < a.length; i++) a[i] = args[i] == null ? "" : String.valueOf(args[i]);
            return db.rawQuery(sql, a);
        }

        /**
         * Unlike query, this keeps the Java type of each bound value.
         */
        SQLiteStatement compile() {
            SQLiteStatement st = db.compileStatement(sql);
            for (int i = 0; i < args.length; i++) {
                Object v = args[i];
                // SQLiteStatement binds from index 1, hence i + 1.
                if (v == null) st.bindNull(i + 1);
                else if (v instanceof Long) st.bindLong(i + 1, (Long) v);
                else if (v instanceof Double) st.bindDouble(i + 1, (Double) v);
                else if (v instanceof byte[]) st.bindBlob(i + 1, (byte[]) v);
                else st.bindString(i + 1, (String) v);
            }
            return st;
        }
    }

    @Implements(value = SQLiteConnection.class, isInAndroidSdk = false)
    public static class ShadowConnection {
        /**
         * All connections to one file share one platform database, whose sessions keep each
         * thread's transaction as WCDB's do; it stays open for the rest of the run.
         */
        @Implementation
        protected long nativeOpen(String path, int openFlags, String label) {
            synchronized (opened) {
                SQLiteDatabase db = opened.get(path);
                // An entry whose database has been closed is replaced by a newly opened one.
                if (db == null || !db.isOpen()) {
                    db = SQLiteDatabase.openOrCreateDatabase(path, null);
                    opened.put(path, db);
                }
                // Each open gets its own handle id, even when it reuses the database for that
                // path.
                return put(db);
            }
        }

        /** The sqlite3 handle that RepairKit asks for; its own native steps (master backups) do nothing here. */
        @Implementation
        protected static long nativeSQLiteHandle(long conn, boolean acquire) {
            return conn;
        }

        @Implementation
        protected static long nativePrepareStatement(long conn, String sql) {
            // Nothing is compiled at prepare time, so a SQL error only surfaces when the statement
            // first runs.
            return put(new Stmt(get(conn), sql));
        }

        @Implementation
        protected static int nativeGetParameterCount(long conn, long stmt) {
            return ShadowWcdb.<Stmt>get(stmt).args.length;
        }

        @Implementation
        protected static boolean nativeIsReadOnly(long conn, long stmt) {
            return ShadowWcdb.<Stmt>get(stmt).isQuery();
        }

        @Implementation
        protected static int nativeGetColumnCount(long conn, long stmt) {
            Stmt s = get(stmt);
            // A non-query reports no result columns and is not run.
            if (!s.isQuery()) return 0;
            // Runs the query with the current bindings just to read the column count, then closes
            // the cursor.
            try (Cursor c = s.query()) {
                return c.getColumnCount();
            }
        }

        @Implementation
        protected static String nativeGetColumnName(long conn, long stmt, int index) {
            // The index is 0-based, as Cursor.getColumnName expects.
            try (Cursor c = ShadowWcdb.<Stmt>get(stmt).query()) {
                return c.getColumnName(index);
            }
        }

        @Implementation
        protected static void nativeBindNull(long conn, long stmt, int index) {
            // WCDB bind indices start at 1, so slot index - 1 is set; the same holds for every
            // bind below.
            ShadowWcdb.<Stmt>get(stmt).args[index - 1] = null;
        }

        @Implementation
        protected static void nativeBindLong(long conn, long stmt, int index, long value) {
            ShadowWcdb.<Stmt>get(stmt).args[index - 1] = value;
        }

        @Implementation
        protected static void nativeBindDouble(long conn, long stmt, int index, double value) {
            ShadowWcdb.<Stmt>get(stmt).args[index - 1] = value;
        }

        @Implementation
        protected static void nativeBindString(long conn, long stmt, int index, String value) {
            ShadowWcdb.<Stmt>get(stmt).args[index - 1] = value;
        }

        @Implementation
        protected static void nativeBindBlob(long conn, long stmt, int index, byte[] value) {
            ShadowWcdb.<Stmt>get(stmt).args[index - 1] = value;
        }

        @Implementation
        protected static void nativeResetStatement(long conn, long stmt, boolean clearBindings) {
            // Only the bound values are state, since every execution re-runs the SQL, so clearing
            // them is all a reset can do.
            if (clearBindings) java.util.Arrays.fill(ShadowWcdb.<Stmt>get(stmt).args, null);
        }

        @Implementation
        protected static void nativeExecute(long conn, long stmt) {
            Stmt s = get(stmt);
            if (s.isQuery()) {
                // A query run through plain execute is run and its cursor closed at once.
                s.query().close();
            } else {
                // Other statements go through execSQL with the bound values as arguments.
                s.db.execSQL(s.sql, s.args);
            }
        }

        @Implementation
        protected static long nativeExecuteForLong(long conn, long stmt) {
            Stmt s = get(stmt);
            try (Cursor c = s.query()) {
                // Gives the first column of the first row, or 0 when there are no rows.
                return c.moveToFirst() ? c.getLong(0) : 0;
            }
        }

        @Implementation
        protected static String nativeExecuteForString(long conn, long stmt) {
            Stmt s = get(stmt);
            try (Cursor c = s.query()) {
                // Gives null when there are no rows.
                return c.moveToFirst() ? c.getString(0) : null;
            }
        }

        @Implementation
        protected static int nativeExecuteForChangedRowCount(long conn, long stmt) {
            // Compiled rather than run through rawQuery, so typed bindings survive; the statement
            // is closed after its count is read.
            try (SQLiteStatement st = ShadowWcdb.<Stmt>get(stmt).compile()) {
                return st.executeUpdateDelete();
            }
        }

        @Implementation
        protected static long nativeExecuteForLastInsertedRowId(long conn, long stmt) {
            try (SQLiteStatement st = ShadowWcdb.<Stmt>get(stmt).compile()) {
                // executeInsert returns the new row id.
                return st.executeInsert();
            }
        }

        @Implementation
        protected static long nativeExecuteForCursorWindow(long conn, long stmt, long windowPtr, int startPos, int requiredPos, boolean countAllRows) {
            Window w = get(windowPtr);
            try (Cursor c = ShadowWcdb.<Stmt>get(stmt).query()) {
                w.columns = c.getColumnCount();
                // Copies every row from startPos to the end into the window, storing each value as
                // Long, Double, byte[], String or null by its column type.
                for (int row = startPos; c.moveToPosition(row); row++) {
                    Object[] values = new Object[w.columns];
                    for (int i = 0; i < values.length; i++) {
                        switch (c.getType(i)) {
                            case Cursor.FIELD_TYPE_INTEGER: values[i] = c.getLong(i); break;
                            case Cursor.FIELD_TYPE_FLOAT: values[i] = c.getDouble(i); break;
                            case Cursor.FIELD_TYPE_BLOB: values[i] = c.getBlob(i); break;
                            case Cursor.FIELD_TYPE_STRING: values[i] = c.getString(i); break;
                            default: values[i] = null;
                        }
                    }
                    w.rows.add(values);
                }
                // Packs startPos into the high 32 bits and the total row count into the low 32.
                // For example, startPos 2 with 5 rows gives (2 << 32) | 5 = 8589934597.
                return ((long) startPos << 32) | c.getCount();
            }
        }
    }

    /**
     * Rows stay in Java; each row holds one value per column, typed as the fill copied it.
     */
    private static final class Window {
        final List<Object[]> rows = new ArrayList<>();
        int columns;
    }

    @Implements(value = CursorWindow.class, isInAndroidSdk = false)
    public static class ShadowCursorWindow {
        @Implementation
        protected static long nativeCreate(String name, int size) {
            return put(new Window());
        }

        @Implementation
        protected static void nativeClear(long ptr) {
            ShadowWcdb.<Window>get(ptr).rows.clear();
        }

        @Implementation
        protected static int nativeGetNumRows(long ptr) {
            return ShadowWcdb.<Window>get(ptr).rows.size();
        }

        /**
         * Row and column are 0-based indexes into the row list; a row index out of range throws
         * IndexOutOfBoundsException.
         */
        private static Object value(long ptr, int row, int column) {
            return ShadowWcdb.<Window>get(ptr).rows.get(row)[column];
        }

        @Implementation
        protected static int nativeGetType(long ptr, int row, int column) {
            Object v = value(ptr, row, column);
            // The type comes from the Java class of the stored value; any other class counts as a
            // string.
            return v == null ? Cursor.FIELD_TYPE_NULL : v instanceof Long ? Cursor.FIELD_TYPE_INTEGER
                    : v instanceof Double ? Cursor.FIELD_TYPE_FLOAT : v instanceof byte[] ? Cursor.FIELD_TYPE_BLOB : Cursor.FIELD_TYPE_STRING;
        }

        @Implementation
        protected static byte[] nativeGetBlob(long ptr, int row, int column) {
            Object v = value(ptr, row, column);
            // A string is turned into bytes with the platform default charset.
            return v instanceof String ? ((String) v).getBytes() : (byte[]) v;
        }

        @Implementation
        protected static String nativeGetString(long ptr, int row, int column) {
            Object v = value(ptr, row, column);
            // A blob is decoded with the default charset, and numbers give their String.valueOf
            // text.
            return v == null ? null : v instanceof byte[] ? new String((byte[]) v) : String.valueOf(v);
        }

        @Implementation
        protected static long nativeGetLong(long ptr, int row, int column) {
            Object v = value(ptr, row, column);
            // Numbers convert directly and null gives 0. Strings are parsed as doubles and
            // truncated, so "12.9" gives 12.
            return v instanceof Number ? ((Number) v).longValue() : v == null ? 0 : parse(v.toString()).longValue();
        }

        @Implementation
        protected static double nativeGetDouble(long ptr, int row, int column) {
            Object v = value(ptr, row, column);
            return v instanceof Number ? ((Number) v).doubleValue() : v == null ? 0 : parse(v.toString()).doubleValue();
        }

        /**
         * Text that does not parse as a number reads as 0.
         */
        private static Double parse(String s) {
            try {
                return Double.valueOf(s.trim());
            } catch (NumberFormatException e) {
                return 0d;
            }
        }
    }
}
