package com.branoro.web.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrganizationPluginTest {
    @Test
    public void fetchDepartWithoutIdAnswersTheError() throws Exception {
        OrganizationPlugin plugin = new OrganizationPlugin();
        plugin.cordova = new CordovaInterfaceImpl(null);
        PluginResult[] result = new PluginResult[1];
        CallbackContext callback = new CallbackContext("1", null) {
            @Override
            public void sendPluginResult(PluginResult pluginResult) {
                result[0] = pluginResult;
            }
        };
        assertTrue(plugin.execute("fetchDepart", new JSONArray("[{\"departId\":\"\"}]"), callback));
        assertEquals(PluginResult.Status.ERROR.ordinal(), result[0].getStatus());
        assertEquals("\"departId is null\"", result[0].getMessage());
    }
}
