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

/**
 * J19: this device is bound for the account's pushes at login, and a message coming while the app is away is notified.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationBeanTest extends ChatTestSupport {

    @Test
    public void aMessageWhileTheAppIsAwayIsNotifiedAndPushIsBound() throws Exception {
        mainScreen();
        // Push binding happens during login on another thread, so the test polls until the push
        // server records this account's binding.
        assertTrue(await(() -> "OTHER".equals(push.bindings.get("zhangsan")), 20000));
        // Pausing and stopping the main screen puts the app in the background before the message
        // arrives.
        mainController.pause().stop();
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        lisiSays("Are you there?");
        assertTrue(await(() -> !shadowOf(notifications).getAllNotifications().isEmpty(), 20000));
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        // Only a non-empty content text is required, not any particular wording.
        assertTrue(shadowOf(notification).getContentText().length() > 0);
    }
}
