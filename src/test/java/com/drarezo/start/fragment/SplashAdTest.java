package com.drarezo.start.fragment;

import android.content.Intent;
import android.view.View;

import com.branoro.bean.SplashAdBean;
import com.branoro.connect.R;
import com.drarezo.im.api.MIMClient;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.start.StartTestSupport;
import com.drarezo.start.activity.GuidePageActivity;
import com.drarezo.start.activity.LoginActivity;
import com.drarezo.start.activity.SplashActivity;
import com.drarezo.util.McPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen fetches the catalogue's start-page advert, and the next start's splash screen shows it. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdTest extends StartTestSupport {

    @Test
    public void theNextStartShowsTheAdvertTheCatalogueOffers() throws Exception {
        // The first start, which shows the guide pages once.
        Robolectric.buildActivity(SplashActivity.class).setup();
        MucSdk.getInstance().pwdLogin("zhangsan", "pass1234").blockingFirst();
        assertTrue(await(() -> MIMClient.getAccess() != null, 20000));
        Robolectric.buildActivity(MainActivity.class).setup();
        // The advert is stored field by field off the main thread, its valid period last: the splash needs all of it.
        assertTrue(await(() -> SplashAdBean.url() != null && SplashAdBean.inExpriedTime(), 20000));
        assertEquals("Welcome to Connect", SplashAdBean.title());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.ad_layout).getVisibility());
    }

    /** Last week's advert, its period over but its 3 s stay still stored, is not shown: the start leads on to login. */
    @Test
    public void anAdvertWhosePeriodIsOverLeadsOnToLogin() throws Exception {
        McPreferences stored = McPreferences.Companion.getDefault();
        stored.putString("current_ad_url", "http://127.0.0.1/advert/1.png");
        stored.putLong("current_start_time", System.currentTimeMillis() - 8 * 86400_000L);
        stored.putLong("current_expired_time", System.currentTimeMillis() - 86400_000L);
        stored.putInt("current_stay_duration", 3);
        Intent[] next = new Intent[1];
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 20000));
        // The first start in this process shows the guide pages once.
        if (next[0].getComponent().getClassName().equals(GuidePageActivity.class.getName())) {
            Robolectric.buildActivity(SplashActivity.class).setup();
            next[0] = null;
            assertTrue(await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 20000));
        }
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
