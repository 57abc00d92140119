package com.drarezo.me.activity;

import android.view.View;
import android.widget.Button;

import com.branoro.common.sdk.util.URL;
import com.branoro.connect.R;
import com.drarezo.im.api.MIMClient;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.mam.MamSdk;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.start.StartTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J7: after login the main screen learns of a newer app version in the catalogue, and About offers it. */
@RunWith(RobolectricTestRunner.class)
public class AboutUpdateTest extends StartTestSupport {

    @Test
    public void aboutOffersTheNewerVersionTheCatalogueHas() throws Exception {
        mam.setLatestVersion("9.1", URL.APP_BUILD + 1, "http://127.0.0.1:1/connect.apk");
        MucSdk.getInstance().pwdLogin("zhangsan", "pass1234").blockingFirst();
        assertTrue(await(() -> MIMClient.getAccess() != null, 20000));
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(await(() -> MamSdk.appVersion() != null, 20000));

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        Button update = about.findViewById(R.id.about_update_btn);
        assertEquals(View.VISIBLE, update.getVisibility());
        assertTrue(update.getText().toString().contains("9.1"));
    }
}
