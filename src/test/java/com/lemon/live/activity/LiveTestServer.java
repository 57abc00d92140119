/*
 * Keeps one LiveServerStub for every live-screen test in the JVM. The first get starts the stub,
 * seeds an anchor token and a viewer token, and passes the stub's base URL to RetrofitClientUtil.
 * Each get also empties UserManager, so no test inherits room members from an earlier one. await
 * lets a test block while the Robolectric main looper keeps running.
 */
package com.lemon.live.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.gensee.routine.UserInfo;
import com.gensee.user.UserManager;
import com.lemon.live.entity.StartLiveEntity;
import com.lemon.live.http.RetrofitClientUtil;
import com.lemon.live.server.LiveServerStub;

import java.io.IOException;
import java.util.Collections;
import java.util.function.BooleanSupplier;

/** The live service stand-in the live screens' tests share (the app's Repository keeps its first address). */
final class LiveTestServer {
    private static LiveServerStub server;

    static synchronized LiveServerStub get() throws IOException {
        // Only the first call starts and seeds the server. Later calls reuse it, so lives added by
        // earlier tests stay on it.
        if (server == null) {
            server = LiveServerStub.start();
            server.addUser("tok-anchor", "anchor");
            server.addUser("tok-viewer", "viewer");
            RetrofitClientUtil.INSTANCE.init(server.baseUrl(), Collections.emptyList(), Collections.emptyList());
        }
        // This runs on every call, not just the first, because UserManager is a process-wide
        // singleton.
        for (UserInfo user : UserManager.getIns().getAllUsers()) UserManager.getIns().removeUser(user.getId());
        return server;
    }

    static StartLiveEntity entity(long liveId, String token, String nickname) {
        StartLiveEntity entity = new StartLiveEntity();
        entity.liveId = liveId;
        entity.accessToken = token;
        entity.nickname = nickname;
        return entity;
    }

    /** Runs the main looper until the condition holds (room and REST answers come from other threads). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls for up to 20 seconds. Each pass idles the main looper so posted callbacks run,
        // then sleeps 10 ms so other threads can make progress.
        for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The condition is checked once more after the deadline, so a condition met during the
        // last pass still counts as success.
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }
}
