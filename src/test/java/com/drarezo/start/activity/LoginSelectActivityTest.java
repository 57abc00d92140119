/*
 * Logs in through the account SDK so a saved login exists, then opens the chooser with the camera
 * permission granted and follows the face path. The liveness screen is built from the very intent
 * the chooser started, it is confirmed, and its result is handed back to the chooser as the system
 * would hand it. Each step polls with await for up to 20 seconds, because the work finishes after
 * the calls return.
 */
package com.drarezo.start.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.branoro.connect.R;
import com.drarezo.im.api.MIMClient;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.start.StartTestSupport;
import com.livedetect.LiveDetectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The face / account chooser of a saved login: face login opens the liveness check, and a confirmed face goes on
 * with the saved login to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginSelectActivityTest extends StartTestSupport {

    @Test
    public void aConfirmedFaceContinuesTheSavedLogin() throws Exception {
        MucSdk.getInstance().pwdLogin("zhangsan", "pass1234").blockingFirst();
        // The login counts as done only once the IM side has its access, and the chooser is built
        // only after that.
        assertTrue(await(() -> MIMClient.getAccess() != null, 20000));
        // Granted up front so the face login does not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        LoginSelectActivity chooser = Robolectric.buildActivity(LoginSelectActivity.class).setup().get();
        chooser.findViewById(R.id.tv_faceLogin).performClick();

        // A one-element array lets the lambda keep the intent it found, because a lambda can
        // capture only effectively final locals.
        Intent[] check = {null};
        assertTrue(await(() -> (check[0] = shadowOf(chooser).getNextStartedActivity()) != null, 20000));
        assertEquals(LiveDetectActivity.class.getName(), check[0].getComponent().getClassName());
        LiveDetectActivity face = Robolectric.buildActivity(LiveDetectActivity.class, check[0]).setup().get();
        face.findViewById(android.R.id.button1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(face).getResultCode());
        // receiveResult hands the face screen's code and data to the chooser as if that screen had
        // returned, since no real activity stack joins the two.
        shadowOf(chooser).receiveResult(check[0], shadowOf(face).getResultCode(), shadowOf(face).getResultIntent());

        Intent[] next = {null};
        // Other intents may be started first, so the poll keeps taking started intents until one
        // targets MainActivity.
        assertTrue(await(() -> (next[0] = shadowOf(chooser).getNextStartedActivity()) != null
                && next[0].getComponent() != null && MainActivity.class.getName().equals(next[0].getComponent().getClassName()), 20000));
        assertTrue(chooser.isFinishing());
    }
}
