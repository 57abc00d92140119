/*
 * Robolectric test that creates a meeting through MeetingAddActivity and then renames it through
 * MeetingEditActivity, against a local ScheduleServerStub. After each save it checks the fields
 * the stub stored. The test object is registered on EventBus while the screens run, so onEvent can
 * record the update event posted after the save.
 */
package com.branoro.schedule;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.branoro.luckymoney.ModulesTestApp;
import com.branoro.schedule.activity.MeetingAddActivity;
import com.branoro.schedule.activity.MeetingEditActivity;
import com.branoro.schedule.rest.result.CalendarInfoResult;
import com.branoro.schedule.server.ScheduleServerStub;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

import java.util.List;
import java.util.Map;

import static com.branoro.luckymoney.ModulesTestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = ModulesTestApp.class)
public class MeetingEditActivityTest {
    /**
     * This holds the last RequestUpdateScheduleEvent received and stays null until one is posted.
     */
    private MdEvent.RequestUpdateScheduleEvent update;

    @Subscribe
    public void onEvent(MdEvent.RequestUpdateScheduleEvent event) {
        update = event;
    }

    @Test
    public void aMeetingIsCreatedHostedByTheUserThenRenamed() throws Exception {
        ScheduleServerStub server = ScheduleServerStub.start();
        ScheduleSDK.setSchedule_url(server.url());
        ScheduleActivityTest.dropClient();
        // Registration happens before the add screen saves, so its event cannot be missed. It is
        // undone only after the edit screen finishes.
        EventBus.getDefault().register(this);

        MeetingAddActivity add = Robolectric.buildActivity(MeetingAddActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.docSubject)).setText("Budget review");
        // Menu item 1 saves the form. The screen finishes once the save completes, which is the
        // point the test waits for.
        add.onOptionsItemSelected(new RoboMenuItem(1));
        waitFor(add::isFinishing);
        // The stub keeps each calendar as a map of the fields the client sent, keyed by calendar
        // id. The test takes the only entry.
        Map<String, Object> stored = server.calendars.values().iterator().next();
        // The subject is stored form-encoded, with each space written as '+'.
        assertEquals("Budget+review", stored.get("subject"));
        // The expected value is 1.0 because the stored number is a Double, and an Integer 1 would
        // not equal it.
        assertEquals(1.0, stored.get("instancetype"));
        // The first attendee is the logged-in user that ModulesTestApp reports.
        assertEquals("zhangsan", ((Map<?, ?>) ((List<?>) stored.get("attendees")).get(0)).get("attendeeid"));
        assertEquals(MdEvent.Status.Success, update.getState());

        CalendarInfoResult.DataBean.CalendarsBean.UnitsBean unit = new CalendarInfoResult.DataBean.CalendarsBean.UnitsBean();
        // Only the id is set, so the edit screen has to load the rest from the server. That is why
        // the subject is awaited below.
        unit.setUcalendarid(server.calendars.keySet().iterator().next());
        MeetingEditActivity edit = Robolectric.buildActivity(MeetingEditActivity.class, new Intent().putExtra("fdid", unit)).setup().get();
        EditText subject = edit.findViewById(R.id.docSubject);
        waitFor(() -> "Budget review".contentEquals(subject.getText()));
        // The shown start time is the stored starttime cut to its first 16 characters, so
        // yyyy-MM-dd HH:mm:ss is displayed as yyyy-MM-dd HH:mm.
        assertEquals(stored.get("starttime").toString().substring(0, 16), ((TextView) edit.findViewById(R.id.startTimeTv)).getText().toString());
        subject.setText("Budget review 2");
        edit.onOptionsItemSelected(new RoboMenuItem(1));
        waitFor(edit::isFinishing);
        EventBus.getDefault().unregister(this);
        // There is still exactly one entry, so saving the edit updated the calendar instead of
        // adding a new one.
        assertEquals(1, server.calendars.size());
        assertTrue(server.calendars.values().iterator().next().get("subject").equals("Budget+review+2"));
        server.stop();
        ScheduleActivityTest.dropClient();
    }
}
