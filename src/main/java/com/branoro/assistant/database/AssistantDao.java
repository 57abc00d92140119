/*
 * Keeps sent bulk messages in a SQLite file named after the user id, at schema version 1, with one
 * table. insert adds one row per sent message. query reads the whole table at once, newest first,
 * into AssistantMessage objects. Reads depend on the column order fixed in onCreate.
 */
package com.branoro.assistant.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.branoro.assistant.rest.result.AssistantMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The bulk messages a user sent, kept on the device in a database of that user.
 */
public class AssistantDao extends SQLiteOpenHelper {
    private static final String TABLE = "group_message";

    public AssistantDao(Context context, String uid) {
        // Example: uid "42" opens "assistant_42.db", so each user's history stays in its own file.
        super(context, "assistant_" + uid + ".db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the file is first created; the column order here is what query's indexes
        // 0 to 4 rely on.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, createTime INTEGER,"
                + " content TEXT, uids TEXT, names TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns the new row id, or -1 when the row could not be written.
     */
    public long insert(long createTime, String content, String uids, String names) {
        ContentValues values = new ContentValues();
        values.put("createTime", createTime);
        values.put("content", content);
        values.put("uids", uids);
        values.put("names", names);
        return getWritableDatabase().insert(TABLE, null, values);
    }

    /**
     * Newest first.
     */
    public List<AssistantMessage> query() {
        List<AssistantMessage> list = new ArrayList<>();
        // Null columns select every column in table order. Equal createTime values are ordered by
        // _id, so the later insert comes first.
        Cursor cursor = getReadableDatabase().query(TABLE, null, null, null, null, null, "createTime DESC, _id DESC");
        try {
            while (cursor.moveToNext()) {
                // Indexes follow the table order: _id, createTime, content, uids, names.
                list.add(new AssistantMessage(cursor.getLong(0), cursor.getLong(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4)));
            }
        } finally {
            // Closed in finally so the cursor is released even if reading a row throws.
            cursor.close();
        }
        return list;
    }
}
