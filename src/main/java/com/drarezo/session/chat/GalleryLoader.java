/*
 * Loads images and videos from the external MediaStore files table as a CursorLoader, newest
 * modified first and capped at 200 rows by the LIMIT clause in the sort order. Each static factory
 * builds a selection, creates the loader, and registers the loader's ForceLoadContentObserver on
 * the external image and/or video URIs, so media changes force a reload; abandon unregisters it.
 * filter post-processes a loaded cursor into a MatrixCursor with the same PROJECTION columns. It
 * drops rows whose file no longer exists, positions the result by a selected id, and flags the
 * source cursor so the same cursor is not processed twice.
 */
package com.drarezo.session.chat;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.drarezo.matisse.MimeType;

import java.io.File;
import java.util.EnumSet;

/**
 * 通过MediaStore.Files查询媒体库中的图片和视频，并且使用ContentObserver监听MediaStore.Images(Video)的变化
 */
public class GalleryLoader extends CursorLoader {

    /**
     * 外部的volume
     */
    private static final String VOLUME_EXTERNAL = "external";

    /**
     * The files table of the external volume holds both images and videos, so one query can cover
     * both media types.
     */
    private static final Uri QUERY_URI = MediaStore.Files.getContentUri(VOLUME_EXTERNAL);

    /**
     * 拍摄时间
     */
    public static final String DATE_TAKEN = "datetaken";
    /**
     * 视频时长
     */
    public static final String DURATION = "duration";
    /**
     * 照片方向
     */
    public static final String ORIENTATION = "orientation";

    private static final String ORDER_BY = MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC ";
    /**
     * Appended after ORDER_BY in the sort-order argument; the trailing space in ORDER_BY keeps the
     * two apart, so the clause reads date_modified DESC LIMIT 200 OFFSET 0 and returns only the
     * 200 most recently modified matches.
     */
    private static final String LIMIT = "LIMIT 200 OFFSET 0";

    /**
     * Key stored in a cursor's extras Bundle by filter and read back by isDirtyCursor.
     */
    private static final String FLAG = "flag";

