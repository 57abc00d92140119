/*
 * Checks, under Robolectric, that starting the manifest's Application in the main process
 * registers its singleton, gives the account SDK the test app key and at least one auth listener,
 * and creates the reporting SDK instance.
 */
package com.branoro;

import com.drarezo.mop.api.MopSdk;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.start.StartTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

/**
 * The Application from the manifest boots the main process and sets up its SDKs from the
 * app's settings.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectApplicationTest extends StartTestSupport {

    /**
     * APP_KEY and the boot environment come from StartTestSupport, which this class extends.
     */
    @Test
    public void theMainProcessSetsUpTheAccountAndReportingSdks() {
        ConnectApplication app = (ConnectApplication) RuntimeEnvironment.getApplication();
        assertSame(app, ConnectApplication.getInstance());
        assertEquals(APP_KEY, MucSdk.appKey());
        // A non-empty listener collection shows that at least one auth listener was registered
        // while the application booted.
        assertFalse(MucSdk.getAuthListener().isEmpty());
        assertNotNull(MopSdk.getInstance());
    }
}
