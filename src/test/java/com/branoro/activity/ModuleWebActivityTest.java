/*
 * Robolectric test that the web activity loads the address from its intent once its service
 * binding connects. Sticky events are removed after each test so that none carry over.
 */
package com.branoro.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.branoro.commonui.util.WebHelper;
import com.branoro.web.WebService;
import com.drarezo.base.McTestApplication;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = McTestApplication.class)
public class ModuleWebActivityTest {
    @After
    public void tearDown() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    private ModuleWebActivity open(Intent intent) {
        return Robolectric.buildActivity(ModuleWebActivity.class, intent).setup().get();
    }

    @Test
    public void aWebAddressLoadsOnceTheMainProcessIsConnected() {
        Application app = RuntimeEnvironment.getApplication();
        // A bindService call for WebService is answered with the binder of a real service that
        // Robolectric sets up.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, WebService.class),
                Robolectric.setupService(WebService.class).onBind(new Intent()));
        // With direct calls off, onServiceConnected is queued on the main looper rather than run
        // inside bindService.
        shadowOf(app).setBindServiceCallsOnServiceConnectedDirectly(false);
        Intent intent = new Intent(app, ModuleWebActivity.class).putExtra(WebHelper.URL_EXTRA, "http://127.0.0.1:1/page.html");
        ModuleWebActivity activity = open(intent);

        // Idling runs the queued connection and any load it triggers before the WebView's last URL
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://127.0.0.1:1/page.html", shadowOf(activity.webView).getLastLoadedUrl());
    }
}
