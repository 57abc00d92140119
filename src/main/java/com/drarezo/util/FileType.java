package com.drarezo.util;

/** A file's type as its first bytes tell it. */
public enum FileType {
    ZIP("504B0304");

    final String header;

    FileType(String header) {
        this.header = header;
    }
}
