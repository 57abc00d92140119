/*
 * Drives the workplace advert end to end under Robolectric, starting from a card and a home advert
 * seeded on the mam stub before login. The test waits for the card list to lay out, taps the
 * advert and reads the intent it starts to find the mini-program slot. It then builds that slot's
 * activity, lets a tap go in the far corner of its swipe-back layout, finishes the page and finds
 * the permission dialog among the page's fragments. Accepting the dialog leads to the overlay
 * settings screen. Granting the permission and delivering a result makes a static floating button
 * appear, whose click starts the same slot again.
 */
package com.drarezo.appbrand;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.branoro.connect.R;
import com.drarezo.app.WorkplaceTestSupport;
import com.drarezo.app.fragment.WorkplaceFragmentV2;
import com.drarezo.base.swipebackhelper.SwipeBackHelper;
import com.drarezo.main.activity.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The workplace's advert opens as a mini-program in the first free task slot; swiped into the
 * corner and closed without the overlay permission, it asks for it, and once granted a floating
 * button keeps the mini-program and brings its slot back.
 */
@RunWith(RobolectricTestRunner.class)
public class AppBrandUITest extends WorkplaceTestSupport {

    /**
     * Sends a DOWN and then an UP at the same point 50 ms apart, so the view sees one short tap
     * rather than a drag or a long press; x and y are in the view's own coordinates.
     */
    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void aMiniProgramRunsInItsSlotAndMinimisesToAFloatingButton() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        mam.addCard("Cards", "com.drarezo.native.ad", "Company news", 1, 3, 1);
        // The advert's window runs from one minute before now to one hour after, so it is current
        // when the workplace loads; the image bytes are empty and the link points at a local port.
        mam.addHomeAdvert("Welcome", mam.addFile("ad.png", new byte[0]), 1, "http://127.0.0.1:1/welcome.html", now - 60000, now + 3600000);
        MainActivity main = loginToMainScreen();
        RecyclerView cards = workplaceTab(main, WorkplaceFragmentV2.class).getView().findViewById(R.id.card_list);
        // Layout is forced on every poll because nothing measures the views on its own here, and
        // the card's main view only exists once the first row has been bound.
        assertTrue(await(() -> {
            layout(main.getWindow().getDecorView());
            return cards.getChildCount() > 0 && cards.getChildAt(0).findViewById(R.id.bv_main) != null;
        }, 20000));
        tap(cards.getChildAt(0).findViewById(R.id.bv_main), 10, 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a single tap is known once no second one follows
        Intent slot = shadowOf(app).getNextStartedActivity();
        // The action names slot 1, which shows the advert took the first free slot.
        assertEquals("com.branoro.connect.AppBrandUI1", slot.getAction());

        AppBrandUI1 page = Robolectric.buildActivity(AppBrandUI1.class, slot).setup().get();
        View swipeLayout = SwipeBackHelper.getCurrentPage(page).getSwipeBackLayout();
        layout(page.getWindow().getDecorView());
        // Width minus one and height minus one is the last pixel inside the layout, i.e. the
        // bottom-right corner.
        tap(swipeLayout, swipeLayout.getWidth() - 1, swipeLayout.getHeight() - 1); // the swiped page is let go in the corner
        page.finish(); // and closes
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog ask = null;
        for (Fragment shown : page.getSupportFragmentManager().getFragments()) {
            if (shown instanceof AppBrandPermissionDialog) ask = (AlertDialog) ((AppBrandPermissionDialog) shown).getDialog();
        }
        assertEquals("To keep this app open in a floating button, allow Connect to show over other apps.",
                ((TextView) ask.findViewById(android.R.id.message)).getText().toString());

        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(page).getNextStartedActivity();
        while (!Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(settings.getAction())) settings = shadowOf(page).getNextStartedActivity();
        // The permission is granted before the result is delivered, and the result code is
        // RESULT_CANCELED, so the floating button appears because of the granted permission and
        // not because of the code.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(page).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertNotNull(FloatButton.Companion.getFloatButton());
        FloatButton.Companion.getFloatButton().performClick();
        assertEquals("com.branoro.connect.AppBrandUI1", shadowOf(app).getNextStartedActivity().getAction());
    }
}
