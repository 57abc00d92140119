package com.branoro.web.plugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.branoro.activity.ModuleWebActivity;
import com.branoro.commonui.util.WebHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

/**
 * A page in the app's H5 container, opened as the app opens pages (WebHelper, through the app's
 * provider, to ModuleWebActivity); it calls plugins as its cordova.js does, through the bridge the
 * container gives the page (window._cordovaNative.exec), and reads what the container answers.
 */
public final class H5Page {
    public final ModuleWebActivity activity;
    final WebView webView;
    /**
     * The object the container added to the WebView under the name "_cordovaNative".
     */
    private final Object bridge;

    private H5Page(ModuleWebActivity activity) {
        this.activity = activity;
        webView = find(activity.getWindow().getDecorView());
        // The shadow keeps the objects added with addJavascriptInterface. This is null if the
        // container added none under this name.
        bridge = shadowOf(webView).getJavascriptInterface("_cordovaNative");
    }

    public static H5Page open(String url) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        WebHelper.intent(app).url(url).start();
        return started(url);
    }

    /** The page the app opens next (the next H5 container it starts), once it has loaded this url. */
    static H5Page started(String url) throws InterruptedException {
        // One-element holders, so the condition lambda can store what it read.
        Intent[] next = {null};
        Class<?>[] type = {null};
        // getNextStartedActivity removes each intent it returns. Activities that are not
        // ModuleWebActivity, such as a splash screen, are therefore dropped while waiting.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && ModuleWebActivity.class.isAssignableFrom(type[0] = activityOf(next[0])));
        Intent intent = next[0];
        H5Page page = new H5Page((ModuleWebActivity) Robolectric.buildActivity(type[0].asSubclass(ModuleWebActivity.class), intent).setup().get());
        // If this url is never loaded, waitFor gives up silently after 20 s and the page is
        // returned anyway. Callers' assertions catch it.
        waitFor(() -> url.equals(shadowOf(page.webView).getLastLoadedUrl()));
        return page;
    }

    /** The page calls a plugin's action and gets the container's answer, the script it runs ("cordova.callbackFromNative(...)"). */
    public String call(String service, String action, String callbackId, String args) throws Exception {
        send(service, action, callbackId, args);
        return answer(callbackId);
    }

    /** The page calls a plugin's action without waiting for an answer. */
    void send(String service, String action, String callbackId, String args) throws Exception {
        // The bridge is reached by reflection with exec's five-argument signature. Its first int
        // argument is passed as 0.
        Method exec = bridge.getClass().getMethod("exec", int.class, String.class, String.class, String.class, String.class);
        exec.setAccessible(true);
        exec.invoke(bridge, 0, service, action, callbackId, args);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the container's answer to a call (up to 20 s). */
    String answer(String callbackId) throws InterruptedException {
        // Only an answer to this callback id counts. An earlier call's answer, still the last
        // evaluated script, does not end the wait.
        String prefix = "cordova.callbackFromNative(\"" + callbackId + "\"";
        waitFor(() -> {
            String js = shadowOf(webView).getLastEvaluatedJavascript();
            return js != null && js.startsWith(prefix);
        });
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    /** The activity an intent starts (an H5 page may open in a mini-program slot, started by its action). */
    private static Class<?> activityOf(Intent intent) {
        android.content.pm.ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        try {
            // An explicit component wins. Otherwise the activity the action resolves to is used.
            // An unresolvable intent gives Object.class, which the isAssignableFrom check rejects.
            return Class.forName(intent.getComponent() != null ? intent.getComponent().getClassName() : info.activityInfo.name);
        } catch (ClassNotFoundException | NullPointerException e) {
            return Object.class;
        }
    }

    static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms for up to 20000 ms and idles the main looper each round. It returns
        // without failing on timeout.
        for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Depth-first search that returns the first WebView under the view, or null if there is none.
     */
    private static WebView find(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
