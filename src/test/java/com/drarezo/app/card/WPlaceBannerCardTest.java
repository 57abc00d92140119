/*
 * Checks the timing and taps of the workplace advert banner while the main looper is paused, where
 * idleFor advances the clock that drives the automatic turn. A shared helper seeds two adverts
 * that run from one minute ago to one hour ahead, logs in, and polls the card list until its first
 * card holds a pager with at least two pages. Two tests use that live banner. The third builds a
 * bare banner with its own adapter and checks which advert a tap reports.
 */
package com.drarezo.app.card;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.branoro.connect.R;
import com.branoro.widget.banner.BannerViewOne;
import com.branoro.widget.banner.BannerViewOneAdapter;
import com.drarezo.app.WorkplaceTestSupport;
import com.drarezo.app.fragment.WorkplaceFragmentV2;
import com.drarezo.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The company's adverts on the workplace turn by themselves, turn on after a finger has rested on them, and stop when none are left. */
@RunWith(RobolectricTestRunner.class)
public class WPlaceBannerCardTest extends WorkplaceTestSupport {

    /** Logs in with two adverts on the server and gives the workplace's advert banner once it shows them. */
    private static ViewPager bannerWithTwoAdverts() throws Exception {
        // Both advert windows are taken from the real clock so each is current at login: each
        // starts one minute back (now - 60000) and ends one hour ahead (now + 3600000).
        long now = System.currentTimeMillis();
        mam.addCard("Cards", "com.drarezo.native.ad", "Company news", 1, 3, 1);
        // An empty byte array is enough for the image, because only the returned file reference is
        // passed on to the adverts.
        String image = mam.addFile("ad.png", new byte[0]);
        mam.addHomeAdvert("Welcome", image, 1, "http://127.0.0.1:1/news", now - 60000, now + 3600000);
        mam.addHomeAdvert("Canteen", image, 1, "http://127.0.0.1:1/menu", now - 60000, now + 3600000);
        MainActivity main = loginToMainScreen();
        RecyclerView cards = workplaceTab(main, WorkplaceFragmentV2.class).getView().findViewById(R.id.card_list);
        assertTrue(await(() -> {
            // The list gets no layout pass on its own here, so each poll lays out the whole window
            // before counting children and reading the pager's page count.
            layout(cards.getRootView());
            return cards.getChildCount() > 0 && cards.getChildAt(0).findViewById(R.id.bv_main) != null
                    && ((ViewPager) cards.getChildAt(0).findViewById(R.id.bv_main)).getAdapter().getCount() >= 2;
        }, 20000));
        return cards.getChildAt(0).findViewById(R.id.bv_main);
    }

    @Test
    public void theAdvertsTurnAgainAfterAFingerRestedOnThemLongerThanATurn() throws Exception {
        ViewPager banner = bannerWithTwoAdverts();
        int page = banner.getCurrentItem();

        // the banner turns every 10 s; the finger rests on it for 11 s, then is lifted
        long down = SystemClock.uptimeMillis();
        banner.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        banner.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        // The finger rested for 11 s, longer than one 10 s turn, yet the page must not have moved
        // while it was down.
        assertEquals(page, banner.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        // After the finger is lifted, another 11 s covers one turn. With two pages, page 0 goes to
        // 1 and page 1 wraps to 0 through the modulo.
        assertEquals((page + 1) % banner.getAdapter().getCount(), banner.getCurrentItem());
    }

    @Test
    public void theBannerStopsTurningWhenItsAdvertsAreWithdrawn() throws Exception {
        ViewPager banner = bannerWithTwoAdverts();
        // an answer with no current adverts, as the card hands it on
        ((BannerViewOneAdapter) banner.getAdapter()).setDataList(Collections.emptyList());
        // The 11 s idle would cover a turn. With no pages left, a pending turn must not break the
        // banner, and the page count must stay at 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(0, banner.getAdapter().getCount());
    }

    @Test
    public void aTapOnABannerWithoutDotsGivesThePageShown() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BannerViewOne banner = new BannerViewOne(host, null);
        banner.initial(0);
        List<BannerViewOneAdapter.BannerItem> adverts = new ArrayList<>();
        for (String link : new String[]{"http://127.0.0.1:1/news", "http://127.0.0.1:1/menu"}) {
            BannerViewOneAdapter.BannerItem advert = new BannerViewOneAdapter.BannerItem();
            advert.linkUrl = link;
            adverts.add(advert);
        }
        new BannerViewOneAdapter(adverts).attach(banner);
        // A one-slot array lets the listener lambda record the view it is handed, since a lambda
        // cannot assign a local variable.
        View[] tapped = {null};
        banner.setMyOnClickListener(v -> tapped[0] = v);
        // where a swipe to the second advert leaves it, then a tap
        banner.setCurrentItem(1);
        long down = SystemClock.uptimeMillis();
        banner.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The down and up events are 50 ms apart at the same point, so they read as a tap rather
        // than a swipe.
        banner.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The tapped view's tag must carry the second advert, which matches current item 1, and
        // not the first advert.
        assertEquals("http://127.0.0.1:1/menu", ((BannerViewOneAdapter.BannerItem) tapped[0].getTag()).linkUrl);
    }
}
