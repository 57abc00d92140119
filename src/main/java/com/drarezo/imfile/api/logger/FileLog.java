/*
 * Writes each file SDK line to Android's log and then, when one is set, to a LogPrinter. The d, i
 * and e helpers join the message and its extras with spaces under one fixed tag. Throwables become
 * full stack traces.
 */
package com.drarezo.imfile.api.logger;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Log of the file SDK. Extra arguments (request ids, clients, throwables) are appended to the line.
 */
public class FileLog {
    private static final String TAG = "IM-FILE ";
    /**
     * print reads this into a local first, so a concurrent setPrinter(null) between the check and
     * the call cannot cause a null dereference.
     */
    private static LogPrinter printer;

    public static void setPrinter(LogPrinter logPrinter) {
        printer = logPrinter;
    }

    public static void d(String msg, Object... extras) {
        print(TAG, join(msg, extras), Level.DEBUG);
    }

    public static void i(String msg, Object... extras) {
        print(TAG, join(msg, extras), Level.INFO);
    }

    public static void e(String msg, Object... extras) {
        print(TAG, join(msg, extras), Level.ERROR);
    }

    public static void e(Throwable throwable) {
        print(TAG, throwable);
    }

    public static void print(String tag, Throwable throwable) {
        print(tag, stackTrace(throwable), Level.ERROR);
    }

    public static void print(String tag, String msg, Level level) {
        switch (level) {
            case VERBOSE:
                Log.v(tag, msg);
                break;
            case DEBUG:
                Log.d(tag, msg);
                break;
            case INFO:
                Log.i(tag, msg);
                break;
            case WARNING:
                Log.w(tag, msg);
                break;
            // ERROR lands here.
            default:
                Log.e(tag, msg);
                break;
        }
        LogPrinter p = printer;
        if (p != null) {
            p.print(level, tag, msg);
        }
    }

    private static String join(String msg, Object... extras) {
        // String.valueOf turns a null message into the text null instead of failing; e.g.
        // d("sent", 7, null) gives "sent 7 null".
        StringBuilder sb = new StringBuilder(String.valueOf(msg));
        for (Object extra : extras) {
            sb.append(' ').append(extra instanceof Throwable ? stackTrace((Throwable) extra) : String.valueOf(extra));
        }
        return sb.toString();
    }

    private static String stackTrace(Throwable throwable) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
