// Stand-in for the ORMLite cipher fork's compiled statement: the platform one, under the fork's name; the cipher
// helper's connections compile their statements as these.
package com.j256.ormlite.android;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.stmt.StatementBuilder;

public class AndroidCipherCompiledStatement extends AndroidCompiledStatement {
    public AndroidCipherCompiledStatement(String sql, SQLiteDatabase db, StatementBuilder.StatementType type,
                                          boolean cancelQueriesEnabled, boolean cacheStore) {
        super(sql, db, type, cancelQueriesEnabled, cacheStore);
    }
}
