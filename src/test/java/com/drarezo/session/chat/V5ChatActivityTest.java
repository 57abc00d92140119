/*
 * Exercises the chat screen against a fake peer connection. Messages from lisi come in through
 * lisiSays, lisiSends or raw peer.send frames, and outgoing frames are read back with toLisi or
 * toPeer. Screens opened by the app are built through started(), and every check on asynchronous
 * UI goes through await with a 20 s limit. The tests cover the draft shown in the conversation
 * list, a mention's atIds, group notices and renames, and voice messages both sent and received.
 */
package com.drarezo.session.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.branoro.connect.R;
import com.drarezo.im.api.manager.AudioManager;
import com.drarezo.imfile.FileSDK;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.session.ChatTestSupport;
import com.drarezo.start.activity.GuidePageActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;


/**
 * The chat screen, opened from the conversation list of the main screen, with Li Si on the other side: typing and sending.
 */
@RunWith(RobolectricTestRunner.class)
public class V5ChatActivityTest extends ChatTestSupport {

    /** Text typed in the chat reaches Li Si and his answer shows; what is left typed is the draft in the list and comes back. */
    @Test
    public void typedTextReachesLisiHisAnswerShowsAndTheDraftStays() throws Exception {
        MainActivity main = mainScreen();
        lisiSays("Morning!");
        assertNotNull(row(main, "Li Si"));
        // Clicking the row's surface layout starts the chat. started() builds that start as a
        // controller, so the screen can later be paused, stopped and destroyed.
        row(main, "Li Si").getSurfaceLayout().performClick();
        ActivityController<V5ChatActivity> screen = started(V5ChatActivity.class);
        V5ChatActivity chat = screen.get();
        assertTrue(await(() -> shows(chat, "Morning!"), 20000));
        send(chat, "Morning, Li Si");
        JsonObject frame = toLisi("Morning, Li Si");
        assertNotNull(frame);
        // The outgoing frame's first msg must carry SID as its session id.
        assertEquals(SID, frame.getAsJsonObject("data").getAsJsonArray("msgs").get(0).getAsJsonObject().get("sId").getAsString());
        lisiSays("How was the trip?");
        assertTrue(await(() -> shows(chat, "How was the trip?"), 20000));
        // Every chat cell laid out must have an avatar drawable loaded.
        RecyclerView cells = newest(chat);
        for (int i = 0; i < cells.getChildCount(); i++) {
            if (cells.getChildViewHolder(cells.getChildAt(i)) instanceof V5ChatCellHolder) {
                assertNotNull(((V5ChatCellHolder) cells.getChildViewHolder(cells.getChildAt(i))).avatar.getDrawable());
            }
        }

        ((EditText) chat.findViewById(R.id.chat_bottom_edit)).setText("It was");
        // The draft is checked only after back has been pressed and the controller has run through
        // pause, stop and destroy. The row's subtitle must then read the leftover text.
        chat.onBackPressed();
        screen.pause().stop().destroy();
        assertTrue(await(() -> shownRow(main, "Li Si") != null && "It was".contentEquals(shownRow(main, "Li Si").getItemSubtitle().getText()), 20000));
        row(main, "Li Si").getSurfaceLayout().performClick();
        // A new chat screen opened from the same row must restore that draft into its input.
        V5ChatActivity again = started(V5ChatActivity.class).get();
        assertEquals("It was", ((EditText) again.findViewById(R.id.chat_bottom_edit)).getText().toString());
    }

