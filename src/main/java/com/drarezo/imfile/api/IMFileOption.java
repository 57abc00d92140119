package com.drarezo.imfile.api;

import com.drarezo.imfile.api.model.IMFileTask;

import java.io.File;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * Settings of the file SDK: where downloads go, the block size of data requests, the v4 user id,
 * and the scheduler listeners are called on.
 */
public class IMFileOption {
    public String downloadDir;
    public String userId;
    /**
     * 64 KiB, that is 65536 bytes per data request.
     */
    public int fileBlockSize = 64 * 1024;

    public Scheduler getListenerScheduler() {
        // Listeners are always called on the io scheduler.
        return Schedulers.io();
    }

    public String getDownloadPath(String fileName, boolean thum) {
        // E.g. with downloadDir /d, a.jpg goes to /d/a.jpg, or to /d/thum/a.jpg as a thumbnail.
        return downloadDir + File.separator + (thum ? "thum" + File.separator : "") + fileName;
    }

    /**
     * Data is written beside the target and renamed when complete, so a half file is never taken for a whole one.
     */
    public String getDownloadTempPath(IMFileTask task) {
        return task.getFilePath() + ".download";
    }

    /**
     * Recordings go in the download folder itself: the recorder makes only the last level of its folder, and the
     * first start's cache clear removes the download folder (its parent, the cache folder, stays).
     */
    public String getAudioRecordDir() {
        return downloadDir;
    }
}
