package com.branoro.web.plugin;

import android.app.Activity;
import android.app.Application;

import com.branoro.map.sdk.plugin.MideaCommonListener;

import org.apache.cordova.CordovaInterfaceImpl;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J39: the common bridge copies and pastes through the clipboard and sends "back" to its container; outside one it answers nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MideaCommonPluginTest {

    public static class Container extends Activity implements MideaCommonListener {
        int backs;
        @Override public void logout() { }
        @Override public void showMenu() { }
        @Override public void exit() { }
        @Override public void goBack() { backs++; }
        @Override public void hideFloat() { }
        @Override public void showFloat() { }
        @Override public void setFrom(boolean from) { }
        @Override public void showTitle() { }
        @Override public void hideTitle() { }
        @Override public void h5LoginCallBack(String token) { }
        @Override public void screenOrientation(int i) { }
        @Override public void umengEvent(HashMap<String, String> map, int i) { }
    }

    private static MideaCommonPlugin plugin(Activity host) {
        MideaCommonPlugin plugin = new MideaCommonPlugin();
        plugin.privateInitialize("MideaCommonPlugin", new CordovaInterfaceImpl(host), null, null);
        return plugin;
    }

    @Test
    public void copyPasteAndBackInTheContainer() throws Exception {
        Container host = Robolectric.buildActivity(Container.class).setup().get();
        MideaCommonPlugin plugin = plugin(host);
        RecordingCallback callback = new RecordingCallback();
        plugin.execute("copy", new JSONArray("[\"order 42\"]"), callback);
        plugin.execute("paste", new JSONArray(), callback);
        assertEquals("\"order 42\"", callback.last().getMessage());
        assertTrue(plugin.execute("goBack", new JSONArray(), callback));
        assertEquals(1, host.backs);
    }

    @Test
    public void outsideAContainerNothingIsDone() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(plugin(host).execute("goBack", new JSONArray(), new RecordingCallback()));
    }
}
