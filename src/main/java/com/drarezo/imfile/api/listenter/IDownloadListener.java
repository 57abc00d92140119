/*
 * Base of the download callbacks (start, progress, cancel, error and success), each given the task
 * id and request, plus a cancel flag.
 */
package com.drarezo.imfile.api.listenter;

import com.drarezo.imfile.api.model.IMFileTask;
import com.drarezo.imfile.api.request.IMFileRequest;

/**
 * Callbacks of a download; a cancelled listener is skipped.
 */
public abstract class IDownloadListener {
    /**
     * Volatile, so a flag set on one thread is seen by other threads reading isCancel.
     */
    private volatile boolean cancel;

    public boolean isCancel() {
        return cancel;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    public abstract void onStart(String taskId, IMFileRequest request);

    public abstract void onProcess(String taskId, IMFileRequest request, long bytesDownloaded, long total);

    public abstract void onCancel(String taskId, IMFileRequest request);

    public abstract void onError(String taskId, IMFileRequest request, Throwable t);

    public abstract void onSuccess(String taskId, IMFileRequest request, IMFileTask result);
}
