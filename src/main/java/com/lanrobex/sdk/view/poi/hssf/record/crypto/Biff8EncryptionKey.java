package com.lanrobex.sdk.view.poi.hssf.record.crypto;

/**
 * The password the next .xls load on this thread decrypts with; handed on to Apache POI.
 */
public final class Biff8EncryptionKey {

    private Biff8EncryptionKey() {
    }

    public static void setCurrentUserPassword(String password) {
        // POI keeps it for the current thread, so it applies to later loads there until reset.
        org.apache.poi.hssf.record.crypto.Biff8EncryptionKey.setCurrentUserPassword(password);
    }
}
