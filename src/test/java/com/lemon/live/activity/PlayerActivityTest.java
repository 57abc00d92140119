/*
 * Drives PlayerActivity under Robolectric against the shared LiveServerStub. joinLive puts live 7
 * on air with two likes, opens the player as the viewer, and waits until it has joined and shows
 * the like count. The tests then push chat and room callbacks, click views and move the main
 * looper's clock. They check the chat list, the like and online counters, the full-room toast,
 * hand raising, and that closing a player leaves the anchor on air.
 */
package com.lemon.live.activity;

import static com.lemon.live.activity.LiveTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;

import com.gensee.common.RoleType;
import com.gensee.entity.ChatMsg;
import com.gensee.routine.UserInfo;
import com.gensee.user.UserManager;
import com.gensee.view.ChatEditText;
import com.lemon.live.R;
import com.lemon.live.adapter.ChatAdapter;
import com.lemon.live.server.LiveServerStub;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayerActivityTest {
    private LiveServerStub server;
    private PlayerActivity activity;

    @Before
    public void joinLive() throws Exception {
        server = LiveTestServer.get();
        // Both likes are added before the live goes on air, so a displayed count of "2" shows the
        // player read the count from the server.
        server.addLive(7, "anchor", "R7");
        server.like(7, "a");
        server.like(7, "b");
        server.onAir(7);
        Intent intent = new Intent().putExtra(PlayerActivity.EXTRA_ENTITY, LiveTestServer.entity(7, "tok-viewer", "Viewer"));
        activity = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        // Waits both for self to be set and for the count to appear, since either can arrive first
        // from another thread.
        await(() -> activity.self != null && "2".equals(activity.mTvPraiseCount.getText().toString()));
    }

    @Test
    public void viewerSeesArrivingChatAndCountsLikes() throws Exception {
        ChatMsg msg = new ChatMsg();
        msg.setSender("anchor");
        msg.setSenderRole(RoleType.ROLE_HOST);
        msg.setContent("hello");
        msg.setRichText("hello");
        // The message is delivered from a separate thread, as a room callback would be. The await
        // then runs the looper until the chat list holds two items.
        new Thread(() -> activity.chatCallBack.onChatMessage(msg)).start();
        RecyclerView rvChat = activity.findViewById(R.id.rvChat);
        await(() -> rvChat.getAdapter().getItemCount() == 2);
        // the viewer's own line, typed where the black page shows it (light text, a hint) and sent with the keyboard's key
        ChatEditText input = activity.findViewById(R.id.etChat);
        assertEquals("说点什么…", input.getHint().toString());
        assertTrue(Color.luminance(input.getCurrentTextColor()) > 0.5f && Color.luminance(input.getCurrentHintTextColor()) > 0.5f);
        input.setText("hi all");
        // Fires the action named in the field's IME options, the same as pressing the keyboard's
        // action key.
        input.onEditorAction(input.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        await(() -> rvChat.getAdapter().getItemCount() == 3);
        // the anchor's line is labelled as his, the viewer's own line with the viewer's name
        rvChat.layout(0, 0, 1000, 2000);
        // The anchor's line carries the host label instead of the sender name, while the viewer's
        // line carries the nickname from the entity.
        assertEquals("主播：hello", ((ChatAdapter.ViewHolder) rvChat.findViewHolderForAdapterPosition(1)).tvUserName.getText().toString());
        assertEquals("Viewer：hi all", ((ChatAdapter.ViewHolder) rvChat.findViewHolderForAdapterPosition(2)).tvUserName.getText().toString());

        server.like(7, "c");
        // Advancing the looper's clock by 3 seconds lets delayed main-thread work run before the
        // test waits for the count to reach 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        await(() -> "3".equals(activity.mTvPraiseCount.getText().toString()));
        activity.findViewById(R.id.ivPraise).performClick();
        // The click must reach the server first, taking its count from 3 to 4, before the screen
        // is expected to show 4.
        await(() -> server.likeCount(7) == 4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        await(() -> "4".equals(activity.mTvPraiseCount.getText().toString()));
        activity.release();
    }

    @Test
    public void onlyViewersAreCountedAndWelcomed() throws Exception {
        // the anchor, on air in the room, is named
        UserInfo viewer = new UserInfo();
        viewer.setName("bob");
        // A room join by a user named bob should add one chat item and leave the header showing
        // the anchor's name.
        activity.roomCallBack.onRoomUserJoin(viewer);
        RecyclerView rvChat = activity.findViewById(R.id.rvChat);
        await(() -> rvChat.getAdapter().getItemCount() == 2 && "anchor".equals(activity.mTvUserName.getText().toString()));
        // After one viewer joins, the online label is expected to read 1.
        assertEquals("1人在线", activity.mTvUserCount.getText().toString());
        activity.release();
    }

    @Test
    public void theAnchorStaysOnAirForTheNextViewer() throws Exception {
        // a viewer of a live that is not there, then the first viewer, close their players
        PlayerActivity lost = Robolectric.buildActivity(PlayerActivity.class,
                new Intent().putExtra(PlayerActivity.EXTRA_ENTITY, LiveTestServer.entity(99, "tok-viewer", "Lost"))).setup().get();
        // Live 99 was never added to the server, so that player is expected to finish on its own.
        await(lost::isFinishing);
        UserInfo first = activity.self;
        activity.findViewById(R.id.ivClose).performClick();
        // Closing should also remove the first viewer from the shared UserManager before the next
        // player opens.
        await(() -> activity.isFinishing() && UserManager.getIns().getUserByUserId(first.getId()) == null);
        PlayerActivity next = Robolectric.buildActivity(PlayerActivity.class,
                new Intent().putExtra(PlayerActivity.EXTRA_ENTITY, LiveTestServer.entity(7, "tok-viewer", "Next"))).setup().get();
        // The next viewer still sees the anchor's name, showing the live stayed on air after the
        // first player closed.
        await(() -> next.self != null && "anchor".equals(next.mTvUserName.getText().toString()));
        next.release();
    }

    @Test
    public void aFullRoomIsLeftWithAMessage() throws Exception {
        // This join result is expected to finish the player and show the full-room toast.
        activity.roomCallBack.onRoomJoin(4, null, false);
        await(() -> activity.isFinishing());
        assertEquals("人数已满", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void raisedHandIsLoweredAfterTheCountdown() throws Exception {
        activity.mIvClap.performClick();
        assertTrue(activity.self.IsHandup());
        // 31 seconds on the looper's clock passes the countdown. After it, the hand is down and
        // the clap view is visible again but unselected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(!activity.self.IsHandup() && activity.mIvClap.getVisibility() == android.view.View.VISIBLE && !activity.mIvClap.isSelected());
        activity.release();
    }
}
