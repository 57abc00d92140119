/*
 * Adds an account on the muc account service that requires device binding and allows the gesture
 * unlock, then logs it in through the login screen and agrees in the bind dialog. It checks that
 * the login goes on to the lock screen and that the device's Android id is now among the account's
 * bound devices.
 */
package com.drarezo.start.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.branoro.connect.R;
import com.drarezo.start.StartTestSupport;
import com.drarezo.start.activity.LockActivity;
import com.drarezo.start.activity.LoginActivity;
import com.drarezo.util.DeviceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An account that binds its devices, logging in on a device it doesn't know, is asked to bind it; agreeing binds
 * the device at the device-management service and the login goes on (to the gesture lock the account asks for).
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceBindTest extends StartTestSupport {

    @Test
    public void aNewDeviceIsBoundWhenTheUserAgrees() throws Exception {
        muc.addAccount("binder", "pass1234", "Bin Der");
        muc.requireDeviceBind("binder");
        muc.allowSignUnlock("binder");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.login_username_et)).setText("binder");
        ((TextView) login.findViewById(R.id.login_password_et)).setText("pass1234");
        login.findViewById(R.id.login).performClick();

        AlertDialog[] bind = {null};
        // Polls until the latest dialog is a showing AlertDialog whose message is the bind text,
        // so any other dialog shown on the way is passed over.
        assertTrue(await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && (bind[0] = (AlertDialog) ShadowDialog.getLatestDialog()).isShowing()
                && ((TextView) bind[0].findViewById(android.R.id.message)).getText().toString()
                .equals(login.getString(R.string.p_start_bind_alert_msg)), 20000));
        // The positive button is the agreeing choice, which sends the bind.
        bind[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The id the test expects to find bound, read through the app's own DeviceUtils.
        String device = DeviceUtils.getAndroidID(RuntimeEnvironment.getApplication());
        Intent[] next = {null};
        // Polls the application's record of started activities for the screen that opens after
        // binding.
        assertTrue(await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 20000));
        assertEquals(LockActivity.class.getName(), next[0].getComponent().getClassName());
        // Checked after the next screen has opened, when the login has already gone past the
        // binding step.
        assertTrue(muc.devicesOf("binder").contains(device));
    }
}
