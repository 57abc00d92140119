/*
 * Builds a group avatar for the team id in the Uri. If the team has an http head image, that image
 * is downloaded as-is. Otherwise the first four members' avatars are loaded, each from the disk
 * cache or through UserUriFetcher, with a text tile substituted for any member that fails. The
 * tiles are then merged into one bitmap and returned as a stream. A cancel flag set by onCancel is
 * checked between steps, and the active HTTP fetcher is kept in a field so onCancel and cleanup
 * can reach it.
 */
package com.branoro.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.model.GlideUrl;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.util.SizeUtils;
import com.branoro.common.sdk.util.IOUtils;
import com.branoro.model.OrganizationUser;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/**
 * 默认群组头像预处理器
 * 加载一组用户并且合并成群组头像
 */
public class DefaultGroupAvatarInterceptor implements AvatarInterceptor<TeamInfo> {
    protected OkHttpStreamFetcher okHttpStreamFetcher;
    /**
     * Written by onCancel and read during fetchDataStream; each check turns a cancellation into an
     * exception instead of a result.
     */
    private boolean cancel;

    @NonNull
    @Override
    public Future<TeamInfo> fetchDataSource(@NonNull final Context context, @NonNull Uri uri) {
        final String teamId = uri.getQueryParameter("id");

        if (TextUtils.isEmpty(teamId)) {
            throw new IllegalArgumentException("TeamId cannot be null");
        }
        // With no scheduler, toFuture subscribes at once, so getTeam runs on the calling thread
        // before the Future is returned.
        return Observable.fromCallable(new Callable<TeamInfo>() {
            @Override
            public TeamInfo call() throws Exception {
                return GroupManager.get().getTeam(teamId, DataFetchType.LOCAL_REMOTE, false);
            }
        }).toFuture();
    }

    @Override
    public void onDataFetchSuccess(@NonNull Context context, @NonNull Uri uri, @NonNull TeamInfo data) {

    }

    @Override
    public void onDataFetchFailed(@NonNull Context context, @NonNull Uri uri, @NonNull Throwable e) {
    }

    @NonNull
    @SuppressWarnings({"ConstantConditions"})
    @Override
    public InputStream fetchDataStream(@NonNull Priority priority, @NonNull Context context, @NonNull Uri uri,
                                       @NonNull TeamInfo team) throws Throwable {


        // A prefix check only, so both http and https head URLs take the direct download path.
        if (!TextUtils.isEmpty(team.getHeadinfo()) && team.getHeadinfo().startsWith("http")) {
            if (cancel) {
                throw new IllegalArgumentException("request has been canceled");
            }
            // Stored before loading so that a concurrent onCancel can abort this download.
            okHttpStreamFetcher = new OkHttpStreamFetcher(OkHttpUrlLoader.Factory.getInternalClient(), new GlideUrl(team.getHeadinfo()));
            return okHttpStreamFetcher.loadData(priority);
        }

        List<String> topAccounts = team.getTopAccount();
        List<String> topAppkeys = team.getTopAppkey();


        if (topAccounts == null) {
            throw new IllegalArgumentException("TopAccount cannot be null");
        }
        int textSize = SizeUtils.dp2px(context, 50);
        List<Bitmap> bitmaps = new ArrayList<>(4);
        InputStream in = null;
        // At most four tiles are used. Example: six members give four tiles, and two members give
        // two.
        int size = Math.min(4, topAccounts.size());
        for (int i = 0; i < size; i++) {
            if (cancel) {
                break;
            }
            String uid = topAccounts.get(i);
            // Empty uids are skipped without a placeholder, so the avatar can have fewer tiles
            // than size.
            if (TextUtils.isEmpty(uid)) continue;
            // Appkeys are matched to accounts by index; a missing or short appkey list yields
            // null.
            String appkey = topAppkeys != null && i < topAppkeys.size() ? topAppkeys.get(i) : null;

            OrganizationUser user = new OrganizationUser();
            user.setUid(uid);
            user.setAppkey(appkey);
            try {
                final File diskFile = new File(FileCacheUtils.getCacheDiskFile(context), uid);
                if (diskFile.exists()) {
                    in = new FileInputStream(diskFile);
                } else {
                    // Used only when no per-uid file exists in the disk cache directory.
                    UserUriFetcher userUriFetcher = new UserUriFetcher(context, McUri.toUserUri(user).build());
                    in = userUriFetcher.loadData(priority);
                }
                // Breaking here still runs the finally block, so the just-opened stream gets
                // closed.
                if (cancel) break;
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // An undecodable image is thrown into the catch below, so it becomes a text tile
                // like any other load failure.
                if (bitmap == null) {
                    throw new IllegalArgumentException();
                }
                bitmaps.add(bitmap);
            } catch (Exception e) {
                // Any failure for this member is replaced by a text bitmap. user_color is parsed
                // as a signed decimal int, so an opaque ARGB color must be given as its negative
                // decimal value; unparsable values keep the default.
                String con = uri.getQueryParameter("user_color");
                int color = 0xff29cc7a;

                try {
                    color = !TextUtils.isEmpty(con) ? Integer.valueOf(con) : color;
                } catch (Exception e2) {

                }

                Bitmap textBitmap = FileCacheUtils.getTextBitmap(context, user.getUid(), user.getAppkey(), user.getDeptId(), textSize, color);
                bitmaps.add(textBitmap);
            } finally {
                IOUtils.closeQuietly(in);
            }
        }

        // Any earlier break caused by cancellation ends here as an exception, so a partial avatar
        // is never returned.
        if (cancel) {
            throw new IllegalArgumentException("request has been canceled");
        }
        int maxSize = SizeUtils.dp2px(context, 5.0f);
        int margin = SizeUtils.dp2px(context, 2.0f);
        int groupColor = 0xffdfe3e6;
        try {
            // Parsed the same way as user_color; a missing or bad value keeps the default.
            if (!TextUtils.isEmpty(uri.getQueryParameter("group_color")))
                groupColor = Integer.valueOf(uri.getQueryParameter("group_color"));
        } catch (Exception ignored) {
        }

        Bitmap avatar = FileCacheUtils.getAvatar(
                bitmaps,
                textSize, maxSize, margin, groupColor
        );
        if (cancel) {
            throw new IllegalArgumentException("request has been canceled");
        }

        return FileCacheUtils.bitmapToStream(avatar);
    }

    @NonNull
    @Override
    public InputStream fetchErrorStream(@NonNull Priority priority, @NonNull Context context, @NonNull Uri uri,
                                        @Nullable TeamInfo data, @NonNull Throwable e) throws Throwable {
        // Groups have no fallback image; the original failure is rethrown.
        throw e;
    }


    @Override
    public void onCancel() {
        // The flag is set first so the member loop stops even when no HTTP fetcher exists.
        cancel = true;
        if (okHttpStreamFetcher != null) {
            okHttpStreamFetcher.cancel();
        }
    }

    @Override
    public void cleanup() {
        if (okHttpStreamFetcher != null) {
            okHttpStreamFetcher.cleanup();
        }
    }
}
