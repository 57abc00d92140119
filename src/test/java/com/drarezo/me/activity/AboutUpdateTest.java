package com.drarezo.me.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.branoro.common.sdk.util.URL;
import com.branoro.connect.R;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J7: after login the main screen learns of a newer app version in the catalogue, and About offers it; an up-to-date app is offered none. */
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
    public void aPageAskingForAnUpdateOfAnUpToDateAppIsOfferedNone() throws Exception {
        mam.setLatestVersion("1.0", URL.APP_BUILD, "http://127.0.0.1:1/connect.apk");
        MucSdk.getInstance().pwdLogin("zhangsan", "pass1234").blockingFirst();
        assertTrue(await(() -> MIMClient.getAccess() != null, 20000));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(await(() -> MamSdk.appVersion() != null && !MamSdk.appVersion().hasNewVersion(), 20000));

        // What a page's updateApp posts (MideaFinancePlugin -> IApplicationImpl).
        EventBus.getDefault().post(new UpdateAppEvent());
        ShadowLooper.idleMainLooper();
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            TextView message = shown.findViewById(android.R.id.message);
            assertFalse(message != null && main.getString(R.string.p_main_update_msg).contentEquals(message.getText()));
        }
    }
}
