/*
 * Registers with EventBus from onCreate to onDestroy and turns sync events into one ongoing
 * notification. Each SyncOrganizationEvent posts or updates it, a HideSyncLoadingEvent cancels it,
 * and destroying the service cancels it as well. Starts are START_NOT_STICKY, and binding returns
 * no binder.
 */
package com.branoro.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.branoro.bean.NotificationBean;
import com.branoro.connect.R;
import com.branoro.events.HideSyncLoadingEvent;
import com.branoro.events.SyncOrganizationEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The app's background service (started from its full-screen notifications): while it runs, the
 * organisation download shows its progress in a notification, removed when the download ends.
 */
public class ConnectService extends Service {
    /**
     * One fixed id, so each progress event replaces the same notification instead of adding
     * another.
     */
    private static final int SYNC_NOTIFICATION_ID = 0x5e1;

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SyncOrganizationEvent event) {
        NotificationBean.getInstance();
        NotificationBean.ChannelBuilder channel = NotificationBean.channelBuilder();
        // A negative progress shows an indeterminate bar with value 0; e.g. -1 gives an
        // indeterminate bar, and 40 gives 40 of 100.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channel == null ? "" : channel.getOtherId())
                .setSmallIcon(R.drawable.ic_statusbar)
                .setContentTitle(event.getDescription())
                .setOngoing(true)
                .setProgress(100, Math.max(event.getProgress(), 0), event.getProgress() < 0);
        manager().notify(SYNC_NOTIFICATION_ID, builder.build());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HideSyncLoadingEvent event) {
        manager().cancel(SYNC_NOTIFICATION_ID);
    }

    private NotificationManager manager() {
        return (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Cancelled here too, so the notification does not outlast the service when no hide event
        // came.
        manager().cancel(SYNC_NOTIFICATION_ID);
        super.onDestroy();
    }
}
