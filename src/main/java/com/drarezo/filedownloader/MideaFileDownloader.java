/*
 * Sets up the download library once on an OkHttp client that carries an MD5 interceptor and a
 * foreground-service notification, and hands out a shared instance. The instance creates tasks and
 * runs them one at a time through a serial queue. The queue can be paused, which collects its
 * unstarted tasks into a paused list, and then resumed, which reuses and re-enqueues those tasks.
 * The static interceptor is also where getLength reads the last response's Content-Length. init
 * must run before tasks are created, and destroy drops the shared instance.
 */
package com.drarezo.filedownloader;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.ForegroundServiceConfig;
import com.liulishuo.filedownloader.util.FileDownloadSerialQueue;
import com.drarezo.filedownloader.http.Md5Interceptor;
import com.drarezo.filedownloader.http.OkHttp3Connection;
import com.drarezo.http.R;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class MideaFileDownloader {

    /**
     * Created lazily by getInstance and set back to null by destroy, so the next getInstance call
     * builds a fresh instance with no queue or paused tasks.
     */
    private static MideaFileDownloader INSTANCE;
    /**
     * Replaced on every init call. getLength and getMd5Interceptor always see the interceptor from
     * the latest init.
     */
    private static Md5Interceptor md5Interceptor;

    /**
     * Lock object used only by getLength.
     */
    private static final Object LENGTH_OBJ = new Object();
    private static final int CONNECT_TIMEOUT = 30;
    private static final int READ_TIMEOUT = 30;

    public static void init(@NonNull Context context, boolean isForeground) {
        init(context, getDefaultOkHttpClientBuilder(context), isForeground);
    }

    /**
     * The interceptor is added before the builder goes to the connection creator, so every
     * download request passes through it. context.getApplicationContext() must be an Application
     * because of the cast below.
     */
    public static void init(@NonNull Context context, @NonNull OkHttpClient.Builder okHttpClientBuilder, boolean isForeground) {
        md5Interceptor = new Md5Interceptor(context.getApplicationContext());
        okHttpClientBuilder.addNetworkInterceptor(md5Interceptor);

        String notification_title = context.getString(R.string.default_filedownloader_notification_title);
        String notification_content = context.getString(R.string.default_filedownloader_notification_content);
        // These resources are looked up by name in the host app's package, so that app must define
        // the strings notification_channel_other_id and notification_channel_other_name and the
        // drawable ic_statusbar.
        int notification_id = context.getResources().getIdentifier("notification_channel_other_id", "string", context.getPackageName());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, context.getString(notification_id));
        builder.setContentTitle(notification_title)
                .setContentText(notification_content)
                .setSmallIcon(context.getResources().getIdentifier("ic_statusbar", "drawable", context.getPackageName()));

        FileDownloader.setupOnApplicationOnCreate((Application) context.getApplicationContext())
                .connectionCreator(new OkHttp3Connection.Creator(okHttpClientBuilder))
                .foregroundServiceConfig(new ForegroundServiceConfig.Builder()
                        .notificationChannelName(context.getString(context.getResources().getIdentifier("notification_channel_other_name", "string", context.getPackageName())))
                        .needRecreateChannelId(true)
                        .notification(builder.build())
                        .build())
                .commit();
    }

    /**
     * Gives 30-second read and connect timeouts. The context is not used.
     */
    public static OkHttpClient.Builder getDefaultOkHttpClientBuilder(@NonNull Context context) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);
        return builder;
    }

    public static MideaFileDownloader getInstance() {
        if (INSTANCE == null) {
            synchronized (MideaFileDownloader.class) {
                INSTANCE = new MideaFileDownloader();
            }
        }
        return INSTANCE;
    }

    public BaseDownloadTask newTask(String url, String path, FileDownloadListener listener) {
        return FileDownloader.getImpl().create(url)
                .setPath(path)
                .setListener(listener);
    }

    /**
     * The value comes from whichever response the interceptor saw last, not from a particular
     * task. For example, "1048576" returns 1048576. The method returns 0 when there is no
     * interceptor, when the header is missing, or when the header has non-digit characters.
     */
    public long getLength() {
        if (md5Interceptor != null) {
            synchronized (LENGTH_OBJ) {
                try {
                    String contentLength = md5Interceptor.getHeader("Content-Length");
                    if (!TextUtils.isEmpty(contentLength) && TextUtils.isDigitsOnly(contentLength)) {
                        return Long.parseLong(contentLength);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return 0;
    }

    public static Md5Interceptor getMd5Interceptor() {
        return md5Interceptor;
    }

    private FileDownloadSerialQueue mQueue;
    private List<BaseDownloadTask> mPauseTasks;

    public boolean hasRunningQueueTask() {
        // A working task id of 0 means the queue exists but is not running anything.
        return mQueue != null && mQueue.getWorkingTaskId() != 0;
    }

    public boolean hasPauseTask() {
        return mPauseTasks != null && mPauseTasks.size() > 0;
    }

    /**
     * The queue is created on first use, so tasks from later enqueue calls wait until earlier ones
     * finish.
     */
    public void enqueue(BaseDownloadTask task) {
        if(mQueue == null) {
            mQueue = new FileDownloadSerialQueue();
        }
        mQueue.enqueue(task);
    }

    /**
     * Throws away both the queued tasks and any paused ones. Nothing can be resumed afterwards.
     */
    public void shutdownQueue() {
        if(mQueue != null) {
            mQueue.shutdown();
            mQueue = null;
        }
        if(mPauseTasks != null) {
            mPauseTasks.clear();
        }
        mPauseTasks = null;
    }

    /**
     * Returns null when there is no queue. Otherwise, shutdown returns the tasks that had not
     * started. They are added to any tasks already paused, and the queue is cleared so that the
     * next enqueue starts a new one.
     */
    public List<BaseDownloadTask> pauseQueue() {
        if(mQueue == null) {
            return null;
        }
        if(mPauseTasks != null) {
            List<BaseDownloadTask> tasks = mQueue.shutdown();
            mPauseTasks.addAll(tasks);
        } else {
            mPauseTasks = mQueue.shutdown();
        }
        mQueue = null;
        return mPauseTasks;
    }

    public void addPauseTask(BaseDownloadTask pauseTask) {
        if(mPauseTasks == null) {
            mPauseTasks = new ArrayList<>();
        }
        mPauseTasks.add(pauseTask);
    }

    public void resumePauseTasks() {
        if(mPauseTasks == null) {
            return;
        }
        for(BaseDownloadTask task : mPauseTasks) {
            // reuse lets a finished or paused task start again. Tasks are re-enqueued in the order
            // they were paused.
            task.reuse();
            enqueue(task);
        }
        mPauseTasks = null;
    }

    /**
     * pauseAll pauses every download in the library, not just the queued ones.
     */
    public void destroy() {
        if(mQueue != null) {
            mQueue.shutdown();
        }
        FileDownloader.getImpl().pauseAll();
        INSTANCE = null;
    }
}
