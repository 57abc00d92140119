/*
 * Drives the chat screen through Robolectric against the IM server stub and the scripted peer and
 * login that ChatTestSupport provides. Each test opens the main screen, has the peer send frames,
 * acts on message cells through long-press popups, the multi-select bar and dialogs, and then
 * checks both the views and the frames the stub relayed. Deliveries arrive asynchronously, so
 * every check polls with await under a 20 s deadline. The helpers find a cell by its shown text
 * among the visible children of the newest message list. A popup is read as Robolectric's latest
 * one, so each long press must be followed by reading its popup before another can open.
 */
package com.drarezo.session.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.branoro.connect.R;
import com.drarezo.favorites.FavoritesActivity;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.manager.MessageManager;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.api.utils.ImMessageFileHelper;
import com.drarezo.im.server.ImServerStub;
import com.drarezo.imfile.FileSDK;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.main.event.HomeChangeTabEvent;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.session.ChatTestSupport;
import com.drarezo.session.bean.V5SessionBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;


/**
 * The chat's message cells, with Li Si (and my PC) on the other side: a message's menu, the device icons of the file
 * transfer chat and burn-after-reading messages.
 */
@RunWith(RobolectricTestRunner.class)
public class V5ChatAdapterTest extends ChatTestSupport {

    /**
     * A long press on a sent message offers its actions by name; recalling it tells Li Si in this chat. More
     * shows the check boxes and the bar with the pressed message ticked; a second one ticked, Favourite saves both in My
     * favourites and ends the selection; with a red packet ticked, which cannot be kept, Favourite warns first; Delete
     * removes the last two, ends the selection, and the Messages row shows the message before them (a recalled one as
     * its recall notice). A recall that comes with its message in one batch (IM off meanwhile) leaves the row on his last
     * line and one recall line in the chat.
     */
    @Test
    public void aSentMessageIsRecalledFromItsMenu() throws Exception {
        MainActivity main = mainScreen();
        // Li Si recalls a line not read yet: his row shows the recall notice and its badge goes. His row is read first,
        // with no chat of his taken as open (one an earlier test left so would take his lines as read).
        V5SessionBean.getInstance().setOpenSessionSid(null);
        lisiSays("Call me");
        // The row is looked up again on every poll rather than held. The list rebinds its views as
        // messages arrive, so each check reads whichever view currently shows that conversation.
        assertTrue(await(() -> shownRow(main, "Li Si") != null && "Call me".contentEquals(shownRow(main, "Li Si").getItemSubtitle().getText())
                && ((View) shownRow(main, "Li Si").getBadge()).isShown(), 20000));
        // Tapping the row's select action marks the conversation read; the next wait only passes
        // once the badge has gone.
        shownRow(main, "Li Si").getActionSelect().performClick();
        assertTrue(await(() -> !((View) shownRow(main, "Li Si").getBadge()).isShown(), 20000));
        // He sends three lines back to back, his row shows the last; he recalls them, one after the other: his row reads
        // the recall notice, and his chat one such line each.
        lisiSays("Van waits at gate 3");
        lisiSays("No, gate 4");
        lisiSays("Gate 5 actually");
        assertTrue(await(() -> "Gate 5 actually".contentEquals(shownRow(main, "Li Si").getItemSubtitle().getText())
                && ((View) shownRow(main, "Li Si").getBadge()).isShown(), 20000));
        // lisiRecallsHisLast reads the newest messages from the local store, so the three lines
        // must already be stored before it runs. The wait above, on the last line and the badge,
        // makes sure of that.
        lisiRecallsHisLast(3);
        // This is the localized notice for a peer's recall. Views are compared with contentEquals
        // because TextView text is a CharSequence, not a String.
        String hisRecall = main.getString(R.string.mc_h_withdrawed_message);
        assertTrue(await(() -> hisRecall.contentEquals(shownRow(main, "Li Si").getItemSubtitle().getText())
                && !((View) shownRow(main, "Li Si").getBadge()).isShown(), 20000));
        // The favourites check further down lists this opening line under the peer's name, so it
        // counts as one of his messages.
        V5ChatActivity chat = chatWithLisi(main, "Did you get it?");
        // Exactly three TextViews in the list show the peer's recall notice, one for each recalled
        // line. The earlier "Call me" was never recalled, so it adds none.
        assertEquals(3, views(newest(chat), TextView.class, new ArrayList<>()).stream().filter(t -> hisRecall.contentEquals(t.getText())).count());
        send(chat, "Wrong chat, sorry");
        // toLisi returns the frame the peer received with this text. A non-null result proves the
        // line went out before the cell is checked.
        assertNotNull(toLisi("Wrong chat, sorry"));
        assertTrue(await(() -> shows(chat, "Wrong chat, sorry"), 20000));
        text(newest(chat), "Wrong chat, sorry").performLongClick();
        // Robolectric keeps only the last popup shown in the whole application, so it is read
        // right after the long press, before anything else can open one.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(await(() -> text(menu.getContentView(), chat.getString(R.string.mc_chat_pop_menu_withdrawn)) != null, 20000));
        assertNotNull(text(menu.getContentView(), "Copy"));
        tap(text(menu.getContentView(), "Recall"));
        // The own recall must go out as a "msg" frame of type 3, subtype 2. This is the same pair
        // lisiRecalls uses for the peer's recalls.
        JsonObject notice = toPeer(f -> "msg".equals(f.get("cid").getAsString()) && f.toString().contains("\"subType\":2")
                && f.toString().contains("\"type\":3"));
        assertNotNull(notice);
        // The first entry of the frame's msgs array must carry this chat's sid, so the notice
        // reaches the right conversation.
        assertEquals(SID, notice.getAsJsonObject("data").getAsJsonArray("msgs").get(0).getAsJsonObject().get("sId").getAsString());
        // The Messages row shows the recall notice that the chat shows; so when Li Si recalls his.
        assertTrue(await(() -> shownRow(main, "Li Si") != null
                && chat.getString(R.string.you_msg_recall).contentEquals(shownRow(main, "Li Si").getItemSubtitle().getText()), 20000));
        lisiSays("Meet at the gate");
        assertTrue(await(() -> "Meet at the gate".contentEquals(shownRow(main, "Li Si").getItemSubtitle().getText()), 20000));
        // One received line is recalled here. Both the open chat and the Messages row must switch
        // to the peer's recall notice.
        lisiRecallsHisLast(1);
        assertTrue(await(() -> shows(chat, hisRecall) && hisRecall.contentEquals(shownRow(main, "Li Si").getItemSubtitle().getText()), 20000));

        lisiSays("See you at two");
        assertTrue(await(() -> shows(chat, "See you at two"), 20000));
        text(newest(chat), "See you at two").performLongClick();
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(await(() -> text(more.getContentView(), "More") != null, 20000));
        // "More" enters selection mode with the pressed message already ticked. That is why its
        // checkbox is checked below without a tap.
        tap(text(more.getContentView(), "More"));
        // The delete button is kept as a reference. Its hiding later on is how the test sees that
        // selection mode has ended.
        View delete = chat.findViewById(R.id.message_more_delete);
        assertTrue(delete.isShown() && delete.isEnabled());
        assertTrue(cell(chat, "See you at two").checkBox.isChecked());
        // The other cells show checkboxes only while selection mode is on.
        assertTrue(cell(chat, "Did you get it?").checkBox.isShown());
        cell(chat, "Did you get it?").checkBox.performClick();
        // Favourite saves the two ticked in My favourites and ends the selection.
        chat.findViewById(R.id.message_more_favorite).performClick();
        assertTrue(await(() -> !delete.isShown() && !cell(chat, "Did you get it?").checkBox.isShown(), 20000));
        // Posting tab index 4 switches the main screen to the tab that holds the favourites entry.
        EventBus.getDefault().post(new HomeChangeTabEvent(4));
        assertTrue(await(() -> main.findViewById(R.id.me_favorite) != null && main.findViewById(R.id.me_favorite).isShown(), 20000));
        main.findViewById(R.id.me_favorite).performClick();
        FavoritesActivity favourites = started(FavoritesActivity.class).get();
        // The favourites list shows each saved line as the sender's display name, a colon and the
        // text.
        assertTrue(await(() -> text(favourites.getWindow().getDecorView(), "Li Si:Did you get it?") != null
                && text(favourites.getWindow().getDecorView(), "Li Si:See you at two") != null, 20000));

        // He recalls "See you at two"; deleting the two lines after it leaves his row the recall notice.
        lisiRecallsHisLast(1);
        JsonObject packet = new JsonObject();
        packet.addProperty("message", "Best wishes");
        // lisiSends takes the subtype first, as the burn-after-reading test's 35 shows. Subtype 3
        // here carries the packet object as its body.
        lisiSends(3, packet);
        lisiSays("Open it!");
        assertTrue(await(() -> shows(chat, "Best wishes") && shows(chat, "Open it!"), 20000));
        text(newest(chat), "Open it!").performLongClick();
        PopupWindow again = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(await(() -> text(again.getContentView(), "More") != null, 20000));
        tap(text(again.getContentView(), "More"));
        cell(chat, "Best wishes").checkBox.performClick();
        chat.findViewById(R.id.message_more_favorite).performClick();
        // With an unsupported message ticked, Favourite opens a warning dialog instead of saving.
        // Cancel leaves selection on, so the delete below still acts on both ticked cells.
        View warning = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(text(warning, chat.getString(R.string.p_session_not_support_fav_type_tips)));
        tap(text(warning, "Cancel"));
        delete.performClick();
        // After both lines are deleted, the newest remaining line is the recalled "See you at
        // two". So the chat and the Messages row both fall back to the peer's recall notice.
        assertTrue(await(() -> !shows(chat, "Open it!") && !shows(chat, "Best wishes") && !delete.isShown()
                && shows(chat, hisRecall) && hisRecall.contentEquals(shownRow(main, "Li Si").getItemSubtitle().getText()), 20000));

        // Zhang San's IM is off while Li Si writes twice and recalls the first; the three come in one batch at his login.
        MIMClient.disconnect();
        assertTrue(await(() -> !im.isOnline("zhangsan"), 20000));
        int sq = lisiSays("Door code is 4471");
        // The offline client never stores this line. Its mid is therefore taken from the sendMsg
        // frame the peer got back for this sq, and the recall below targets it.
        String door = toPeer(f -> "sendMsg".equals(f.get("cid").getAsString()) && f.get("sq").getAsInt() == sq)
                .getAsJsonObject("data").get("mid").getAsString();
        lisiSays("Lunch at one");
        lisiRecalls(door);
        // The login is blocked on until it completes, and the two lines and the recall then arrive
        // together.
        MucSdk.getInstance().pwdLogin("zhangsan", "pass1234").blockingFirst();
        // The row shows the last line, not a recall notice, because the recall targets the earlier
        // message.
        assertTrue(await(() -> "Lunch at one".contentEquals(shownRow(main, "Li Si").getItemSubtitle().getText()), 20000));
        // His open chat, and the chat opened again, show one recall line in the first one's place and none after the last.
        row(main, "Li Si").getSurfaceLayout().performClick();
        // The row is clicked while the old chat is still open, which starts a second chat
        // activity. The loop checks the open one and the new one alike.
        for (V5ChatActivity shown : new V5ChatActivity[]{chat, started(V5ChatActivity.class).get()}) {
            assertTrue(await(() -> shows(shown, "Lunch at one"), 20000));
            RecyclerView list = newest(shown);
            // Positions come from the adapter's own list, so they match the view holders looked up
            // by adapter position.
            List<IMMessage> messages = ((V5ChatAdapter) list.getAdapter()).getMsgList();
            int last = messages.size() - 1;
            assertNotNull(text(list.findViewHolderForAdapterPosition(last).itemView, "Lunch at one"));
            // The message just before the last keeps the recalled mid and now shows the recall
            // notice. This proves the recall replaced it in place rather than adding a line at the
            // end.
            assertEquals(door, messages.get(last - 1).getMid());
            assertNotNull(text(list.findViewHolderForAdapterPosition(last - 1).itemView, hisRecall));
        }
    }

