package com.drarezo.session.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;

import com.branoro.connect.R;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.session.ChatTestSupport;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/**
 * The chat's message cells, with Li Si on the other side: a message's menu and burn-after-reading messages.
 */
@RunWith(RobolectricTestRunner.class)
public class V5ChatAdapterTest extends ChatTestSupport {

    /** J16: a long press on a sent message offers its actions by name; recalling it tells Li Si in this chat. */
    @Test
    public void aSentMessageIsRecalledFromItsMenu() throws Exception {
        MainActivity main = mainScreen();
        V5ChatActivity chat = chatWithLisi(main, "Did you get it?");
        send(chat, "Wrong chat, sorry");
        assertNotNull(toLisi("Wrong chat, sorry"));
        assertTrue(await(() -> shows(chat, "Wrong chat, sorry"), 20000));
        text(newest(chat), "Wrong chat, sorry").performLongClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(await(() -> text(menu.getContentView(), chat.getString(R.string.mc_chat_pop_menu_withdrawn)) != null, 20000));
        assertNotNull(text(menu.getContentView(), "Copy"));
        tap(text(menu.getContentView(), "Recall"));
        JsonObject notice = toPeer(f -> "msg".equals(f.get("cid").getAsString()) && f.toString().contains("\"subType\":2")
                && f.toString().contains("\"type\":3"));
        assertNotNull(notice);
        assertEquals(SID, notice.getAsJsonObject("data").getAsJsonArray("msgs").get(0).getAsJsonObject().get("sId").getAsString());
    }

    /** J17: in burn-after-reading mode a typed text goes out as type 35; one received is hidden until tapped. */
    @Test
    public void nonTraceTextsGoOutAsTheirOwnTypeAndShowOnceTapped() throws Exception {
        MainActivity main = mainScreen();
        V5ChatActivity chat = chatWithLisi(main, "Got a secret?");
        chat.findViewById(R.id.chat_bottom_more_btn).performClick();
        assertTrue(await(() -> text(chat.findViewById(R.id.chat_add_recycler), chat.getString(R.string.chat_activity_non_trace)) != null, 20000));
        tap(text(chat.findViewById(R.id.chat_add_recycler), chat.getString(R.string.chat_activity_non_trace)));
        assertTrue(chat.isNonTraceMode());
        send(chat, "The code is 42");
        JsonObject frame = toLisi("The code is 42");
        assertNotNull(frame);
        assertEquals(35, frame.getAsJsonObject("data").getAsJsonArray("msgs").get(0).getAsJsonObject().get("subType").getAsInt());

        lisiSends(35, new JsonPrimitive("Mine is 7"));
        assertTrue(await(() -> shows(chat, chat.getString(R.string.p_session_non_trace_txt_placeholder)), 20000));
        assertFalse(shows(chat, "Mine is 7"));
        tap(text(newest(chat), chat.getString(R.string.p_session_non_trace_txt_placeholder)));
        assertTrue(await(() -> shows(chat, "Mine is 7"), 20000));
    }

}
