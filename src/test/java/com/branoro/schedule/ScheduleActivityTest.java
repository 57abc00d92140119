/*
 * Tests the schedule screen against a local server started per test. setUp points the schedule SDK
 * at that server and clears the cached REST client, which would otherwise keep the previous test's
 * address. Tests seed schedules per user as JSON, open the screen and poll with waitFor until the
 * asynchronous answers show. Two tests hold the server's monitor to delay answers, so that
 * requests finish out of order or the day's requests answer before the month's.
 */
package com.branoro.schedule;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.branoro.luckymoney.ModulesTestApp;
import com.branoro.schedule.activity.MeetingEditInfoActivity;
import com.branoro.schedule.activity.ScheduleActivity;
import com.branoro.schedule.activity.ScheduleEditInfoActivity;
import com.branoro.schedule.bean.ScheduleBeanNew;
import com.branoro.schedule.fragment.ListFragment;
import com.branoro.schedule.server.ScheduleServerStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

import java.lang.reflect.Field;
import java.util.Calendar;

import static com.branoro.luckymoney.ModulesTestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = ModulesTestApp.class)
public class ScheduleActivityTest {
    private ScheduleServerStub server;

    @Before
    public void setUp() throws Exception {
        server = ScheduleServerStub.start();
        // The url must be set before the client is created; dropClient right after forces the next
        // request to build a client with it.
        ScheduleSDK.setSchedule_url(server.url());
        dropClient();
        // Maps the organiser's account id to the display name the meeting screen is expected to
        // show.
        server.names.put("zhangsan", "Zhang San");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        dropClient();
    }

