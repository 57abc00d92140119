/*
 * Each level method formats the message and walks the stack past registered wrapper classes to
 * find the calling frame. It prints to logcat with the caller's simple class name as tag and its
 * file and line as prefix. The same text goes into the day's file through one shared writer,
 * opened on demand and reopened when the date changes. Before init sets the folder, lines go to
 * logcat only. A failed write closes the writer so the next line opens it again.
 */
package com.drarezo.log;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * App log: every line goes to logcat and, once {@link #init} has run, to a daily text file in
 * {@link #getLogFolderPath}. The tag is the calling class; wrapper classes added with
 * {@link #addLogStackClass} are skipped when the caller is resolved.
 */
public final class MLog {
    private static final Set<String> stackClasses = new HashSet<>();
    private static final LogConfig config = new LogConfig();
    private static File folder;
    private static Writer writer;
    private static String writerDay;

    static {
        // MLog itself is skipped from the start, so its own frames never become the tag.
        stackClasses.add(MLog.class.getName());
    }

    private MLog() {
    }

    public static final class LogConfig {
        /**
         * Borders are on by default, putting "│ " before each line of a message.
         */
        private boolean showBorders = true;

        public LogConfig configShowBorders(boolean showBorders) {
            this.showBorders = showBorders;
            return this;
        }
    }

    /**
     * Only fixes and creates the folder; the file itself opens with the next line written.
     */
    public static void init(Context context, boolean isDebug) {
        synchronized (MLog.class) {
            folder = new File(getLogFolderPath(context));
            folder.mkdirs();
        }
    }

    public static LogConfig getLogConfig() {
        return config;
    }

    public static void addLogStackClass(Class<?> clazz) {
        synchronized (stackClasses) {
            stackClasses.add(clazz.getName());
        }
    }

    public static String getLogFolderPath(Context context) {
        File base = context.getExternalFilesDir(null);
        // Falls back to internal storage when external storage is unavailable, so logs end in a
        // "log" folder either way.
        if (base == null) base = context.getFilesDir();
        return new File(base, "log").getAbsolutePath();
    }

    public static void d(Object msg, Object... args) {
        log(Log.DEBUG, msg, args);
    }

    public static void i(Object msg, Object... args) {
        log(Log.INFO, msg, args);
    }

    public static void w(Object msg, Object... args) {
        log(Log.WARN, msg, args);
    }

    public static void e(Object msg, Object... args) {
        log(Log.ERROR, msg, args);
    }

    /** Closes the log file; a later line opens it again. */
    public static synchronized void appenderClose() {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException ignored) {
            }
            writer = null;
        }
    }

    static String format(Object msg, Object... args) {
        // A Throwable logs its whole stack trace and its args are ignored.
        if (msg instanceof Throwable) {
            StringWriter sw = new StringWriter();
            ((Throwable) msg).printStackTrace(new PrintWriter(sw));
            return sw.toString();
        }
        String text = String.valueOf(msg);
        if (args == null || args.length == 0) return text;
        // Text containing % is tried as a format string, so ("n=%d", 5) gives "n=5"; if the args
        // don't fit, the exception is swallowed and the joining below is used.
        if (text.contains("%")) {
            try {
                return String.format(Locale.getDefault(), text, args);
            } catch (RuntimeException ignored) {
            }
        }
        // (tag, message) pairs such as MLog.d("csf", "len=" + len)
        StringBuilder sb = new StringBuilder(text);
        // One arg joins with ": " and more args with spaces: ("csf", "len=3") gives "csf: len=3",
        // and ("a", 1, 2) gives "a 1 2".
        for (Object arg : args) sb.append(args.length == 1 ? ": " : " ").append(arg);
        return sb.toString();
    }

    private static StackTraceElement caller() {
        // The first frames are caller and log inside MLog; the first frame from a class outside
        // the set is taken as the caller.
        StackTraceElement[] trace = new Throwable().getStackTrace();
        synchronized (stackClasses) {
            for (StackTraceElement element : trace) {
                String name = element.getClassName();
                // Inner and anonymous classes are matched by the name before '$', so those of a
                // registered class are skipped too.
                int inner = name.indexOf('$');
                if (!stackClasses.contains(inner > 0 ? name.substring(0, inner) : name)) return element;
            }
        }
        // Null only when every frame belongs to a registered class; log then uses the tag "MLog"
        // and no location.
        return null;
    }

    private static void log(int priority, Object msg, Object... args) {
        String text = format(msg, args);
        StackTraceElement caller = caller();
        // The tag is the class name after the last dot, so com.x.Foo$1 gives Foo$1.
        String tag = caller == null ? "MLog" : caller.getClassName().substring(caller.getClassName().lastIndexOf('.') + 1);
        String where = caller == null ? "" : "(" + caller.getFileName() + ":" + caller.getLineNumber() + ") ";
        if (config.showBorders) text = "│ " + text.replace("\n", "\n│ ");
        Log.println(priority, tag, where + text);
        write(priority, tag, where + text);
    }

    private static synchronized void write(int priority, String tag, String text) {
        if (folder == null) return;
        Date now = new Date();
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(now);
        try {
            // Append mode: a restart on the same day adds to the same mlog_yyyyMMdd.log, and the
            // day follows the default time zone.
            if (writer == null || !day.equals(writerDay)) {
                appenderClose();
                folder.mkdirs();
                writer = new FileWriter(new File(folder, "mlog_" + day + ".log"), true);
                writerDay = day;
            }
            // The level letter is "VDIWEA" indexed by priority minus VERBOSE (2), so DEBUG (3)
            // gives D and ERROR (6) gives E.
            writer.write(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now) + " "
                    + "VDIWEA".charAt(Math.max(0, priority - Log.VERBOSE)) + "/" + tag + " ["
                    + Thread.currentThread().getName() + "] " + text + "\n");
            // Flushed after every line so each line reaches the file as it is written.
            writer.flush();
        } catch (IOException e) {
            // Goes straight to logcat rather than through log, so a failing file cannot start
            // another write.
            Log.w("MLog", "log file: " + e);
            appenderClose();
        }
    }
}
