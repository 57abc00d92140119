/*
 * Serves as a Glide DataFetcher for IM file Uris. loadData resolves a local path through fetchPath
 * and hands Glide a FileInputStream, which cleanup later closes. fetchPath blocks the loading
 * thread: it subscribes to RxFileBus for its own transfer's end event before starting the
 * download, then waits on a latch for at most 60 seconds. cancel may come from another thread; it
 * disposes the subscription, releases the latch and cancels any V5 download with this fetcher's
 * tag. That cross-thread use is why disposable, latch and endEvent are volatile.
 */
package com.branoro.glide;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.branoro.glide.exception.FileException;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.drarezo.im.api.exception.FileLocalException;
import com.drarezo.im.api.manager.FileManager;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.utils.ImMessageFileHelper;
import com.drarezo.imfile.FileSDK;
import com.drarezo.imfile.RxFileBus;
import com.drarezo.imfile.api.IMFileEvent;
import com.drarezo.imfile.api.request.From;
import com.drarezo.imfile.error.IMFileRemoteException;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;

/**
 * Gives the file of an "mc://im" Uri: the local copy when it is complete, otherwise it asks the IM
 * file service (by file_key, or by taskid with thum=1 for the thumbnail) and waits for the
 * transfer's end. A failed transfer fails with a {@link FileException} holding its error code.
 */
class IMUriFetcher implements DataFetcher<InputStream> {
    private static final long TIMEOUT_SECONDS = 60;
    private final Uri uri;
    private final IMMessage message;
    /**
     * Unique per fetcher; comparing it by identity with the request tag tells this fetcher's V5
     * events from others.
     */
    private final Object tag = new Object();
    private volatile Disposable disposable;
    private volatile IMFileEvent endEvent;
    private volatile CountDownLatch latch;
    private InputStream stream;

    IMUriFetcher(Uri uri, @Nullable IMMessage message) {
        this.uri = uri;
        this.message = message;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
        try {
            stream = new FileInputStream(fetchPath());
            callback.onDataReady(stream);
        } catch (Exception e) {
            callback.onLoadFailed(e);
        }
    }

    private String fetchPath() throws IOException, InterruptedException {
        String fileKey = uri.getQueryParameter("file_key");
        String taskId = uri.getQueryParameter("taskid");
        // A non-empty file_key selects the V5 path, and only otherwise is taskid used. Example:
        // ?file_key=a&taskid=b uses a.
        boolean v5 = !TextUtils.isEmpty(fileKey);
        String key = v5 ? fileKey : taskId;
        if (TextUtils.isEmpty(key)) throw new FileException(FileLocalException.ERROR_TASK_NOT_IN_DB);
        if (ImMessageFileHelper.isOk(key)) return ImMessageFileHelper.filePath(key);
        // The older download calls need the IMMessage; the V5 path can run without it and then
        // uses the default bucket.
        if (!v5 && message == null) throw new FileException(FileLocalException.ERROR_TASK_NOT_IN_DB);
        // The latch and the subscription exist before the download starts, so an end event fired
        // straight away is not missed.
        CountDownLatch done = latch = new CountDownLatch(1);
        disposable = RxFileBus.getDefault().toObservable(IMFileEvent.class)
                .filter(event -> (event.getState() == IMFileEvent.STATE.DONE || event.getState() == IMFileEvent.STATE.ERROR)
                        && (v5 ? event.getRequest() != null && event.getRequest().getTag() == tag
                        : event.getImFileTask() != null && TextUtils.equals(taskId, event.getImFileTask().getRequestId())))
                .subscribe(event -> {
                    endEvent = event;
                    done.countDown();
                });
        if (v5) {
            FileSDK.getImFileManagerV5().downloadV5(From.IM, fileKey, tag)
                    .bucket(message != null ? ImMessageFileHelper.getBucket(message) : FileSDK.DEFAULT_IM_BUCKET)
                    .tag(tag).start();
        } else if ("1".equals(uri.getQueryParameter("thum"))) {
            FileManager.get().downloadThum(message, taskId);
        } else {
            FileManager.get().downloadFile(message, taskId);
        }
        // If the file is already complete at this point, the wait is skipped.
        if (ImMessageFileHelper.isOk(key)) done.countDown();
        boolean ended = done.await(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        disposable.dispose();
        IMFileEvent event = endEvent;
        // Only a DONE event with a file path counts here; an ERROR event or a DONE without a path
        // falls through to the local check and then to the error handling.
        if (event != null && event.getState() == IMFileEvent.STATE.DONE && event.getImFileTask().getFilePath() != null) {
            return event.getImFileTask().getFilePath();
        }
        if (ImMessageFileHelper.isOk(key)) return ImMessageFileHelper.filePath(key);
        // ended false means the 60 seconds ran out; ended true with no event means cancel released
        // the latch.
        if (!ended || event == null) throw new IOException("IM file download timed out or was cancelled: " + key);
        throw new FileException(errorCode(key, event.getThrowable()));
    }

    /**
     * Prefers the code stored for the key; only a non-positive one falls back to the exception's
     * code, and it is 0 when neither type matches or error is null.
     */
    private static int errorCode(String key, Throwable error) {
        int code = ImMessageFileHelper.getErrorCode(key);
        if (code > 0) return code;
        if (error instanceof FileLocalException) return ((FileLocalException) error).getErrorCode();
        if (error instanceof IMFileRemoteException) return ((IMFileRemoteException) error).getCode();
        return 0;
    }

    @Override
    public void cleanup() {
        try {
            if (stream != null) stream.close();
        } catch (IOException ignored) {
        }
    }

    @Override
    public void cancel() {
        Disposable d = disposable;
        if (d != null) d.dispose();
        CountDownLatch l = latch;
        if (l != null) l.countDown();
        // Runs even on the taskid path, where no V5 download carries this tag.
        FileSDK.getImFileManagerV5().cancelByTag(tag);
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
