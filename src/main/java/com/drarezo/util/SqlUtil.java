package com.drarezo.util;

/**
 * Escapes a value for use inside a SQLite LIKE pattern whose callers write ESCAPE '/': the wildcards % and _ and
 * the escape character itself, so that they match literally.
 */
public final class SqlUtil {
    private SqlUtil() {
    }

    public static String sqliteEscape(String keyWord) {
        // A null value becomes "".
        if (keyWord == null) return "";
        // "/" is doubled first; otherwise the escapes added for % and _ would be doubled again.
        return keyWord.replace("/", "//").replace("%", "/%").replace("_", "/_");
    }
}