    /** A long press on a member's avatar in a group mentions him; the message goes out with his id as the JSON array SendMsgReq reads. */
    @Test
    public void aMentionGoesOutWithThePersonsId() throws Exception {
        MainActivity main = mainScreen();
        // lisisGroup returns the group's session id, which is used as both sId and toId of the
        // injected team message.
        String group = lisisGroup("Project");
        JsonObject msg = new JsonObject();
        msg.addProperty("sId", group);
        msg.addProperty("toId", group);
        msg.addProperty("fId", "lisi");
        msg.addProperty("fName", "Li Si");
        msg.addProperty("type", 1);
        msg.addProperty("subType", 1);
        msg.addProperty("scene", "team");
        msg.addProperty("body", "Who takes the slides?");
        JsonObject data = new JsonObject();
        data.add("msg", msg);
        peer.send("talk", "sendMsg", data);
        assertNotNull(row(main, "Project"));
        row(main, "Project").getSurfaceLayout().performClick();
        V5ChatActivity chat = started(V5ChatActivity.class).get();
        assertTrue(await(() -> shows(chat, "Who takes the slides?"), 20000));

        RecyclerView list = newest(chat);
        // The long press goes to every chat cell's avatar, and lisi is the only sender shown, so
        // the at list must come out as exactly ["lisi"].
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildViewHolder(list.getChildAt(i)) instanceof V5ChatCellHolder) {
                ((V5ChatCellHolder) list.getChildViewHolder(list.getChildAt(i))).avatar.performLongClick();
            }
        }
        EditText input = chat.findViewById(R.id.chat_bottom_edit);
        // append rather than setText keeps whatever the long press put into the field ahead of the
        // typed words.
        input.append("you do");
        chat.findViewById(R.id.chat_send_btn).performClick();
        JsonObject sent = toLisi("you do");
        assertNotNull(sent);
        // atIds is compared as serialized JSON, so it must go out as an array of strings, not as
        // one string.
        assertEquals("[\"lisi\"]", sent.getAsJsonObject("data").getAsJsonArray("msgs").get(0).getAsJsonObject().get("atIds").toString());
    }

    /**
     * A bulletin Li Si posts in his group reaches Zhang San, who opens the group's chat and reads it with its poster;
     * Li Si renames the group and removes Wang Wu: the tips name them, the title and the Messages row take the new name.
     */
    @Test
    public void aGroupBulletinShowsInTheGroupsChat() throws Exception {
        MainActivity main = mainScreen();
        // wangwu is added to the group so he can be removed later in the test.
        String group = lisisGroup("Team news", "wangwu");
        JsonObject bulletin = new JsonObject();
        bulletin.addProperty("content", "The office is closed on Friday");
        bulletin.addProperty("nickname", "Li Si");
        JsonObject post = new JsonObject();
        post.addProperty("id", group);
        post.addProperty("from", "lisi");
        post.add("team_bulletin", bulletin);
        // The bulletin carries content and a nickname; the chat must show the content and a "From
        // Li Si" line.
        peer.send("team", "add_team_bulletin", post);
        assertNotNull(row(main, "Team news"));
        row(main, "Team news").getSurfaceLayout().performClick();
        V5ChatActivity chat = started(V5ChatActivity.class).get();
        assertTrue(await(() -> shows(chat, "The office is closed on Friday") && shows(chat, "From Li Si"), 20000));

        JsonObject team = new JsonObject();
        team.addProperty("team_id", group);
        team.addProperty("name", "Team news daily");
        JsonObject rename = new JsonObject();
        rename.add("team", team);
        // update_team renames the group and remove_team_members drops wangwu. The wait needs both
        // tips, the new toolbar title, and a Messages row under the new name.
        peer.send("team", "update_team", rename);
        JsonObject remove = new JsonObject();
        remove.addProperty("id", group);
        JsonArray removed = new JsonArray();
        removed.add("wangwu");
        remove.add("accounts", removed);
        peer.send("team", "remove_team_members", remove);
        assertTrue(await(() -> shows(chat, "Li Si changed the group's details") && shows(chat, "Removed from the group: Wang Wu")
                && text(chat.getToolbar(), "Team news daily") != null && shownRow(main, "Team news daily") != null, 20000));
    }

    /** On a fresh install, a voice message held on the talk button reaches Li Si with its recording; his voice message plays when tapped. */
    @Test
    public void aHeldVoiceMessageReachesLisiAndHisPlaysWhenTapped() throws Exception {
        MainActivity main = mainScreen();
        // A fresh install: the first start's guide clears the file cache, the download folder with it.
        Robolectric.buildActivity(GuidePageActivity.class).create();
        // The wait makes sure the download folder is really gone before the chat opens.
        assertTrue(await(() -> !new File(FileSDK.getOption().downloadDir).exists(), 20000));
        V5ChatActivity chat = chatWithLisi(main, "Can you talk?");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        chat.findViewById(R.id.chat_bottom_voice_btn).performClick();
        View talk = chat.findViewById(R.id.send_voice_btn);
        assertTrue(talk.isShown());
        // The down event is at time 0 and the up event at 2000 ms, with the main looper idled 2 s
        // in between. This gives a hold of at least 2 s, the lower bound the duration check uses.
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The host's recorder writes no sound: what the microphone would give is put where it records.
        byte[] recorded = "#!AMR\nrecorded voice".getBytes(StandardCharsets.UTF_8);
        // The bytes are written to the path AudioManager reports, after the press and before the
        // release, so the message sent on release carries them.
        Files.write(Paths.get(AudioManager.get().getAudioFilePath()), recorded);
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 10, 10, 0));
        // The voice frame is picked by cid msg and "subType":9 in its JSON text. Its body's
        // fileKey must map in the file store to exactly the written bytes.
        JsonObject frame = toPeer(f -> "msg".equals(f.get("cid").getAsString()) && f.toString().contains("\"subType\":9"));
        assertNotNull(frame);
        JsonObject voice = frame.getAsJsonObject("data").getAsJsonArray("msgs").get(0).getAsJsonObject().getAsJsonObject("body");
        assertTrue(voice.get("duration").getAsLong() >= 2000);
        assertArrayEquals(recorded, files.files.get(voice.get("fileKey").getAsString()));

        // Every media source reports a 3000 ms duration to ShadowMediaPlayer, matching the
        // duration in the message.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // The file store gets the recording under the fileKey the message names; fSize 11 is its
        // length: "#!AMR" is 5 bytes, the newline 1, "hello" 5.
        files.put("/lisi/none/hello.amr", "#!AMR\nhello".getBytes(StandardCharsets.UTF_8));
        JsonObject his = new JsonObject();
        his.addProperty("fileKey", "/lisi/none/hello.amr");
        his.addProperty("fName", "hello.amr");
        his.addProperty("fSize", 11);
        his.addProperty("duration", 3000);
        his.addProperty("bucketId", FileSDK.DEFAULT_IM_BUCKET.getId());
        lisiSends(9, his);
        // A 3000 ms voice message is labelled 3" in its cell, which is how the wait finds it.
        assertTrue(await(() -> shows(chat, "3\""), 20000));
        RecyclerView list = newest(chat);
        // Tapped once the row has loaded his recording (its audio view is enabled then): a tap while the row's own load
        // still runs joins that load, whose listener only marks the file ready.
        assertTrue(await(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                RecyclerView.ViewHolder cell = list.getChildViewHolder(list.getChildAt(i));
                if (cell instanceof V5ChatCellHolder && text(cell.itemView, "3\"") != null
                        && ((V5ChatCellHolder) cell).asAudioHolder().audioView.isEnabled()) {
                    ((V5ChatCellHolder) cell).bubbleLayout.performClick();
                    return true;
                }
            }
            return false;
        }, 20000));
        // Playback is confirmed through AudioManager's playing state.
        assertTrue(await(() -> AudioManager.get().isPlaying(), 20000));
    }

}
