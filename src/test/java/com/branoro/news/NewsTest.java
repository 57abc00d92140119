/*
 * Exercises the news module against a local HTTP server seeded per test. The first test lists two
 * notices, opens the first into the detail screen, posts a comment and checks that both the screen
 * and the server received it. The second seeds an article dated yesterday, searches for it and
 * checks that the hit's time reads as the "yesterday" label. Network answers arrive off the main
 * thread, so each check polls with waitFor instead of asserting at once.
 */
package com.branoro.news;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.branoro.luckymoney.ModulesTestApp;
import com.branoro.news.activity.DetailActivity;
import com.branoro.news.activity.NewsSearchActivity;
import com.branoro.news.fragment.NoticeFragment;
import com.branoro.news.server.NewsServerStub;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import static com.branoro.luckymoney.ModulesTestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = ModulesTestApp.class)
public class NewsTest {
    private NewsServerStub server;

    @Before
    public void setUp() throws Exception {
        // The server listens on the port of the app's base_url string, so the app's requests reach
        // it without any other configuration.
        server = NewsServerStub.start(URI.create(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort());
        // Notices are seeded with id, title and publish time; the list test expects n1 in the
        // first row.
        server.addNotice("n1", "[HR] Holiday schedule", "2026-12-01 09:00:00");
        server.addNotice("n2", "Canteen menu", "2026-12-02 09:00:00");
    }

    @After
    public void tearDown() {
        // Stopping the server frees the port for the next test's setUp.
        server.stop();
    }

    @Test
    public void noticesAreListedAndOpenWithTheirComments() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NoticeFragment fragment = new NoticeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ListView list = ((PullToRefreshListView) fragment.getView().findViewById(R.id.lv_notice)).getRefreshableView();
        // The adapter count includes the pull-to-refresh header and footer rows, so they are
        // subtracted before comparing with the two seeded notices.
        waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2);
        int first = list.getHeaderViewsCount();
        // The first real item sits after the header rows, so its position equals the header count.
        list.performItemClick(list.getAdapter().getView(first, null, list), first, 0);
        Intent open = shadowOf(host).getNextStartedActivity();
        // The list row opens the detail screen with the notice id under "fdID".
        assertEquals("n1", open.getStringExtra("fdID"));

        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, open).setup().get();
        // The detail screen loads its title from the server, so the check waits until the title
        // appears.
        waitFor(() -> "[HR] Holiday schedule".contentEquals(((TextView) detail.findViewById(R.id.news_detail_title)).getText()));
        ((EditText) detail.findViewById(R.id.news_detail_comment_input)).setText("Thanks!");
        detail.findViewById(R.id.news_detail_comment_send).performClick();
        LinearLayout comments = detail.findViewById(R.id.news_detail_comments);
        waitFor(() -> comments.getChildCount() == 1);
        // The new comment row reads the sender's name, a colon, and the text.
        assertEquals("zhangsan: Thanks!", ((TextView) comments.getChildAt(0)).getText().toString());
        // The server also recorded exactly one comment for notice n1.
        assertEquals(1, server.comments.get("n1").size());
    }

    @Test
    public void aSearchHitPublishedYesterdayIsLabelledYesterday() throws Exception {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // the label covers the previous day of the same month
        Assume.assumeTrue(yesterday.get(Calendar.DAY_OF_MONTH) < Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        // Search type "1" below is meant to find this article; its time is yesterday at the
        // current clock time, in the same format the server uses.
        server.addArticle("c1", "IC", false, "Plant tour", "<p>-</p>", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(yesterday.getTime()));
        NewsSearchActivity search = Robolectric.buildActivity(NewsSearchActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                NewsSearchActivity.class).putExtra(NewsSearchActivity.TYPE_EXTRA, "1")).setup().get();
        ((EditText) search.findViewById(R.id.news_search_input)).setText("Plant");
        search.findViewById(R.id.news_search_go).performClick();
        ListView list = search.findViewById(R.id.news_search_list);
        // Waits until the single matching hit is listed.
        waitFor(() -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(search.getString(R.string.yesterday), ((TextView) row.findViewById(R.id.view_search_time)).getText().toString());
    }
}
