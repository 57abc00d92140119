/*
 * Sets up a workplace with one bundled web app, logs in, and taps the app's tile once to install
 * it and again to open it. The MUIWebViewActivity is then built from the intent the second tap
 * started. The test plays the page's side of the bridge by calling exec on the JavaScript
 * interface named __dcloud. It checks two replies: a code handed back through a JavaScript
 * callback, which the stub redeems for the account, and the page header turning GONE.
 */
package com.drarezo.hbuilder;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.branoro.connect.R;
import com.drarezo.app.WorkplaceTestSupport;
import com.drarezo.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A DCloud (MUI) app on the workplace installs on the first tap and opens on the next; its page
 * calls the app's plugins: a sign-on code from the account plugin, the header hidden by the common plugin.
 */
@RunWith(RobolectricTestRunner.class)
public class MUIWebViewActivityTest extends WorkplaceTestSupport {

    /**
     * Depth-first search of the view tree; returns the first WebView it meets, or null when the
     * subtree holds none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** What the page's plus.bridge.exec(feature, method, args) hands to the app. */
    private static void exec(WebView page, String feature, String method, String args) throws Exception {
        Object bridge = shadowOf(page).getJavascriptInterface("__dcloud");
        // The bridge object's class is only known at run time, so exec is looked up by its three
        // String parameters and invoked reflectively.
        Method exec = bridge.getClass().getMethod("exec", String.class, String.class, String.class);
        exec.invoke(bridge, feature, method, args);
    }

    @Test
    public void aDCloudAppInstallsOpensAndCallsItsPlugins() throws Exception {
        // The stub workplace gets a card, an Expense bundle whose index.html the runtime later
        // serves, and a favorite of that app for the account that logs in.
        mam.addCard("Cards", "com.drarezo.native.app", "My apps", 2, 1, 1);
        mam.addBundleApp("Office", "com.app.expense", "Expense", 5, bundle("index.html", "<html><body>Expense</body></html>"));
        mam.addFavorite("zhangsan", "com.app.expense");
        MainActivity main = loginToMainScreen();
        assertTrue(await(() -> appTile(main, "Expense") != null, 20000));
        appTile(main, "Expense").performClick();
        // The first tap installs the app rather than opening it, so the test waits until the app
        // id shows as installed.
        assertTrue(await(() -> installed(main, "com.app.expense"), 20000));

        Thread.sleep(600); // the tile takes one tap each half second
        appTile(main, "Expense").performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(MUIWebViewActivity.class.getName(), open.getComponent().getClassName());
        MUIWebViewActivity app = Robolectric.buildActivity(MUIWebViewActivity.class, open).setup().get();
        WebView page = webView(app.containFrameLayout);
        // The runtime must load the bundle's entry page from a path ending in the app id and
        // index.html.
        assertTrue(String.valueOf(shadowOf(page).getLastLoadedUrl()).endsWith("/mui-runtime/com.app.expense/index.html"));

        exec(page, "MUIAccountPlugin", "getCrcCode", "[\"plus1\"]");
        // plus1, the first argument, is the callback id. The reply is expected as a JavaScript
        // call naming it, with the code as a lowercase hex string second and 1 third.
        Pattern answer = Pattern.compile("__JSUtil_execCallback\\(\"plus1\",\"([0-9a-f]+)\",1,");
        assertTrue(await(() -> answer.matcher(String.valueOf(shadowOf(page).getLastEvaluatedJavascript())).find(), 20000));
        // The matcher inside the lambda cannot hand out its group, so the last evaluated script is
        // matched again to extract the code.
        Matcher code = answer.matcher(shadowOf(page).getLastEvaluatedJavascript());
        assertTrue(code.find());
        // Redeeming the code at the stub must return the account that logged in.
        assertEquals("zhangsan", mam.redeemCrcCode(code.group(1)));

        // Here the second argument, 1, is what asks the common plugin to hide the web app header.
        exec(page, "MUICommonPlugin", "PluginToolBarFunction", "[\"plus2\",\"1\"]");
        assertTrue(await(() -> app.findViewById(R.id.web_app_header).getVisibility() == View.GONE, 20000));
    }
}
