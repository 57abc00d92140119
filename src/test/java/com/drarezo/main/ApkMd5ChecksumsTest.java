/*
 * Checks that MainHelperInstallApkIfMd5Matches starts an install only when the file's MD5 equals
 * the expected one carried by the event. MIMClient is initialised first, and a minimal Screen
 * activity supplies the tips dialog delegate that the helper is given. The first event expects
 * "0000", which can never equal the 32-character hex MD5, so no activity starts and the
 * checksum-error toast shows. The second event carries McFileMD5.md5 of the same five-byte file,
 * so an ACTION_VIEW intent with the package-archive type is started.
 */
package com.drarezo.main;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.branoro.activity.McBaseActivity;
import com.branoro.connect.R;
import com.branoro.map.sdk.event.MdEvent;
import com.drarezo.base.McTestApplication;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.utils.McFileMD5;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A downloaded update is installed only when its MD5 is the one the server announced.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = McTestApplication.class)
public class ApkMd5ChecksumsTest {

    /**
     * The smallest McBaseActivity that can be set up. The theme is set before super.onCreate so it
     * applies when the base class builds the window.
     */
    public static class Screen extends McBaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.McTheme);
            super.onCreate(savedInstanceState);
            setContentView(new FrameLayout(this));
        }
    }

    @Test
    public void theApkIsInstalledOnlyWhenItsMd5Matches() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MIMClient.builder(app).appkey("appkey-test").init();
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        File apk = new File(app.getCacheDir(), "update.apk");
        Files.write(apk.toPath(), new byte[]{1, 2, 3, 4, 5});

        // The event carries 100, the apk path and an expected MD5 that cannot match. The helper is
        // run with the screen's tips dialog delegate.
        new MainHelperInstallApkIfMd5Matches(new MdEvent.RefreshAppUpdateProgressEvent(100, apk.getPath(), "0000"), screen).accept(screen.getTipsDialogDelegate());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(app.getString(R.string.p_main_apk_md5_checksums_error), ShadowToast.getTextOfLatestToast());

        // Same file and path, now with its real MD5 computed by McFileMD5, so the match branch is
        // taken.
        new MainHelperInstallApkIfMd5Matches(new MdEvent.RefreshAppUpdateProgressEvent(100, apk.getPath(), McFileMD5.md5(apk)), screen).accept(screen.getTipsDialogDelegate());
        Intent install = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
