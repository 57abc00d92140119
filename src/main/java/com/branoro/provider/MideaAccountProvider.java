/*
 * Content provider under the fixed authority com.saicmotor.eapp that answers every call without
 * touching any data. query and insert return null, delete and update report zero affected rows,
 * getType returns an empty string and onCreate reports success.
 */
package com.branoro.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.support.annotation.Nullable;

public class MideaAccountProvider extends ContentProvider {

  public static final String TAG = MideaAccountProvider.class.getSimpleName();
  private static final String AUTHORITY = "com.saicmotor.eapp";
  public static final String TABLE_NAME = "data";
  private static final String CONTENT_URI_BASE = "content://" + AUTHORITY;
  /**
   * Resolves to the authority followed by the single path segment data; none of the provider's
   * methods reads the Uri it receives.
   */
  public static final Uri CONTENT_URI = Uri.parse(CONTENT_URI_BASE + "/" + TABLE_NAME);

  public MideaAccountProvider() {
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    return 0;
  }

  @Nullable
  @Override
  public String getType(Uri uri) {
    return "";
  }

  @Nullable
  @Override
  public Uri insert(Uri uri, ContentValues values) {
    return null;
  }

  @Override
  public boolean onCreate() {
    return true;
  }

  @Nullable
  @Override
  public Cursor query(Uri uri, String[] projection, String selection,
      String[] selectionArgs, String sortOrder) {
    return null;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection,
      String[] selectionArgs) {
    return 0;
  }
}
