package com.drarezo.im;

import com.tencent.wcdb.database.SQLiteGlobal;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * WCDB's globals load its device-only native library when first touched (the IM helper builds a cipher spec);
 * on the test host nothing is loaded: ShadowWcdb runs WCDB's statements on the host's SQLite.
 */
@Implements(SQLiteGlobal.class)
public class ShadowSQLiteGlobal {
    /**
     * An empty static initializer, so touching SQLiteGlobal on the host never loads the native
     * library.
     */
    @Implementation
    protected static void __staticInitializer__() {
    }
}