    /** The rest client keeps the url it was made with; each test's stand-in has its own port. */
    static void dropClient() throws Exception {
        // Clears the private static singleton by reflection, so the next request creates the
        // client afresh with the current url.
        Field instance = ScheduleBeanNew.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void todaysMeetingIsListedAndOpensWithItsAttendees() throws Exception {
        String day = ModulesTestApp.today();
        // One attendee has role 0, two role 1 and one role 2; the meeting screen shows role 1 as a
        // count, role 0 as the host and role 2 as the copy list.
        server.add("zhangsan", "{\"subject\":\"Plan\",\"starttime\":\"" + day + " 08:00:00\",\"endtime\":\"" + day + " 09:00:00\","
                + "\"instancetype\":1,\"attendees\":[{\"attendeeid\":\"zhangsan\",\"role\":0},"
                + "{\"attendeeid\":\"lisi\",\"role\":1},{\"attendeeid\":\"wangwu\",\"role\":1},{\"attendeeid\":\"zhaoliu\",\"role\":2}]}");
        // This schedule belongs to another user, so the current user's day list shows one item,
        // not two.
        server.add("lisi", "{\"subject\":\"Other\",\"starttime\":\"" + day + " 09:00:00\",\"endtime\":\"" + day + " 10:00:00\"}");

        ScheduleActivity screen = Robolectric.buildActivity(ScheduleActivity.class).setup().visible().get();
        RecyclerView list = screen.findViewById(R.id.list);
        // Waiting for one laid-out child as well as the adapter count makes the row ready to
        // click.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertEquals("Plan", ((TextView) list.getChildAt(0).findViewById(R.id.schedule_item_subject)).getText().toString());

        list.getChildAt(0).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(MeetingEditInfoActivity.class.getName(), opened.getComponent().getClassName());
        MeetingEditInfoActivity info = Robolectric.buildActivity(MeetingEditInfoActivity.class, opened).setup().get();
        TextView players = info.findViewById(R.id.tv_players);
        // The attendee count shows the two role-1 attendees, and loads asynchronously, hence the
        // wait.
        waitFor(() -> "2人".contentEquals(players.getText()));
        assertEquals("Zhang San", ((TextView) info.findViewById(R.id.tv_compere)).getText().toString());
        // Copy recipients are joined with a trailing comma after each id.
        assertEquals("zhaoliu,", ((TextView) info.findViewById(R.id.tv_copyTo)).getText().toString());
    }

    @Test
    public void aDayTappedAwayFromBeforeItsAnswerCameKeepsTheNextDaysList() throws Exception {
        String day = ModulesTestApp.today();
        server.add("zhangsan", "{\"subject\":\"Plan\",\"starttime\":\"" + day + " 08:00:00\",\"endtime\":\"" + day + " 09:00:00\"}");
        ScheduleActivity screen = Robolectric.buildActivity(ScheduleActivity.class).setup().visible().get();
        RecyclerView list = screen.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        ViewPager months = screen.findViewById(R.id.calendarDateView);
        ViewGroup month = null;
        // Finds the month page the pager is currently scrolled to, whose left edge equals the
        // pager's scroll offset.
        for (int i = 0; i < months.getChildCount(); i++) {
            if (months.getChildAt(i).getLeft() == months.getScrollX()) month = (ViewGroup) months.getChildAt(i);
        }
        assertNotNull(month);
        Calendar first = Calendar.getInstance();
        int today = first.get(Calendar.DAY_OF_MONTH);
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Index of the 1st in the month grid, counting from Sunday: if the 1st falls on a
        // Wednesday this is 3, and today the 15th then sits at 3 + 15 - 1 = 17.
        int cellOfFirst = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        // a free day of this month (the 1st, or the 2nd when today is the 1st), then today, which has the plan
        View free = month.getChildAt(cellOfFirst + (today == 1 ? 1 : 0));
        View planned = month.getChildAt(cellOfFirst + today - 1);
        // Holding the server's monitor delays its answers, so the free day's request is still
        // pending when the planned day is tapped.
        synchronized (server) {
            // the stand-in holds the free day's answer until the plan's day is shown
            free.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The pause gives the first request time to reach the server before the second tap.
            Thread.sleep(500);
            planned.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Pumps the main looper for about a second so both delayed answers, in whatever order, are
        // delivered to the screen.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The list must still show today's plan; a late answer for the free day must not replace
        // it or show the empty text.
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.empty_tv).getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void todaysAllDayScheduleFromMidnightIsInTheDayList() throws Exception {
        String day = ModulesTestApp.today();
        // An all-day schedule running from midnight to 23:59 of today.
        server.add("zhangsan", "{\"subject\":\"Offsite\",\"starttime\":\"" + day + " 00:00:00\",\"endtime\":\"" + day + " 23:59:00\",\"isalldayevent\":1}");
        ScheduleActivity screen;
        synchronized (server) {
            // the month's answer waits, so the day list comes from the day's own requests
            screen = Robolectric.buildActivity(ScheduleActivity.class).setup().visible().get();
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecyclerView list = screen.findViewById(R.id.list);
        // Passes only when the day's own request lists the all-day schedule as a visible single
        // item.
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void allSchedulesListOpensASimpleScheduleInItsOwnScreen() throws Exception {
        // A fixed-date schedule, listed by the all-schedules view whatever today is.
        server.add("zhangsan", "{\"subject\":\"Dentist\",\"starttime\":\"2026-01-05 08:00:00\",\"endtime\":\"2026-01-05 09:00:00\"}");
        ScheduleActivity screen = Robolectric.buildActivity(ScheduleActivity.class).setup().visible().get();
        // Menu item id 4 switches the screen to its list of all schedules.
        screen.onOptionsItemSelected(new RoboMenuItem(4));
        // The list view only exists after the fragment is shown, so the wait first checks that it
        // is present.
        waitFor(() -> screen.findViewById(R.id.listView) != null && ((ListView) screen.findViewById(R.id.listView)).getCount() == 1);
        ListView list = screen.findViewById(R.id.listView);
        // A schedule without meeting fields opens the plain schedule screen, not the meeting one.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(ScheduleEditInfoActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void allSchedulesListShowsItsEmptyViewWhenTheServerCannotBeReached() throws Exception {
        ScheduleActivity screen = Robolectric.buildActivity(ScheduleActivity.class).setup().visible().get();
        // Stopping the server before the menu is chosen makes the list's request fail.
        server.stop();
        screen.onOptionsItemSelected(new RoboMenuItem(4));
        // The fragment is swapped in asynchronously, so the test waits for it before reading its
        // view.
        waitFor(() -> screen.getSupportFragmentManager().findFragmentById(R.id.container_schedule) instanceof ListFragment);
        View all = screen.getSupportFragmentManager().findFragmentById(R.id.container_schedule).getView();
        waitFor(() -> all.findViewById(R.id.empty_tv).getVisibility() == View.VISIBLE);
        // On failure the list stays hidden while the empty text is shown.
        assertEquals(View.GONE, all.findViewById(R.id.listView).getVisibility());
    }
}
