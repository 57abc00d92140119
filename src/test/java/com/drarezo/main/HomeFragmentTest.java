package com.drarezo.main;

import android.support.design.widget.BottomNavigationViewEx;
import android.support.v4.view.ViewPager;

import com.branoro.connect.R;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.main.event.HomeChangeTabEvent;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.start.StartTestSupport;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;

/**
 * J8: the main screen shows the five tabs, opens on the workplace (the app's flavour) and follows
 * a tab change asked for by any screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest extends StartTestSupport {

    @Test
    public void theMainScreenOpensOnTheWorkplaceTabAndSwitchesOnRequest() {
        MucSdk.getInstance().pwdLogin("zhangsan", "pass1234").blockingFirst();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ViewPager pages = main.findViewById(R.id.home_view_pager);
        BottomNavigationViewEx bar = main.findViewById(R.id.home_bottom_navigation);
        assertEquals(5, bar.getMenu().size());
        assertEquals(main.getString(R.string.p_main_tab_message), bar.getMenu().getItem(0).getTitle().toString());
        assertEquals(2, pages.getCurrentItem());

        EventBus.getDefault().post(new HomeChangeTabEvent(0));
        assertEquals(0, pages.getCurrentItem());
    }
}
