/*
 * Walks the start flow three times in one test method. A first start goes through the nine guide
 * pages to login, a second start goes straight to login, and a start after a saved login goes
 * straight to the main screen. started() polls the application's started activities while idling
 * the main looper. next() starts the splash, passes the guide when one is expected and returns the
 * class name of the screen the start ends on.
 */
package com.drarezo.start.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.branoro.connect.R;

import com.drarezo.main.activity.MainActivity;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.start.StartTestSupport;
import com.drarezo.start.activity.GuidePageActivity;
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
 * The first start shows the guide pages, whose last page leads on; the splash leads to the login screen while
 * nobody is logged in, and to the main screen once a login is saved.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashFragmentTest extends StartTestSupport {

    /** The splash checks the saved login off the main thread: wait up to 20 s for the screen it opens. */
    private static Intent started() throws InterruptedException {
        Intent next;
        // The deadline is 20 s from now; once it passes, null is returned.
        long end = System.currentTimeMillis() + 20000;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            // Idling runs work posted to the main thread, and the short sleep gives the background
            // check time to post it.
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return next;
    }

    /** Starts the app; the first start's guide (nine pages) is swiped to its last page and left by its button, as a user would. */
    private static String next(boolean guideExpected) throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = started();
        // Checks both ways: the guide must open when expected and must not open otherwise.
        assertEquals(guideExpected, next.getComponent().getClassName().equals(GuidePageActivity.class.getName()));
        if (guideExpected) {
            GuidePageActivity guide = Robolectric.buildActivity(GuidePageActivity.class, next).setup().get();
            ViewPager pager = guide.findViewById(R.id.view_pager);
            assertEquals(9, pager.getAdapter().getCount());
            // Pages are set one at a time from 1 to 8, as a swipe would pass each; with 9 pages
            // the loop ends on the last, index 8.
            for (int page = 1; page < pager.getAdapter().getCount(); page++) {
                pager.setCurrentItem(page);
            }
            // The guide's button leads on from the last page, and started() then reads the screen
            // it opens.
            guide.findViewById(R.id.guide_button).performClick();
            next = started();
        }
        return next.getComponent().getClassName();
    }

    /** One test: the guide's "shown" mark outlives a test method in this process, as it outlives a start. */
    @Test
    public void theFirstStartLeadsThroughTheGuideToLoginAndASavedLoginToTheMainScreen() throws Exception {
        assertEquals(LoginActivity.class.getName(), next(true));
        // The guide shows once per version.
        assertEquals(LoginActivity.class.getName(), next(false));
        // With a login saved, the next start leads to the main screen without the guide.
        MucSdk.getInstance().pwdLogin("zhangsan", "pass1234").blockingFirst();
        assertEquals(MainActivity.class.getName(), next(false));
    }
}
