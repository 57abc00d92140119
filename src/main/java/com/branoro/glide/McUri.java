package com.branoro.glide;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.branoro.model.OrganizationUser;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.utils.ImMessageFileHelper;
import com.drarezo.im.model.IMElementFile;

/**
 * The "mc://" models the app's Glide loaders take: "mc://user?uid=&appkey=..." (an avatar, or the
 * user as JSON with data=true), "mc://group?id=..." (a group avatar), "mc://im?id=..." (a chat
 * image or file, by taskid or file_key) and "mc://filestate?..." (the state of a chat file).
 */
public final class McUri {
    public static final String SCHEME = "mc";
    public static final String USER = "user";
    public static final String GROUP = "group";
    public static final String IM = "im";
    public static final String FILE_STATE = "filestate";

    private McUri() {
    }

    private static Uri.Builder base(String authority) {
        return new Uri.Builder().scheme(SCHEME).authority(authority);
    }

    private static Uri.Builder put(Uri.Builder builder, String key, @Nullable String value) {
        if (!TextUtils.isEmpty(value)) builder.appendQueryParameter(key, value);
        return builder;
    }

    public static Uri.Builder toUserUri(@Nullable String uid, @Nullable String appkey) {
        return put(put(base(USER), "uid", uid), "appkey", appkey);
    }

    public static Uri.Builder toUserUri(@NonNull OrganizationUser user) {
        Uri.Builder builder = toUserUri(user.getUid(), user.getAppkey());
        put(builder, "empid", user.getEmpId());
        return put(builder, "deptid", user.getDeptId());
    }

    /** The sender's avatar of a message. */
    public static Uri.Builder toUserUri(@NonNull IMMessage message) {
        // Only the sender's id is used; no appkey is added.
        return toUserUri(message.getFId(), null);
    }

    /** The user itself (as JSON), looked up by employee id or uid. */
    public static Uri toGetUserUri(@Nullable String empId, @Nullable String uid, @Nullable String appkey) {
        Uri.Builder builder = put(toUserUri(uid, appkey), "empid", empId);
        return builder.appendQueryParameter("data", "true").appendQueryParameter("cache", "false").build();
    }

    public static Uri.Builder toGroupUri(@NonNull TeamInfo teamInfo) {
        return put(put(base(GROUP), "id", teamInfo.getTeam_id()), "headinfo", teamInfo.getHeadinfo());
    }

    /** A chat image (or file) of a message; its row id plus the file's taskid or file_key. */
    public static Uri.Builder toImUri(@NonNull IMMessage message) {
        // The row id is always present; a message with no file element gets neither taskid nor
        // file_key.
        Uri.Builder builder = base(IM).appendQueryParameter("id", String.valueOf(message.getId()));
        IMElementFile file = ImMessageFileHelper.elementFile(message);
        if (file != null) {
            // Both keys may be added, and whichever is empty is skipped.
            put(builder, "taskid", file.taskId);
            put(builder, "file_key", file.fileKey);
        }
        return builder;
    }

    public static Uri.Builder toImageTaskIdUri(int id, @NonNull String taskId) {
        // Unlike put, the taskid is appended even when it is empty.
        return base(IM).appendQueryParameter("id", String.valueOf(id)).appendQueryParameter("taskid", taskId);
    }

    public static Uri.Builder toImageFileKeyUri(int id, @NonNull String fileKey) {
        // Unlike put, the file_key is appended even when it is empty.
        return base(IM).appendQueryParameter("id", String.valueOf(id)).appendQueryParameter("file_key", fileKey);
    }

    public static Uri toGetFileStateUri(@NonNull IMMessage message) {
        Uri.Builder builder = base(FILE_STATE).appendQueryParameter("id", String.valueOf(message.getId()));
        // fid is left out when the helper gives a null or empty id.
        return put(builder, "fid", ImMessageFileHelper.id(message)).build();
    }

    /** Drops the cached avatar file of the user, so the next load fetches it again. */
    public static void updateHeaderCache(@NonNull Context context, @NonNull String uid) {
        // The avatar cache file is keyed by uid.
        FileCacheUtils.deleteCacheFile(context, uid);
    }
}
