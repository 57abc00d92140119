/*
 * Checks notifications for chat that arrives while the main screen is stopped, using
 * ChatTestSupport's fake server helpers. The first test also requires that logging in bound this
 * device for pushes under the test account with the type OTHER. The second test sets quiet hours
 * that exclude the current time, so the message must still be notified, and then clears them
 * again.
 */
package com.branoro.bean;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.drarezo.session.ChatTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Locale;

/**
 * This device is bound for the account's pushes at login, and a message coming while the app is away is notified.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationBeanTest extends ChatTestSupport {

    @Test
    public void aMessageWhileTheAppIsAwayIsNotifiedAndPushIsBound() throws Exception {
        mainScreen();
        assertTrue(await(() -> "OTHER".equals(push.bindings.get("zhangsan")), 20000));
        // Pausing and stopping the main activity puts the app in the background, where incoming
        // chat has to be shown as a notification.
        mainController.pause().stop();
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        lisiSays("Are you there?");
        assertTrue(await(() -> !shadowOf(notifications).getAllNotifications().isEmpty(), 20000));
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        // Only non-empty content text is required; its wording is not fixed here.
        assertTrue(shadowOf(notification).getContentText().length() > 0);
    }

    @Test
    public void aMessageOutsideTheQuietHoursIsNotified() throws Exception {
        mainScreen();
        Calendar now = Calendar.getInstance(Locale.CHINA);
        // Example: at 23:30 minute is 1410, so the quiet hours become 30 to 90, because % 1440
        // wraps the values past midnight.
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        // quiet hours from one hour to two hours from now
        SettingBean.getInstance().setMuteTime((minute + 60) % 1440, (minute + 120) % 1440);
        // Waits until the setting reaches the client cache before backgrounding, so the message is
        // judged against the new hours.
        assertTrue(await(() -> SettingBean.getInstance().getClientCache().isSetMuteStartEndTime(), 20000));
        mainController.pause().stop();
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        lisiSays("Are you there?");
        assertTrue(await(() -> !shadowOf(notifications).getAllNotifications().isEmpty(), 20000));
        // the server keeps the account's settings for the next test
        SettingBean.getInstance().setMuteTime(0, 0);
        assertTrue(await(() -> !SettingBean.getInstance().getClientCache().isSetMuteStartEndTime(), 20000));
    }
}
