package com.drarezo.im;

import android.os.Looper;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.MIMSdkOption;
import com.drarezo.im.api.manager.AndroidManager;
import com.drarezo.im.core.ImConnect;
import com.drarezo.im.server.ImServerStub;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the IM server stand-in on loopback and points the SDK's settings at it, as the app's init does.
 */
public abstract class ImTestSupport {
    protected static final String ALICE = "alice";
    protected static final String BOB = "bob";
    protected ImServerStub server;

    @Before
    public void startServer() throws Exception {
        MIMClient.Builder builder = MIMClient.builder(RuntimeEnvironment.getApplication())
                .appkey("appkey-test").msgServer("127.0.0.1").isDevVersion(true);
        // init() runs before the stub is made, and the stub takes AndroidManager's emk() value.
        // msgPort is set afterwards, because the port is only known once start() returns.
        builder.init();
        server = new ImServerStub(AndroidManager.get().emk());
        builder.msgPort(server.start());
        server.addUser(ALICE, "token-a");
        server.addUser(BOB, "token-b");
    }

    @After
    public void stopServer() throws Exception {
        // ImConnect is reached through getInstance, so it is released here to keep one test's
        // connection out of the next.
        ImConnect.getInstance().release();
        if (server != null) {
            server.close();
        }
    }

    protected void connect(String user, String token) {
        MIMClient.connect(MIMSdkOption.builder().username(user).accessToken(token).empId(user).build());
    }

    /** Runs the main looper and waits until the condition holds (false after the timeout). */
    protected static boolean await(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        // Each round idles the main looper, so posted main-thread work runs on the test thread,
        // then checks the condition and sleeps 20 ms. A 20000 ms timeout therefore allows at most
        // about 1000 rounds.
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        // Checks once more after the deadline, so a condition that became true during the last
        // sleep still counts.
        return condition.getAsBoolean();
    }
}