    /** A group admin recalls a member's message; the notice names him, so the members are told who recalled it. */
    @Test
    public void anAdminsRecallInAGroupNamesHim() throws Exception {
        MainActivity main = mainScreen();
        // lisisGroup returns the id of a group the peer set up, used both as its sid and as its
        // target id.
        String group = lisisGroup("Planning");
        JsonObject appoint = new JsonObject();
        appoint.addProperty("id", group);
        JsonArray admins = new JsonArray();
        admins.add("zhangsan");
        appoint.add("accounts", admins);
        // The peer calls add_team_managers with the signed-in account in "accounts". The chat then
        // shows the promotion notice checked below.
        peer.send("team", "add_team_managers", appoint);
        // A plain text (type 1, subtype 1) from the peer into the group, addressed to the group
        // id.
        peer.sendMsg(group, group, "lisi", 1, 1, new JsonPrimitive("Draft numbers"));
        assertNotNull(row(main, "Planning"));
        row(main, "Planning").getSurfaceLayout().performClick();
        V5ChatActivity chat = started(V5ChatActivity.class).get();
        assertTrue(await(() -> shows(chat, "Draft numbers") && shows(chat, "You became a group manager"), 20000));
        // Without opening the group's info: the chat keeps the group's members, him an admin among them.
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
        // An admin's recall of another member's message goes out as type 3, subtype 7, unlike
        // subtype 2 for a sender's own recall.
        JsonObject notice = toPeer(f -> "msg".equals(f.get("cid").getAsString()) && f.toString().contains("\"subType\":7")
                && f.toString().contains("\"type\":3"));
        assertNotNull(notice);
        JsonObject recall = notice.getAsJsonObject("data").getAsJsonArray("msgs").get(0).getAsJsonObject();
        assertEquals(group, recall.get("sId").getAsString());
        // The notice's fName carries the recaller's display name, which is how members learn who
        // recalled it.
        assertEquals("Zhang San", recall.get("fName").getAsString());
        // His own screen says he recalled it, and offers no edit of Li Si's words.
        assertTrue(await(() -> shows(chat, chat.getString(R.string.mc_u_withdrawed_message)), 20000));
    }

