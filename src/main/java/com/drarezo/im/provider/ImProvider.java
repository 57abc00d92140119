/*
 * Serves read queries over the IM database's message, session, TeamInfo and Member tables through
 * a ContentProvider. onCreate registers URI patterns under an authority built from the package
 * name. query maps the matched pattern to a table and, for id patterns, a WHERE filter on the
 * second path segment. It then puts those path values ahead of the caller's selection arguments
 * through combine and attaches a change-notification URI to the returned cursor. The two static
 * parseCursor overloads copy the cursor's current row into an IMMessage or IMSession by column
 * name. insert, delete, update and getType return null or zero without touching the database.
 */
package com.drarezo.im.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.IMSession;
import com.drarezo.im.database.ImSQLiteOpenHelper;
import com.tencent.wcdb.database.SQLiteDatabase;
import com.tencent.wcdb.database.SQLiteQueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class ImProvider extends ContentProvider {

    public final static String TAG = "ImProvider";

    /**
     * Match codes returned by mUriMatcher; each *_ID code, and IM_MEMBER, makes query add a "?"
     * filter bound to the second path segment.
     */
    private static final int IM_MESSAGE = 0;
    private static final int IM_MESSAGE_ID = 1;
    private static final int IM_SESSION = 2;
    private static final int IM_SESSION_ID = 3;
    private static final int IM_GROUP = 4;
    private static final int IM_GROUP_ID = 5;
    private static final int IM_MEMBER = 6;

    /**
     * Static, so the patterns added in onCreate are shared by every instance; a URI matching no
     * pattern yields NO_MATCH (-1).
     */
    private static final UriMatcher mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    /**
     * Suffix appended to the package name, so package "com.example.app" gives the authority
     * "com.example.app.provider.im".
     */
    private static final String AUTHORITY = ".provider.im";

    public static String getAuthority(Context context) {
        return context.getPackageName() + AUTHORITY;
    }

    @Override
    public boolean onCreate() {
        Context context = getContext();
        // Without a Context no authority can be built, so creation reports failure before any
        // pattern is registered.
        if (context == null) {
            return false;
        }
        mUriMatcher.addURI(getAuthority(context), "message", IM_MESSAGE);
        // "#" matches only a numeric segment, so "message/42" maps to IM_MESSAGE_ID while
        // "message/abc" matches nothing.
        mUriMatcher.addURI(getAuthority(context), "message/#", IM_MESSAGE_ID);
        mUriMatcher.addURI(getAuthority(context), "session", IM_SESSION);
        mUriMatcher.addURI(getAuthority(context), "session/#", IM_SESSION_ID);
        mUriMatcher.addURI(getAuthority(context), "group", IM_GROUP);
        // "*" matches any text segment, so team ids here need not be numeric.
        mUriMatcher.addURI(getAuthority(context), "group/*", IM_GROUP_ID);
        mUriMatcher.addURI(getAuthority(context), "member/*", IM_MEMBER);
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        int match = mUriMatcher.match(uri);
        ImSQLiteOpenHelper helper = ImSQLiteOpenHelper.getHelper();
        SQLiteDatabase db = helper.getReadableDatabase();
        if (db == null) {
            return null;
        }
        // Collects values for the "?" placeholders added by appendWhere; they must come first
        // because the builder puts that WHERE text before the caller's selection when it builds
        // the SQL.
        List<String> args = new ArrayList<>();
        SQLiteQueryBuilder sqLiteQueryBuilder = new SQLiteQueryBuilder();
        // Extra options travel as URI query parameters, e.g.
        // ".../message?limit=20&groupBy=sId&distinct=1"; distinct is switched on by the
        // parameter's mere presence, whatever its value.
        String limit = uri.getQueryParameter("limit");
        String groupBy = uri.getQueryParameter("groupBy");
        if (uri.getQueryParameter("distinct") != null) {
            sqLiteQueryBuilder.setDistinct(true);
        }
        switch (match) {
            case IM_MESSAGE:
                sqLiteQueryBuilder.setTables("message");
                break;
            case IM_MESSAGE_ID:
                sqLiteQueryBuilder.setTables("message");
                sqLiteQueryBuilder.appendWhere("id=?");
                // For "message/42" getPathSegments() is ["message", "42"], so index 1 is the id
                // "42".
                args.add(uri.getPathSegments().get(1));
                break;
            case IM_SESSION:
                sqLiteQueryBuilder.setTables("session");
                break;
            case IM_SESSION_ID:
                sqLiteQueryBuilder.setTables("session");
                sqLiteQueryBuilder.appendWhere("id=?");
                args.add(uri.getPathSegments().get(1));
                break;
            case IM_GROUP:
                sqLiteQueryBuilder.setTables("TeamInfo");
                break;
            case IM_GROUP_ID:
                sqLiteQueryBuilder.setTables("TeamInfo");
                // TeamInfo rows are filtered by their text team_id column rather than id.
                sqLiteQueryBuilder.appendWhere("team_id=?");
                args.add(uri.getPathSegments().get(1));
                break;
            case IM_MEMBER:
                sqLiteQueryBuilder.setTables("Member");
                sqLiteQueryBuilder.appendWhere("team_id=?");
                args.add(uri.getPathSegments().get(1));
                break;
            default:
                break;
        }
        // No HAVING clause is supported; groupBy and limit come from the URI parameters read
        // above, or are null when those are absent.
        Cursor cursor = sqLiteQueryBuilder.query(db, projection, selection, combine(args, selectionArgs), groupBy, null, sortOrder, limit);
        if (cursor != null) {
            // Lets observers registered on this URI see later notifyChange calls on it and
            // re-query.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return cursor;
    }

    /**
     * Returns append itself, possibly null, when there is nothing to prepend; otherwise builds a
     * new array with prepend first, e.g. ["42"] with ["1", "0"] gives ["42", "1", "0"], and ["42"]
     * with null gives ["42"].
     */
    private String[] combine(List<String> prepend, String[] append) {
        int size = prepend.size();
        if (size == 0) {
            return append;
        }
        int appendLength = append != null ? append.length : 0;
        int total = size + appendLength;
        String[] result = new String[total];

        for (int i = 0; i < size; i++) {
            result[i] = prepend.get(i);
        }
        for (int i = 0; i < appendLength; i++) {
            result[size + i] = append[i];
        }
        return result;
    }

    /**
     * Reads the row the cursor currently points at, so the caller must have moved it onto a row;
     * every column named below must be in the projection, because getColumnIndex returns -1 for a
     * missing one.
     */
    public static IMMessage parseCursor(Cursor cursor, IMMessage message) {
        message.setId(cursor.getInt(cursor.getColumnIndex("id")));
        message.setSId(cursor.getString(cursor.getColumnIndex("sId")));
        message.setScene(cursor.getString(cursor.getColumnIndex("scene")));
        message.setFId(cursor.getString(cursor.getColumnIndex("fId")));
        message.setFName(cursor.getString(cursor.getColumnIndex("fName")));
        message.setToId(cursor.getString(cursor.getColumnIndex("toId")));
        message.setAtAppkeys(cursor.getString(cursor.getColumnIndex("atAppkeys")));
        message.setAtIds(cursor.getString(cursor.getColumnIndex("atIds")));
        message.setReadAppkeys(cursor.getString(cursor.getColumnIndex("readAppkeys")));
        message.setReadIds(cursor.getString(cursor.getColumnIndex("readIds")));
        message.setForwardId(cursor.getString(cursor.getColumnIndex("forwardId")));
        message.setType(cursor.getInt(cursor.getColumnIndex("type")));
        message.setSubType(cursor.getInt(cursor.getColumnIndex("subType")));
        message.setBody(cursor.getString(cursor.getColumnIndex("body")));
        message.setSetting(cursor.getString(cursor.getColumnIndex("setting")));
        message.setPush(cursor.getString(cursor.getColumnIndex("push")));
        message.setMid(cursor.getString(cursor.getColumnIndex("mid")));
        // Timestamp is the only field here read as a long; other numeric fields are read as int.
        message.setTimestamp(cursor.getLong(cursor.getColumnIndex("timestamp")));
        message.setRemoteExt(cursor.getString(cursor.getColumnIndex("remoteExt")));
        message.setMsgState(cursor.getString(cursor.getColumnIndex("msgState")));
        message.setMsgLocalSeq(cursor.getString(cursor.getColumnIndex("msgLocalSeq")));
        message.setMsgLocalExt(cursor.getString(cursor.getColumnIndex("msgLocalExt")));
        message.setMsgDeliveryState(cursor.getInt(cursor.getColumnIndex("msgDeliveryState")));
        message.setMsgDownloadState(cursor.getString(cursor.getColumnIndex("msgDownloadState")));
        message.setMsgIsDeleted(cursor.getInt(cursor.getColumnIndex("msgIsDeleted")));
        message.setMsgIsRemoteRead(cursor.getInt(cursor.getColumnIndex("msgIsRemoteRead")));
        message.setIsLocalRead(cursor.getInt(cursor.getColumnIndex("isLocalRead")));
        message.setfApp(cursor.getString(cursor.getColumnIndex("fApp")));
        message.setApp_key(cursor.getString(cursor.getColumnIndex("app_key")));
        message.setVisible(cursor.getInt(cursor.getColumnIndex("visible")));
        message.setFlags(cursor.getInt(cursor.getColumnIndex("flags")));
        message.setSq(cursor.getInt(cursor.getColumnIndex("sq")));
        message.setIsAtMe(cursor.getInt(cursor.getColumnIndex("isAtMe")));
        return message;
    }

    /**
     * Same contract as the IMMessage overload: the cursor must be on a row and the projection must
     * include every column read here.
     */
    public static IMSession parseCursor(Cursor cursor, IMSession session) {
        session.setId(cursor.getInt(cursor.getColumnIndex("id")));
        session.setSid(cursor.getString(cursor.getColumnIndex("sid")));
        session.setName(cursor.getString(cursor.getColumnIndex("name")));
        session.setUid(cursor.getString(cursor.getColumnIndex("uid")));
        session.setLast(cursor.getLong(cursor.getColumnIndex("last")));
        session.setServiceNo(cursor.getString(cursor.getColumnIndex("serviceNo")));
        session.setGroupId(cursor.getString(cursor.getColumnIndex("groupId")));
        // Flag columns are stored as integers and only exactly 1 becomes true, so 0 or 2 both give
        // false.
        session.setShown(cursor.getInt(cursor.getColumnIndex("isShown")) == 1);
        session.setExtra(cursor.getString(cursor.getColumnIndex("extra")));
        session.setTop(cursor.getInt(cursor.getColumnIndex("isTop")) == 1);
        session.setUnread(cursor.getInt(cursor.getColumnIndex("unread")));
        session.setHasAt(cursor.getInt(cursor.getColumnIndex("hasAt")) == 1);
        session.setAidType(cursor.getInt(cursor.getColumnIndex("aid_type")));
        session.setMute(cursor.getInt(cursor.getColumnIndex("mute")) == 1);
        return session;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

}
