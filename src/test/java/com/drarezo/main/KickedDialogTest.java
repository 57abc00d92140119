/*
 * Registers the test on the default EventBus and calls KickedDialogOkListener.INSTANCE.onClick. It
 * expects exactly one LogoutEvent to have been delivered to posted by the time the call returns,
 * which shows the event is posted synchronously. Unregistering in @After keeps this instance from
 * receiving events in later tests.
 */
package com.drarezo.main;

import android.app.Application;

import com.branoro.map.sdk.event.LogoutEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Recovering from a kick-out. The kicked dialog's only way out is OK, which asks the app to log
 * out (LogoutEvent, handled by the main screen).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KickedDialogTest {
    private final List<Object> posted = new ArrayList<>();

    /**
     * EventBus calls this for each LogoutEvent posted while the test is registered, and it
     * collects them in order.
     */
    @Subscribe
    public void onEvent(LogoutEvent event) {
        posted.add(event);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void okOnKickedDialogAsksForLogout() {
        EventBus.getDefault().register(this);
        // The dialog is passed as null, so the listener must not use its dialog argument to post
        // the event.
        KickedDialogOkListener.INSTANCE.onClick(null, 0);
        assertEquals(1, posted.size());
        assertTrue(posted.get(0) instanceof LogoutEvent);
    }
}
