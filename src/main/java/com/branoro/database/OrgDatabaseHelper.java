/*
 * Opens and maintains the per-employee contacts database through WCDB with OrmLite, encrypted with
 * a fixed key except in debug. getHelper moves an older per-uid file to the current per-employee
 * name and deletes leftover old files before it builds one shared helper. On first creation,
 * onCreate either imports a legacy single-file database and replays upgrades from that file's
 * version, or it creates the four tables. onUpgrade applies cumulative steps keyed on the old
 * version. close ends any open transaction and clears the shared helper so a later call can open
 * the database again, possibly for another employee.
 */
package com.branoro.database;

import android.content.Context;
import android.support.annotation.RestrictTo;
import android.util.StringBuilderPrinter;

import com.j256.ormlite.android.apptools.OrmLiteCipherSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.drarezo.log.MLog;
import com.branoro.IOrgContext;
import com.branoro.model.ContactGroup;
import com.branoro.model.ContactUserMap;
import com.branoro.model.OrganizationDepart;
import com.branoro.model.OrganizationUser;
import com.tencent.wcdb.DatabaseUtils;
import com.tencent.wcdb.database.SQLiteDatabase;

import io.reactivex.Observable;

import java.io.File;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class OrgDatabaseHelper extends OrmLiteCipherSqliteOpenHelper {

    public static final String TAG = OrgDatabaseHelper.class.getName();
    /**
     * Older per-uid file name, used only to find a file to rename and to match leftover files for
     * deletion.
     */
    @Deprecated
    private static final String DATABASE_NAME = "mc_organization_%s.db";
    /**
     * Current file name, one per employee id, so each signed-in employee gets a separate database.
     */
    private static final String DATABASE_NAME_V5 = "contacts_%s.db";
    @Deprecated
    private static final String OLD_DATABASE_NAME = "midea_v4.db";

    /**
     * The bytes of this string become the cipher key whenever debug is false.
     */
    private static final String DATABASE_KEY = "YOUR_DATABASE_KEY";

    /**
     * Must equal the highest step handled in onUpgrade, currently the oldVersion < 34 block.
     */
    private static final int DATABASE_VERSION = 34;

    /**
     * Volatile so the double-checked locking in getHelper publishes a fully built helper to other
     * threads.
     */
    private static volatile OrgDatabaseHelper helper;

    /**
     * The application context must implement IOrgContext, or the cast throws. The helper is bound
     * to the employee id current at first call, and it stays so until close resets it.
     */
    public static OrgDatabaseHelper getHelper(Context appContext) {
        if (helper == null) {
            synchronized (OrgDatabaseHelper.class) {
                if (helper == null) {
                    IOrgContext orgContext = (IOrgContext) appContext.getApplicationContext();
                    try {
                        File file = appContext.getDatabasePath(String.format(DATABASE_NAME_V5, orgContext.getEmpId()));
                        // Migration runs only when the current file is absent. For example, with
                        // empId E1 and uid u1, if contacts_E1.db is missing, mc_organization_u1.db
                        // is renamed to contacts_E1.db when it exists.
                        if (!file.exists()) {
                            File v4file = appContext.getDatabasePath(String.format(DATABASE_NAME, orgContext.getUid()));
                            if (v4file.exists()) {
                                v4file.renameTo(file);
                            }
                            // This is the database directory that holds the file.
                            File cacheDir = new File(file.getPath()).getParentFile();
                            if (cacheDir.exists()) {
                                // Runs on the calling thread, because no scheduler is given. It
                                // deletes every file there whose name starts with
                                // "mc_organization_", including files for other uids.
                                Observable.fromArray(cacheDir.listFiles())
                                        .filter(file1 -> file1.getName().startsWith("mc_organization_"))
                                        .doOnNext(File::delete)
                                        .subscribe();
                            }
                        }
                    } catch (Exception e) {
                        // Failures in the rename or cleanup are only logged, and the finally block
                        // still creates the helper.
                        MLog.e(e);
                    } finally {
                        // The helper is built from the application context with the per-employee
                        // name, even when migration threw.
                        helper = new OrgDatabaseHelper(appContext.getApplicationContext()
                                , String.format(DATABASE_NAME_V5, orgContext.getEmpId()), orgContext.isDebug());
                    }
                }
            }
        }
        return helper;
    }

    /**
     * Kept so onCreate can locate the legacy database file.
     */
    private Context mContext;

    /**
     * 禁止new
     *
     * @param context Context
     */
    private OrgDatabaseHelper(Context context, String databaseName, boolean debug) {
        // Debug builds pass a null key instead of the fixed key bytes.
        super(context, databaseName, debug ? null : DATABASE_KEY.getBytes(), null, null, DATABASE_VERSION, null);
        this.mContext = context;
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        // Write-ahead logging lets reads proceed while a write is in progress, and WCDB runs
        // checkpoints asynchronously.
        db.enableWriteAheadLogging();
        db.setAsyncCheckpointEnabled(true);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        // Stays 0 on a fresh install, which takes the else branch below.
        int oldVersion = 0;
        File file = mContext.getDatabasePath(OLD_DATABASE_NAME);
        boolean exists = file.exists();
        if (exists) {
            // 把旧库的数据导入当前库
            database.endTransaction();
            database.execSQL(String.format("ATTACH DATABASE %s AS old KEY '';", DatabaseUtils.sqlEscapeString(file.getPath())));
            database.beginTransaction();
            // sqlcipher_export copies the schema and the rows of the attached database into main,
            // inside its own committed transaction.
            DatabaseUtils.stringForQuery(database, "SELECT sqlcipher_export('main', 'old');", null);
            database.setTransactionSuccessful();
            database.endTransaction();
            // The old file's schema version is read before DETACH, while "old" is still reachable.
            oldVersion = (int) DatabaseUtils.longForQuery(database, "PRAGMA old.user_version;", null);
            database.execSQL("DETACH DATABASE old;");
            file.delete();
            // Reopens a transaction so the helper's own end of the onCreate transaction still has
            // one to close.
            database.beginTransaction();
            // Replays schema changes from the imported version. For example, an import at version
            // 20 runs the upgrade from 20 to 34, and equal versions run nothing.
            if (oldVersion > DATABASE_VERSION) {
                onDowngrade(database, oldVersion, DATABASE_VERSION);
            } else if (oldVersion < DATABASE_VERSION) {
                onUpgrade(database, oldVersion, DATABASE_VERSION);
            }
        } else {
            try {
                // A fresh database gets all four tables built from the current model classes.
                TableUtils.createTableIfNotExists(connectionSource, OrganizationUser.class);

                TableUtils.createTableIfNotExists(connectionSource, OrganizationDepart.class);

                TableUtils.createTableIfNotExists(connectionSource, ContactGroup.class);

                TableUtils.createTableIfNotExists(connectionSource, ContactUserMap.class);

            } catch (Exception e) {
                MLog.e("Can't create database:" + e.getMessage());
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // Before 9 all tables are rebuilt with the current schema and the later steps are
            // skipped by the return, which is why the ALTER for version 14 runs only on the else
            // branch.
            if (oldVersion < 9) {
                database.execSQL("DROP TABLE IF EXISTS OrganiztionUserTable");
                database.execSQL("DROP TABLE IF EXISTS OrganizationUserTable");
                database.execSQL("DROP TABLE IF EXISTS OrganizationDepartTable");
                TableUtils.createTableIfNotExists(connectionSource, OrganizationUser.class);
                TableUtils.createTableIfNotExists(connectionSource, OrganizationDepart.class);
                database.execSQL("DROP TABLE IF EXISTS ContactUserMapTable");
                database.execSQL("DROP TABLE IF EXISTS ContactGroup");
                TableUtils.createTableIfNotExists(connectionSource, ContactUserMap.class);
                TableUtils.createTableIfNotExists(connectionSource, ContactGroup.class);
                database.execSQL("DROP TABLE IF EXISTS ContactTable");
                return;
            } else if (oldVersion < 14) {
                database.execSQL("ALTER table OrganizationUserTable ADD `positionnameEn` VARCHAR;");
            }

            // The steps are cumulative: every block whose bound exceeds oldVersion runs, in order.
            // For example, oldVersion 31 runs only the 32, 33 and 34 blocks. A new step belongs
            // after the last block as the next bound, together with a higher DATABASE_VERSION.
            if (oldVersion < 16) {
                database.execSQL("ALTER table OrganizationUserTable ADD `positionIdx` INTEGER;");
                TableUtils.createTableIfNotExists(connectionSource, ContactGroup.class);
                TableUtils.createTableIfNotExists(connectionSource, ContactUserMap.class);
                database.execSQL("DROP TABLE IF EXISTS ContactTable");
            }

            if (oldVersion < 17) {
                database.execSQL("ALTER TABLE OrganizationUserTable ADD `photo` VARCHAR;");
            }
            if (oldVersion < 18) {
                database.execSQL("ALTER TABLE OrganizationDepartTable ADD `queryUserTimestamp` INTEGER DEFAULT 0;");
                database.execSQL("ALTER TABLE OrganizationDepartTable ADD `queryDeptTimestamp` INTEGER DEFAULT 0;");
            }

            if (oldVersion < 19) {
                database.execSQL("ALTER TABLE OrganizationDepartTable ADD `empCount` INTEGER DEFAULT 0;");
                database.execSQL("ALTER TABLE OrganizationDepartTable ADD `hasSubs` INTEGER DEFAULT 0;");
            }

            if (oldVersion < 20) {
                database.execSQL("ALTER TABLE OrganizationUserTable ADD `signature` VARCHAR;");
                database.execSQL("ALTER TABLE OrganizationUserTable ADD `lastQueryHeader` VARCHAR;");
            }

            // This repeats the version 16 column add. Any version below 16 runs both, so the
            // second ALTER fails on the existing column and is ignored.
            if (oldVersion < 21) {
                try {
                    database.execSQL("ALTER table OrganizationUserTable ADD `positionIdx` INTEGER;");
                } catch (Exception ignored) {
                }

            }

            if (oldVersion < 22) {
                // Indexes users by uid and appkey together.
                database.execSQL("CREATE INDEX `index_uid_appkey` ON `OrganizationUserTable` ( `uid` ASC, `appkey` )");
            }

            if (oldVersion < 23) {
                TableUtils.createTableIfNotExists(connectionSource, ContactGroup.class);
                TableUtils.createTableIfNotExists(connectionSource, ContactUserMap.class);
                try {
                    database.execSQL("DROP TABLE IF EXISTS ContactTable");
                } catch (Exception ignored) {

                }
            }

            // Any version below 30 ends here: the four tables are dropped and rebuilt from the
            // current models, so their rows are lost. The return skips the later ALTERs, whose
            // columns the rebuilt tables already have.
            if (oldVersion < 30) {

                database.execSQL("DROP TABLE IF EXISTS OrganizationUserTable");
                database.execSQL("DROP TABLE IF EXISTS OrganizationDepartTable");
                TableUtils.createTableIfNotExists(connectionSource, OrganizationUser.class);
                TableUtils.createTableIfNotExists(connectionSource, OrganizationDepart.class);

                database.execSQL("DROP TABLE IF EXISTS ContactUserMapTable");
                database.execSQL("DROP TABLE IF EXISTS ContactGroup");
                TableUtils.createTableIfNotExists(connectionSource, ContactUserMap.class);
                TableUtils.createTableIfNotExists(connectionSource, ContactGroup.class);
                return;
            }

            if (oldVersion < 31) {
                // From here each step is wrapped so that a failing ALTER, for example on a column
                // that already exists, is logged and the following steps still run.
                try {
                    database.execSQL("ALTER TABLE OrganizationUserTable ADD `isLocalRoot` INTEGER DEFAULT 0;");
                } catch (Exception e) {
                    MLog.e(e);
                }
            }
            if (oldVersion < 32) {
                try {
                    database.execSQL("ALTER TABLE ContactUserMapTable ADD `extras` VARCHAR;");
                } catch (Exception e) {
                    MLog.e(e);
                }
            }

            if (oldVersion < 33) {
                try {
                    database.execSQL("ALTER TABLE OrganizationUserTable ADD `sourceId` VARCHAR;");
                } catch (Exception e) {
                    MLog.e(e);
                }

            }

            if (oldVersion < 34) {
                try {
                    // All six statements share one try, so the first failing statement skips the
                    // rest of this block.
                    database.execSQL("ALTER TABLE OrganizationUserTable ADD `multiLang` TEXT;");
                    database.execSQL("ALTER TABLE OrganizationDepartTable ADD `multiLang` TEXT;");

                    database.execSQL("ALTER TABLE OrganizationUserTable ADD `departmentPathNameEn` VARCHAR;");
                    database.execSQL("ALTER TABLE OrganizationDepartTable ADD `departmentNameEn` VARCHAR;");
                    database.execSQL("ALTER TABLE OrganizationDepartTable ADD `departmentPathName` VARCHAR;");
                    database.execSQL("ALTER TABLE OrganizationDepartTable ADD `departmentPathNameEn` VARCHAR;");
                } catch (Exception e) {
                    MLog.e(e);
                }

            }

        } catch (Exception e) {
            // Any other failure aborts the open with a RuntimeException.
            MLog.e("Can't drop databases:" + e.getMessage());
            throw new RuntimeException(e);
        }

    }

    /**
     * 关闭数据库
     */
    @Override
    public void close() {
        SQLiteDatabase database = getReadableDatabase();
        if (database != null && database.isOpen()) {
            // Ends a still-open transaction so the close that follows does not fail on it.
            if (database.inTransaction()) {
                database.endTransaction();
            }
            database.close();
        }
        super.close();
        // Clearing the shared helper lets the next getHelper call open the database again, under
        // the employee id current at that moment.
        helper = null;
    }

    public String dump() {
        StringBuilder stringBuilder = new StringBuilder();
        StringBuilderPrinter pw = new StringBuilderPrinter(stringBuilder);
        // Writes WCDB's diagnostic description of the open database into the builder; true
        // requests the verbose form.
        getReadableDatabase().dump(pw, true);
        return stringBuilder.toString();
    }
}
