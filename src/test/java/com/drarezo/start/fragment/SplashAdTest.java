/*
 * Runs a first start, logs in and opens the main screen, which fetches the catalogue's start-page
 * advert. Once the advert and its valid period are stored, a second splash start must show the
 * advert layout.
 */
package com.drarezo.start.fragment;

import android.view.View;

import com.branoro.bean.SplashAdBean;
import com.branoro.connect.R;
import com.drarezo.im.api.MIMClient;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.start.StartTestSupport;
import com.drarezo.start.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The main screen fetches the catalogue's start-page advert, and the next start's splash screen shows it. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdTest extends StartTestSupport {

    @Test
    public void theNextStartShowsTheAdvertTheCatalogueOffers() throws Exception {
        // The first start, which shows the guide pages once.
        Robolectric.buildActivity(SplashActivity.class).setup();
        // blockingFirst holds this thread until the first login result arrives.
        MucSdk.getInstance().pwdLogin("zhangsan", "pass1234").blockingFirst();
        assertTrue(await(() -> MIMClient.getAccess() != null, 20000));
        Robolectric.buildActivity(MainActivity.class).setup();
        // The advert is stored field by field off the main thread, its valid period last: the splash needs all of it.
        assertTrue(await(() -> SplashAdBean.url() != null && SplashAdBean.inExpriedTime(), 20000));
        // The title shows that the stored advert is the one the catalogue offers.
        assertEquals("Welcome to Connect", SplashAdBean.title());

        // A new SplashActivity reads the stored advert at setup, so its ad layout must already be
        // visible.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.ad_layout).getVisibility());
    }
}
