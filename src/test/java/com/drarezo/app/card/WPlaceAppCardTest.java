/*
 * Checks the two taps on an H5 app tile. The first tap downloads and installs the bundle without
 * opening anything; the second starts the app's page, which loads index.html from the installed
 * folder. webView finds the page's WebView by a depth-first search of the view tree, the same way
 * find searches for text.
 */
package com.drarezo.app.card;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.drarezo.app.WorkplaceTestSupport;
import com.drarezo.appbrand.AppBrandUI1;
import com.drarezo.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An H5 app on the workplace is downloaded and installed on the first tap, and opens from its folder on the next. */
@RunWith(RobolectricTestRunner.class)
public class WPlaceAppCardTest extends WorkplaceTestSupport {

    static android.webkit.WebView webView(View view) {
        if (view instanceof android.webkit.WebView) return (android.webkit.WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.webkit.WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void anH5AppInstallsOnceAndOpensOnTheNextTap() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        mam.addCard("Cards", "com.drarezo.native.app", "My apps", 2, 1, 1);
        mam.addBundleApp("Office", "com.app.sheet", "Sheet", 1, bundle("index.html", "<html><body>Sheet</body></html>"));
        mam.addFavorite("zhangsan", "com.app.sheet");
        MainActivity main = loginToMainScreen();
        assertTrue(await(() -> appTile(main, "Sheet") != null, 20000));

        appTile(main, "Sheet").performClick();
        assertTrue(await(() -> installed(main, "com.app.sheet"), 20000));
        // The first tap only installs; no activity was started.
        assertNull(shadowOf(app).getNextStartedActivity());

        // Without the pause, the second tap would fall inside the half second the tile ignores.
        Thread.sleep(600); // the tile takes one tap each half second
        appTile(main, "Sheet").performClick();
        Intent slot = shadowOf(app).getNextStartedActivity();
        // The page is started by the AppBrandUI1 action name, and it is built from that same
        // intent.
        assertEquals("com.branoro.connect.AppBrandUI1", slot.getAction());
        AppBrandUI1 page = Robolectric.buildActivity(AppBrandUI1.class, slot).setup().get();
        // String.valueOf turns a null URL, before anything has loaded, into "null", so endsWith is
        // false instead of throwing.
        assertTrue(await(() -> String.valueOf(shadowOf(webView(page.getWindow().getDecorView())).getLastLoadedUrl()).endsWith("/www/com.app.sheet/index.html"), 20000));
        // One download in all: the second tap used the installed copy.
        assertEquals(1, mam.downloadsOf("com.app.sheet"));
    }
}
