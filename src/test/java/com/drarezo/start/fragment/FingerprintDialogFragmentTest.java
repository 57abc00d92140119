/*
 * Shows FingerprintDialogFragment in a bare host activity, with the fingerprint sensor reported
 * present or absent, and returns the tip text the dialog shows. No finger is enrolled in either
 * case, so a present sensor leads to the enrol message. The test runs under McTestApplication, not
 * the full app start.
 */
package com.drarezo.start.fragment;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.branoro.activity.McBaseActivity;
import com.branoro.connect.R;
import com.drarezo.base.McTestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;

/**
 * The fingerprint unlock says why it cannot scan: no sensor, or a sensor with no enrolled
 * finger.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = McTestApplication.class)
public class FingerprintDialogFragmentTest {

    /**
     * A minimal McBaseActivity that gives the dialog a support fragment manager and the app theme,
     * with an empty content view.
     */
    public static class Screen extends McBaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate, so the base class and the dialog inflate
            // with the app's attributes.
            setTheme(R.style.McTheme);
            super.onCreate(savedInstanceState);
            setContentView(new FrameLayout(this));
        }
    }

    private static String tipWith(boolean sensor) {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        ((ShadowFingerprintManager) Shadow.extract(screen.getSystemService(Context.FINGERPRINT_SERVICE))).setIsHardwareDetected(sensor);
        FingerprintDialogFragment dialog = FingerprintDialogFragment.newInstance();
        dialog.show(screen.getSupportFragmentManager(), "finger");
        // show commits its fragment transaction later; idling the main looper runs it, so
        // getDialog returns the shown dialog.
        ShadowLooper.idleMainLooper();
        return ((TextView) dialog.getDialog().findViewById(R.id.fingerprint_text)).getText().toString();
    }

    @Test
    public void withoutASensorTheDialogSaysFingerprintsAreNotSupported() {
        assertEquals("This device has no fingerprint sensor", tipWith(false));
    }

    @Test
    public void withASensorButNoFingerTheDialogAsksToEnrolOne() {
        assertEquals("No fingerprint is enrolled on this device", tipWith(true));
    }
}
