/*
 * Follows an incoming call from a stored colleague through to the card shown over the call screen.
 * After login and the wait for the app-key table, a user with a mobile number is inserted and
 * MainActivity is built. Ringing from that number then starts ContactCardService with the number
 * as the phone extra. The test builds that service from the same intent and checks the top window
 * view, and an idle call state stops the service. await and APP_KEY come from StartTestSupport.
 */
package com.branoro.service;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.branoro.database.factory.OrgDaoFactory;
import com.branoro.model.OrganizationUser;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.start.StartTestSupport;
import com.drarezo.util.MMKVExtension;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A call from a colleague's mobile shows their name and department over the call screen until the call ends. */
@RunWith(RobolectricTestRunner.class)
public class ContactCardServiceTest extends StartTestSupport {

    @Test
    public void anIncomingCallFromAColleagueShowsTheirCard() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Both grants are made before MainActivity exists, so they are in place when the call
        // state changes.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ShadowSettings.setCanDrawOverlays(true);
        MucSdk.getInstance().pwdLogin("zhangsan", "pass1234").blockingFirst();
        // the organisation's app-key table comes at login; its first arrival clears the people stored
        assertTrue(await(() -> MMKVExtension.Companion.defaultMMKV(2).getString("sourceid_to_app", null) != null, 20000));
        OrganizationUser lisi = new OrganizationUser();
        lisi.setUid("lisi");
        lisi.setCn("Li Si");
        lisi.setDeptId("2");
        lisi.setDepartmentname("Sales");
        lisi.setMobile("13800000002");
        lisi.setAppkey(APP_KEY);
        // Inserted only after the wait above; the table's first arrival would otherwise clear this
        // row.
        OrgDaoFactory.getUserDao(app).insertUser(lisi);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Cleared so the next started service read below is the one the ringing started, not one
        // from startup.
        shadowOf(app).clearStartedServices();
        ShadowTelephonyManager telephony = shadowOf((TelephonyManager) main.getSystemService(Context.TELEPHONY_SERVICE));

        telephony.setCallState(TelephonyManager.CALL_STATE_RINGING, "13800000002");
        Intent ringing = shadowOf(app).getNextStartedService();
        assertEquals("13800000002", ringing.getStringExtra("phone"));
        // Robolectric only records startService, so the service is built here from the recorded
        // intent.
        ContactCardService service = Robolectric.buildService(ContactCardService.class, ringing).create().startCommand(0, 1).get();
        ShadowWindowManagerImpl windows = Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));
        // The card is added to the window manager after a lookup, so the test polls until the
        // newest view is a TextView.
        assertTrue(await(() -> top(windows) instanceof TextView, 20000));
        // The card text begins with the user's cn, a newline, then the department name.
        assertTrue(((TextView) top(windows)).getText().toString().startsWith("Li Si\nSales"));

        telephony.setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        assertEquals(ContactCardService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    /**
     * The window manager lists views in the order added, so the last one is the newest.
     */
    private static View top(ShadowWindowManagerImpl windows) {
        List<View> views = windows.getViews();
        return views.get(views.size() - 1);
    }
}
