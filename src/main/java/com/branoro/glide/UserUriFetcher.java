/*
 * Glide data fetcher that turns a user URI into an image stream through a pluggable interceptor.
 * loadData asks the interceptor for a future user model and blocks on it, then asks for the avatar
 * stream. When a step fails it falls back to the interceptor's error stream; only a cancelled
 * future ends in a failed load. The future and stream are kept in fields so cancel can stop the
 * lookup and cleanup can close the stream.
 */
package com.branoro.glide;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.drarezo.util.StringUtils;
import com.branoro.model.OrganizationUser;

import java.io.InputStream;
import java.util.concurrent.Future;

import org.apache.commons.io.IOUtils;

public class UserUriFetcher implements DataFetcher<InputStream> {
    private Context mContext;
    private Uri mUri;
    private Future<OrganizationUser> future;
    private AvatarInterceptor<OrganizationUser> interceptor;
    private InputStream stream;

    UserUriFetcher(@NonNull Context context, @NonNull Uri uri) {
        mContext = context;
        mUri = uri;
        // The interceptor class name comes from the string looked up under "user_uri_fetcher". Any
        // failure to load, instantiate or cast that class falls back to
        // DefaultUserAvatarInterceptor.
        String interceptorClass = StringUtils.getStringByName(context, "user_uri_fetcher");
        try {
            interceptor = (AvatarInterceptor<OrganizationUser>) Class.forName(interceptorClass).getConstructor().newInstance();
        } catch (Exception e) {
            interceptor = new DefaultUserAvatarInterceptor();
        }
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
        try {
            stream = loadData(priority);
            callback.onDataReady(stream);
        } catch (Throwable throwable) {
            callback.onLoadFailed(new Exception(throwable));
        }
    }

    InputStream loadData(@NonNull Priority priority) throws Throwable {
        future = interceptor.fetchDataSource(mContext, mUri);
        try {
            // Blocks the calling thread until the interceptor's lookup finishes. A null model is
            // turned into an exception so it takes the outer failure path.
            OrganizationUser model = future.get();
            if (model == null) {
                throw new IllegalArgumentException("User can not be null");
            }
            InputStream inputStream = null;
            try {
                interceptor.onDataFetchSuccess(mContext, mUri, model);
                inputStream = interceptor.fetchDataStream(priority, mContext, mUri, model);
            } catch (Throwable throwable) {
                // A failure once the model is known, including one thrown by onDataFetchSuccess,
                // still yields a stream: the error stream built with that model.
                inputStream = interceptor.fetchErrorStream(priority, mContext, mUri, model, throwable);
            }
            return inputStream;
        } catch (Throwable e) {
            // A cancelled request gets no error image; its exception reaches the callback through
            // onLoadFailed.
            if (future.isCancelled()) {
                throw e;
            }
            interceptor.onDataFetchFailed(mContext, mUri, e);
            return interceptor.fetchErrorStream(priority, mContext, mUri, null, e);
        }
    }

    @Override
    public void cleanup() {
        new Thread(() -> {
            interceptor.cleanup();
            IOUtils.closeQuietly(stream);
        }).run();
        future = null;
        stream = null;
    }

    @Override
    public void cancel() {
        if (future != null) {
            future.cancel(true);
        }
        new Thread(() -> interceptor.onCancel()).run();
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
