package com.drarezo.session.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.PopupWindow;

import com.branoro.connect.R;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.session.ChatTestSupport;
import com.drarezo.session.setting.GroupSettingActivity;
import com.google.gson.JsonArray;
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

    /**
     * J16: a long press on a sent message offers its actions by name; recalling it tells Li Si in this chat. More
     * shows the check boxes and the bar with the pressed message ticked; a second one ticked, Delete removes both.
     */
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

        lisiSays("See you at two");
        assertTrue(await(() -> shows(chat, "See you at two"), 20000));
        text(newest(chat), "See you at two").performLongClick();
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(await(() -> text(more.getContentView(), "More") != null, 20000));
        tap(text(more.getContentView(), "More"));
        View delete = chat.findViewById(R.id.message_more_delete);
        assertTrue(delete.isShown() && delete.isEnabled());
        assertTrue(cell(chat, "See you at two").checkBox.isChecked());
        assertTrue(cell(chat, "Did you get it?").checkBox.isShown());
        cell(chat, "Did you get it?").checkBox.performClick();
        delete.performClick();
        assertTrue(await(() -> !shows(chat, "See you at two") && !shows(chat, "Did you get it?") && !delete.isShown(), 20000));
    }

    /** J16: a group admin recalls a member's message; the notice names him, so the members are told who recalled it. */
    @Test
    public void anAdminsRecallInAGroupNamesHim() throws Exception {
        MainActivity main = mainScreen();
        String group = lisisGroup("Planning");
        JsonObject appoint = new JsonObject();
        appoint.addProperty("id", group);
        JsonArray admins = new JsonArray();
        admins.add("zhangsan");
        appoint.add("accounts", admins);
        peer.send("team", "add_team_managers", appoint);
        peer.sendMsg(group, group, "lisi", 1, 1, new JsonPrimitive("Draft numbers"));
        assertNotNull(row(main, "Planning"));
        row(main, "Planning").getSurfaceLayout().performClick();
        V5ChatActivity chat = started(V5ChatActivity.class).get();
        assertTrue(await(() -> shows(chat, "Draft numbers"), 20000));
        // He looks at the group's settings, whose member list the phone keeps: there it finds him an admin.
        Menu options = chat.getToolbar().getMenu();
        assertTrue(await(() -> options.size() > 0, 20000));
        options.performIdentifierAction(options.getItem(0).getItemId(), 0);
        started(GroupSettingActivity.class);
        assertTrue(await(() -> {
            try {
                return GroupManager.get().getMember(group, "zhangsan", MucSdk.appKey(), DataFetchType.LOCAL) != null;
            } catch (Exception e) {
                return false;
            }
        }, 20000));
        text(newest(chat), "Draft numbers").performLongClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(await(() -> text(menu.getContentView(), "Recall") != null, 20000));
        tap(text(menu.getContentView(), "Recall"));
        JsonObject notice = toPeer(f -> "msg".equals(f.get("cid").getAsString()) && f.toString().contains("\"subType\":7")
                && f.toString().contains("\"type\":3"));
        assertNotNull(notice);
        JsonObject recall = notice.getAsJsonObject("data").getAsJsonArray("msgs").get(0).getAsJsonObject();
        assertEquals(group, recall.get("sId").getAsString());
        assertEquals("Zhang San", recall.get("fName").getAsString());
        // His own screen says he recalled it, and offers no edit of Li Si's words.
        assertTrue(await(() -> shows(chat, chat.getString(R.string.mc_u_withdrawed_message)), 20000));
    }

    /** The message cell showing the text. */
    private static V5ChatCellHolder cell(V5ChatActivity chat, String text) {
        RecyclerView list = newest(chat);
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof V5ChatCellHolder && text(holder.itemView, text) != null) return (V5ChatCellHolder) holder;
        }
        return null;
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
