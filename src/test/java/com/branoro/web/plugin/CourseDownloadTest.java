/*
 * Signs in, opens a page through H5Page and sends courseDownLoad with one course holding one file.
 * It then captures the activity the plugin starts and builds DownloadActivity from exactly that
 * intent. The test checks that the screen's expandable list shows the course as its single group,
 * with the file as its single child.
 */
package com.branoro.web.plugin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ExpandableListView;

import com.branoro.connect.R;
import com.branoro.course.model.CourseInfo;
import com.branoro.course.ui.DownloadActivity;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.start.StartTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A course a page hands over for download is listed on the download screen, with its files. */
@RunWith(RobolectricTestRunner.class)
public class CourseDownloadTest extends StartTestSupport {

    @Test
    public void aCourseToDownloadIsListed() throws Exception {
        // blockingFirst waits for the login to finish, so the plugin call runs with a signed-in
        // session.
        MucSdk.getInstance().pwdLogin("zhangsan", "pass1234").blockingFirst();
        H5Page page = H5Page.open("http://127.0.0.1:1/courses.html");
        page.send("MideaCoursePlugin", "courseDownLoad", "C1", "[{\"courseID\":\"c7\",\"name\":\"Fire safety\",\"list\":"
                + "[{\"fileID\":\"f71\",\"filename\":\"Exits\",\"type\":\"video\",\"url\":\"http://127.0.0.1:1/f71.mp4\"}]}]");
        // getNextStartedActivity consumes the recorded intent, so it is read once and reused
        // below.
        Intent started = shadowOf(page.activity).getNextStartedActivity();
        assertEquals(DownloadActivity.class.getName(), started.getComponent().getClassName());

        // Building the screen from the captured intent hands it the extras the plugin packed,
        // which is the only way the course data reaches it.
        DownloadActivity downloads = Robolectric.buildActivity(DownloadActivity.class, started).setup().get();
        ExpandableListView list = downloads.findViewById(R.id.course_list);
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        assertEquals("Fire safety", ((CourseInfo) list.getExpandableListAdapter().getGroup(0)).getName());
        // One child for the one entry in the course's list array.
        assertEquals(1, list.getExpandableListAdapter().getChildrenCount(0));
    }
}
