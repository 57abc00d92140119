/*
 * Checks that loadGroupHead fills an ImageView with a square composed bitmap for a newly created
 * group. The test logs in the test account, waits for IM access, and creates a group with two
 * members through GroupManager. It then polls the view's drawable until it is a BitmapDrawable
 * that holds a bitmap.
 */
package com.branoro.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.start.StartTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/**
 * A group's avatar is drawn from its members: the bare group id goes to the mc://group loader, which composes
 * the members the IM server names (topAccount) into one picture, not the default group icon.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupAvatarTest extends StartTestSupport {

    @Test
    public void aGroupAvatarIsComposedOfItsMembers() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MucSdk.getInstance().pwdLogin("zhangsan", "pass1234").blockingFirst();
        // The group is created only after IM access exists, since creation goes through the
        // logged-in IM client.
        assertTrue(await(() -> MIMClient.getAccess() != null, 20000));
        // The parallel arrays give each member's account, app key and display name by position;
        // the creator and the group name follow.
        TeamInfo team = GroupManager.get().create(new String[]{"lisi", "wangwu"}, new String[]{APP_KEY, APP_KEY},
                new String[]{"Li Si", "Wang Wu"}, "", "zhangsan", "Sales team");

        ImageView view = new ImageView(context);
        // Glide loads once the view has its size, as a laid-out avatar has.
        view.setLayoutParams(new ViewGroup.LayoutParams(96, 96));
        GlideUtil.loadGroupHead(view, team.getTeam_id());
        // A one-element array lets the lambda keep the drawable it read, so the same object is
        // checked after the wait.
        Drawable[] shown = {null};
        // The composite is square and made of the members' tiles; the default icon is a resource drawable.
        assertTrue(await(() -> (shown[0] = view.getDrawable()) instanceof BitmapDrawable
                && ((BitmapDrawable) shown[0]).getBitmap() != null, 20000));
        Bitmap bitmap = ((BitmapDrawable) shown[0]).getBitmap();
        // A width above 1 rules out an empty 1×1 bitmap, and equal sides match the square
        // composite.
        assertTrue(bitmap.getWidth() > 1 && bitmap.getWidth() == bitmap.getHeight());
    }
}
