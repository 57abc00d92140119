/*
 * Sets up three cards and an advert that runs from a minute ago to an hour ahead, then logs in.
 * The workplace must show the advert card, my apps and the space for more cards. Removing Company
 * news in the card editor and going back saves the user's cards. The catalogue then holds only the
 * My apps card, and the workplace drops to two rows.
 */
package com.drarezo.app.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.branoro.connect.R;
import com.drarezo.app.WorkplaceTestSupport;
import com.drarezo.app.activity.CardEditActivity;
import com.drarezo.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The workplace shows the cards the user keeps, in their order; a card taken off under Edit cards stays off, and saved cards stay cards. */
@RunWith(RobolectricTestRunner.class)
public class WorkplaceFragmentV2Test extends WorkplaceTestSupport {

    @Test
    public void theWorkplaceShowsTheKeptCardsAndACardTakenOffStaysOff() throws Exception {
        long now = System.currentTimeMillis();
        mam.addCard("Cards", "com.drarezo.native.ad", "Company news", 1, 3, 1);
        mam.addCard("Cards", "com.drarezo.native.app", "My apps", 2, 2, 1);
        mam.addCard("Cards", "com.card.weather", "Weather", 11, 1, 0);
        // The advert's time window covers now, so it is shown; its image file is empty.
        mam.addHomeAdvert("Welcome", mam.addFile("ad.png", new byte[0]), 1, "http://127.0.0.1:1/news", now - 60000, now + 3600000);
        MainActivity main = loginToMainScreen();
        RecyclerView cards = workplaceTab(main, WorkplaceFragmentV2.class).getView().findViewById(R.id.card_list);
        // the company's advert above my apps, then the space for more cards (all shown cards are the app's own)
        assertTrue(await(() -> cards.getAdapter().getItemCount() == 3 && item(cards, "My apps") != null
                && cards.getChildAt(0).findViewById(R.id.bv_main) != null, 20000));

        // btn_more on the workplace opens the card editor, which is built from the started intent.
        workplaceTab(main, WorkplaceFragmentV2.class).getView().findViewById(R.id.btn_more).performClick();
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(CardEditActivity.class.getName(), edit.getComponent().getClassName());
        CardEditActivity editor = Robolectric.buildActivity(CardEditActivity.class, edit).setup().get();
        RecyclerView rows = editor.findViewById(R.id.content);
        assertTrue(await(() -> item(rows, "Company news") != null && item(rows, "Weather") != null, 20000));
        item(rows, "Company news").findViewById(R.id.delete_btn).performClick();
        // Going back is the save; no other button is pressed.
        editor.onBackPressed();

        // Waits for the save to reach the catalogue before the list is compared.
        assertTrue(await(() -> !mam.cardsOf("zhangsan").isEmpty(), 20000));
        // Only "2", the id given to My apps, is kept; Weather is in the editor but not among the
        // kept cards.
        assertEquals(List.of("2"), mam.cardsOf("zhangsan"));
        // the cards stay cards: none of them became one of my apps
        assertFalse(mam.favoritesOf("zhangsan").contains("com.drarezo.native.app"));
        // The workplace follows the save and drops the advert row.
        assertTrue(await(() -> cards.getAdapter().getItemCount() == 2, 20000));
        // The first row no longer holds the advert banner bv_main.
        assertNull(cards.getChildAt(0).findViewById(R.id.bv_main));
        assertNotNull(item(cards, "My apps"));
    }
}
