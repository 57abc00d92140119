/*
 * Logs in, waits for IM access, sets up MainActivity and records the current access token. It then
 * makes the account stub answer the next call with 500 and runs autoLogin. The main screen must
 * show an AlertDialog, and clicking its positive button must log in again, which gives a new
 * access token.
 */
package com.drarezo.main;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.drarezo.im.api.MIMClient;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.start.StartTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * A saved login that fails on the way (the account service answers 500) offers a retry on the main screen,
 * and the retry logs in again.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFailedDialogTest extends StartTestSupport {

    @Test
    public void aFailedLoginOffersARetryThatLogsIn() throws Exception {
        MucSdk.getInstance().pwdLogin("zhangsan", "pass1234").blockingFirst();
        assertTrue(await(() -> MIMClient.getAccess() != null, 20000));
        Robolectric.buildActivity(MainActivity.class).setup();
        String token = MucSdk.accessToken();

        // Only the next account call fails. This lets the retry that follows reach the service
        // normally.
        muc.failNext(500);
        // Empty handlers. An Rx subscription without an error handler would pass the failure to
        // the global error handler instead of letting the dialog path be tested.
        MucSdk.getInstance().autoLogin().subscribe(r -> { }, e -> { });
        assertTrue(await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing(), 20000));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The wait ends once the token differs from the one saved before the failure, which shows
        // the retry completed a fresh login.
        assertTrue(await(() -> !token.equals(MucSdk.accessToken()), 20000));
        assertNotEquals(token, MucSdk.accessToken());
    }
}
