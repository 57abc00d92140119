package com.drarezo.sticker.database;

import android.content.Context;

/**
 * Hands out the one sticker dao of the process.
 */
public class StickerDaoFactory {

    private static StickerDao sStickerDao;

    /**
     * Synchronized so only one helper is ever created. It keeps the application context, not the
     * caller's.
     */
    public static synchronized StickerDao getStickerDao(Context context) {
        if (sStickerDao == null) {
            sStickerDao = new StickerDao(context.getApplicationContext());
        }
        return sStickerDao;
    }
}
