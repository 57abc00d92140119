/*
 * Describes one media-store row for the photo picker. valueOf builds it from a cursor, and the
 * Parcelable methods carry it between screens. Identity rests on the media id alone: equals and
 * hashCode compare only id, so sets and list lookups treat two models with the same id as one item
 * whatever their path. getContentUri chooses the media collection from the MIME type and appends
 * the id.
 */
package com.drarezo.session.model;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

/**
 * One picture or video of the phone's gallery (a media-store row), as the chat's photo picker
 * shows and sends it; two are the same when their ids are.
 */
public class GalleryModel implements Parcelable {
    /**
     * The media store's _ID, and the only field that equals and hashCode use.
     */
    public final long id;
    /**
     * The one field that is not final, so it can change after construction.
     */
    public String path;
    public final String mimeType;
    public final long size;
    /**
     * Stays 0 when the cursor has no duration column, as image queries often lack one.
     */
    public final long duration;
    public final int orientation;
    public final long dateModified;

    public GalleryModel(long id, String path, String mimeType, long size, long duration, int orientation, long dateModified) {
        this.id = id;
        this.path = path;
        this.mimeType = mimeType;
        this.size = size;
        this.duration = duration;
        this.orientation = orientation;
        this.dateModified = dateModified;
    }

    public static GalleryModel valueOf(Cursor cursor) {
        // _ID is read without the missing-column check that the helpers apply, so the cursor must
        // include it. Any other missing column becomes null or 0.
        return new GalleryModel(cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID)),
                string(cursor, MediaStore.MediaColumns.DATA), string(cursor, MediaStore.MediaColumns.MIME_TYPE),
                number(cursor, MediaStore.MediaColumns.SIZE), number(cursor, "duration"),
                (int) number(cursor, "orientation"), number(cursor, MediaStore.MediaColumns.DATE_MODIFIED));
    }

    private static String string(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        // getColumnIndex returns -1 for an absent column, which maps to null.
        return index < 0 ? null : cursor.getString(index);
    }

    private static long number(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        // An absent column maps to 0.
        return index < 0 ? 0 : cursor.getLong(index);
    }

    public boolean isImage() {
        // A null MIME type counts as neither an image nor a video.
        return mimeType != null && mimeType.startsWith("image/");
    }

    public boolean isVideo() {
        return mimeType != null && mimeType.startsWith("video/");
    }

    public Uri getContentUri() {
        // Worked cases: "video/mp4" uses the video collection, "image/png" uses the images
        // collection, and a null or other MIME type uses the generic external files URI.
        Uri base = isVideo() ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : isImage() ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Files.getContentUri("external");
        return ContentUris.withAppendedId(base, id);
    }

    @Override
    public boolean equals(Object o) {
        // Two models with the same id are equal even if their paths differ.
        return o instanceof GalleryModel && ((GalleryModel) o).id == id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in createFromParcel.
        dest.writeLong(id);
        dest.writeString(path);
        dest.writeString(mimeType);
        dest.writeLong(size);
        dest.writeLong(duration);
        dest.writeInt(orientation);
        dest.writeLong(dateModified);
    }

    public static final Creator<GalleryModel> CREATOR = new Creator<GalleryModel>() {
        @Override
        public GalleryModel createFromParcel(Parcel in) {
            // Fields are read back in exactly the order writeToParcel wrote them.
            return new GalleryModel(in.readLong(), in.readString(), in.readString(), in.readLong(), in.readLong(), in.readInt(), in.readLong());
        }

        @Override
        public GalleryModel[] newArray(int size) {
            return new GalleryModel[size];
        }
    };
}
