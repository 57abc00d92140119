/*
 * Robolectric tests of the login screen. Each test builds a LoginActivity, fills its user and
 * password fields and taps the login button, then polls for what follows. A correct password must
 * start LockActivity in its tip mode, finish the login screen and leave MucSdk able to log in. A
 * wrong password must show the password-error toast and leave MucSdk unable to log in. A third
 * test recreates the screen straight after it opens and checks that its login fragment is still
 * attached.
 */
package com.drarezo.start.fragment;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.branoro.connect.R;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.start.StartTestSupport;
import com.drarezo.start.activity.LockActivity;
import com.drarezo.start.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Logging in on the login screen against the account stand-in; a first login goes on to the
 * gesture-lock tip, a wrong password is refused with its message.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest extends StartTestSupport {

    /**
     * Leaves the activity open after the click, so each test can wait on the toast or the next
     * started activity.
     */
    private static LoginActivity login(String user, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.login_username_et)).setText(user);
        ((EditText) activity.findViewById(R.id.login_password_et)).setText(password);
        activity.findViewById(R.id.login).performClick();
        return activity;
    }

    @Test
    public void aFirstLoginLeadsToTheGestureLockTip() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LoginActivity activity = login("zhangsan", "pass1234");
        // A one-element array lets the polling lambda store the intent it catches.
        Intent[] next = new Intent[1];
        // getNextStartedActivity consumes each intent it returns, so the intent caught here is the
        // one checked below; polling stops once one appears or the 20000 limit runs out.
        assertTrue(await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, 20000));
        assertEquals(LockActivity.class.getName(), next[0].getComponent().getClassName());
        // The default of -1 makes a missing mode extra fail this check instead of passing by
        // chance.
        assertEquals(LockActivity.TIP, next[0].getIntExtra(LockActivity.EXTRA_MODE, -1));
        assertTrue(activity.isFinishing());
        assertTrue(MucSdk.canLogin());
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        login("zhangsan", "wrong-pass");
        String refused = app.getString(R.string.p_start_password_error);
        assertTrue(await(() -> refused.equals(ShadowToast.getTextOfLatestToast()), 20000));
        assertFalse(MucSdk.canLogin());
    }

    @Test
    public void theLoginScreenRotatedRightAfterItOpensStaysUp() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        // recreate() destroys the activity and builds a new one, as a rotation does.
        controller.recreate();
        // Runs everything posted to the main looper within one second, so delayed work from the
        // first instance has its chance to detach the fragment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(controller.get().getSupportFragmentManager().findFragmentById(R.id.login_layout).isAdded());
    }
}