    //过滤掉非图片和视频
    private static final String SELECTION_ALL =
            "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?"
                    + " OR "
                    + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?)"
                    + " AND " + MediaStore.MediaColumns.SIZE + ">0";
    /**
     * The order matches the two placeholders of SELECTION_ALL: image first, video second.
     */
    private static final String[] SELECTION_ALL_ARGS = {
            String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
            String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO),
    };

    /**
     * Used with the one-element argument array from getSelectionArgsForSingleMediaType; rows of
     * zero size are excluded, as in SELECTION_ALL.
     */
    private static final String SELECTION_ALL_FOR_SINGLE_MEDIA_TYPE =
            MediaStore.Files.FileColumns.MEDIA_TYPE + "=?" + " AND " + MediaStore.MediaColumns.SIZE + ">0";


    /**
     * Column order matters, because filter builds its MatrixCursor from this array and adds each
     * row's values by position in the same order.
     */
    private static final String[] PROJECTION = {
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.DATE_ADDED,
            MediaStore.MediaColumns.DATE_MODIFIED,
            MediaStore.MediaColumns.MIME_TYPE,
            DURATION,
            ORIENTATION
    };

    /**
     * Each loader has one observer, registered by the factory that creates it and removed in
     * abandon; its change callback makes the loader reload.
     */
    private final Loader<Cursor>.ForceLoadContentObserver mGalleryObserver = new ForceLoadContentObserver();

    private static String[] getSelectionArgsForSingleMediaType(int mediaType) {
        return new String[]{
                String.valueOf(mediaType)
        };
    }

    /**
     * Private, so loaders are only made through the factories, which also register the observer.
     */
    private GalleryLoader(Context context, String selection, String[] selectionArgs) {
        super(context, QUERY_URI, PROJECTION, selection, selectionArgs,
                ORDER_BY + LIMIT);

    }

    /**
     * 展示所有媒体信息，包括图片和视频，并且根据时间排序
     */
    public static CursorLoader showAll(@NonNull Context context) {
        GalleryLoader loader = new GalleryLoader(context, SELECTION_ALL, SELECTION_ALL_ARGS);
        ContentResolver cr = context.getContentResolver();
        // The second argument, true, also reports changes to descendant URIs, such as a single
        // item's URI under this collection.
        cr.registerContentObserver(MediaStore.Images.Media.getContentUri(VOLUME_EXTERNAL), true, loader.mGalleryObserver);
        cr.registerContentObserver(MediaStore.Video.Media.getContentUri(VOLUME_EXTERNAL), true, loader.mGalleryObserver);
        return loader;
    }

    /**
     * 只展示图片,并根据时间排序
     */
    public static CursorLoader onlyShowImages(@NonNull Context context) {
        String[] selectionArgs = getSelectionArgsForSingleMediaType(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        GalleryLoader loader = new GalleryLoader(context, SELECTION_ALL_FOR_SINGLE_MEDIA_TYPE, selectionArgs);
        ContentResolver cr = context.getContentResolver();
        cr.registerContentObserver(MediaStore.Images.Media.getContentUri(VOLUME_EXTERNAL), true, loader.mGalleryObserver);
        return loader;
    }

    /**
     * 只展示视频, 根据时间排序
     */
    public static CursorLoader onlyShowVideos(@NonNull Context context) {
        String[] selectionArgs = getSelectionArgsForSingleMediaType(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
        GalleryLoader loader = new GalleryLoader(context, SELECTION_ALL_FOR_SINGLE_MEDIA_TYPE, selectionArgs);
        ContentResolver cr = context.getContentResolver();
        cr.registerContentObserver(MediaStore.Video.Media.getContentUri(VOLUME_EXTERNAL), true, loader.mGalleryObserver);
        return loader;
    }

    /**
     * 根据传进来的mimeType来过滤资源, 根据时间排序
     */
    public static CursorLoader onlyShowByMime(@NonNull Context context, MimeType mimeType, MimeType... otherMimeTypes) {
        // EnumSet drops duplicates and iterates in enum declaration order, and the loop below
        // fills placeholders and arguments in the same pass, so the two stay aligned.
        EnumSet<MimeType> mimeTypes = EnumSet.of(mimeType, otherMimeTypes);

        StringBuilder sb = new StringBuilder();
        String[] selectionArgs = new String[mimeTypes.size()];
        sb.append(MediaStore.MediaColumns.SIZE).append(">0");
        // With two MIME types, the selection becomes _size>0 AND ( mime_type=? OR mime_type=?),
        // with two arguments taken from toString of each MimeType.
        sb.append(" AND ( ");
        int index = 0;
        for (MimeType type : mimeTypes) {
            selectionArgs[index] = type.toString();
            if (index > 0) sb.append(" OR ");
            sb.append(MediaStore.MediaColumns.MIME_TYPE).append("=?");
            index++;
        }
        sb.append(")");


        GalleryLoader loader = new GalleryLoader(context, sb.toString(), selectionArgs);
        ContentResolver cr = context.getContentResolver();
        // Both the image and the video URIs are observed, since the chosen MIME types may belong
        // to either.
        cr.registerContentObserver(MediaStore.Images.Media.getContentUri(VOLUME_EXTERNAL), true, loader.mGalleryObserver);
        cr.registerContentObserver(MediaStore.Video.Media.getContentUri(VOLUME_EXTERNAL), true, loader.mGalleryObserver);
        return loader;
    }

    /**
     * 过滤cursor，过滤掉不存在的文件,然后将以前选择的文件的对应cursor中的position给记下来。
     */
    public static @Nullable
    Cursor filter(@Nullable Cursor oldCursor, Cursor target, long selectedId) {
        // A null target, or one already flagged by an earlier call, leaves the caller's previous
        // cursor in place.
        if (target == null || isDirtyCursor(target)) {
            return oldCursor;
        }
        final Bundle extras = target.getExtras();
        // Marks the source cursor before reading it, so passing the same cursor again returns
        // oldCursor instead of rebuilding.
        extras.putBoolean(FLAG, true);
        MatrixCursor matrixCursor = new MatrixCursor(PROJECTION);
        // Stays 0 when selectedId matches no kept row.
        int targetPosition = 0;
        if (target.moveToFirst()) {
            // Counts kept rows from 1, and the count of the row whose id equals selectedId becomes
            // targetPosition. With rows A (missing file), B and C, and C selected, B counts 1, C
            // counts 2, and the result is moved to position 2.
            int columnIndex = 1;
            do {
                // Each row's file path is checked on disk; continue inside this do-while still
                // evaluates moveToNext, so a missing file skips only that row and the loop goes
                // on.
                String path = target.getString(target.getColumnIndex(MediaStore.MediaColumns.DATA));
                //过滤[被删除]的文件
                if (!new File(path).exists()) continue;
                //columnsValue的顺序和PROJECTION一致
                long id = target.getLong(target.getColumnIndex(MediaStore.MediaColumns._ID));
                // Values are read by column name, so the target's column order may differ from
                // PROJECTION.
                long size = target.getLong(target.getColumnIndex(MediaStore.MediaColumns.SIZE));
                String name = target.getString(target.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME));
                String mineType = target.getString(target.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE));
                long dateAdded = target.getLong(target.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED));
                long dateModified = target.getLong(target.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED));
                long duration = target.getLong(target.getColumnIndex(DURATION));
                int orientation = target.getInt(target.getColumnIndex(ORIENTATION));
                // Must follow PROJECTION order, since MatrixCursor.addRow maps values by position.
                Object[] columnsValue = {
                        id, name, path, size, dateAdded, dateModified, mineType, duration, orientation
                };

                matrixCursor.addRow(columnsValue);
                if (selectedId == id) {
                    targetPosition = columnIndex;
                }
                columnIndex++;
            } while (target.moveToNext());
        }
        //定位到实际显示的位置
        matrixCursor.moveToPosition(targetPosition);
        // Returns a new MatrixCursor rather than target; of target, only its extras were changed.
        return matrixCursor;

    }

    /**
     * True once filter has flagged this cursor; a cursor never passed to filter reads the default
     * false.
     */
    public static boolean isDirtyCursor(@NonNull Cursor target) {
        return target.getExtras().getBoolean(FLAG, false);
    }


    @Override
    public void abandon() {
        super.abandon();
        Context context = getContext();
        context.getContentResolver().unregisterContentObserver(mGalleryObserver);
    }


    public static @Nullable
    Cursor getUriCursor(@NonNull Context context, @NonNull Uri uri) {
        // Queries a single URI with the gallery PROJECTION, no selection and no sort order.
        // ContentResolver.query may return null, hence @Nullable, and no observer is registered
        // for this cursor.
        final ContentResolver cr = context.getContentResolver();
        return cr.query(uri, PROJECTION, null, null, null);
    }

}
