package com.drarezo.imfile.api.logger;

/**
 * Where the file SDK's log lines go besides logcat (the IM SDK hands in a printer that writes a file).
 */
public interface LogPrinter {
    /**
     * Called on the thread that logged, after the line has gone to logcat.
     */
    void print(Level level, String tag, String msg);
}
