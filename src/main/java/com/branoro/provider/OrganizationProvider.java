/*
 * Read-only content provider over the organization database, exposing a user table and a
 * department table through five URI patterns under an authority built from the host package name.
 * query matches the Uri, adds a key or search condition taken from the path in front of the
 * caller's selection, and runs it on the writable database from OrgDatabaseHelper. The authority,
 * CONTENT_URI and matcher are static and are only filled in by onCreate. applyBatch runs a whole
 * batch in one database transaction.
 */
package com.branoro.provider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.drarezo.util.SqlUtil;
import com.branoro.database.OrgDatabaseHelper;
import com.tencent.wcdb.database.SQLiteDatabase;

import java.util.ArrayList;

public class OrganizationProvider extends ContentProvider {
    public static final String TAG = "OrganizationProvider";
    private static String AUTHORITY;
    public static Uri CONTENT_URI;

    private static final int ORGANIZATION_BASE = 0;
    /**
     * These are the match codes returned by mUriMatcher. user takes the base value 0, which
     * differs from UriMatcher.NO_MATCH (-1).
     */
    private static final int ORGANIZATION_USER = ORGANIZATION_BASE;
    private static final int ORGANIZATION_USER_ID = ORGANIZATION_BASE + 1;
    private static final int ORGANIZATION_SEARCH_USER = ORGANIZATION_BASE + 2;
    private static final int ORGANIZATION_DEPT = ORGANIZATION_BASE + 3;
    private static final int ORGANIZATION_DEPT_ID = ORGANIZATION_BASE + 4;

    /**
     * Static and shared by all instances; patterns are only added in onCreate, so match returns
     * NO_MATCH before then.
     */
    private static final UriMatcher mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    @Override
    public boolean onCreate() {
        AUTHORITY = getContext().getPackageName() + ".provider.organization";

        CONTENT_URI = Uri.parse("content://" + AUTHORITY);
        mUriMatcher.addURI(AUTHORITY, "user", ORGANIZATION_USER);
        mUriMatcher.addURI(AUTHORITY, "user/*", ORGANIZATION_USER_ID);
        mUriMatcher.addURI(AUTHORITY, "search/user/*", ORGANIZATION_SEARCH_USER);
        mUriMatcher.addURI(AUTHORITY, "dept", ORGANIZATION_DEPT);
        mUriMatcher.addURI(AUTHORITY, "dept/*", ORGANIZATION_DEPT_ID);
        return true;
    }

    private SQLiteDatabase getDatabase() {
        return OrgDatabaseHelper.getHelper(getContext()).getWritableDatabase();
    }

    /**
     * Appends the caller's selection in parentheses after the path condition. For example, base "
     * uid = ? " and addition "cn = ?" give " uid = ?  AND (cn = ?)". An empty or null addition
     * leaves the base unchanged.
     */
    private String mergeSelection(String selection, String addSelection){
        return selection + (TextUtils.isEmpty(addSelection)?"": " AND ("+addSelection+")");
    }

    /**
     * Joins the two argument arrays in placeholder order, path arguments first, so they line up
     * with mergeSelection. If either array is null or empty, the other array is returned as is,
     * which may be null. Example: {"u1"} and {"x"} give {"u1", "x"}.
     */
    private String[] mergeSelectionArgs(String[] selectionArgs, String[] addSelectionArgs){
        if(selectionArgs == null || selectionArgs.length == 0)
            return addSelectionArgs;
        if(addSelectionArgs==null || addSelectionArgs.length==0)
            return selectionArgs;
        String[] temp = new String[selectionArgs.length + addSelectionArgs.length];
        System.arraycopy(selectionArgs, 0, temp, 0, selectionArgs.length);
        System.arraycopy(addSelectionArgs, 0, temp, selectionArgs.length, addSelectionArgs.length);
        return temp;
    }

    @Nullable
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int uriMatch = mUriMatcher.match(uri);
        switch (uriMatch) {
            case ORGANIZATION_USER: {
                return getDatabase().query("OrganizationUserTable", projection, selection, selectionArgs, null, null, sortOrder);
            }
            case ORGANIZATION_USER_ID: {
                String id = uri.getPathSegments().get(1);
                selection = mergeSelection(String.format(" %s = ? ", "uid"), selection);
                selectionArgs = mergeSelectionArgs(new String[]{id}, selectionArgs);
                return getDatabase().query("OrganizationUserTable", projection, selection, selectionArgs, null, null, sortOrder);
            }
            case ORGANIZATION_SEARCH_USER: {
                // The segments of search/user/<keyword> are [search, user, keyword], so index 2 is
                // the search text.
                String like = uri.getPathSegments().get(2);
                // The text goes through SqlUtil.sqliteEscape and is wrapped in % so it matches
                // anywhere in a column. The ESCAPE '/' clause below makes '/' the LIKE escape
                // character.
                String keyword = "%" + SqlUtil.sqliteEscape(like) + "%";
                String searchSelection = String.format("(%s LIKE ? ESCAPE '/' OR %s LIKE ? ESCAPE '/' OR %s LIKE ? ESCAPE '/') ", "mail",
                        "py", "uid");
                selection = mergeSelection(searchSelection, selection);
                // Three copies of the keyword, one for each LIKE on mail, py and uid, placed
                // before any caller arguments.
                selectionArgs = mergeSelectionArgs(new String[]{keyword, keyword, keyword}, selectionArgs);
                return getDatabase().query("OrganizationUserTable", projection, selection, selectionArgs, null, null, sortOrder);
            }
            case ORGANIZATION_DEPT: {
                return getDatabase().query("OrganizationDepartTable", projection, selection, selectionArgs, null, null, sortOrder);
            }
            case ORGANIZATION_DEPT_ID: {
                String id = uri.getPathSegments().get(1);
                selection = mergeSelection(String.format(" %s = ? ", "id"), selection);
                selectionArgs = mergeSelectionArgs(new String[]{id}, selectionArgs);
                return getDatabase().query("OrganizationDepartTable", projection, selection, selectionArgs, null, null, sortOrder);
            }
        }
        // A Uri that matches no pattern yields a null cursor rather than an error.
        return null;
    }

    @Nullable
    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new RuntimeException("not implemented yet");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new RuntimeException("not implemented yet");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new RuntimeException("not implemented yet");
    }

    @NonNull
    @Override
    public ContentProviderResult[] applyBatch(@NonNull ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        // Every operation in the batch runs inside one transaction on this database. If
        // super.applyBatch throws, setTransactionSuccessful is skipped, endTransaction rolls the
        // whole batch back and the exception propagates.
        SQLiteDatabase database = getDatabase();
        database.beginTransaction();
        ContentProviderResult[] result = null;
        try {
            result = super.applyBatch(operations);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return result;
    }

}
