package com.drarezo.util;

/** Escapes a value for use inside a SQLite LIKE pattern with '/' as the escape character. */
public final class SqlUtil {
    private SqlUtil() {
    }

    public static String sqliteEscape(String keyWord) {
        if (keyWord == null) return "";
        return keyWord.replace("/", "//").replace("'", "''").replace("[", "/[").replace("]", "/]")
                .replace("%", "/%").replace("&", "/&").replace("_", "/_").replace("(", "/(").replace(")", "/)");
    }
}
