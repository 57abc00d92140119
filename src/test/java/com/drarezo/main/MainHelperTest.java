/*
 * The first test logs in, opens MainActivity, and then connects a second peer to the stub IM
 * server with the same account and token. The server then kicks this client, and an AlertDialog
 * must show. Clicking OK and idling the looper must start LoginActivity and finish the main
 * screen. The second test clears the saved login and feeds KICKED straight into
 * MainHelper.onImResult, and no dialog may appear.
 */
package com.drarezo.main;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.im.server.ImServerStub;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.start.StartTestSupport;
import com.drarezo.start.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A kick-out from IM (the account logs in on another phone) shows why, and OK leads back to the login screen; a kick
 * with no saved login is ignored.
 */
@RunWith(RobolectricTestRunner.class)
public class MainHelperTest extends StartTestSupport {

    @Test
    public void aKickedSessionShowsTheReasonAndReturnsToLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MucSdk.getInstance().pwdLogin("zhangsan", "pass1234").blockingFirst();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(await(() -> MIMClient.getAccess() != null, 20000));
        // The same account logs in on another phone: the IM server kicks this one.
        ImServerStub.Peer otherPhone = new ImServerStub.Peer(im.port(), "zhangsan", MucSdk.accessToken());
        assertTrue(await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 20000));
        otherPhone.close();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click posts, so the started activity and the finishing state are in
        // place before they are read.
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void aKickWithoutASavedLoginIsIgnored() {
        MucSdk.getInstance().pwdLogin("zhangsan", "pass1234").blockingFirst();
        Robolectric.buildActivity(MainActivity.class).setup();
        // The login is cleared after the main screen is up but before the kick, so only the
        // missing saved login decides the outcome.
        MucSdk.clearLoginInfo();
        MainHelper.onImResult(RuntimeEnvironment.getApplication(), StatusCode.KICKED);
        ShadowLooper.idleMainLooper();
        // No dialog was ever shown, so getLatestDialog stays null.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
