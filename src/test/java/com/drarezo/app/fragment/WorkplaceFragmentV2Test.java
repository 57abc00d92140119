package com.drarezo.app.fragment;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.branoro.activity.McBaseActivity;
import com.branoro.connect.R;
import com.branoro.database.ShadowWcdb;
import com.branoro.map.server.MamServerStub;
import com.drarezo.app.activity.CardEditActivity;
import com.drarezo.base.McTestApplication;
import com.drarezo.im.ShadowSQLiteGlobal;
import com.drarezo.mam.MamSdkTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J32: the workplace tab shows the cards the user keeps on it (not the hidden ones) and leads to card editing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = McTestApplication.class, instrumentedPackages = "com.tencent.wcdb",
        shadows = {ShadowSQLiteGlobal.class, ShadowWcdb.ShadowConnection.class, ShadowWcdb.ShadowCursorWindow.class})
public class WorkplaceFragmentV2Test {

    @Test
    public void shownCardsAreListedAndMoreOpensCardEditing() throws Exception {
        MamServerStub server = MamSdkTest.startCatalogue(RuntimeEnvironment.getApplication());
        try {
            server.addCard("Cards", "com.card.news", "News", 11, 1, 1);
            server.addCard("Cards", "com.card.weather", "Weather", 12, 5, 1);
            server.addCard("Cards", "com.card.stock", "Stock", 13, 3, 0);
            MamSdkTest.fetch(RuntimeEnvironment.getApplication());

            McBaseActivity host = Robolectric.buildActivity(McBaseActivity.class).setup().get();
            WorkplaceFragmentV2 fragment = new WorkplaceFragmentV2();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            RecyclerView list = fragment.getView().findViewById(R.id.card_list);
            for (long end = System.currentTimeMillis() + 20000; list.getAdapter().getItemCount() < 2 && System.currentTimeMillis() < end; ) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(2, list.getAdapter().getItemCount());

            fragment.getView().findViewById(R.id.btn_more).performClick();
            assertEquals(CardEditActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.stop();
        }
    }
}
