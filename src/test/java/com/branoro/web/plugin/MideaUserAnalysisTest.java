/*
 * Starts a MOP server stub once for the class, logs in through the real login screen and reports a
 * page action through MideaUserAnalysis. The reports the stub collects must then include the login
 * event and the page action, carrying the user's emp id and the app key. The login has to come
 * first, because the expected login report and the user's id both come from it.
 */
package com.branoro.web.plugin;

import android.widget.EditText;

import com.branoro.connect.R;
import com.drarezo.mop.server.MopServerStub;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.start.StartTestSupport;
import com.drarezo.start.activity.LoginActivity;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * After a login on the login screen (which starts the MOP uploads and reports the login), an
 * action a page reports through the user-analysis plugin reaches the MOP server with the user's id.
 */
@RunWith(RobolectricTestRunner.class)
public class MideaUserAnalysisTest extends StartTestSupport {
    /**
     * Shared by the class: started before any test and closed after all.
     */
    private static MopServerStub mop;

    @BeforeClass
    public static void startMop() throws Exception {
        mop = new MopServerStub();
        // The stub's address is published as mc.mopApi before any test runs, so the app reads the
        // stub when it sets up its uploads.
        System.setProperty("mc.mopApi", mop.start());
    }

    @AfterClass
    public static void stopMop() {
        mop.close();
    }

    /**
     * Returns the first collected report with this topic and action, or null if none has arrived
     * yet, so it can be polled.
     */
    private static JsonObject report(String topic, String action) {
        return mop.reports.stream().filter(r -> topic.equals(r.get("topic").getAsString())
                && action.equals(r.get("action").getAsString())).findFirst().orElse(null);
    }

    @Test
    public void aPageActionIsReportedWithTheUsersId() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_username_et)).setText("zhangsan");
        ((EditText) login.findViewById(R.id.login_password_et)).setText("pass1234");
        login.findViewById(R.id.login).performClick();
        // The login counts as done once the screen starts its next activity; waits up to 20
        // seconds.
        assertTrue(await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null, 20000));

        // The plugin is called directly with its arguments as one JSON string.
        new MideaUserAnalysis().execute("upLoadUserAnalysisData", "{\"topic\":\"news_read\",\"action\":\"open_article\"}", new RecordingCallback());
        // Reports are uploaded asynchronously, so the stub is polled until this one arrives.
        assertTrue(await(() -> report("news_read", "open_article") != null, 20000));
        assertEquals(MucSdk.empId(), report("news_read", "open_article").get("emp_id").getAsString());
        assertEquals(APP_KEY, report("news_read", "open_article").get("app_key").getAsString());
        // The login report comes from the login screen itself, not from the plugin.
        assertTrue(report("app_action", "login") != null);
    }
}
