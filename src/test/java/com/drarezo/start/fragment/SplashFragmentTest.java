package com.drarezo.start.fragment;

import android.content.Intent;

import com.drarezo.main.activity.MainActivity;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.start.StartTestSupport;
import com.drarezo.start.activity.LoginActivity;
import com.drarezo.start.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * J2: the splash leads to the login screen while nobody is logged in, and to the main screen once
 * a login is saved.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashFragmentTest extends StartTestSupport {

    /** The splash checks the saved login off the main thread: wait up to 20 s for the screen it opens. */
    private static String next() throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next;
        long end = System.currentTimeMillis() + 20000;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return next.getComponent().getClassName();
    }

    @Test
    public void withoutASavedLoginTheSplashOpensLogin() throws Exception {
        assertEquals(LoginActivity.class.getName(), next());
    }

    @Test
    public void withASavedLoginTheSplashOpensTheMainScreen() throws Exception {
        MucSdk.getInstance().pwdLogin("zhangsan", "pass1234").blockingFirst();
        assertEquals(MainActivity.class.getName(), next());
    }
}
