/*
 * Opens ScheduleEditInfoActivity on a calendar added through ScheduleBeanNew to a
 * ScheduleServerStub. The screen loads the details from the server by the id given in the intent.
 * Deleting goes through the info fragment's clickDelete and a confirm dialog. On success the
 * server entry is gone, the screen finishes and an update event is posted; with the server
 * stopped, a toast reports failure and the screen stays.
 */
package com.branoro.schedule;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.branoro.luckymoney.ModulesTestApp;
import com.branoro.schedule.activity.ScheduleEditInfoActivity;
import com.branoro.schedule.bean.ScheduleBeanNew;
import com.branoro.schedule.fragment.ScheduleInfoFragment;
import com.branoro.schedule.rest.result.CalendarInfoResult;
import com.branoro.schedule.server.ScheduleServerStub;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.branoro.luckymoney.ModulesTestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = ModulesTestApp.class)
public class ScheduleTest {
    /**
     * Collects update events only while the test is registered.
     */
    private final List<MdEvent.RequestUpdateScheduleEvent> updates = new ArrayList<>();

    @Subscribe
    public void onEvent(MdEvent.RequestUpdateScheduleEvent event) {
        updates.add(event);
    }

    @Test
    public void aRepeatingScheduleShowsItsRuleAndReminderAndIsDeleted() throws Exception {
        ScheduleServerStub server = ScheduleServerStub.start();
        ScheduleSDK.setSchedule_url(server.url());
        // The JSON values carry %20 for spaces; the asserts below expect them shown decoded as
        // "Weekly review" and "Room 1".
        ScheduleBeanNew.getInstance().addUserCalendar("zhangsan", "{\"subject\":\"Weekly%20review\",\"location\":\"Room%201\","
                + "\"starttime\":\"2026-12-14 10:00:00\",\"endtime\":\"2026-12-14 11:00:00\",\"recurringrule\":\"FREQ=WEEKLY;BYDAY=MO\","
                + "\"reminder\":30}").blockingFirst();
        // The stub's calendars map is keyed by the id it assigned, and it holds just the one
        // entry.
        int id = server.calendars.keySet().iterator().next();

        // Only the calendar id and user id are set on the bean; the screen must fetch everything
        // else, which the wait on the subject confirms.
        CalendarInfoResult.DataBean.CalendarsBean.UnitsBean unit = new CalendarInfoResult.DataBean.CalendarsBean.UnitsBean();
        unit.setUcalendarid(id);
        unit.setUserid("zhangsan");
        ScheduleEditInfoActivity screen = Robolectric.buildActivity(ScheduleEditInfoActivity.class,
                new Intent().putExtra("fdid", unit)).setup().get();
        waitFor(() -> "Weekly review".contentEquals(((TextView) screen.findViewById(R.id.docSubject)).getText()));
        assertEquals("Room 1", ((TextView) screen.findViewById(R.id.fdPlace)).getText().toString());
        // The start time is shown without seconds.
        assertEquals("2026-12-14 10:00", ((TextView) screen.findViewById(R.id.startTimeTv)).getText().toString());
        // The weekly rule shows as 每周 and a reminder of 30 as 提前30分钟.
        assertEquals("每周", ((TextView) screen.findViewById(R.id.rePeatTv)).getText().toString());
        assertEquals("提前30分钟", ((TextView) screen.findViewById(R.id.tv_remind)).getText().toString());

        // Registered just before deleting, so updates.get(0) is the delete's event.
        EventBus.getDefault().register(this);
        Fragment info = screen.getSupportFragmentManager().getFragments().get(0);
        ((ScheduleInfoFragment) info).clickDelete();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(screen::isFinishing);
        EventBus.getDefault().unregister(this);
        assertTrue(server.calendars.isEmpty());
        assertEquals(MdEvent.Status.Success, updates.get(0).getState());
        server.stop();
    }

    @Test
    public void aFailedDeleteIsToldAndTheScheduleStaysOpen() throws Exception {
        ScheduleServerStub server = ScheduleServerStub.start();
        ScheduleSDK.setSchedule_url(server.url());
        // Dropped here so the client is rebuilt for this test's server url.
        ScheduleActivityTest.dropClient();
        ScheduleBeanNew.getInstance().addUserCalendar("zhangsan", "{\"subject\":\"Budget\",\"location\":\"Room%202\","
                + "\"starttime\":\"2026-12-15 10:00:00\",\"endtime\":\"2026-12-15 11:00:00\"}").blockingFirst();
        CalendarInfoResult.DataBean.CalendarsBean.UnitsBean unit = new CalendarInfoResult.DataBean.CalendarsBean.UnitsBean();
        unit.setUcalendarid(server.calendars.keySet().iterator().next());
        unit.setUserid("zhangsan");
        ScheduleEditInfoActivity screen = Robolectric.buildActivity(ScheduleEditInfoActivity.class,
                new Intent().putExtra("fdid", unit)).setup().get();
        waitFor(() -> "Budget".contentEquals(((TextView) screen.findViewById(R.id.docSubject)).getText()));

        // Stopped after the details have loaded, so only the delete request fails.
        server.stop();
        ((ScheduleInfoFragment) screen.getSupportFragmentManager().getFragments().get(0)).clickDelete();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "事项删除失败！请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        // Cleared so no later test reuses a client bound to this stopped server.
        ScheduleActivityTest.dropClient();
    }
}
