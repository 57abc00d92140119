/*
 * Writes each log line to a per-day file under the app's files directory, opening and closing the
 * file on every call. Lines are dropped while MIMClient has no context, and write failures are
 * ignored. print is synchronized because SimpleDateFormat is not thread-safe and lines must not
 * interleave.
 */
package com.drarezo.im.log;

import com.drarezo.im.api.MIMClient;
import com.drarezo.imfile.api.logger.Level;
import com.drarezo.imfile.api.logger.LogPrinter;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Appends the SDK's log lines to files/im_log/im-yyyyMMdd.log of the app (nothing before the SDK has a context).
 */
public class AndroidFileLogPrinter implements LogPrinter {
    private final SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.US);
    private final SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US);

    @Override
    public synchronized void print(Level level, String tag, String msg) {
        if (MIMClient.getContext() == null) {
            return;
        }
        Date now = new Date();
        File dir = new File(MIMClient.getContext().getFilesDir(), "im_log");
        dir.mkdirs();
        // Opened in append mode. The file name and the line's timestamp come from the same
        // instant, so a line at 23:59:59.999 goes into that day's file.
        try (Writer writer = new FileWriter(new File(dir, "im-" + day.format(now) + ".log"), true)) {
            writer.write(time.format(now) + " " + level + " " + tag + " " + msg + "\n");
        } catch (IOException ignored) {
        }
    }
}
