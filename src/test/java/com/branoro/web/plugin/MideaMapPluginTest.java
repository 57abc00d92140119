/*
 * Checks the map plugin when the platform has no way to resolve places. A GPS fix is fed through
 * the shadow location manager once the plugin listens, and the page must get an error. With the
 * Geocoder marked absent, a place search must answer an empty list.
 */
package com.branoro.web.plugin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.drarezo.muc.api.MucSdk;
import com.drarezo.start.StartTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowGeocoder;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * Where the map vendor's services are not to be had, a page still hears back: a fix with no
 * address to be found is told as a failed location, and a place search with no search service
 * answers no places.
 */
@RunWith(RobolectricTestRunner.class)
public class MideaMapPluginTest extends StartTestSupport {

    @Test
    public void withoutTheMapServicesThePageStillHearsBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager gps = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        // With GPS enabled the plugin can register for fixes from that provider.
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MucSdk.getInstance().pwdLogin("zhangsan", "pass1234").blockingFirst();
        H5Page page = H5Page.open("http://127.0.0.1:1/map.html");

        page.send("MideaMapPlugin", "location", "L1", "[\"0\"]");
        // A simulated fix only reaches listeners already registered, so the test waits for the
        // plugin's listener first.
        H5Page.waitFor(() -> !gps.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.93);
        fix.setLongitude(113.21);
        // Delivers the fix to every registered GPS listener.
        gps.simulateLocation(fix);
        // Status 9 is Cordova's ERROR, with the success flag false, because the fix cannot be
        // turned into a location answer.
        assertEquals("cordova.callbackFromNative(\"L1\",false,9,[\"Could not get the location\"],false);", page.answer("L1"));

        // Makes Geocoder.isPresent return false for the search below.
        ShadowGeocoder.setIsPresent(false);
        // The empty list arrives as the string "[]", not as a JSON array.
        assertEquals("cordova.callbackFromNative(\"P1\",true,1,[\"[]\"],false);",
                page.call("MideaMapPlugin", "getPois", "P1", "[\"coffee\",1,10,113.21,22.93,\"0757\"]"));
    }
}
