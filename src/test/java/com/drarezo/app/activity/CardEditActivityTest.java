package com.drarezo.app.activity;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.branoro.connect.R;
import com.branoro.database.ShadowWcdb;
import com.branoro.map.server.MamServerStub;
import com.drarezo.app.adapter.WorkplaceCardEditAdapter;
import com.drarezo.base.McTestApplication;
import com.drarezo.im.ShadowSQLiteGlobal;
import com.drarezo.mam.MamSdkTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J32 workplace cards: the shown cards are listed by their order, and taking one off reaches the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = McTestApplication.class, instrumentedPackages = "com.tencent.wcdb",
        shadows = {ShadowSQLiteGlobal.class, ShadowWcdb.ShadowConnection.class, ShadowWcdb.ShadowCursorWindow.class})
public class CardEditActivityTest {
    private MamServerStub server;

    @After
    public void tearDown() {
        server.stop();
    }

    private static WorkplaceCardEditAdapter.CardEditViewHolder holder(RecyclerView list, int position) {
        list.requestLayout();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return (WorkplaceCardEditAdapter.CardEditViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void cardsAreOrderedAndARemovedCardLeavesTheWorkplace() throws Exception {
        server = MamSdkTest.startCatalogue(RuntimeEnvironment.getApplication());
        server.addCard("Cards", "com.card.news", "News", 11, 1, 1);
        server.addCard("Cards", "com.card.weather", "Weather", 12, 5, 1);
        server.addCard("Cards", "com.card.stock", "Stock", 13, 3, 0);
        MamSdkTest.fetch(RuntimeEnvironment.getApplication());

        CardEditActivity screen = Robolectric.buildActivity(CardEditActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.content);
        for (long end = System.currentTimeMillis() + 20000; list.getAdapter().getItemCount() < 5 && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Weather", holder(list, 1).cardName.getText().toString());
        assertEquals("News", holder(list, 2).cardName.getText().toString());
        assertEquals("Stock", holder(list, 4).cardName.getText().toString());

        holder(list, 1).deleteBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.onBackPressed();
        for (long end = System.currentTimeMillis() + 20000; server.cardsOf("zhangsan").isEmpty() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("11"), server.cardsOf("zhangsan"));
    }
}
