package com.drarezo.start;

import android.os.Looper;


import com.branoro.database.ShadowWcdb;
import com.drarezo.im.ShadowSQLiteGlobal;
import com.drarezo.im.server.ImServerStub;
import com.drarezo.muc.stub.MucServerStub;

import com.drarezo.muc.api.MucSdk;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The account and IM stand-ins on loopback, with the app's settings pointed at them before the
 * Application (from the manifest) is created; one account, zhangsan / pass1234.
 */
// Bugly's classes (version 51, no stack maps) only pass the verifier once Robolectric rewrites them;
// its hot-fix engine (Tinker) is not on the classpath, see ShadowBeta. WCDB runs on the host's SQLite.
@Config(application = StartHostApplication.class, instrumentedPackages = {"com.tencent.bugly", "com.tencent.wcdb"},
        shadows = {ShadowBeta.class, ShadowSQLiteGlobal.class, ShadowWcdb.ShadowConnection.class, ShadowWcdb.ShadowCursorWindow.class})
public abstract class StartTestSupport {
    protected static final String APP_KEY = "connect-local";
    protected static MucServerStub muc;
    protected static ImServerStub im;

    @BeforeClass
    public static void startServers() throws Exception {
        System.setProperty("mc.appKey", APP_KEY);
        muc = MucServerStub.start(APP_KEY, 0);
        muc.addAccount("zhangsan", "pass1234", "Zhang San");
        System.setProperty("mc.mucApi", muc.host());
        im = new ImServerStub(() -> com.drarezo.im.api.manager.AndroidManager.get().emk());
        im.tokenCheck = muc::isIssued;
        System.setProperty("mc.imMsgHost", "127.0.0.1");
        System.setProperty("mc.imMsgPort", String.valueOf(im.start()));
    }

    /** Each test starts logged out (the account SDK keeps its login across tests of one class). */
    @Before
    public void loggedOut() {
        MucSdk.clearLoginInfo();
    }


    @AfterClass
    public static void stopServers() throws Exception {
        im.close();
    }

    /**
     * Runs the main looper until the condition holds (false after the timeout); its clock moves on with the wait,
     * so delayed posts (a lazy tab's first load) run as they would on a device.
     */
    protected static boolean await(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }
}
