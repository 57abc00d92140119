/*
 * Holds the file SDK's process-wide state in static fields: the server address, which is set
 * directly on HOST and PORT, an optional database helper, the settings, the username, and two
 * lazily made socket clients, one named for sending and one for receiving, both to HOST:PORT. Each
 * client is built once, with the HOST and PORT current at its first request, and kept afterwards,
 * so later changes to those fields do not reach it.
 */
package com.drarezo.imfile;

import com.drarezo.im.api.MIMClient;
import com.drarezo.imfile.api.IMFileOption;
import com.drarezo.imfile.api.logger.FileLog;
import com.drarezo.imfile.api.logger.LogPrinter;
import com.drarezo.imfile.api.model.Bucket;
import com.drarezo.imfile.api.request.From;
import com.drarezo.imfile.core.FileSocketClient;
import com.drarezo.imfile.db.IFileDBHelper;

/**
 * Entry point of the file SDK: the file server's address, the two connections (one sends, one receives),
 * the settings and the local file database.
 */
public class FileSDK {
    public static String HOST;
    public static int PORT;
    public static String HTTP_HOST;
    /**
     * Boxed, so it can stay null; isDebug treats null as false.
     */
    public static Boolean debug;
    public static boolean v5Sender = true;
    /**
     * Set only by init: true when a database helper was given.
     */
    public static boolean withDB;
    public static final Bucket DEFAULT_IM_BUCKET = new Bucket("1", "1", "im");

    private static String username;
    private static IFileDBHelper dbHelper;
    private static IMFileOption option = new IMFileOption();
    private static FileSocketClient fileClient;
    private static FileSocketClient fileClientRec;
    private static final IMFileManagerV5 imFileManagerV5 = new IMFileManagerV5();

    /**
     * Passing null turns the database off, and fetchFileInfoByFileKey then answers null.
     */
    public static void init(IFileDBHelper helper) {
        dbHelper = helper;
        withDB = helper != null;
    }

    public static void useV5Sender(boolean b) {
        v5Sender = b;
    }

    public static void setPrinter(LogPrinter printer) {
        FileLog.setPrinter(printer);
    }

    public static void setOption(IMFileOption fileOption) {
        option = fileOption;
    }

    public static IMFileOption getOption() {
        return option;
    }

    public static boolean isDebug() {
        return Boolean.TRUE.equals(debug);
    }

    public static IFileDBHelper getDBHelper() {
        return dbHelper;
    }

    public static String getUsername() {
        return username;
    }

    public static void setUsername(String name) {
        username = name;
    }

    public static String getAppKey() {
        return MIMClient.getAppKey();
    }

    /**
     * Every source maps to the same default bucket; the argument is not read.
     */
    public static Bucket getBucket(From from) {
        return DEFAULT_IM_BUCKET;
    }

    public static IMFileManagerV5 getImFileManagerV5() {
        return imFileManagerV5;
    }

    /**
     * Synchronized so that concurrent first calls create a single client; the receiving side uses
     * its own separate client object.
     */
    public static synchronized FileSocketClient getFileClient() {
        if (fileClient == null) {
            fileClient = new FileSocketClient("sendClient", HOST, PORT);
        }
        return fileClient;
    }

    public static synchronized FileSocketClient getFileClientRec() {
        if (fileClientRec == null) {
            fileClientRec = new FileSocketClient("recClient", HOST, PORT);
        }
        return fileClientRec;
    }
}
