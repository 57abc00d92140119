/*
 * Drives the live publishing activity under Robolectric against the stub server from
 * LiveTestServer.get(). Each test adds a live room with its own id (8, 9, 10 or 11), starts the
 * activity with an entity carrying a token and display name, and then waits with await until the
 * activity's own user has appeared. The tests then check the host role and name, the viewer count,
 * the mic toggle, that leaving with back removes the user, that the video button is hidden while
 * another viewer is on video, and that an unknown token ends the activity with the server's
 * message.
 */
package com.lemon.live.activity;

import static com.lemon.live.activity.LiveTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gensee.common.RoleType;
import com.gensee.routine.UserInfo;
import com.gensee.user.UserManager;
import com.lemon.live.R;
import com.lemon.live.adapter.UserAdapter;
import com.lemon.live.server.LiveServerStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PublishActivityTest {
    @Test
    public void anchorHostsALiveAndCountsViewers() throws Exception {
        LiveServerStub server = LiveTestServer.get();
        server.addLive(8, "anchor", "R8");
        Intent intent = new Intent().putExtra(PublishActivity.EXTRA_ENTITY, LiveTestServer.entity(8, "tok-anchor", "Anchor"));
        PublishActivity activity = Robolectric.buildActivity(PublishActivity.class, intent).setup().get();
        // Joining completes asynchronously, so the test waits until the own user exists with both
        // audio and video open.
        await(() -> activity.self != null && activity.self.IsAudioOpen() && activity.self.IsVideoOpen());
        assertTrue(activity.self.isHost());
        assertEquals("Anchor", activity.mTvUserName.getText().toString());

        UserInfo viewer = new UserInfo();
        viewer.setName("bob");
        // Calling the room callback directly stands in for a viewer joining.
        activity.roomCallBack.onRoomUserJoin(viewer);
        // After one viewer joins, the count text reads "1人在线".
        await(() -> "1人在线".equals(activity.mTvUserCount.getText().toString()));

        activity.mTvMic.performClick();
        // Audio was open before the click, so the mic button turns it off.
        assertTrue(!activity.self.IsAudioOpen());

        activity.release();
        // Releasing the activity ends with it finishing.
        await(activity::isFinishing);
    }

    @Test
    public void anchorLeavingWithBackLeavesTheRoom() throws Exception {
        LiveTestServer.get().addLive(10, "anchor", "R10");
        Intent intent = new Intent().putExtra(PublishActivity.EXTRA_ENTITY, LiveTestServer.entity(10, "tok-anchor", "Anchor"));
        ActivityController<PublishActivity> controller = Robolectric.buildActivity(PublishActivity.class, intent).setup();
        await(() -> controller.get().self != null);
        // The user id is kept before leaving so it can still be checked after the activity is
        // destroyed.
        long self = controller.get().self.getId();
        controller.get().onBackPressed();
        // The lifecycle is taken through pause, stop and destroy after back is pressed.
        controller.pause().stop().destroy();
        // Leaving succeeded once the user manager no longer finds that id.
        await(() -> UserManager.getIns().getUserByUserId(self) == null);
    }

    @Test
    public void whileOneViewerIsOnVideoTheOthersLoseTheVideoButton() throws Exception {
        LiveTestServer.get().addLive(11, "anchor", "R11");
        Intent intent = new Intent().putExtra(PublishActivity.EXTRA_ENTITY, LiveTestServer.entity(11, "tok-anchor", "Anchor"));
        PublishActivity activity = Robolectric.buildActivity(PublishActivity.class, intent).setup().get();
        await(() -> activity.self != null);
        UserInfo[] viewers = {new UserInfo(), new UserInfo()};
        // Two attendees with ids 100 and 101 are registered in room R11.
        for (int i = 0; i < viewers.length; i++) {
            viewers[i].setId(100 + i);
            viewers[i].setUserId(100 + i);
            viewers[i].setRole(RoleType.ROLE_ATTENDEE);
            UserManager.getIns().setMyUserInfo("R11", viewers[i]);
        }
        // The activity's own user is set last, so it is the current user again.
        UserManager.getIns().setMyUserInfo("R11", activity.self);
        // Opening video for user 100 should hide the video button for the other viewer.
        activity.rtSdk.roomOpenUserVideo(100, null);
        RecyclerView rvUser = activity.findViewById(R.id.rvUser);
        await(() -> rvUser.getAdapter().getItemCount() == 2);
        // Laying out the list binds its view holders so position 1 can be found.
        rvUser.layout(0, 0, 1000, 2000);
        assertEquals(View.INVISIBLE, ((UserAdapter.ViewHolder) rvUser.findViewHolderForAdapterPosition(1)).ivVideo.getVisibility());
        activity.release();
    }

    @Test
    public void anUnknownTokenLeavesWithTheServersMessage() throws Exception {
        LiveTestServer.get().addLive(9, "anchor", "R9");
        // The server has no user for this token.
        Intent intent = new Intent().putExtra(PublishActivity.EXTRA_ENTITY, LiveTestServer.entity(9, "tok-nobody", "Nobody"));
        PublishActivity activity = Robolectric.buildActivity(PublishActivity.class, intent).setup().get();
        await(activity::isFinishing);
        assertEquals("token invalid", ShadowToast.getTextOfLatestToast());
        // The rejected join leaves the own user unset.
        assertTrue(activity.self == null);
    }
}
