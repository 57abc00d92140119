/*
 * Uploads a video and its cover one after the other as two v5 requests. start sends the cover, and
 * the cover's success starts the video. Each part reports through a Part that forwards its events
 * to the caller's listener, flagged cover or video, unless that listener is missing or cancelled.
 * done stores the two results and reports onDone once both are set. A cover that errors or is
 * cancelled never starts the video, so onDone never comes.
 */
package com.drarezo.imfile.api.request;

import com.drarezo.imfile.api.listenter.IUploadListener;
import com.drarezo.imfile.api.listenter.IUploadVideoListener;
import com.drarezo.imfile.api.model.IMFileTask;

import java.io.File;

/**
 * A video with its cover: the two files go up as two v5 uploads with the same tag, and the listener
 * hears onDone once both are done.
 */
public class UploadVideoRequestV5 {
    private final UploadRequestV5 cover;
    private final UploadRequestV5 video;
    private IUploadVideoListener listener;
    private IMFileTask coverTask;
    private IMFileTask videoTask;

    public UploadVideoRequestV5(From from, File video, File cover, Object tag) {
        // Both requests are built here from the file paths, so a null file throws before anything
        // is sent.
        this.cover = new UploadRequestV5(from, cover.getPath(), tag);
        this.video = new UploadRequestV5(from, video.getPath(), tag);
    }

    public UploadVideoRequestV5 listener(IUploadVideoListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Parts read the listener field when they fire, so a listener set after start still hears
     * later events.
     */
    public void start() {
        cover.listener(new Part(true)).start();
    }

    /**
     * Trace: cover success sets coverTask and starts the video, and the check fails on videoTask;
     * video success sets videoTask and the check passes. Synchronized so each store and the check
     * of both happen together.
     */
    private synchronized void done(boolean isCover, IMFileRequest request, IMFileTask task) {
        if (isCover) {
            coverTask = task;
            video.listener(new Part(false)).start();
        } else {
            videoTask = task;
        }
        // The request given to onDone belongs to the part that finished last, which in this order
        // is the video.
        if (coverTask != null && videoTask != null && listener != null && !listener.isCancel()) {
            listener.onDone(request, coverTask, videoTask);
        }
    }

    private class Part extends IUploadListener {
        private final boolean isCover;

        Part(boolean isCover) {
            this.isCover = isCover;
        }

        @Override
        public void onStart(String taskId, IMFileRequest request) {
            if (listener != null && !listener.isCancel()) listener.onStart(isCover, taskId, request);
        }

        @Override
        public void onProcess(String taskId, IMFileRequest request, long bytesDone, long bytesTotal) {
            if (listener != null && !listener.isCancel()) listener.onProcess(isCover, taskId, request, bytesDone, bytesTotal);
        }

        @Override
        public void onCancel(String taskId, IMFileRequest request) {
            if (listener != null && !listener.isCancel()) listener.onCancel(isCover, taskId, request);
        }

        @Override
        public void onError(String taskId, IMFileRequest request, Throwable t) {
            if (listener != null && !listener.isCancel()) listener.onError(isCover, taskId, request, t);
        }

        @Override
        public void onSuccess(String taskId, IMFileRequest request, IMFileTask result) {
            if (listener != null && !listener.isCancel()) listener.onSuccess(isCover, taskId, request, result);
            // done runs even with no listener or a cancelled one, so the video still starts after
            // the cover; only the reports are dropped.
            done(isCover, request, result);
        }
    }
}
