/*
 * Exercises the app centre that the workplace tab shows when MapSDK.withCardInfo is false, against
 * the test server's app catalogue and per-user favourites. The first test seeds three apps in two
 * categories with two of them favourites, then follows More into the store and on to one app's
 * details. The second checks that a deletion made in a cancelled edit is dropped, while a deletion
 * in a saved edit reaches the server. The third checks the snapshot adapter on its own, outside
 * the workplace.
 */
package com.drarezo.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.branoro.connect.R;
import com.branoro.map.sdk.rest.result.Snapshot;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.branoro.map.sdk.MapSDK;
import com.drarezo.app.WorkplaceTestSupport;
import com.drarezo.app.activity.AppStoreActivity;
import com.drarezo.app.activity.ModuleDetailActivity;
import com.drarezo.app.adapter.AppSnapshotAdapter;
import com.drarezo.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Where the catalogue brings no card info, the workplace tab is the app centre: my apps under
 * their categories; More opens the app store under sticky category titles, and an app there opens its details.
 */
@RunWith(RobolectricTestRunner.class)
public class AppFragmentTest extends WorkplaceTestSupport {

    @Test
    public void theAppCentreListsMyAppsByCategoryAndLeadsToTheStore() throws Exception {
        mam.addApp("Office", "com.app.report", "Report", "1.0", 1);
        mam.addApp("Tools", "com.app.scan", "Scan", "1.0", 1);
        mam.addApp("Tools", "com.app.clock", "Clock", "1.0", 1);
        mam.addFavorite("zhangsan", "com.app.report");
        mam.addFavorite("zhangsan", "com.app.scan");
        // This is set before login so that the workplace tab is built as the app centre rather
        // than the card workplace.
        MapSDK.withCardInfo = false;
        MainActivity main = loginToMainScreen();
        AppFragment centre = workplaceTab(main, AppFragment.class);
        RecyclerView apps = centre.getView().findViewById(R.id.recycle_view);
        // Category titles and favourite apps share one list, so the wait covers both kinds of row.
        assertTrue(await(() -> item(apps, "Office") != null && item(apps, "Report") != null && item(apps, "Tools") != null
                && item(apps, "Scan") != null, 20000));
        // Clock is in Tools but is not a favourite. The centre must not show it, even though its
        // category appears.
        assertNull(item(apps, "Clock"));

        centre.getView().findViewById(R.id.btn_more).performClick();
        Intent storeIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(AppStoreActivity.class.getName(), storeIntent.getComponent().getClassName());
        AppStoreActivity store = Robolectric.buildActivity(AppStoreActivity.class, storeIntent).setup().get();
        // The store's list sits inside a pull-to-refresh wrapper, and getRefreshableView gives the
        // RecyclerView inside it.
        RecyclerView catalogue = ((PullToRefreshRecyclerView) store.findViewById(R.id.pull_refresh_layout)).getRefreshableView();
        assertTrue(await(() -> item(catalogue, "Clock") != null, 20000));
        // The row found for Tools must show that name in its title view, the category heading the
        // store lists its apps under.
        assertEquals("Tools", ((TextView) item(catalogue, "Tools").findViewById(R.id.title)).getText().toString());

        item(catalogue, "Clock").performClick();
        Intent details = shadowOf(store).getNextStartedActivity();
        ModuleDetailActivity page = Robolectric.buildActivity(ModuleDetailActivity.class, details).setup().get();
        // The details load asynchronously, so the wait is on the app name text rather than on the
        // activity being built.
        assertTrue(await(() -> "Clock".contentEquals(((TextView) page.findViewById(R.id.app_name)).getText()), 20000));
        // Clock is not one of my apps, so its button offers to add it
        assertEquals(page.getString(R.string.add_app), ((TextView) page.findViewById(R.id.progress_button)).getText().toString());
    }

    @Test
    public void anAppDeletedInACancelledEditStaysAfterTheNextSave() throws Exception {
        mam.addApp("Office", "com.app.report", "Report", "1.0", 1);
        mam.addApp("Tools", "com.app.scan", "Scan", "1.0", 1);
        mam.addFavorite("zhangsan", "com.app.report");
        mam.addFavorite("zhangsan", "com.app.scan");
        MapSDK.withCardInfo = false;
        MainActivity main = loginToMainScreen();
        AppFragment centre = workplaceTab(main, AppFragment.class);
        RecyclerView apps = centre.getView().findViewById(R.id.recycle_view);
        assertTrue(await(() -> item(apps, "Report") != null && item(apps, "Scan") != null, 20000));
        View manage = centre.getView().findViewById(R.id.btn_add);

        // First edit: Report is deleted, then the edit is cancelled, so Report must come back in
        // the list.
        manage.performClick();
        item(apps, "Report").findViewById(R.id.del_iv).performClick();
        centre.getView().findViewById(com.branoro.wrap.R.id.btn_cancel).performClick();
        assertTrue(await(() -> item(apps, "Report") != null, 20000));

        // Second edit: Scan is deleted and the same manage button is pressed again to save. Only
        // Scan may leave the server's favourites, and Report, deleted only in the cancelled edit,
        // must remain.
        manage.performClick();
        item(apps, "Scan").findViewById(R.id.del_iv).performClick();
        manage.performClick();
        assertTrue(await(() -> !mam.favoritesOf("zhangsan").contains("com.app.scan"), 20000));
        assertTrue(mam.favoritesOf("zhangsan").contains("com.app.report"));
    }

    @Test
    public void snapshotsSetAgainReplaceTheRowsShown() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView snapshots = new RecyclerView(host);
        snapshots.setLayoutManager(new LinearLayoutManager(host));
        AppSnapshotAdapter adapter = new AppSnapshotAdapter();
        snapshots.setAdapter(adapter);
        host.setContentView(snapshots);
        Gson gson = new Gson();
        // Gson's fromJson on a string parses leniently, so the unquoted keys and single-quoted
        // values here are accepted.
        adapter.setData(Arrays.asList(gson.fromJson("{snapshot:'a.png'}", Snapshot.class), gson.fromJson("{snapshot:'b.png'}", Snapshot.class)));
        layout(snapshots.getRootView());
        // A second setData with one item must replace the two earlier rows rather than add to
        // them, leaving one child after layout.
        adapter.setData(Arrays.asList(gson.fromJson("{snapshot:'c.png'}", Snapshot.class)));
        layout(snapshots.getRootView());
        assertEquals(1, snapshots.getChildCount());
    }
}
