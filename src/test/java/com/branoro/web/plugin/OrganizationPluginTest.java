/*
 * Tests the organisation plugin in two ways: directly, with a plugin and a callback built by hand,
 * and through a page whose calls start the contacts chooser. The direct test catches the
 * PluginResult in a one-element array from an overridden sendPluginResult. The page tests take the
 * intent started for a result, either play or skip the chooser, and hand its result back with
 * receiveResult before reading the page's answer. Both page tests call contactsTab() from the
 * support class before opening the page.
 */
package com.branoro.web.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.branoro.connect.R;
import com.drarezo.contacts.ContactsTestSupport;
import com.drarezo.contacts.choose.ChooseActivity;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class OrganizationPluginTest extends ContactsTestSupport {
    @Test
    public void fetchDepartWithoutIdAnswersTheError() throws Exception {
        OrganizationPlugin plugin = new OrganizationPlugin();
        // The plugin gets an interface without an activity; this test only reaches the check of
        // the argument.
        plugin.cordova = new CordovaInterfaceImpl(null);
        PluginResult[] result = new PluginResult[1];
        // The result goes into an array because a local captured by the anonymous class must be
        // effectively final; the array reference stays final while its slot changes.
        CallbackContext callback = new CallbackContext("1", null) {
            @Override
            public void sendPluginResult(PluginResult pluginResult) {
                result[0] = pluginResult;
            }
        };
        // execute returns true for the known action even though the argument is empty; the failure
        // is reported through the callback instead.
        assertTrue(plugin.execute("fetchDepart", new JSONArray("[{\"departId\":\"\"}]"), callback));
        // getStatus gives the status ordinal, so ERROR is compared as an int.
        assertEquals(PluginResult.Status.ERROR.ordinal(), result[0].getStatus());
        // getMessage gives the JSON-encoded message, hence the surrounding quotes.
        assertEquals("\"departId is null\"", result[0].getMessage());
    }

    /** A page's department picker opens the chooser on the organisation tree; the page gets the department picked, with its people. */
    @Test
    public void chooseDepartAnswersTheDepartmentPicked() throws Exception {
        contactsTab();
        H5Page page = H5Page.open("http://127.0.0.1:1/depart.html");
        page.send("OrganizationPlugin", "chooseDepart", "D1", "[{\"limit\":1,\"withUser\":true}]");
        // The chooser is started for a result, so the request is read this way to keep the intent
        // that receiveResult needs.
        ShadowActivity.IntentForResult started = shadowOf(page.activity).getNextStartedActivityForResult();
        // Resolving through the package manager means the check holds whether the intent names its
        // class or not.
        assertEquals(ChooseActivity.class.getName(), started.intent.resolveActivity(page.activity.getPackageManager()).getClassName());
        ChooseActivity chooser = Robolectric.buildActivity(ChooseActivity.class, new Intent(started.intent)).setup().get();
        // Head office is tapped before Sales, following the tree down to the department.
        tapRow(chooser, "Head office");
        tapRow(chooser, "Sales");
        chooser.findViewById(R.id.ok_btn).performClick();
        // The test waits up to 20 seconds for the chooser to finish before its result code and
        // intent are read.
        assertTrue(await(chooser::isFinishing, 20000));
        shadowOf(page.activity).receiveResult(started.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        // Success with status 1, and both the department name and one of its people appear,
        // because withUser is true.
        String answer = page.answer("D1");
        assertTrue(answer, answer.startsWith("cordova.callbackFromNative(\"D1\",true,1,") && answer.contains("Sales") && answer.contains("Li Si"));
    }

    /** A page's people picker that the user backs out of still answers the page, so its callback does not wait forever. */
    @Test
    public void aCancelledPeoplePickerAnswersThePage() throws Exception {
        contactsTab();
        H5Page page = H5Page.open("http://127.0.0.1:1/people.html");
        page.send("OrganizationPlugin", "orgSelector", "P1", "[{\"type\":\"user\"}]");
        ShadowActivity.IntentForResult started = shadowOf(page.activity).getNextStartedActivityForResult();
        assertEquals(ChooseActivity.class.getName(), started.intent.getComponent().getClassName());
        // RESULT_CANCELED with no data is what backing out produces.
        shadowOf(page.activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        String answer = page.answer("P1");
        // false in the callback text marks an error answer; the null check lets a missing answer
        // fail with the message instead of throwing.
        assertTrue(answer, answer != null && answer.startsWith("cordova.callbackFromNative(\"P1\",false,"));
    }
}
