/*
 * Tells whether the app has a notification channel with a given id, through one shared instance.
 */
package com.branoro;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.branoro.commonui.CommonApplication;

/**
 * Looks up the app's notification channels (before Android O every channel counts as present).
 */
public class NotificationUtil {
    private static final NotificationUtil INSTANCE = new NotificationUtil();

    public static NotificationUtil getInstance() {
        return INSTANCE;
    }

    public boolean hasChannel(String channelId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return true;
        }
        NotificationManager manager = (NotificationManager) CommonApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // On Android O and later, a missing NotificationManager or an unknown id both yield false.
        return manager != null && manager.getNotificationChannel(channelId) != null;
    }
}
