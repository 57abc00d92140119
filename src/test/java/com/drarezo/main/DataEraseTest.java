/*
 * Logs in, opens MainActivity, and asks the mam stub for an erase of this device, keyed by its
 * Android ID. It then runs autoLogin as an app start would. The main screen must start
 * LoginActivity and finish, store the erase id in default SharedPreferences under
 * DataEraseJob.KEY, and leave the app logged out. Building LoginActivity from that intent and
 * idling the main looper must then leave two job requests tagged DataEraseJob.TAG.
 */
package com.drarezo.main;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.branoro.commonui.CommonApplication;
import com.branoro.job.DataEraseJob;
import com.drarezo.im.api.MIMClient;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.start.StartTestSupport;
import com.drarezo.start.activity.LoginActivity;
import com.drarezo.util.DeviceUtils;

import com.evernote.android.job.JobManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An erase of this device's data asked for at the catalogue reaches the main screen at the next login:
 * the user is logged out to the login screen, the erase is kept for the erase job, and the login screen schedules it.
 */
@RunWith(RobolectricTestRunner.class)
public class DataEraseTest extends StartTestSupport {

    @Test
    public void aRequestedEraseLogsTheUserOutAndIsKeptForTheEraseJob() throws Exception {
        MucSdk.getInstance().pwdLogin("zhangsan", "pass1234").blockingFirst();
        assertTrue(await(() -> MIMClient.getAccess() != null, 20000));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The administrator asks for the erase; the app looks at its next login (here the saved login, as at a start).
        String eraseId = mam.requestErase(DeviceUtils.getAndroidID(RuntimeEnvironment.getApplication()));
        MucSdk.getInstance().autoLogin().blockingFirst();

        // A one-element array, so the lambda passed to await can store the intent it found for use
        // after the wait.
        Intent[] next = {null};
        // Each poll consumes one started intent. Permission requests are passed over, and the wait
        // ends only on an intent for LoginActivity.
        assertTrue(await(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null
                && !isPermissionRequest(next[0]) && next[0].getComponent().getClassName().equals(LoginActivity.class.getName()), 20000));
        assertTrue(main.isFinishing());
        // The erase id is kept in default preferences under DataEraseJob.KEY, where the erase job
        // can read it after logout.
        assertEquals(eraseId, PreferenceManager.getDefaultSharedPreferences(main).getString(DataEraseJob.KEY, null));
        assertTrue(await(() -> !CommonApplication.getApp().isLogin(), 20000));

        // The login screen that opens schedules the erase job (now, and again when a network is up).
        Robolectric.buildActivity(LoginActivity.class, next[0]).setup();
        // Advances the main looper by 2 seconds, so work the login screen posts with a delay has
        // run before the jobs are counted.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Exactly two requests under the tag, one for now and one for when a network is up.
        assertEquals(2, JobManager.instance().getAllJobRequestsForTag(DataEraseJob.TAG).size());
    }
}
