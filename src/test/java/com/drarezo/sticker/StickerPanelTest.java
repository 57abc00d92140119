/*
 * Drives the sticker panel in Robolectric against a local server stub that lists packages for an
 * app key, with StickerCore pointed at the stub's address before any panel exists. Stickers
 * written to the app's DAO make one package count as already on the device. The panel fragment is
 * attached to a bare activity, and the test polls with waitFor until its pager has an adapter;
 * only then does it stop the server and check the page count. The first test also checks the
 * static input helper, and the second recreates the activity and expects the restored panel to
 * build its pages again.
 */
package com.drarezo.sticker;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.branoro.luckymoney.ModulesTestApp;
import com.drarezo.sticker.core.StickerCore;
import com.drarezo.sticker.database.StickerDaoFactory;
import com.drarezo.sticker.emojicon.Normal;
import com.drarezo.sticker.model.Sticker;
import com.drarezo.sticker.server.StickerServerStub;
import com.drarezo.sticker.ui.StickerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static com.branoro.luckymoney.ModulesTestApp.waitFor;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = ModulesTestApp.class)
public class StickerPanelTest {

    @Test
    public void thePanelShowsTheEmojiPagesThenEachPackageAndTypesEmoji() throws Exception {
        StickerServerStub server = StickerServerStub.start();
        // Both packages belong to the same app key, but only package 7 gets stickers in the
        // database below, so package 8 is expected to show as a download page.
        server.addPackage("appkey", 7, "Cats");
        server.addPackage("appkey", 8, "Dogs");
        // Must run before the fragment is created, so that the panel's requests go to the stub.
        StickerCore.init(server.url());
        List<Sticker> cats = new ArrayList<>();
        for (int i = 1; i <= 10; i++) {
            // Each sticker is built through the JSON parser; ids 1 to 10 all name package 7, which
            // gives the ten stickers behind the "2" in the count below.
            Sticker sticker = Sticker.parseFromJson("{\"id\":" + i + ",\"packageId\":7,\"name\":\"cat" + i
                    + "\",\"smallPicUrl\":\"/s/" + i + ".png\",\"bigPicUrl\":\"/b/" + i + ".png\"}");
            cats.add(sticker);
        }
        // Storing the ten stickers is what makes package 7 count as sticker pages rather than as a
        // download page.
        StickerDaoFactory.getStickerDao(RuntimeEnvironment.getApplication()).insert(cats);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        StickerFragment panel = StickerFragment.newInstance("appkey");
        // commitNow attaches the fragment synchronously, so getView is not null on the next lines.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, panel).commitNow();
        // Marks the panel as shown to the user, as a pager host would, before the test waits for
        // the pager to fill.
        panel.setUserVisibleHint(true);
        ViewPager pager = panel.getView().findViewById(R.id.pager);
        waitFor(() -> pager.getAdapter() != null);
        server.stop();
        // 80 emoji on 5 pages, the downloaded package's 10 stickers on 2, the other package's download page
        assertEquals(5 + 2 + 1, pager.getAdapter().getCount());

        // The cursor is placed after "hi", so the emoji is expected right after those two
        // characters; the expected string ends in the surrogate pair of Normal.DATA's first entry.
        EditText input = new EditText(host);
        input.setText("hi");
        input.setSelection(2);
        StickerFragment.input(input, Normal.DATA.get(0));
        assertEquals("hi\uD83D\uDE00", input.getText().toString());
    }

    /** A panel the system rebuilds, as after rotation, lays out its pages and download page again and loads its app's packages. */
    @Test
    public void aRebuiltPanelShowsItsPagesAndPackagesAgain() throws Exception {
        StickerServerStub server = StickerServerStub.start();
        // One package and no stored stickers, so after the five emoji pages only its download page
        // is expected.
        server.addPackage("appkey", 9, "Birds");
        StickerCore.init(server.url());
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The tag is what finds the restored fragment after recreate, because the instance created
        // here is not kept.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, StickerFragment.newInstance("appkey"), "panel").commitNow();
        ViewPager first = host.get().findViewById(R.id.pager);
        waitFor(() -> first.getAdapter() != null);
        // Index 5 is the sixth page, the package's download page, so the rebuild starts with the
        // pager away from its first page.
        first.setCurrentItem(5);
        host.recreate();
        // recreate builds a new activity, and the fragment manager restores the panel with a new
        // view, so the pager is looked up again instead of reusing first.
        ViewPager pager = host.get().getSupportFragmentManager().findFragmentByTag("panel").getView().findViewById(R.id.pager);
        waitFor(() -> pager.getAdapter() != null);
        server.stop();
        // 80 emoji on 5 pages and the package's download page
        assertEquals(5 + 1, pager.getAdapter().getCount());
    }
}
