/*
 * Tests the main screen's Messages list from startup, and the app's reaction to network changes.
 * The first test follows one conversation row through read, open, pin and delete, then has a
 * second connection for the signed-in account post into the self chat. It checks the file transfer
 * row and the chat it opens, including the clear sheet after the activity is recreated. The second
 * test queues a paused download, cuts the network and fires connectivity broadcasts until the
 * continue-download dialog appears.
 */
package com.drarezo.session.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.branoro.connect.R;
import com.drarezo.filedownloader.MideaFileDownloader;
import com.drarezo.im.server.ImServerStub;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.session.ChatTestSupport;
import com.drarezo.session.chat.V5ChatActivity;
import com.drarezo.start.fragment.LanguageFragment;
import com.google.gson.JsonPrimitive;
import com.liulishuo.filedownloader.FileDownloader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The conversation list on the main screen's Messages tab, from the program's start.
 */
@RunWith(RobolectricTestRunner.class)
public class V5SessionFragmentTest extends ChatTestSupport {

    /**
     * Li Si's message lists his conversation by name with its last line and a badge that Read clears; it opens his chat, and pin and
     * delete show. My PC's file transfer chat is listed as File transfer and opens the chat with the PC.
     */
    @Test
    public void aConversationShowsItsPeerOpensHisChatAndFollowsPinAndDelete() throws Exception {
        MainActivity main = mainScreen();
        lisiSays("Lunch at noon?");
        assertTrue(await(() -> shownRow(main, "Li Si") != null && "Lunch at noon?".contentEquals(shownRow(main, "Li Si").getItemSubtitle().getText()), 20000));
        assertTrue(((View) row(main, "Li Si").getBadge()).isShown());
        // The select action marks the row read. The badge shown a line earlier must disappear.
        row(main, "Li Si").getActionSelect().performClick();
        assertTrue(await(() -> shownRow(main, "Li Si") != null && !((View) shownRow(main, "Li Si").getBadge()).isShown(), 20000));

        row(main, "Li Si").getSurfaceLayout().performClick();
        // The click only starts an activity. The started intent is checked for the chat class and
        // its extras, without running that activity.
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(V5ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(SID, chat.getStringExtra("sid"));
        assertEquals("lisi", chat.getStringExtra("uid"));

        row(main, "Li Si").getActionStickyTop().performClick();
        // A pinned row is drawn selected, and its pin action changes to the cancel-pin label.
        assertTrue(await(() -> shownRow(main, "Li Si") != null && shownRow(main, "Li Si").getItemLayout().isSelected()
                && main.getString(R.string.p_session_cancel_top).contentEquals(shownRow(main, "Li Si").getActionStickyTop().getText()), 20000));
        row(main, "Li Si").getActionDelete().performClick();
        assertTrue(await(() -> shownRow(main, "Li Si") == null, 20000));

        // My PC writes in the file transfer chat: its row is File transfer with the PC's icon, and the chat it opens
        // writes to the PC.
        ImServerStub.Peer pc = new ImServerStub.Peer(im.port(), "zhangsan", muc.issueToken("zhangsan"), "PC");
        // A text (type 1, subtype 1) from the PC connection into the self chat, sent by and to the
        // signed-in account.
        pc.sendMsg("zhangsan|zhangsan", "zhangsan", "zhangsan", 1, 1, new JsonPrimitive("Slides for Monday"));
        String fileTransfer = main.getString(R.string.p_contacts_file_transfer);
        // The file transfer row's icon comes from the PC drawable, compared through the resource
        // id it was created from.
        assertEquals(R.drawable.p_session_pc, shadowOf(row(main, fileTransfer).getItemIcon().getDrawable()).getCreatedFromResId());
        row(main, fileTransfer).getSurfaceLayout().performClick();
        ActivityController<V5ChatActivity> pcScreen = started(V5ChatActivity.class);
        V5ChatActivity withPc = pcScreen.get();
        assertEquals(fileTransfer, withPc.getName());
        assertTrue(await(() -> shows(withPc, "Slides for Monday"), 20000));
        send(withPc, "Got them");
        // The reply must go out with scene p2p_pc, addressed to the PC, unlike the p2p_mobile the
        // PC uses toward the phone.
        assertNotNull(toPeer(pc, f -> "msg".equals(f.get("cid").getAsString()) && f.toString().contains("Got them")
                && f.toString().contains("\"scene\":\"p2p_pc\"")));
        // Its clear sheet, made anew by a rotation, still clears the chat.
        withPc.getToolbar().getMenu().performIdentifierAction(withPc.getToolbar().getMenu().getItem(0).getItemId(), 0);
        assertTrue(await(() -> withPc.getSupportFragmentManager().findFragmentByTag(LanguageFragment.class.getName()) != null, 20000));
        // Recreating the controller's activity rebuilds it, as a rotation does. The sheet found
        // afterwards is the restored one, and its clear button must still empty the chat.
        V5ChatActivity rotated = pcScreen.recreate().get();
        assertTrue(await(() -> shows(rotated, "Got them"), 20000));
        ((PcClearFragment) rotated.getSupportFragmentManager().findFragmentByTag(LanguageFragment.class.getName())).getDialog()
                .findViewById(com.branoro.wrap.R.id.clear).performClick();
        assertTrue(await(() -> !shows(rotated, "Got them"), 20000));
        pc.close();
    }

    /** The app follows the network: a change while apps download asks whether to go on. */
    @Test
    public void aNetworkChangeWhileAppsDownloadAsksWhetherToGoOn() throws Exception {
        MainActivity main = mainScreen();
        // A paused download task is registered, so the network change has a download to ask about.
        MideaFileDownloader.getInstance().addPauseTask(FileDownloader.getImpl().create("http://127.0.0.1/app.apk"));
        Application app = RuntimeEnvironment.getApplication();
        // A null active network reports the device as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The first broadcast after registering reports the state at that time, the next one a change.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Only an AlertDialog that is showing counts; its message text is compared below.
        assertTrue(await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing(), 20000));
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(main.getString(R.string.net_change_tips), message.getText().toString());
    }

}
