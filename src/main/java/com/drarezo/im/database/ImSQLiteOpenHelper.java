/*
 * Opens a per-user encrypted database, through ORMLite on WCDB with SQLCipher version 3 settings,
 * that holds messages, sessions, teams, group members, settings and file state. getHelper builds
 * one static instance from the user database name and password supplied by ImSecurity. onConfigure
 * turns on WAL mode and SQL tracing, and onCreate or onUpgrade build or migrate the tables, then
 * save a RepairKit master backup next to the file. The DAO getters cache their DAOs on the
 * instance. release closes it and clears the static, so the next getHelper opens whatever database
 * name ImSecurity returns at that time.
 */
package com.drarezo.im.database;

import android.content.Context;
import android.util.Printer;
import android.util.StringBuilderPrinter;

import com.j256.ormlite.android.apptools.OrmLiteCipherSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.listener.ImOptionListener;
import com.drarezo.im.api.manager.LogManager;
import com.drarezo.im.api.model.FileStateInfo;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.IMSession;
import com.drarezo.im.api.model.IMSetting;
import com.drarezo.im.api.model.Member;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.utils.ImTextUtils;
import com.drarezo.im.core.ImListeners;
import com.drarezo.im.core.ImSecurity;
import com.drarezo.im.database.dao.FileDao;
import com.drarezo.im.database.dao.GroupMemberDao;
import com.drarezo.im.database.dao.TeamInfoDao;
import com.tencent.wcdb.database.SQLiteCipherSpec;
import com.tencent.wcdb.database.SQLiteDatabase;
import com.tencent.wcdb.database.SQLiteTrace;
import com.tencent.wcdb.repair.RepairKit;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ImSQLiteOpenHelper extends OrmLiteCipherSqliteOpenHelper implements IUserHelper {


    /**
     * Current schema version; every onUpgrade threshold runs up to it, so a raise needs a new
     * block there.
     */
    public final static int VERSION = 29;


    /**
     * Static singleton; null after release or before the first getHelper.
     */
    private static ImSQLiteOpenHelper helper;

    /**
     * DAO caches filled lazily by the getters below.
     */
    private Dao<IMMessage, Integer> messageDao;
    private Dao<IMSession, Integer> sessionDao;
    private TeamInfoDao teamInfoDao;
    private GroupMemberDao groupMemberDao;
    private Dao<IMSetting, Integer> settingDao;
    private FileDao fileDao;

    /**
     * Kept so that the RepairKit master backup is encrypted with the same passphrase as the
     * database.
     */
    private String mPassphrase;

    public ImSQLiteOpenHelper(Context context, String name, String passphrase, int version) {
        // The key is passphrase.getBytes() in the platform charset, and the page size of 1024 and
        // SQLCipher version 3 must match how an existing file was written, or it cannot be
        // decrypted.
        super(context, name, passphrase.getBytes(), new SQLiteCipherSpec().setPageSize(1024).setSQLCipherVersion(3), null, version, null);
        this.mPassphrase = passphrase;
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);
        //WCDB 支持多线程同时访问数据库。为提升并发性能, 可通过设置SQLiteDatabase. enableWriteAheadLogging方法启用WAL (ahead-log)事务模式。
        db.enableWriteAheadLogging();
        //SQLite 支持将WAL事务模式下的checkpoint 操作放到一个后台线程异步执行, 以减少对前台事务的影响。
        db.setAsyncCheckpointEnabled(true);

        // Trace hooks for SQL logging, pool contention and corruption, installed each time a
        // database is configured.
        db.setTraceCallback(new SQLiteTrace() {

            // Per-callback flag that limits the pool dump to the first busy event.
            AtomicBoolean dump = new AtomicBoolean();

            @Override
            public void onSQLExecuted(SQLiteDatabase db, String sql, int cost, long timestamp) {
                // Each executed statement is logged only in debug mode, because logging every
                // query is costly.
                if (MIMClient.isDebug()) {
                    LogManager.get().v("im sql: " + sql);
                }
            }

            @Override
            public void onConnectionObtained(SQLiteDatabase db, String sql, long timestamp, boolean fromPool) {

            }

            // When a statement waits for a pooled connection, the pool state is dumped to the log
            // and an exception naming the SQL and the waiting thread goes to every
            // ImOptionListener on the io scheduler.
            @Override
            public void onConnectionPoolBusy(SQLiteDatabase db, String sql, List<String> trace, String threadName) {
                // dump the pool state only once
                if (!dump.get()){
                    StringBuilder stringBuilder = new StringBuilder();
                    Printer printer = new StringBuilderPrinter(stringBuilder);
                    db.dump(printer, true);
                    LogManager.get().i(stringBuilder.toString());
                    ImListeners.builder().
                        flowable(ImOptionListener.class)
                        .io()
                        .subscribe(imOptionListener -> {
                            imOptionListener.report(new Exception("SQL: "+sql+" is waiting for execution in thread: "+threadName));
                        });
                    // Set after the first dump, so later busy events log and report nothing.
                    dump.getAndSet(true);
                }
            }

            // No flag guards this hook, so every corruption event is reported.
            @Override
            public void onDatabaseCorrupted(SQLiteDatabase db) {
                ImListeners.builder().
                    flowable(ImOptionListener.class)
                    .io()
                    .subscribe(imOptionListener -> {
                        imOptionListener.report(new Exception("Database corrupted!"));
                    });
            }
        });
    }

    /**
     * Unlike the common helper, this wraps a failure in a RuntimeException, so opening a new
     * database fails when a table cannot be created.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        // create the tables if they don't already exist
        try {
            LogManager.get().i("ImSQLiteOpenHelper onCreate");
            TableUtils.createTableIfNotExists(connectionSource, IMMessage.class);
            TableUtils.createTableIfNotExists(connectionSource, TeamInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, FileStateInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, Member.class);
            TableUtils.createTableIfNotExists(connectionSource, IMSetting.class);
            TableUtils.createTableIfNotExists(connectionSource, IMSession.class);

            // initialize database repair kit
            RepairKit.MasterInfo.save(sqLiteDatabase, sqLiteDatabase.getPath() + "-mbak", mPassphrase.getBytes());
        } catch (SQLException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * Steps are cumulative and checked in ascending order: a file at version 20 runs every block
     * from <21 to <29. Up to <22 the statements are not guarded, so the first failure jumps to the
     * outer catch and skips everything after it, including the RepairKit save.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Start time for the cost log written after the upgrade.
        long st = System.currentTimeMillis();
        try {
            if (oldVersion < 2) {
                database.execSQL("ALTER TABLE FileStateInfo ADD `error_code` INTEGER;");
            }
            if (oldVersion < 3) {
                database.execSQL("ALTER TABLE Message ADD COLUMN `app_key` TEXT;");
                database.execSQL("ALTER TABLE Message ADD COLUMN `fApp` TEXT;");
                database.execSQL("ALTER TABLE Message ADD `atAppkeys` TEXT;");
                database.execSQL("ALTER TABLE Message ADD `readAppkeys` TEXT;");
                database.execSQL("ALTER TABLE TeamInfo ADD `ownerApp` VARCHAR;");
                database.execSQL("ALTER TABLE Member ADD `accountApp` VARCHAR;");
            }
            // Removes stored message rows with these type and subtype values; the <8 step removes
            // a further subtype.
            if (oldVersion < 6) {
                database.execSQL("DELETE FROM Message WHERE type = 3 AND subtype = 3");
                database.execSQL("DELETE FROM Message WHERE type = 3 AND subtype = 1");
            }
            if (oldVersion < 8) {
                database.execSQL("DELETE FROM Message WHERE type = 3 AND subtype = 2");
            }
            if (oldVersion < 11) {
                database.execSQL("DROP TABLE IF EXISTS NickInTeam");
            }
            if (oldVersion < 12) {
                // The <23 block adds this column again inside a try, so a file that has already
                // run this step gets a duplicate-column error there, which is caught and printed.
                database.execSQL("ALTER TABLE TeamInfo ADD `queryMembersTimestamp` INTEGER DEFAULT 0;");
            }
            if (oldVersion < 13) {
                // The <18 block repeats this drop; IF EXISTS makes the second run harmless.
                database.execSQL("DROP TABLE  IF EXISTS SentMessage");
            }
            if (oldVersion < 16) {
                database.execSQL("ALTER TABLE Message ADD `visible` SMALLINT default 1;");
            }
            if (oldVersion < 17) {
                database.execSQL("ALTER TABLE Message ADD `flags` INT default 0;");
            }
            if (oldVersion < 18) {
                database.execSQL("DROP TABLE  IF EXISTS SentMessage");
            }
            if (oldVersion < 19) {
                database.execSQL("DROP INDEX IF EXISTS talkerId");
                database.execSQL("DROP TABLE IF EXISTS Talker");
            }
            if (oldVersion < 20) {
                database.execSQL("ALTER TABLE Message ADD `sq` INT default 0;");
            }
            if (oldVersion < 21) {
                // Backfills the new flag: with username u1 the pattern becomes %u1%, which marks
                // undelivered, visible, undeleted rows whose atIds contain u1 and whose readIds do
                // not, or are NULL.
                database.execSQL("ALTER TABLE Message ADD `isAtMe` SMALLINT default 0;");
                // Skipped when no username is known, so on such an upgrade every row keeps the
                // default isAtMe value of 0.
                if (!ImTextUtils.isEmpty(MIMClient.getUsername())) {
                    String atAll = "%" + MIMClient.getUsername() + "%";
                    database.execSQL(
                        "update Message set `isAtMe` = 1 where `msgDeliveryState` = 0 " +
                            "and `atIds` like ?" +
                            " and (`readIds` not like ? or `readIds` ISNULL) " +
                            "and msgIsDeleted <> 2 AND visible = 1",
                        new String[]{atAll, atAll}
                    );
                }
                // Index creation errors are ignored, so a repeat run or duplicate mid values leave
                // the upgrade going without the index.
                try {
                    database.execSQL("CREATE UNIQUE INDEX `Message_mid_idx` ON `Message` ( `mid` );");
                } catch (Exception ignored) {
                }
                try {
                    database.execSQL("CREATE INDEX `Message_sid_idx` ON `Message` ( `sId` )");
                } catch (Exception ignored) {
                }
            }
            if (oldVersion < 22) {
                TableUtils.createTableIfNotExists(connectionSource, IMSession.class);
            }
            // From here on each step has its own try, so one failed ALTER is printed and later
            // versions still run; inside the <29 block, though, a failure skips the remaining
            // ALTERs of that block.
            if (oldVersion < 23) {
                try {
                    database.execSQL("ALTER TABLE TeamInfo ADD `queryMembersTimestamp` INTEGER DEFAULT 0;");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (oldVersion < 24) {
                try {
                    database.execSQL("ALTER TABLE TeamInfo ADD `topAccount` TEXT;");
                    database.execSQL("ALTER TABLE TeamInfo ADD `topAppkey` TEXT;");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (oldVersion < 25) {
                try {
                    database.execSQL("ALTER TABLE Session ADD `mute` INTEGER DEFAULT 0;");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (oldVersion < 26) {
                try {
                    database.execSQL("ALTER TABLE TeamInfo ADD `business_type` INT default 0;");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (oldVersion < 27) {
                try {
                    database.execSQL("ALTER TABLE Session ADD `weight` INT default 0;");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (oldVersion < 28) {
                try {
                    database.execSQL("ALTER TABLE TeamInfo ADD `client_custom` TEXT;");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (oldVersion < 29) {
                try {
                    database.execSQL("ALTER TABLE Session ADD `subTitle` TEXT;");
                    database.execSQL("ALTER TABLE Session ADD `draft` TEXT;");
                    database.execSQL("ALTER TABLE Session ADD `icon` TEXT;");
                    database.execSQL("ALTER TABLE Session ADD `msgId` INT default 0;");
                    database.execSQL("ALTER TABLE Session ADD `msgSendState` INT default 0;");
                    database.execSQL("ALTER TABLE Session ADD `flags` INT default 0;");
                    database.execSQL("ALTER TABLE Session ADD `sidType` INT default 0;");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Rebuild repair kit with new MasterInfo after database upgrading.
            RepairKit.MasterInfo.save(database, database.getPath() + "-mbak", mPassphrase.getBytes());
        } catch (Exception e) {
            LogManager.get().e(e);
            ImListeners.builder().
                flowable(ImOptionListener.class)
                .io()
                .subscribe(imOptionListener -> {
                    imOptionListener.report(e);
                });
        }
        LogManager.get().d("onUpgrade cost:" + (System.currentTimeMillis() - st) + "ms");

    }

    /**
     * Synchronized so that concurrent first calls build only one instance; the name and password
     * are read from ImSecurity at that moment.
     */
    public static synchronized ImSQLiteOpenHelper getHelper() {
        if (null == helper) {
            helper = new ImSQLiteOpenHelper(
                MIMClient.getContext(),
                ImSecurity.getUserDbName(),
                ImSecurity.getUserDbPwd(),
                VERSION
            );
        }
        return helper;
    }

    public static synchronized boolean isRelease() {
        return helper==null;
    }

    /**
     * Clears the DAO caches so that a reopened instance builds new ones. An open transaction is
     * ended without being marked successful, so its changes roll back before the file closes.
     */
    @Override
    public void close() {
        messageDao = null;
        sessionDao = null;
        teamInfoDao = null;
        groupMemberDao = null;
        settingDao = null;
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        if (null != sqLiteDatabase && sqLiteDatabase.isOpen()) {
            if (sqLiteDatabase.inTransaction()) {
                sqLiteDatabase.endTransaction();
                LogManager.get().i("close db:endTransaction");
            }
            sqLiteDatabase.close();
        }
        super.close();
    }

    /**
     * Not synchronized; two first calls at once may each fetch a DAO, and the last one is kept.
     */
    @Override
    public Dao<IMMessage, Integer> getMessageDao() throws SQLException {
        if (messageDao == null) {
            messageDao = getDao(IMMessage.class);
        }
        return messageDao;
    }

    @Override
    public Dao<IMSession, Integer> getSessionDao() throws SQLException {
        if (sessionDao == null) {
            sessionDao = getDao(IMSession.class);
        }
        return sessionDao;
    }

    /**
     * Wraps the ORMLite TeamInfo DAO in TeamInfoDao and caches the wrapper.
     */
    @Override
    public TeamInfoDao getTeamInfoDao() throws SQLException {
        if (teamInfoDao == null) {
            teamInfoDao = new TeamInfoDao(getDao(TeamInfo.class));
        }
        return teamInfoDao;
    }

    @Override
    public GroupMemberDao getGroupMemberDao() throws SQLException {
        if (groupMemberDao == null) {
            groupMemberDao = new GroupMemberDao(getDao(Member.class));
        }
        return groupMemberDao;
    }

    @Override
    public Dao<IMSetting, Integer> getSettingDao() throws SQLException {
        if (settingDao == null) {
            settingDao = getDao(IMSetting.class);
        }
        return settingDao;
    }

    @Override
    public FileDao getFileDao() throws SQLException {
        if (fileDao == null) {
            fileDao = new FileDao(getDao(FileStateInfo.class));
        }
        return fileDao;
    }

    @Override
    public int dbVersion() {
        return VERSION;
    }

    @Override
    public String dbName() {
        return getDatabaseName();
    }

    /**
     * Closes the static instance, not necessarily this one, and the finally block nulls the static
     * even when close throws.
     */
    @Override
    public void release() {
        try {
            if (helper != null) {
                helper.close();
            }
        } catch (Exception e) {
            LogManager.get().e(e.getMessage());
        } finally {
            helper = null;
        }
    }

    /**
     * Read from ImSecurity on each call instead of being stored from the constructor, so dbName
     * reports whatever name ImSecurity returns at that moment.
     */
    @Override
    public String getDatabaseName() {
        return ImSecurity.getUserDbName();
    }

    /**
     * Static access to the schema version for callers that hold no instance.
     */
    public static int getVersion() {
        return VERSION;
    }
}
