/*
 * Robolectric UI test of the schedule screen's week view, backed by a local ScheduleServerStub
 * that holds one meeting today for the logged-in user "zhangsan". It first checks that the day
 * list shows the meeting. It then drags the list upward and checks the fold.
 */
package com.branoro.schedule;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.branoro.luckymoney.ModulesTestApp;
import com.branoro.schedule.activity.ScheduleActivity;
import com.branoro.schedule.rest.result.CalendarInfoResult;
import com.branoro.schedule.server.ScheduleServerStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

import static com.branoro.luckymoney.ModulesTestApp.waitFor;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = ModulesTestApp.class)
public class CalendarFragmentTest {

    /** Dragging the day list up folds the month to the selected week and shows the week pager. */
    @Test
    public void theWeekCalendarListsTheDayAndFoldsWhenTheListIsDraggedUp() throws Exception {
        ScheduleServerStub server = ScheduleServerStub.start();
        // The url is set before the screen is built. dropClient runs here and again at the end,
        // next to stopping the stub.
        ScheduleSDK.setSchedule_url(server.url());
        ScheduleActivityTest.dropClient();
        // today waits past midnight if it is close, so the stored meeting and the screen's current
        // day match.
        String day = ModulesTestApp.today();
        server.add("zhangsan", "{\"subject\":\"Standup\",\"starttime\":\"" + day + " 08:00:00\",\"endtime\":\"" + day + " 08:15:00\"}");

        ScheduleActivity screen = Robolectric.buildActivity(ScheduleActivity.class).setup().visible().get();
        // Menu item 3 is the one that brings in vp_week. The pager and list fill asynchronously,
        // so the next line waits for both.
        screen.onOptionsItemSelected(new RoboMenuItem(3));
        // With one meeting the list holds two items, and the meeting's unit sits at position 1,
        // not 0.
        waitFor(() -> screen.findViewById(R.id.vp_week) != null && ((ListView) screen.findViewById(R.id.list)).getCount() == 2);
        ListView list = screen.findViewById(R.id.list);
        CalendarInfoResult.DataBean.CalendarsBean.UnitsBean unit = (CalendarInfoResult.DataBean.CalendarsBean.UnitsBean) list.getItemAtPosition(1);
        assertEquals("Standup", unit.getSubject());

        View week = screen.findViewById(R.id.vp_week);
        // The week pager is in the layout but stays INVISIBLE until the fold happens.
        assertEquals(View.INVISIBLE, week.getVisibility());
        long now = SystemClock.uptimeMillis();
        // These two events form a 400-pixel upward drag within 50 ms: x stays at 100 and y goes
        // from 400 to 0.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 0, 0));
        waitFor(() -> week.getVisibility() == View.VISIBLE);
        View row = ((ViewGroup) ((ViewGroup) screen.findViewById(R.id.vp_month)).getChildAt(0)).getChildAt(0);
        // After folding, the list is shifted up by five rows of the month view. The row height is
        // measured from the first row of vp_month's first page, and 0.01 allows for float
        // rounding.
        assertEquals(-5f * row.getHeight(), list.getTranslationY(), 0.01f);
        server.stop();
        ScheduleActivityTest.dropClient();
    }
}
