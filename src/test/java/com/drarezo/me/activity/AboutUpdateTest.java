package com.drarezo.me.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.branoro.common.sdk.util.URL;
import com.branoro.connect.R;
import com.branoro.web.plugin.H5Page;
import com.drarezo.im.api.MIMClient;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.mam.MamSdk;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.start.StartTestSupport;
import com.drarezo.start.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * After login the main screen learns of a newer app version in the catalogue, and About offers it; a version published
 * later is offered when a page asks (shown once the main screen is back in front), the newest one even after an older offer
 * was cancelled, and OK downloads its package; an up-to-date app is offered none.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutUpdateTest extends StartTestSupport {

    @Test
    public void aboutOffersTheNewerVersionTheCatalogueHas() throws Exception {
        mam.setLatestVersion("9.1", URL.APP_BUILD + 1, "http://127.0.0.1:1/connect.apk");
        MucSdk.getInstance().pwdLogin("zhangsan", "pass1234").blockingFirst();
        assertTrue(await(() -> MIMClient.getAccess() != null, 20000));
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(await(() -> MamSdk.appVersion() != null && MamSdk.appVersion().hasNewVersion(), 20000));

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        Button update = about.findViewById(R.id.about_update_btn);
        assertEquals(View.VISIBLE, update.getVisibility());
        assertTrue(update.getText().toString().contains("9.1"));
    }

    @Test
    public void aPageAskingForAnUpdateIsOfferedOnlyANewerVersionOnTheMainScreen() throws Exception {
        mam.setLatestVersion("1.0", URL.APP_BUILD, "http://127.0.0.1:1/connect.apk");
        Robolectric.buildActivity(SplashActivity.class).create();
        MucSdk.getInstance().pwdLogin("zhangsan", "pass1234").blockingFirst();
        assertTrue(await(() -> MIMClient.getAccess() != null, 20000));
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        assertTrue(await(() -> MamSdk.appVersion() != null && !MamSdk.appVersion().hasNewVersion(), 20000));

        // The catalogue publishes 6.4 later; a page in its own task covers the main screen (its state saved) and asks.
        mam.setLatestVersion("6.4", URL.APP_BUILD + 1, "http://127.0.0.1:1/connect.apk");
        H5Page page = H5Page.open("http://127.0.0.1:1/update.html");
        screen.pause().stop().saveInstanceState(new Bundle());
        assertTrue(page.call("MideaFinancePlugin", "getLatestAppVersion", "V1", "[]").contains("\"latestVersion\":\"6.4\""));
        assertTrue(page.call("MideaFinancePlugin", "updateApp", "U1", "[]").startsWith("cordova.callbackFromNative(\"U1\""));
        assertTrue(await(() -> MamSdk.appVersion().hasNewVersion(), 20000));
        ShadowLooper.idleMainLooper();
        assertNull(updateOffer(main));
        // back on the main screen, the offer shows; the user cancels it
        page.activity.finish();
        screen.restart().resume();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) updateOffer(main)).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        // The catalogue publishes 6.5; a page asks again: 6.5 is offered, and OK downloads 6.5's package.
        mam.setLatestVersion("6.5", URL.APP_BUILD + 2, mam.serveApk("connect-6.5.apk", "PK connect 6.5".getBytes()));
        page = H5Page.open("http://127.0.0.1:1/update.html");
        screen.pause().stop();
        page.call("MideaFinancePlugin", "updateApp", "U2", "[]");
        page.activity.finish();
        screen.restart().resume();
        assertTrue(await(() -> updateOffer(main) != null, 20000));
        ((AlertDialog) updateOffer(main)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        File apk = new File(URL.CACHE_PATH, "vendor_client_eapp_v6.5.apk");
        assertTrue(await(apk::exists, 20000));
        assertEquals("PK connect 6.5", new String(Files.readAllBytes(apk.toPath())));

        // The catalogue's latest is the installed version again: a page's updateApp offers nothing.
        mam.setLatestVersion("1.0", URL.APP_BUILD, "http://127.0.0.1:1/connect.apk");
        H5Page.open("http://127.0.0.1:1/update.html").call("MideaFinancePlugin", "updateApp", "U3", "[]");
        assertTrue(await(() -> !MamSdk.appVersion().hasNewVersion(), 20000));
        ShadowLooper.idleMainLooper();
        assertNull(updateOffer(main));
    }

    /** The update prompt that shows (its message on a dialog that is showing), or null. */
    private static Dialog updateOffer(MainActivity main) {
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            TextView message = shown.findViewById(android.R.id.message);
            if (shown.isShowing() && message != null && main.getString(R.string.p_main_update_msg).contentEquals(message.getText())) return shown;
        }
        return null;
    }
}
