/*
 * Adds a bundle whose files include card/index.js and marks it as a widget card. After login, it
 * waits until the bundle is stored as installed and ModuleBean reports no long-running task. It
 * then asks WeexCard for the page path and checks that the bundle was fetched only once.
 */
package com.drarezo.app.card;

import android.app.Application;

import com.branoro.map.sdk.bean.ModuleBean;
import com.branoro.map.sdk.database.dao.ModuleDao;
import com.branoro.map.sdk.model.ModuleState;
import com.drarezo.app.WorkplaceTestSupport;
import com.drarezo.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A Weex card on the workplace has its bundle downloaded once and finds its card page in the
 * installed folder; the catalogue SDK is free again afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public class WeexCardTest extends WorkplaceTestSupport {

    @Test
    public void aWeexCardIsDownloadedOnceAndFindsItsPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        mam.addBundleApp("Cards", "com.card.news", "News", 1, bundle("index.html", "<html></html>",
                "card/index.js", "// the card's Weex page"));
        // No tap follows, so the download must come from the workplace loading the widget card
        // after login.
        mam.setAppField("com.card.news", "widgetId", 11);
        mam.setAppField("com.card.news", "widgetCard", java.util.Map.of("seq", 1, "cardStatus", 1, "showCard", true));
        MainActivity main = loginToMainScreen();
        // The wait needs both the stored install and a free SDK; lookups that throw before the
        // module is stored count as not yet.
        assertTrue(await(() -> {
            try {
                return ModuleDao.getInstance(app).queryForIdentifier("com.card.news").getState() == ModuleState.INSTALLED
                        && !ModuleBean.getInstance(app).hasLongTimeTask();
            } catch (Exception e) {
                return false;
            }
        }, 20000));
        // The path is the card's script inside the bundle's installed folder.
        assertTrue(WeexCard.getWeexPath(main, ModuleDao.getInstance(app).queryForIdentifier("com.card.news")).endsWith("/www/com.card.news/card/index.js"));
        // One download, although the card was loaded at start-up and looked up again here.
        assertEquals(1, mam.downloadsOf("com.card.news"));
    }
}
