/*
 * Makes the peer send two file messages, one whose key is stored on the stub file server and one
 * that is not, then opens the chat from the main list. For each message, open() finds the file
 * cell by its name, taps it and takes the started ChatFileActivity. Tapping the action button
 * starts a download whose outcome shows in the state text. The stored file should end as
 * downloaded, with the button offering to open it; the missing one should end with the
 * download-error text.
 */
package com.drarezo.session.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.branoro.connect.R;
import com.drarezo.imfile.FileSDK;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.session.ChatTestSupport;
import com.drarezo.session.chat.V5ChatActivity;
import com.drarezo.session.chat.V5ChatCellHolder;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

/**
 * A file Li Si sends shows in the chat, opens on its own screen and downloads from the file server; one the
 * server no longer has says so.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatFileActivityTest extends ChatTestSupport {

    /**
     * Builds the file message body from the key, name, size and the default IM bucket id, and
     * sends it as message type 7 through the shared send helper.
     */
    private static void lisiSendsFile(String fileKey, String name, long size) throws Exception {
        JsonObject file = new JsonObject();
        file.addProperty("fileKey", fileKey);
        file.addProperty("fName", name);
        file.addProperty("fSize", size);
        file.addProperty("bucketId", FileSDK.DEFAULT_IM_BUCKET.getId());
        lisiSends(7, file);
    }

    /** Taps the file cell named so in the chat and opens the file screen it starts. */
    private static ChatFileActivity open(V5ChatActivity chat, String name) throws Exception {
        RecyclerView list = newest(chat);
        // A one-element array lets the lambda record the found holder, because the locals it
        // captures must be effectively final.
        V5ChatCellHolder[] cell = new V5ChatCellHolder[1];
        assertTrue(await(() -> {
            newest(chat);
            for (int i = 0; i < list.getChildCount(); i++) {
                RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
                // A cell counts only if its inner holder is a FileHolder and its shown name equals
                // the wanted one; with several matches, the last visible one wins.
                if (holder instanceof V5ChatCellHolder && ((V5ChatCellHolder) holder).innerHolder instanceof V5ChatCellHolder.FileHolder
                        && name.contentEquals(((V5ChatCellHolder) holder).asFileHolder().name.getText())) {
                    cell[0] = (V5ChatCellHolder) holder;
                }
            }
            return cell[0] != null;
        }, 20000));
        // The tap is made on the bubble layout of the found cell.
        cell[0].bubbleLayout.performClick();
        return started(ChatFileActivity.class).get();
    }

    @Test
    public void aReceivedFileDownloadsAndAMissingOneSaysSo() throws Exception {
        // The byte length is sent as fSize, so the declared size matches what the server holds.
        byte[] plan = "Q3 plan: ship the chat".getBytes(StandardCharsets.UTF_8);
        files.put("/lisi/none/plan.txt", plan);
        MainActivity main = mainScreen();
        lisiSendsFile("/lisi/none/plan.txt", "plan.txt", plan.length);
        // No bytes are stored under this key, so its download is expected to fail; the declared
        // size of 12 is never checked.
        lisiSendsFile("/lisi/none/old.txt", "old.txt", 12);
        assertNotNull(row(main, "Li Si"));
        row(main, "Li Si").getSurfaceLayout().performClick();
        V5ChatActivity chat = started(V5ChatActivity.class).get();

        ChatFileActivity file = open(chat, "plan.txt");
        TextView state = file.findViewById(R.id.state);
        file.findViewById(R.id.action_btn).performClick();
        // The downloaded text comes from a different R class, hence the fully qualified name.
        assertTrue(await(() -> file.getString(com.lemon.live.R.string.downloaded).contentEquals(state.getText()), 20000));
        assertEquals(file.getString(R.string.p_session_file_open), ((TextView) file.findViewById(R.id.action_btn)).getText().toString());

        ChatFileActivity missing = open(chat, "old.txt");
        missing.findViewById(R.id.action_btn).performClick();
        assertTrue(await(() -> missing.getString(R.string.mc_file_download_error)
                .contentEquals(((TextView) missing.findViewById(R.id.state)).getText()), 20000));
    }
}