    /**
     * From their menus his text gets its translation and his voice message its text (the stand-ins' lines), and
     * "Deal later" marks both with the IM server; a message marked already says so.
     */
    @Test
    public void hisMessagesAreTranslatedTurnedToTextAndMarkedFromTheirMenus() throws Exception {
        MainActivity main = mainScreen();
        V5ChatActivity chat = chatWithLisi(main, "See you at nine");
        choose(chat, "See you at nine", chat.getString(R.string.mc_chat_pop_menu_translate));
        assertTrue(await(() -> shows(chat, "[en] See you at nine"), 20000));

        // A recording of 150 AMR frames (mode 12.2: a table-of-contents byte and 31 bytes each), 3 s of speech.
        byte[] amr = new byte[6 + 150 * 32];
        System.arraycopy("#!AMR\n".getBytes(StandardCharsets.ISO_8859_1), 0, amr, 0, 6);
        // The table-of-contents byte goes at offsets 6, 38, 70 and so on, the start of each
        // 32-byte frame.
        for (int frame = 0; frame < 150; frame++) amr[6 + frame * 32] = 0x3C;
        // The stub's file store serves the recording under this fileKey when the cell downloads
        // it.
        files.put("/lisi/none/nine.amr", amr);
        JsonObject voice = new JsonObject();
        voice.addProperty("fileKey", "/lisi/none/nine.amr");
        voice.addProperty("fName", "nine.amr");
        voice.addProperty("fSize", amr.length);
        // The duration is in milliseconds; 3000 is shown on the cell as 3".
        voice.addProperty("duration", 3000);
        voice.addProperty("bucketId", FileSDK.DEFAULT_IM_BUCKET.getId());
        lisiSends(9, voice);
        assertTrue(await(() -> shows(chat, "3\""), 20000));
        // The cell fetches the recording as it shows.
        IMMessage his = MessageManager.get().query(SID, MessageType.MESSAGE_CHAT, MessageType.SubType.MESSAGE_CHAT_AUDIO).get(0);
        // Speech-to-text is only chosen after the file is fully fetched.
        assertTrue(await(() -> ImMessageFileHelper.isOk(his), 20000));
        choose(chat, "3\"", chat.getString(R.string.mc_chat_pop_menu_speech_to_text));
        assertTrue(await(() -> shows(chat, "(3.0 s of speech)"), 20000));

        String dealLater = chat.getString(R.string.p_session_chat_pop_menu_msg_todo);
        String marked = chat.getString(R.string.p_session_add_todo_flag_success);
        choose(chat, "See you at nine", dealLater);
        assertTrue(await(() -> tip(marked), 20000));
        // tip() reads the latest dialog, so the next choice waits until this tip has closed.
        // Otherwise the next check could pass on the old tip.
        assertTrue(await(() -> !ShadowDialog.getLatestDialog().isShowing(), 20000));
        choose(chat, "3\"", dealLater);
        assertTrue(await(() -> tip(marked) && im.todos.containsKey("zhangsan") && im.todos.get("zhangsan").size() == 2, 20000));
        Map<String, JsonObject> todos = im.todos.get("zhangsan");
        assertTrue(todos.values().stream().anyMatch(m -> m.get("subType").getAsInt() == 1 && "See you at nine".equals(m.get("body").getAsString())));
        assertTrue(todos.values().stream().anyMatch(m -> m.get("subType").getAsInt() == 9));
        assertTrue(await(() -> !ShadowDialog.getLatestDialog().isShowing(), 20000));
        choose(chat, "See you at nine", dealLater);
        // Choosing the entry on an already-marked message shows the same tip at once.
        assertTrue(tip(marked));
        // Exactly two marking frames reached the stub. The repeat on the marked text therefore
        // sent no third one.
        assertEquals(2, im.requests.stream().filter(f -> f.toString().contains("\"type\":3,\"subType\":9")).count());
    }

