/*
 * Checks RecommendFragment inside a bare FragmentActivity against a NewsServerStub listening on
 * the port of the app's own base_url. setUp seeds three articles; the fragment must list only the
 * flagged IC article, build its ad banner (mvp) from the AD article and put that banner in the
 * list as a header. Clicking an item opens the article's detail. Further tests cover odd titles
 * and how many banner pages the ViewPager keeps.
 */
package com.branoro.news.fragment;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.branoro.luckymoney.ModulesTestApp;
import com.branoro.news.R;
import com.branoro.news.server.NewsServerStub;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.net.URI;

import static com.branoro.luckymoney.ModulesTestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = ModulesTestApp.class)
public class RecommendFragmentTest {
    private NewsServerStub server;

    @Before
    public void setUp() throws Exception {
        // Taking the port from the base_url resource lets the fragment's unchanged url reach this
        // server.
        server = NewsServerStub.start(URI.create(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort());
        // r1 is IC with the flag true, n1 is IC with it false, ad1 is AD; the asserts below expect
        // only r1 in the list and ad1's title in the banner.
        server.addArticle("r1", "IC", true, "New plant opens", "<p>Opened</p>", "2026-12-01 09:00:00");
        server.addArticle("n1", "IC", false, "Not recommended", "<p>-</p>", "2026-12-02 09:00:00");
        server.addArticle("ad1", "AD", false, "Year-end sale", "<p>Sale</p>", "2026-12-03 09:00:00");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void recommendedNewsAreListedUnderTheAdBannerAndOpenTheirDetail() throws Exception {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = controller.get();
        RecommendFragment fragment = new RecommendFragment();
        // commitNow attaches the fragment synchronously, so getView is non-null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ListView list = ((PullToRefreshListView) fragment.getView().findViewById(R.id.lv_recommend)).getRefreshableView();
        // Both conditions are awaited because the item count alone does not show that the banner
        // has been built.
        waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1
                && fragment.mvp != null);
        // The banner sits inside the list as a header view rather than beside it.
        assertTrue(list.getHeaderViewsCount() >= 1 && fragment.mvp.getParent() == list);
        assertEquals("Year-end sale", fragment.imgDescs.get(0));
        // Header rows come first in the adapter, so the header count is the position of the first
        // article.
        int first = list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(first, null, list), first, 0);
        Intent open = shadowOf(host).getNextStartedActivity();
        // The detail intent carries the article id under fdID.
        assertEquals("r1", open.getStringExtra("fdID"));
        controller.destroy();
    }

    @Test
    public void recommendedNewsWithoutATitleOrWithAStrayBracketAreListed() throws Exception {
        // r2 has no title; r3's title has a stray "]" before a bracketed tag.
        server.addArticle("r2", "IC", true, null, "<p>-</p>", "2026-12-04 09:00:00");
        server.addArticle("r3", "IC", true, "Smiles :-] at the [Open Day] party", "<p>-</p>", "2026-12-05 09:00:00");
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        RecommendFragment fragment = new RecommendFragment();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ListView list = ((PullToRefreshListView) fragment.getView().findViewById(R.id.lv_recommend)).getRefreshableView();
        // r1, r2 and r3 are all flagged IC, so three items are expected.
        waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 3);
        int first = list.getHeaderViewsCount();
        TextView untitled = list.getAdapter().getView(first + 1, null, list).findViewById(R.id.item_title);
        // A null title shows as empty text, not as an error or the word null.
        assertEquals("", untitled.getText().toString());
        View bracketed = list.getAdapter().getView(first + 2, null, list);
        // The bracketed text becomes the tag and only the text after it the title; the earlier "]"
        // does not close a tag.
        assertEquals("Open Day", ((TextView) bracketed.findViewById(R.id.item_tag)).getText().toString());
        assertEquals("party", ((TextView) bracketed.findViewById(R.id.item_title)).getText().toString());
        controller.destroy();
    }

    @Test
    public void theAdBannerKeepsOnlyTheShownPageAndItsNeighbours() throws Exception {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        RecommendFragment fragment = new RecommendFragment();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Waits until the banner's ViewPager has laid out at least one page.
        waitFor(() -> fragment.mvp != null && fragment.mvp.getVp() != null && fragment.mvp.getVp().getChildCount() > 0);
        ViewPager pager = fragment.mvp.getVp();
        // Five jumps without animation, idling the main looper after each so the pager drops and
        // adds pages before the next.
        for (int i = 0; i < 5; i++) {
            pager.setCurrentItem(pager.getCurrentItem() + 1, false);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Only the shown page and one neighbour each side remain, three children, however far the
        // pager has moved.
        assertEquals(3, pager.getChildCount());
        // A page whose left edge equals scrollX is the one aligned with the view, so the shown
        // page is really in place.
        waitFor(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                    return true;
                }
            }
            return false;
        });
        controller.destroy();
    }
}
