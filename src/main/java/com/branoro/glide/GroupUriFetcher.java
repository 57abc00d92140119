/*
 * Glide data fetcher for a group URI. It asks an avatar interceptor for the group's TeamInfo,
 * blocks until that future completes, then lets the interceptor turn the info into an image stream
 * or an error stream. The interceptor class is named by a string resource, with
 * DefaultGroupAvatarInterceptor as the fallback. Glide calls loadData and later cleanup, and
 * cancel may arrive in between to interrupt the pending future.
 */
package com.branoro.glide;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.util.StringUtils;

import java.io.InputStream;
import java.util.concurrent.Future;

import org.apache.commons.io.IOUtils;

public class GroupUriFetcher implements DataFetcher<InputStream> {

    private Context mContext;

    private InputStream stream;

    private final Uri uri;

    private AvatarInterceptor<TeamInfo> interceptor;

    private Future<TeamInfo> future;

    public GroupUriFetcher(Context context, Uri uri) {
        this.mContext = context;
        this.uri = uri;
        try {
            // Any failure here, such as a missing resource, an unknown class or no public no-arg
            // constructor, selects the default interceptor.
            interceptor = (AvatarInterceptor<TeamInfo>) Class.forName(StringUtils.getStringByName(context, "group_uri_fetcher")).getConstructor().newInstance();
        } catch (Exception ignored) {
            interceptor = new DefaultGroupAvatarInterceptor();
        }
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
        try {
            // The stream is kept so cleanup can close it. Anything the private loadData throws,
            // such as a cancelled fetch, reaches Glide through onLoadFailed wrapped in an
            // Exception.
            InputStream stream = loadData(priority);
            this.stream = stream;
            callback.onDataReady(stream);
        } catch (Throwable throwable) {
            callback.onLoadFailed(new Exception(throwable));
        }
    }

    private InputStream loadData(@NonNull Priority priority) throws Throwable {
        future = interceptor.fetchDataSource(mContext, uri);
        try {
            //TODO 这里会阻塞
            final TeamInfo groupInfo = future.get();
            // A throw from the success path goes to fetchErrorStream with the info. A null info is
            // thrown, then caught below, where it runs onDataFetchFailed and fetchErrorStream with
            // null.
            if (groupInfo != null) {
                try {
                    interceptor.onDataFetchSuccess(mContext, uri, groupInfo);
                    return interceptor.fetchDataStream(priority, mContext, uri, groupInfo);
                } catch (Throwable t) {
                    return interceptor.fetchErrorStream(priority, mContext, uri, groupInfo, t);
                }
            } else {
                throw new IllegalArgumentException("TeamInfo can not be null");
            }
        } catch (Throwable t) {
            // A cancelled future is rethrown instead of producing an error stream, so a cancelled
            // load makes no image.
            if (future.isCancelled()) {
                throw t;
            } else {
                interceptor.onDataFetchFailed(mContext, uri, t);
                return interceptor.fetchErrorStream(priority, mContext, uri, null, t);
            }
        }
    }

    @Override
    public void cleanup() {
        // Calling run() executes the lambda on the current thread, so interceptor cleanup and the
        // stream close finish before the fields are cleared.
        new Thread(()->{
            interceptor.cleanup();
            IOUtils.closeQuietly(stream);
        }).run();
        future = null;
        stream = null;
    }

    @Override
    public void cancel() {
        // The local copy keeps a concurrent cleanup from nulling the field between the check and
        // the call.
        Future<TeamInfo> future = this.future;
        if (future != null) {
            future.cancel(true);
        }
        new Thread(()->{
            interceptor.onCancel();
        }).run();
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }
}
