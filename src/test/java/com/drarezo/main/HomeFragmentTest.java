/*
 * Logs in and sets up MainActivity. It checks the bottom bar's five items, that the first is
 * titled Messages, and that the pager opens on page 2. It then drives the pager by posting
 * HomeChangeTabEvent and by swipes, and checks that the bar's selection follows. The guide overlay
 * is found as the top child of the window's decor view. It must be absent over the other tabs,
 * then appear over Messages on screen, with its hole matching the title's visible rect. Clicking
 * it advances to the sessions hint.
 */
package com.drarezo.main;

import android.graphics.Rect;
import android.graphics.RectF;
import android.support.design.widget.BottomNavigationViewEx;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branoro.connect.R;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.main.event.HomeChangeTabEvent;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.start.activity.SplashActivity;
import com.drarezo.start.StartTestSupport;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The main screen shows the five tabs, opens on the workplace (the app's flavour) and follows
 * a tab change asked for by any screen, its bar following a swipe of the pages; the first start's guides
 * show over the Messages tab when it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest extends StartTestSupport {

    @Test
    public void theMainScreenOpensOnTheWorkplaceTabAndSwitchesOnRequest() {
        // the app started from its launcher (an inner screen of a cold start goes back to the splash)
        Robolectric.buildActivity(SplashActivity.class).create();
        MucSdk.getInstance().pwdLogin("zhangsan", "pass1234").blockingFirst();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs posted layout and fragment work, so the pager and the bar hold their initial state
        // before they are read.
        ShadowLooper.idleMainLooper();
        ViewPager pages = main.findViewById(R.id.home_view_pager);
        BottomNavigationViewEx bar = main.findViewById(R.id.home_bottom_navigation);
        assertEquals(5, bar.getMenu().size());
        assertEquals(main.getString(R.string.p_main_tab_message), bar.getMenu().getItem(0).getTitle().toString());
        // Page index 2 of the five is where the screen opens.
        assertEquals(2, pages.getCurrentItem());
        // the first start's guides explain the Messages tab: none over the workplace
        assertNull(guide(main));

        EventBus.getDefault().post(new HomeChangeTabEvent(1));
        // Checked right after post with no looper idle, so the subscriber must handle the event on
        // the posting thread.
        assertEquals(1, pages.getCurrentItem());
        assertEquals(bar.getMenu().getItem(1).getItemId(), bar.getSelectedItemId());
        // a slow drag held near Messages and taken back to Contacts leaves no guide there
        swipe(main, pages, 0.2f, 0.95f, 0.95f, 0.2f);
        assertEquals(1, pages.getCurrentItem());
        assertNull(guide(main));
        // a swipe from Contacts to Messages moves the bar with the page
        swipe(main, pages, 0.2f, 0.8f);
        assertEquals(0, pages.getCurrentItem());
        assertEquals(bar.getMenu().getItem(0).getItemId(), bar.getSelectedItemId());
        // The guide shows after a short delay, so 100 ms of looper time is run before it is looked
        // up.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // shown once the tab is, on the screen: its hint, then the list's
        TextView hint = guide(main);
        assertEquals(main.getString(R.string.p_main_guide_title), hint.getText().toString());
        assertTrue(onScreen(hint));
        // its hole over the title where the settled page shows it
        Rect title = new Rect();
        main.findViewById(R.id.tv_msg_only).getGlobalVisibleRect(title);
        // The mask's "hole" field is read by reflection. It must equal the title's global visible
        // rect as a RectF, so the cut-out sits exactly over the title.
        assertEquals(new RectF(title), ReflectionHelpers.getField(hint.getParent(), "hole"));
        ((View) hint.getParent()).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        hint = guide(main);
        assertEquals(main.getString(R.string.p_main_guide_sessions), hint.getText().toString());
        assertTrue(onScreen(hint));
    }

    /**
     * True only for a view with non-zero width that lies wholly inside the root view's width and
     * height. getX and getY are relative to the parent, so the check treats the parent's origin as
     * the window's.
     */
    private static boolean onScreen(View hint) {
        View window = hint.getRootView();
        return hint.getWidth() > 0 && hint.getX() >= 0 && hint.getX() + hint.getWidth() <= window.getWidth()
                && hint.getY() >= 0 && hint.getY() + hint.getHeight() <= window.getHeight();
    }

    /** The hint of the guide shown over the window (GuideUiHelper's mask, topmost and shown), or null. */
    private static TextView guide(MainActivity main) {
        // Only the decor's last child, the topmost one, is examined. A mask hidden under another
        // view, or one not shown, yields null.
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        View top = decor.getChildAt(decor.getChildCount() - 1);
        // The class is matched by a name suffix, and the mask's first child is taken to be the
        // hint TextView. Any other layout of the mask would fail the cast.
        return top.getClass().getName().endsWith("MaskView") && top.isShown() ? (TextView) ((ViewGroup) top).getChildAt(0) : null;
    }
}
