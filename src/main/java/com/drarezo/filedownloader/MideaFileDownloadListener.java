/*
 * Adapts the download library's listener so subclasses override only the callbacks they need. Most
 * callbacks are empty, byte progress is also reported as a fraction, and a completed download
 * deletes the stored MD5 for the task's URL.
 */
package com.drarezo.filedownloader;

import android.support.annotation.CallSuper;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.drarezo.filedownloader.http.Md5Interceptor;

public abstract class MideaFileDownloadListener extends FileDownloadListener {

    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {}

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        // Example: 250 of 1000 bytes gives 0.25. A total of 0 or less means the size is unknown,
        // so the fraction is 0 and there is no division.
        progress(task, soFarBytes, totalBytes, totalBytes > 0 ? (float) soFarBytes / totalBytes : 0f);
    }

    /**
     * Progress with the downloaded fraction (0 to 1), which is 0 while the total size is unknown.
     */
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes, float progress) {}

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {}

    @Override
    @CallSuper
    protected void completed(BaseDownloadTask task) {
        Md5Interceptor.remove(task.getUrl());
    }

    @Override
    protected void warn(BaseDownloadTask task) {}

    @Override
    public void error(BaseDownloadTask task, Throwable e) {
    }

}