    /** In the file transfer chat (the contacts tab's "File transfer") my PC's message shows the PC's icon and mine the phone's. */
    @Test
    public void myPcsMessageShowsItsDevice() throws Exception {
        MainActivity main = mainScreen();
        // A second connection for the signed-in account itself, with device "PC". Its frames reach
        // the phone as messages from another device.
        ImServerStub.Peer pc = new ImServerStub.Peer(im.port(), "zhangsan", muc.issueToken("zhangsan"), "PC");
        // Tab index 1 is the one holding the file transfer entry.
        EventBus.getDefault().post(new HomeChangeTabEvent(1));
        assertTrue(await(() -> main.findViewById(R.id.file_tran_layout) != null && main.findViewById(R.id.file_tran_layout).isShown(), 20000));
        main.findViewById(R.id.file_tran_layout).performClick();
        V5ChatActivity chat = started(V5ChatActivity.class).get();
        JsonObject msg = new JsonObject();
        // A sid made of the account joined with itself marks the chat with one's own other
        // devices. The scene p2p_mobile addresses it to the phone.
        msg.addProperty("sId", "zhangsan|zhangsan");
        msg.addProperty("toId", "zhangsan");
        msg.addProperty("fId", "zhangsan");
        msg.addProperty("type", 1);
        msg.addProperty("subType", 1);
        msg.addProperty("scene", "p2p_mobile");
        msg.addProperty("body", "Slides for Monday");
        JsonObject data = new JsonObject();
        data.add("msg", msg);
        pc.send("talk", "sendMsg", data);
        assertTrue(await(() -> shows(chat, "Slides for Monday"), 20000));
        send(chat, "Got them");
        // toPeer with the PC connection checks that the phone's reply reached that device.
        assertNotNull(toPeer(pc, f -> "msg".equals(f.get("cid").getAsString()) && f.toString().contains("Got them")));
        assertTrue(await(() -> shows(chat, "Got them"), 20000));
        // The avatar is compared by the resource id it was created from: the PC icon for the
        // received line, the phone icon for the sent one.
        assertEquals(R.drawable.p_session_pc, avatar(chat, "Slides for Monday"));
        assertEquals(R.drawable.p_session_phone, avatar(chat, "Got them"));
        pc.close();
    }

