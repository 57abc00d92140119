/*
 * Drives login, auto login, token refresh, failures, listener removal and logout through MucSdk
 * against a local account server on loopback. The server and the SDK setup happen once per JVM,
 * kept in a static field. Every test re-adds the account and registers a fresh listener that
 * records its calls into heard. Listener callbacks run on the SDK's listener scheduler, so tests
 * call awaitListeners after an SDK action before inspecting heard.
 */
package com.drarezo.muc;

import android.app.Application;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleRegistry;

import com.drarezo.http.core.HttpClientFactory;
import com.drarezo.http.error.McHttpException;
import com.drarezo.http.result.Result;
import com.drarezo.muc.api.MucOption;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.muc.api.callback.MucAuthListener;
import com.drarezo.muc.api.callback.MucLoginCallback;
import com.drarezo.muc.api.interceptor.MucRestInterceptor;
import com.drarezo.muc.api.model.LoginInfo;
import com.drarezo.muc.api.model.UserDetail;
import com.drarezo.muc.api.rest.MucRestClient;
import com.drarezo.muc.rx.Retry;
import com.drarezo.muc.stub.MucServerStub;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The account jobs through MucSdk, as the app calls it, against the account server stand-in on loopback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MucSdkTest {
    private static final String APP_KEY = "muc-test-key";
    /**
     * Static, so only the first test starts the server and calls MucSdk.init. Later tests in the
     * run reuse both.
     */
    private static MucServerStub server;
    /** What the MucAuthListener registered by this test heard. */
    private final List<Object> heard = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        if (server == null) {
            server = MucServerStub.start(APP_KEY, 0);
            MucOption option = new MucOption();
            option.appKey = APP_KEY;
            option.host = server.host();
            MucSdk.init(RuntimeEnvironment.getApplication(), option);
        }
        // Runs before every test, not just the first.
        server.addAccount("alice", "secret", "Alice");
        // Each test instance registers its own listener writing to its own list. Listeners left
        // from earlier tests therefore never touch this test's heard.
        MucSdk.regAuthCallback(new MucAuthListener() {
            @Override
            public void onStartLogin(boolean isAuto) {
                // These two markers tell automatic logins apart from password logins.
                heard.add(isAuto ? "start-auto" : "start-pwd");
            }

            @Override
            public void onLoginSuccess(LoginInfo loginInfo) {
                heard.add(loginInfo);
            }

            @Override
            public void onLoginFail(Throwable error) {
                heard.add(error);
            }

            @Override
            public void onLogout() {
                heard.add("logout");
            }
        }, null);
    }

    /** Listener calls run on the SDK's listener thread; wait until the ones queued so far are done. */
    private static void awaitListeners() {
        // Blocks until an empty task submitted to the listener scheduler has run. On a single
        // listener thread, that is after every callback queued before it.
        Observable.just(0).subscribeOn(MucSdk.getInstance().getOption().getListenerScheduler()).blockingFirst();
    }

    private boolean heardFailure(int code) {
        // Failures are told apart by error code only, since different failures arrive as the same
        // McHttpException type.
        return heard.stream().anyMatch(o -> o instanceof McHttpException && ((McHttpException) o).getErrorCode() == code);
    }

    /**
     * Uses the callback form of pwdLogin. It waits up to 20 s for either callback, then drains the
     * listener queue. It returns the error, or null on success.
     */
    private static Throwable pwdLoginError(String password) throws InterruptedException {
        // The one-element array lets the anonymous callback hand the error back to this method.
        Throwable[] error = new Throwable[1];
        CountDownLatch done = new CountDownLatch(1);
        MucSdk.getInstance().pwdLogin("Alice", password, new MucLoginCallback() {
            @Override
            public void success(LoginInfo response) {
                done.countDown();
            }

            @Override
            public void error(Throwable e) {
                error[0] = e;
                done.countDown();
            }
        });
        // Fails the test instead of hanging if neither callback fires.
        assertTrue(done.await(20, TimeUnit.SECONDS));
        awaitListeners();
        return error[0];
    }

    private static LoginInfo pwdLogin() {
        // Logs in with the spelling "Alice". pwdLoginStoresSession shows the uid still comes back
        // as "alice".
        LoginInfo info = MucSdk.getInstance().pwdLogin("Alice", "secret").blockingFirst().getData();
        awaitListeners();
        return info;
    }

    @Test
    public void pwdLoginStoresSession() {
        LoginInfo info = pwdLogin();
        assertEquals(info.getAccessToken(), MucSdk.accessToken());
        assertEquals("alice", MucSdk.uid());
        assertEquals("Alice", MucSdk.curUserInfo().getName());
        // lastAccount keeps the name as typed at login, not the uid.
        assertEquals("Alice", MucSdk.getInstance().lastAccount());
        assertTrue(MucSdk.canLogin());
        assertTrue(heard.contains("start-pwd"));
        assertTrue(heard.contains(info));
    }

    @Test
    public void autoLoginSignsInAgainFromStore() {
        String oldToken = pwdLogin().getAccessToken();
        Result<LoginInfo> result = MucSdk.getInstance().autoLogin().blockingFirst();
        awaitListeners();
        assertTrue(result.isSuccess());
        // Auto login obtains a fresh token rather than reusing the stored one, and that fresh
        // token becomes the session's.
        assertNotEquals(oldToken, result.getData().getAccessToken());
        assertEquals(result.getData().getAccessToken(), MucSdk.accessToken());
        assertTrue(heard.contains("start-auto"));
    }

    @Test
    public void expiredTokenIsRefreshedAndRequestRetried() {
        String oldToken = pwdLogin().getAccessToken();
        // Makes the tokens issued so far invalid on the server, so the request below is first sent
        // with a rejected token.
        server.expireTokens();
        // A client built directly, with caching off so the call reaches the server. Together with
        // Retry, its MucRestInterceptor must refresh the token and repeat the call for the
        // assertions to hold.
        MucRestClient client = new HttpClientFactory.Builder().useCache(false).url(server.host())
                .okHttpClientBuilder(new OkHttpClient.Builder().addInterceptor(new MucRestInterceptor()))
                .build(MucRestClient.class);
        // The result seen is from the repeated request: code 0 and the user's name. The SDK's
        // token has changed by then.
        Result<UserDetail> detail = client.userInfo().compose(new Retry<>()).blockingFirst();
        assertEquals(0, detail.getCode());
        assertEquals("Alice", detail.getData().getUserInfo().getName());
        assertNotEquals(oldToken, MucSdk.accessToken());
    }

    @Test
    public void wrongPasswordReachesCallbackAndListener() throws Exception {
        // The earlier successful login makes canLogin true, so the final assertion shows that a
        // wrong password clears it.
        pwdLogin();
        Throwable error = pwdLoginError("wrong");
        assertEquals(61003, ((McHttpException) error).getErrorCode());
        assertTrue(heardFailure(61003));
        assertFalse(MucSdk.canLogin());
    }

    @Test
    public void kickedSessionReachesListenerOnAutoLogin() {
        pwdLogin();
        server.kick("alice");
        // autoLogin reports this failure as an error. It is mapped to an Object stream, and
        // onErrorReturn emits the error as the value instead of blockingFirst throwing it.
        Object error = MucSdk.getInstance().autoLogin().<Object>map(r -> r).onErrorReturn(e -> e).blockingFirst();
        awaitListeners();
        assertEquals(61017, ((McHttpException) error).getErrorCode());
        assertTrue(heardFailure(61017));
        assertFalse(MucSdk.canLogin());
    }

    @Test
    public void serverErrorReachesCallbackAndListener() throws Exception {
        // The login request gets HTTP 500. The callback and the listener then receive an
        // HttpException carrying that status, not an McHttpException with an SDK code.
        server.failNext(500);
        Throwable error = pwdLoginError("secret");
        assertEquals(500, ((HttpException) error).code());
        assertTrue(heard.contains(error));
    }

    @Test
    public void listenerBoundToALifecycleLeavesOnDestroy() {
        // The owner provider returns null, which is enough because the registry is driven by hand.
        LifecycleRegistry lifecycle = new LifecycleRegistry(() -> null);
        // Moves the lifecycle to CREATED first, so registration happens on a live lifecycle and
        // ON_DESTROY is a real transition.
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        MucSdk.regPwdInvalid((code, message) -> heard.add(code), lifecycle);
        // Read after registration, so bound includes the new listener plus any left from earlier
        // tests. Only the drop by one is checked.
        int bound = MucSdk.getAuthListener().size();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        assertEquals(bound - 1, MucSdk.getAuthListener().size());
    }

    @Test
    public void logoutClearsSession() {
        pwdLogin();
        MucSdk.getInstance().logout();
        awaitListeners();
        assertTrue(heard.contains("logout"));
        assertFalse(MucSdk.canLogin());
    }
}
