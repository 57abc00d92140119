package com.drarezo.session.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.branoro.luckymoney.ModulesTestApp;
import com.drarezo.favorites.FavoritesActivity;
import com.drarezo.im.ImTestSupport;
import com.drarezo.im.ShadowSQLiteGlobal;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.model.UserAccessInfo;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.im.core.ImConnect;
import com.drarezo.im.server.ImServerStub;
import com.drarezo.sticker.core.StickerCore;
import com.drarezo.sticker.server.StickerServerStub;
import com.branoro.connect.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = ModulesTestApp.class, shadows = ShadowSQLiteGlobal.class, instrumentedPackages = "com.tencent.wcdb")
public class V5ChatActivityTest extends ImTestSupport {

    private StickerServerStub stickers;

    @After
    public void stopStickers() {
        if (stickers != null) {
            stickers.stop();
        }
    }

    private V5ChatActivity open() throws Exception {
        stickers = StickerServerStub.start();
        StickerCore.init(stickers.url());
        ImConnect.getInstance().setUserAccessInfo(new UserAccessInfo());
        Intent intent = V5ChatActivity.intent(RuntimeEnvironment.getApplication()).sid("alice|bob").uid(BOB).name("Bob").get();
        return Robolectric.buildActivity(V5ChatActivity.class, intent).setup().get();
    }

    /** J11: text typed in the chat's input bar is sent to the peer and the input is emptied. */
    @Test
    public void typedTextReachesThePeer() throws Exception {
        connect(ALICE, "token-a");
        assertTrue(await(() -> MIMClient.getStatus() == StatusCode.LOGIN_SUCCESS, 20000));
        try (ImServerStub.Peer bob = new ImServerStub.Peer(server.port(), BOB, "token-b")) {
            assertTrue(await(() -> server.isOnline(BOB), 20000));
            V5ChatActivity activity = open();
            EditText edit = activity.findViewById(R.id.chat_bottom_edit);
            edit.setText("hello bob");
            activity.findViewById(R.id.chat_send_btn).performClick();
            JsonObject frame = bob.await(f -> "msg".equals(f.get("cid").getAsString())
                    && f.toString().contains("hello bob"), 20000);
            assertNotNull(frame);
            assertEquals("", edit.getText().toString());
        }
    }

    /** Opens the chat's "+" panel and taps the entry with the given label. */
    private static void tapPlusEntry(V5ChatActivity activity, ChatExt ext) {
        activity.togglePanel(activity.chatOptionsPanel);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView panel = activity.findViewById(R.id.chat_add_recycler);
        String label = activity.getString(ext.getNameRes());
        for (int i = 0; i < panel.getChildCount(); i++) {
            ChatExtHolder holder = (ChatExtHolder) panel.getChildViewHolder(panel.getChildAt(i));
            if (label.contentEquals(holder.addItem.getText())) {
                holder.itemView.performClick();
                return;
            }
        }
        throw new AssertionError("no entry " + label);
    }

    /** J15: the "+" panel always offers favourites, which open the favourites list for this chat. */
    @Test
    public void plusPanelOpensFavourites() throws Exception {
        connect(ALICE, "token-a");
        assertTrue(await(() -> MIMClient.getStatus() == StatusCode.LOGIN_SUCCESS, 20000));
        V5ChatActivity activity = open();
        tapPlusEntry(activity, ChatAddFragment.FAVORITE);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FavoritesActivity.class.getName(), next.getComponent().getClassName());
    }

    /** J17: the "+" panel's non-trace (burn-after-reading) entry switches the chat's look and hides its tabs; the mode switches back. */
    @Test
    public void nonTraceEntryTogglesTheChatLook() throws Exception {
        connect(ALICE, "token-a");
        assertTrue(await(() -> MIMClient.getStatus() == StatusCode.LOGIN_SUCCESS, 20000));
        V5ChatActivity activity = open();
        tapPlusEntry(activity, ChatAddFragment.NON_TRACE);
        assertTrue(activity.isNonTraceMode());
        assertEquals(View.GONE, activity.findViewById(R.id.chat_tabs).getVisibility());
        activity.toggleNonTraceMode();
        assertFalse(activity.isNonTraceMode());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.chat_tabs).getVisibility());
    }
}
