/*
 * Severity of a log line, passed to the LogPrinter along with it.
 */
package com.drarezo.imfile.api.logger;

public enum Level {
    VERBOSE,
    DEBUG,
    INFO,
    WARNING,
    ERROR
}
