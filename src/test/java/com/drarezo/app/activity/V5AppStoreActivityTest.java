/*
 * Sets up an app card, a bundled app the user keeps and a second app that is only in the
 * catalogue. Downloads are then held, so a tap on the kept app leaves a download running while the
 * editor is opened from the More tile. The try/finally releases the hold even when an assertion
 * fails.
 */
package com.drarezo.app.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.branoro.connect.R;
import com.branoro.map.sdk.MapSDK;
import com.drarezo.app.WorkplaceTestSupport;
import com.drarezo.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app editor, opened from the workplace while an app downloads, lists my apps and the catalogue, and saves an app added there. */
@RunWith(RobolectricTestRunner.class)
public class V5AppStoreActivityTest extends WorkplaceTestSupport {

    @Test
    public void theEditorListsTheAppsWhileADownloadRunsAndSavesAnAddedApp() throws Exception {
        // The app card makes the workplace show tiles; Sheet is kept by the user, and Scan is only
        // in the catalogue.
        mam.addCard("Cards", "com.drarezo.native.app", "My apps", 2, 1, 1);
        mam.addBundleApp("Office", "com.app.sheet", "Sheet", 1, bundle("index.html", "<html></html>"));
        mam.addApp("Tools", "com.app.scan", "Scan", "1.0", 1);
        mam.addFavorite("zhangsan", "com.app.sheet");
        MainActivity main = loginToMainScreen();
        assertTrue(await(() -> appTile(main, "Sheet") != null, 20000));
        mam.holdDownloads(true);
        try {
            appTile(main, "Sheet").performClick();
            // MapSDK reports a download task: Sheet's download started and, being held, cannot
            // finish.
            assertTrue(await(MapSDK::hasDownloadTask, 20000));

            appTile(main, "More").performClick();
            Intent open = shadowOf(main).getNextStartedActivity();
            assertEquals(V5AppStoreActivity.class.getName(), open.getComponent().getClassName());
            V5AppStoreActivity editor = Robolectric.buildActivity(V5AppStoreActivity.class, open).setup().get();
            RecyclerView mine = editor.findViewById(R.id.fav_list);
            RecyclerView all = editor.findViewById(R.id.all_list);
            // Waits for both lists: the user's shows Sheet, and the catalogue shows Scan.
            assertTrue(await(() -> item(mine, "Sheet") != null && item(all, "Scan") != null, 20000));

            // add_iv on Scan's catalogue row moves it into the user's list; ok then saves, which
            // is checked on the catalogue's side.
            item(all, "Scan").findViewById(R.id.add_iv).performClick();
            assertTrue(await(() -> item(mine, "Scan") != null, 20000));
            editor.findViewById(R.id.ok).performClick();
            assertTrue(await(() -> mam.favoritesOf("zhangsan").contains("com.app.scan"), 20000));
        } finally {
            // Releasing the hold lets the pending download go on after the test body.
            mam.holdDownloads(false);
        }
    }
}
