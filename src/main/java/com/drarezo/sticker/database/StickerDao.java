/*
 * SQLite store in sticker.db, schema version 1, with one table keyed by (packageId, id). insert
 * writes a batch in one transaction and replaces rows whose key already exists. queryByPackage
 * reads one package back sorted by id. StickerCore reaches this class through StickerDaoFactory.
 */
package com.drarezo.sticker.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.drarezo.sticker.model.Sticker;

import java.util.ArrayList;
import java.util.List;

/**
 * The downloaded stickers, kept per package.
 */
public class StickerDao extends SQLiteOpenHelper {

    private static final String TABLE = "sticker";

    public StickerDao(Context context) {
        super(context, "sticker.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The composite key allows the same sticker id in different packages; inserting the same
        // pair again replaces that row.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER, packageId INTEGER, name TEXT, smallPicUrl TEXT,"
                + " bigPicUrl TEXT, width INTEGER, height INTEGER, PRIMARY KEY (packageId, id))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insert(List<Sticker> list) {
        SQLiteDatabase db = getWritableDatabase();
        // All rows of one call commit together. An exception before setTransactionSuccessful rolls
        // the whole batch back in endTransaction.
        db.beginTransaction();
        try {
            for (Sticker sticker : list) {
                ContentValues values = new ContentValues();
                values.put("id", sticker.getId());
                values.put("packageId", sticker.getPackageId());
                values.put("name", sticker.getName());
                values.put("smallPicUrl", sticker.getSmallPicUrl());
                values.put("bigPicUrl", sticker.getBigPicUrl());
                values.put("width", sticker.getWidth());
                values.put("height", sticker.getHeight());
                // Re-inserting a package overwrites its existing rows instead of failing on the
                // key.
                db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public List<Sticker> queryByPackage(long packageId) {
        List<Sticker> list = new ArrayList<>();
        // The package id is bound as a selection argument; rows come back in ascending id order.
        Cursor cursor = getReadableDatabase().query(TABLE, null, "packageId = ?",
                new String[]{String.valueOf(packageId)}, null, null, "id");
        try {
            while (cursor.moveToNext()) {
                Sticker sticker = new Sticker();
                sticker.setId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                // Taken from the argument, which equals the filtered column, rather than read from
                // the cursor.
                sticker.setPackageId(packageId);
                sticker.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
                sticker.setSmallPicUrl(cursor.getString(cursor.getColumnIndexOrThrow("smallPicUrl")));
                sticker.setBigPicUrl(cursor.getString(cursor.getColumnIndexOrThrow("bigPicUrl")));
                sticker.setWidth(cursor.getInt(cursor.getColumnIndexOrThrow("width")));
                sticker.setHeight(cursor.getInt(cursor.getColumnIndexOrThrow("height")));
                list.add(sticker);
            }
        } finally {
            // Closed in finally, so a throwing column lookup still releases the cursor.
            cursor.close();
        }
        // An empty list, not null, when the package has no rows.
        return list;
    }
}
