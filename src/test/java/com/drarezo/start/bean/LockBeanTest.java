/*
 * Sets a gesture pattern after a login, then starts the main screen. It checks that the main
 * screen opens the lock screen in AUTH mode and that LockBean accepts only the saved pattern. The
 * saved pattern is the three dots on the diagonal, and the wrong one is the first row.
 */
package com.drarezo.start.bean;

import android.app.Application;
import android.content.Intent;

import com.andrognito.patternlockview.PatternLockView;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.start.StartTestSupport;
import com.drarezo.start.activity.LockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * With a gesture lock set, the app comes to the front behind the lock screen, and only the
 * saved pattern unlocks it.
 */
@RunWith(RobolectricTestRunner.class)
public class LockBeanTest extends StartTestSupport {

    @Test
    public void aSetPatternLocksTheAppAndOnlyThatPatternUnlocks() {
        Application app = RuntimeEnvironment.getApplication();
        MucSdk.getInstance().pwdLogin("zhangsan", "pass1234").blockingFirst();
        LockBean lock = LockBean.getInstance(app);
        List<PatternLockView.Dot> pattern = Arrays.asList(PatternLockView.Dot.of(0, 0), PatternLockView.Dot.of(1, 1), PatternLockView.Dot.of(2, 2));
        // Saves the pattern on the LockBean instance got for the application context, before the
        // main screen is built.
        lock.openPatternLock(pattern);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        // When the first started intent is a permission request, the one after it is taken
        // instead.
        if (isPermissionRequest(next)) next = shadowOf(main).getNextStartedActivity();
        assertEquals(LockActivity.class.getName(), next.getComponent().getClassName());
        // -1 is returned when the extra is missing, so a missing mode fails this check.
        assertEquals(LockActivity.AUTH, next.getIntExtra(LockActivity.EXTRA_MODE, -1));
        assertTrue(lock.isLock());

        // The wrong pattern also has three dots and starts on the same dot as the saved one, so
        // length and first dot alone cannot tell them apart.
        assertFalse(lock.authPatternLock(Arrays.asList(PatternLockView.Dot.of(0, 0), PatternLockView.Dot.of(0, 1), PatternLockView.Dot.of(0, 2))));
        assertTrue(lock.authPatternLock(pattern));
    }
}
