/*
 * Drives the course plugin through execute, as a web page would call it, inside a Robolectric
 * activity, and checks which screen each action starts by reading that activity's queue of started
 * intents. setUp builds a fresh activity and plugin for every test. It also clears the shown flag
 * of the DownloadBean instance, so a test's first download call does not meet state left by an
 * earlier test. One test covers opening the download screen and the other covers playing an online
 * video from its url.
 */
package com.branoro.web.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.branoro.course.bean.DownloadBean;
import com.branoro.course.model.CourseInfo;
import com.branoro.course.ui.DownloadActivity;
import com.branoro.course.ui.VideoPlayActivity;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterfaceImpl;
import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MideaCoursePluginTest {
    private Activity activity;
    private MideaCoursePlugin plugin;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        plugin = new MideaCoursePlugin();
        // The plugin gets only a Cordova interface around the activity, with null for the other
        // two arguments, so any screen it starts shows up in shadowOf(activity).
        plugin.privateInitialize("MideaCoursePlugin", new CordovaInterfaceImpl(activity), null, null);
        DownloadBean.getInstance(activity).setDownloadActivityShown(false);
    }

    @Test
    public void courseDownload_opensTheDownloadScreenOnceWithTheCourse() throws Exception {
        // A one-element array holding the course. Its name "Safety" must come back in the
        // CourseInfo extra, and its list carries a single video file.
        String course = "[{\"courseID\":\"c1\",\"name\":\"Safety\",\"list\":[{\"fileID\":\"f1\",\"type\":\"video\"}]}]";
        // The callback has no web view behind it; the test reads only the started intent, not the
        // plugin's answer.
        plugin.execute("courseDownLoad", new JSONArray(course), new CallbackContext("1", null));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DownloadActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Safety", ((CourseInfo) started.getSerializableExtra("courseInfo")).getName());

        // The same call a second time must start nothing, so the download screen opens only once
        // while it is already shown.
        plugin.execute("courseDownLoad", new JSONArray(course), new CallbackContext("2", null));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void onlineVideo_notDownloaded_playsFromItsUrl() throws Exception {
        // A single file entry with type "Video" and a url. The test name says it was not
        // downloaded, so the player must be given this url as its EXTRA_URL.
        String file = "[{\"fileID\":\"f2\",\"url\":\"http://127.0.0.1/v.mp4\",\"type\":\"Video\",\"filename\":\"v\"}]";
        plugin.execute("coursePlayerOnline", new JSONArray(file), new CallbackContext("3", null));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://127.0.0.1/v.mp4", started.getStringExtra(VideoPlayActivity.EXTRA_URL));
    }
}
