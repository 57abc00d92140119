package com.drarezo.me.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.branoro.common.sdk.util.URL;
import com.branoro.connect.R;
import com.branoro.web.plugin.H5Page;
import com.branoro.map.sdk.model.VersionInfo;
import com.branoro.map.sdk.event.UpdateAppEvent;
import com.drarezo.im.api.MIMClient;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.mam.MamSdk;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.start.StartTestSupport;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * J7: after login the main screen learns of a newer app version in the catalogue, and About offers it; an up-to-date app is
 * offered none, and a version published later is offered when a page asks (shown once the main screen is back in front).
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
        MucSdk.getInstance().pwdLogin("zhangsan", "pass1234").blockingFirst();
        assertTrue(await(() -> MIMClient.getAccess() != null, 20000));
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        assertTrue(await(() -> MamSdk.appVersion() != null && !MamSdk.appVersion().hasNewVersion(), 20000));

        // What a page's updateApp posts (MideaFinancePlugin -> IApplicationImpl): the catalogue is asked again.
        VersionInfo first = MamSdk.appVersion();
        EventBus.getDefault().post(new UpdateAppEvent());
        assertTrue(await(() -> MamSdk.appVersion() != first, 20000));
        ShadowLooper.idleMainLooper();
        assertFalse(updateOffered(main));

        // The catalogue publishes 6.4 later; a page in its own task covers the main screen (its state saved) and asks.
        mam.setLatestVersion("6.4", URL.APP_BUILD + 1, "http://127.0.0.1:1/connect.apk");
        H5Page page = H5Page.open("http://127.0.0.1:1/update.html");
        screen.pause().stop().saveInstanceState(new Bundle());
        assertTrue(page.call("MideaFinancePlugin", "getLatestAppVersion", "V1", "[]").contains("\"latestVersion\":\"6.4\""));
        assertTrue(page.call("MideaFinancePlugin", "updateApp", "U1", "[]").startsWith("cordova.callbackFromNative(\"U1\""));
        assertTrue(await(() -> MamSdk.appVersion().hasNewVersion(), 20000));
        ShadowLooper.idleMainLooper();
        assertFalse(updateOffered(main));
        // back on the main screen, the offer shows
        page.activity.finish();
        screen.restart().resume();
        ShadowLooper.idleMainLooper();
        assertTrue(updateOffered(main));
    }

    /** Whether the update prompt shows (its message on a dialog that is showing). */
    private static boolean updateOffered(MainActivity main) {
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            TextView message = shown.findViewById(android.R.id.message);
            if (shown.isShowing() && message != null && main.getString(R.string.p_main_update_msg).contentEquals(message.getText())) return true;
        }
        return false;
    }
}
