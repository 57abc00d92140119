package com.drarezo.imfile.api.listenter;

import com.drarezo.imfile.api.model.IMFileTask;
import com.drarezo.imfile.api.request.IMFileRequest;

/**
 * Callbacks of a video upload (the cover, then the video); isCover tells which file an event is about.
 * onSuccess comes for each file, onDone once both are on the server; onError tells of a failed file.
 */
public abstract class IUploadVideoListener {
    /**
     * Volatile, so a cancel set on one thread is seen where callbacks are delivered. One flag
     * covers both the cover and the video.
     */
    private volatile boolean cancel;

    public boolean isCancel() {
        return cancel;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    public abstract void onStart(boolean isCover, String taskId, IMFileRequest request);

    public abstract void onProcess(boolean isCover, String taskId, IMFileRequest request, long bytesDone, long bytesTotal);

    public abstract void onCancel(boolean isCover, String taskId, IMFileRequest request);

    public abstract void onSuccess(boolean isCover, String taskId, IMFileRequest request, IMFileTask result);

    public abstract void onError(boolean isCover, String taskId, IMFileRequest request, Throwable t);

    public abstract void onDone(IMFileRequest request, IMFileTask cover, IMFileTask video);
}
