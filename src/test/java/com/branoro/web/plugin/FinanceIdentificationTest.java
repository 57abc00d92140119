/*
 * Opens a wallet page, sends a finance action and waits for the plugin to start a screen for
 * result. It then builds that screen from the captured intent, fills it, confirms it and routes
 * its result back to the page's activity. The shared screen helper enforces that every screen is
 * declared and confirmed through android.R.id.button1. The answers are compared as the exact
 * callback scripts.
 */
package com.branoro.web.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.drarezo.start.StartTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * A page asks for a bank card to be read and for a face check; the card reader's and the face
 * check's screens (stand-ins for the vendors' SDKs) open, and what the user confirms there reaches the page.
 */
@RunWith(RobolectricTestRunner.class)
public class FinanceIdentificationTest extends StartTestSupport {
    private H5Page page;

    @Before
    public void openPage() throws Exception {
        // The camera permission is granted before any action runs, so neither flow is held at a
        // runtime permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        page = H5Page.open("http://127.0.0.1:1/wallet.html");
    }

    /** The screen the plugin opened, started from the intent the container was given; the user's confirmation goes back to the page. */
    private <T extends Activity> T screen(Class<T> type, java.util.function.Consumer<T> fill) throws Exception {
        // A one-element array lets the lambda below store the captured intent, since a local
        // variable used in a lambda must be effectively final.
        ShadowActivity.IntentForResult[] asked = {null};
        // Polls until an activity has been started for result, because the plugin may start it
        // after the send returns.
        H5Page.waitFor(() -> (asked[0] = shadowOf(page.activity).getNextStartedActivityForResult()) != null);
        assertNotNull(asked[0]);
        assertEquals(type.getName(), asked[0].intent.getComponent().getClassName());
        // A non-null resolve shows the screen is declared in the manifest, so the same intent
        // would also start outside Robolectric.
        assertNotNull(page.activity.getPackageManager().resolveActivity(asked[0].intent, 0));
        T screen = Robolectric.buildActivity(type, asked[0].intent).setup().get();
        fill.accept(screen);
        // Both screens confirm through a view with the platform id button1. A screen without that
        // view fails here with a null pointer.
        screen.findViewById(android.R.id.button1).performClick();
        assertTrue(screen.isFinishing());
        // Delivers the screen's result code and data to the page's activity as if the screen had
        // returned. This is how the answer reaches the plugin.
        shadowOf(page.activity).receiveResult(asked[0].intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        return screen;
    }

    @Test
    public void aTypedBankCardReachesThePage() throws Exception {
        page.send("MideaFinancePlugin", "discernBank", "B1", "[]");
        screen(com.branoro.web.finace.identification.BankMainActivity.class,
                s -> ((EditText) ((LinearLayout) s.findViewById(android.R.id.button1).getParent()).getChildAt(1)).setText("6222 0212 3456 7890"));
        // The answer is a JSON string inside the message array, which is why its quotes are
        // escaped twice.
        assertEquals("cordova.callbackFromNative(\"B1\",true,1,[\"{\\\"cardNumber\\\":\\\"6222021234567890\\\"}\"],false);", page.answer("B1"));
    }

    @Test
    public void aConfirmedFaceCheckReachesThePage() throws Exception {
        page.send("MideaFinancePlugin", "bioassay", "F1", "[]");
        // This screen takes no input; confirming alone must yield isSuccess true and errCode 0.
        screen(com.livedetect.LiveDetectActivity.class, s -> { });
        assertEquals("cordova.callbackFromNative(\"F1\",true,1,[\"{\\\"isSuccess\\\":true,\\\"errCode\\\":0}\"],false);", page.answer("F1"));
    }
}
