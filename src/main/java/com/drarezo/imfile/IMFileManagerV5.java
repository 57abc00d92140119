/*
 * Front of the v5 transfers. The upload, video upload and download calls only build request
 * objects, which the caller configures and starts. Copy, cancel and the state queries reach the
 * file core, the task queue and the database directly. copy is the one blocking call: it pairs its
 * command with the answer on RxFileBus through a fresh sequence number.
 */
package com.drarezo.imfile;

import com.drarezo.imfile.api.request.DownloadRequestV5;
import com.drarezo.imfile.api.request.From;
import com.drarezo.imfile.api.request.UploadRequestV5;
import com.drarezo.imfile.api.request.UploadVideoRequestV5;
import com.drarezo.imfile.core.IMFileCore;
import com.drarezo.imfile.core.IMFileSenderV5;
import com.drarezo.imfile.core.IMFileTaskQueueV5;
import com.drarezo.imfile.db.IMFileStateInfo;
import com.drarezo.imfile.impl.IMFileCopyEvent;
import com.drarezo.imfile.utils.ProfileUtil;

import java.io.File;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.disposables.Disposable;

/**
 * The v5 transfers as the app starts them: each method returns a request to configure and start().
 */
public class IMFileManagerV5 {
    /**
     * How long copy waits for the server's answer before returning false.
     */
    private static final int COPY_TIMEOUT_SECONDS = 15;

    public UploadRequestV5 uploadV5(From from, String filePath, Object tag) {
        return new UploadRequestV5(from, filePath, tag);
    }

    public UploadVideoRequestV5 uploadVideoV5(From from, File video, File cover, Object tag) {
        return new UploadVideoRequestV5(from, video, cover, tag);
    }

    public DownloadRequestV5 downloadV5(From from, String fileKey, Object tag) {
        return new DownloadRequestV5(from, fileKey, tag);
    }

    /**
     * Copies files to new keys on the server (each origin key in its bucket) and waits for its answer:
     * true when the server copied them. Blocks, so call it off the main thread.
     */
    public boolean copy(List<Integer> buckets, List<String> fileKeys, List<String> targetKeys) {
        // A fresh sequence number ties this command to its answer event.
        int sq = ProfileUtil.incrementAndGet7f();
        AtomicBoolean success = new AtomicBoolean();
        CountDownLatch answered = new CountDownLatch(1);
        // Subscribing before sending matters: an answer posted before the subscription exists
        // would be missed, and the call would wait out the full timeout.
        Disposable disposable = RxFileBus.getDefault().toObservable(IMFileCopyEvent.class)
                .filter(event -> event.getSq() == sq)
                .subscribe(event -> {
                    success.set(event.isSuccess());
                    answered.countDown();
                });
        try {
            IMFileSenderV5.copy(sq, buckets, fileKeys, targetKeys);
            // A timeout is not told apart from a refused copy: both leave success false.
            answered.await(COPY_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers can still see it; the result is false unless
            // the answer arrived first.
            Thread.currentThread().interrupt();
        } finally {
            // Disposing in finally drops the subscription on every path, so subscriptions do not
            // pile up on the bus.
            disposable.dispose();
        }
        return success.get();
    }

    public void cancelByTag(Object tag) {
        IMFileCore.cancelByTag(tag);
    }

    public IMFileStateInfo fetchFileInfoByFileKey(String fileKey) {
        try {
            // Any database error is swallowed and reads as no record.
            return FileSDK.getDBHelper() == null ? null : FileSDK.getDBHelper().queryForId(fileKey);
        } catch (Exception e) {
            return null;
        }
    }

    public boolean isWaiting(String fileKey) {
        return IMFileTaskQueueV5.isWaiting(fileKey);
    }

    public boolean isProcess(String fileKey) {
        return IMFileTaskQueueV5.isProcess(fileKey);
    }

    public int getErrorCode(String fileKey) {
        IMFileStateInfo info = fetchFileInfoByFileKey(fileKey);
        // A missing record also yields 0.
        return info == null ? 0 : info.getErrorCode();
    }
}
