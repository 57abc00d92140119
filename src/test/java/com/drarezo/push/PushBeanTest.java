/*
 * Runs the push client against a local stub server. Binding through the PushBean builder records
 * the account at the stub, and unbinding removes it. The work finishes through the main looper, so
 * each check goes through await, which keeps idling the looper until the condition holds or time
 * runs out. The stub is closed in finally, so a failing assertion leaves no server running.
 */
package com.drarezo.push;

import android.os.Looper;

import com.drarezo.push.bean.PushBean;
import com.drarezo.push.bean.PushRestBean;
import com.drarezo.push.server.PushServerStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PushBeanTest {

    /**
     * Polls the condition for at most 20 seconds, draining queued main-looper tasks and sleeping
     * 20 ms between tries. It returns one last evaluation, so the caller's assertTrue fails once
     * the deadline passes.
     */
    private static boolean await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    /** The account is bound to this device at the push service, and unbound again on logout. */
    @Test
    public void bindAndUnbindAccount() throws Exception {
        PushServerStub server = new PushServerStub("push-app", "push-secret");
        try {
            // start() returns the base URL that the builder is pointed at below.
            String rootUrl = server.start();
            PushBean.builder(RuntimeEnvironment.getApplication()).rootUrl(rootUrl).baseAppkey("push-app")
                    .masterSecret("push-secret").username("alice").bind();
            assertTrue(await(() -> PushRestBean.getInstance().isPushSuccess()));
            // The stub stores a ROM type per bound account; under this runner the test expects it
            // to be OTHER.
            assertEquals(RomType.OTHER.name(), server.bindings.get("alice"));

            PushBean.unbindAccount("alice");
            assertTrue(await(() -> !server.bindings.containsKey("alice")));
            // After unbinding, the singleton's success flag must be cleared as well as the server
            // entry.
            assertFalse(PushRestBean.getInstance().isPushSuccess());
        } finally {
            server.close();
        }
    }
}
