package com.drarezo.start;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * The test host's media store (Robolectric serves none): the provider of the "media" authority, one table of files on
 * the external volume as the platform's has, seen whole (files), or as its images or videos. A row names a file on the
 * host's storage: given its path (as the scanner registers a file) or its name (as an app saves one, then writes it
 * through openOutputStream; it goes to Pictures or Movies). Size and date modified are read from the files before
 * each query, as a scan would. No thumbnails are kept.
 */
public class HostMediaStore extends ContentProvider {
    /**
     * Odd codes name a collection and even codes name one row by id; the match % 2 checks depend
     * on this, so a new code must keep that parity.
     */
    private static final int FILES = 1, FILE = 2, IMAGES = 3, IMAGE = 4, VIDEOS = 5, VIDEO = 6;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(MediaStore.AUTHORITY, "external/file", FILES);
        MATCHER.addURI(MediaStore.AUTHORITY, "external/file/#", FILE);
        MATCHER.addURI(MediaStore.AUTHORITY, "external/images/media", IMAGES);
        MATCHER.addURI(MediaStore.AUTHORITY, "external/images/media/#", IMAGE);
        MATCHER.addURI(MediaStore.AUTHORITY, "external/video/media", VIDEOS);
        MATCHER.addURI(MediaStore.AUTHORITY, "external/video/media/#", VIDEO);
    }

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // An in-memory database, so it lives only as long as this provider.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT, title TEXT,"
                + " _size INTEGER DEFAULT 0, date_added INTEGER, date_modified INTEGER, datetaken INTEGER, mime_type TEXT,"
                + " media_type INTEGER DEFAULT 0, duration INTEGER, orientation INTEGER DEFAULT 0, width INTEGER, height INTEGER,"
                + " bucket_id TEXT, bucket_display_name TEXT)");
        return true;
    }

    /** The rows the uri names, as a where clause with the caller's selection. */
    private static String where(Uri uri, String selection) {
        // A null where means the uri is not served; query and getType return null, and update and
        // delete return 0.
        int match = MATCHER.match(uri);
        if (match == UriMatcher.NO_MATCH) return null;
        String where = match == IMAGES || match == IMAGE ? "media_type=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                : match == VIDEOS || match == VIDEO ? "media_type=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO : "1";
        // An even code ends in the row id, for example external/images/media/5 gives _id=5.
        if (match % 2 == 0) where += " AND _id=" + ContentUris.parseId(uri);
        // The caller's selection is put in brackets so that an OR inside it cannot widen the media
        // type or id filter.
        return selection == null || selection.isEmpty() ? where : where + " AND (" + selection + ")";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String where = where(uri, selection);
        if (where == null) return null;
        // Every row's size and date are refreshed from disk before each query; a file that is gone
        // reads as size 0 and time 0.
        try (Cursor rows = db.query("files", new String[]{"_id", "_data"}, null, null, null, null, null)) {
            while (rows.moveToNext()) {
                File file = new File(rows.getString(1));
                ContentValues scanned = new ContentValues();
                scanned.put("_size", file.length());
                // The store keeps seconds, so 1700000000123 ms becomes 1700000000.
                scanned.put("date_modified", file.lastModified() / 1000);
                db.update("files", scanned, "_id=" + rows.getLong(0), null);
            }
        }
        Cursor cursor = db.query("files", projection, where, selectionArgs, null, null, sortOrder);
        // Observers of this uri hear the notifyChange calls from insert, update and delete.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        // Extras of its own, as a cursor from the media process arrives (here in-process, they would be the shared empty bundle).
        cursor.setExtras(new Bundle());
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        try (Cursor row = query(uri, new String[]{"mime_type"}, null, null, null)) {
            // Only a row uri has a type; a collection uri always gives null.
            return row != null && MATCHER.match(uri) % 2 == 0 && row.moveToFirst() ? row.getString(0) : null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int match = MATCHER.match(uri);
        // Rows are added only through a collection; a row uri or an unknown uri returns null.
        if (match != IMAGES && match != VIDEOS && match != FILES) return null;
        ContentValues row = new ContentValues(values);
        String mime = row.getAsString("mime_type");
        // && binds tighter than ||, so under FILES the type comes from the mime type; with no mime
        // the row's media_type is 0.
        boolean video = match == VIDEOS || match == FILES && mime != null && mime.startsWith("video/");
        boolean image = match == IMAGES || match == FILES && mime != null && mime.startsWith("image/");
        if (!row.containsKey("_data")) {
            // A row given only a name is placed in Movies when it is a video and in Pictures
            // otherwise.
            File folder = Environment.getExternalStoragePublicDirectory(video ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES);
            String name = row.getAsString("_display_name");
            File file = new File(folder, name);
            // A taken name gets a counter prefix: IMG.png, then 1_IMG.png, then 2_IMG.png.
            for (int i = 1; file.exists(); i++) file = new File(folder, i + "_" + name);
            row.put("_data", file.getPath());
        }
        File file = new File(row.getAsString("_data"));
        if (!row.containsKey("_display_name")) row.put("_display_name", file.getName());
        // Only the last extension is stripped: clip.tar.mp4 gives clip.tar.
        if (!row.containsKey("title")) row.put("title", file.getName().replaceFirst("\\.[^.]*$", ""));
        row.put("media_type", video ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO : image ? MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE : 0);
        row.put("date_added", System.currentTimeMillis() / 1000);
        // The lower-cased parent path is hashed, so all files in one folder share a bucket id.
        row.put("bucket_id", String.valueOf(file.getParent().toLowerCase().hashCode()));
        row.put("bucket_display_name", file.getParentFile().getName());
        long id = db.insert("files", null, row);
        // The new row's uri is in the collection of its type; a row of neither type stays under
        // the uri it was added through.
        Uri item = ContentUris.withAppendedId(video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : image ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : uri, id);
        getContext().getContentResolver().notifyChange(item, null);
        return item;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String where = where(uri, selection);
        // Listeners are told only when some row changed.
        int count = where == null ? 0 : db.update("files", values, where, selectionArgs);
        if (count > 0) getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String where = where(uri, selection);
        int count = where == null ? 0 : db.delete("files", where, selectionArgs);
        if (count > 0) getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    /** The row's file, to read or (as an app saving a picture does) to write. */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // A collection uri names no file, so it gets a FileNotFoundException, as does a missing
        // row.
        try (Cursor row = MATCHER.match(uri) % 2 == 0 ? query(uri, new String[]{"_data"}, null, null, null) : null) {
            if (row == null || !row.moveToFirst()) throw new FileNotFoundException(uri.toString());
            File file = new File(row.getString(0));
            // Only modes that do not start with "r" create the parent folders; "rw" creates none.
            if (!mode.startsWith("r")) file.getParentFile().mkdirs();
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }
    }
}