    /** Li Si's client recalls the chat's last messages, one after the other, the newest first. */
    private static void lisiRecallsHisLast(int count) throws Exception {
        for (IMMessage last : MessageManager.get().queryChatList(SID, count, 0, false)) lisiRecalls(last.getMid());
    }

    /** Li Si's client recalls his message of this mid. */
    private static void lisiRecalls(String mid) throws Exception {
        JsonObject his = new JsonObject();
        JsonArray mids = new JsonArray();
        mids.add(mid);
        his.add("mids", mids);
        // A type 3, subtype 2 frame from the peer, with the mids to withdraw in "mids".
        peer.sendMsg(SID, "zhangsan", "lisi", 3, 2, his);
    }

    /** Long-presses the message cell showing the text and taps the menu's entry so named. */
    private static void choose(V5ChatActivity chat, String shown, String entry) throws InterruptedException {
        // The long press goes on the bubble layout rather than a text view, so it also works for
        // voice cells that show only a duration.
        cell(chat, shown).bubbleLayout.performLongClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(await(() -> text(menu.getContentView(), entry) != null, 20000));
        tap(text(menu.getContentView(), entry));
    }

    /**
     * Only cells currently laid out as children are scanned. A message scrolled off screen is not
     * found and fails the test with an AssertionError.
     */
    private static V5ChatCellHolder cell(V5ChatActivity chat, String shown) {
        RecyclerView list = newest(chat);
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder cell = list.getChildViewHolder(list.getChildAt(i));
            if (cell instanceof V5ChatCellHolder && text(cell.itemView, shown) != null) return (V5ChatCellHolder) cell;
        }
        throw new AssertionError("no message shows " + shown);
    }

    /** The drawable resource the avatar of the cell showing the text was set from. */
    private static int avatar(V5ChatActivity chat, String shown) {
        return shadowOf(cell(chat, shown).avatar.getDrawable()).getCreatedFromResId();
    }

    /** Whether the tips dialog shows the text. */
    private static boolean tip(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a dialog still showing counts, so a tip that has closed is not matched again.
        return dialog != null && dialog.isShowing() && text.contentEquals(((TextView) dialog.findViewById(R.id.dialog_tip)).getText());
    }

    /** In burn-after-reading mode a typed text goes out as type 35; one received is hidden until tapped. */
    @Test
    public void nonTraceTextsGoOutAsTheirOwnTypeAndShowOnceTapped() throws Exception {
        MainActivity main = mainScreen();
        V5ChatActivity chat = chatWithLisi(main, "Got a secret?");
        // The more button opens the add panel, whose entries are searched for the
        // burn-after-reading one.
        chat.findViewById(R.id.chat_bottom_more_btn).performClick();
        assertTrue(await(() -> text(chat.findViewById(R.id.chat_add_recycler), chat.getString(R.string.chat_activity_non_trace)) != null, 20000));
        tap(text(chat.findViewById(R.id.chat_add_recycler), chat.getString(R.string.chat_activity_non_trace)));
        assertTrue(chat.isNonTraceMode());
        send(chat, "The code is 42");
        JsonObject frame = toLisi("The code is 42");
        assertNotNull(frame);
        // In burn-after-reading mode the typed text must go out with subtype 35 instead of the
        // plain-text subtype 1.
        assertEquals(35, frame.getAsJsonObject("data").getAsJsonArray("msgs").get(0).getAsJsonObject().get("subType").getAsInt());

        lisiSends(35, new JsonPrimitive("Mine is 7"));
        assertTrue(await(() -> shows(chat, chat.getString(R.string.p_session_non_trace_txt_placeholder)), 20000));
        // A received subtype 35 line first shows only the placeholder, never its text.
        assertFalse(shows(chat, "Mine is 7"));
        // Tapping the placeholder reveals the text.
        tap(text(newest(chat), chat.getString(R.string.p_session_non_trace_txt_placeholder)));
        assertTrue(await(() -> shows(chat, "Mine is 7"), 20000));
    }

}
