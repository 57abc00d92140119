package com.drarezo.hbuilder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.branoro.database.ShadowWcdb;
import com.branoro.map.server.MamServerStub;
import com.drarezo.im.ShadowSQLiteGlobal;
import com.drarezo.mam.MamSdkTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.tencent.wcdb",
        shadows = {ShadowSQLiteGlobal.class, ShadowWcdb.ShadowConnection.class, ShadowWcdb.ShadowCursorWindow.class})
public class MUIWebViewActivityTest {
    private MamServerStub server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    @Test
    public void anAppNotYetInstalledShowsTheInstallPanelUnderItsName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = MamSdkTest.startCatalogue(app);
        server.addApp("Office", "com.app.sheet", "Sheet", "1.0", 3);
        MamSdkTest.fetch(app);

        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        MUIWebViewManager.startWebView(launcher, "com.app.sheet");
        Intent started = shadowOf(launcher).getNextStartedActivity();
        MUIWebViewActivity page = Robolectric.buildActivity(MUIWebViewActivity.class, started).setup().get();

        assertEquals("Sheet", page.webAppTitle.getText().toString());
        assertEquals(View.VISIBLE, page.muiDialog.getVisibility());
        assertEquals(View.GONE, page.containFrameLayout.getVisibility());
    }
}
