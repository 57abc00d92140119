package com.drarezo.main;

import android.support.v4.app.Fragment;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.SessionManager;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.session.fragment.MessageFragment;
import com.drarezo.start.StartTestSupport;
import com.drarezo.widget.badge.Badge;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/**
 * The Messages tab's badge counts the unread messages: the peer's hello waiting at login, one
 * more that arrives, and none once the chat is read.
 */
@RunWith(RobolectricTestRunner.class)
public class TabUnreadBadgeTest extends StartTestSupport {

    @Test
    public void theMessagesBadgeFollowsNewAndReadMessages() throws Exception {
        MucSdk.getInstance().pwdLogin("zhangsan", "pass1234").blockingFirst();
        assertTrue(await(() -> MIMClient.getAccess() != null, 20000));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment messages = null;
        for (Fragment home : main.getSupportFragmentManager().getFragments()) {
            for (Fragment tab : home.getChildFragmentManager().getFragments()) {
                if (tab instanceof MessageFragment) messages = tab;
            }
        }
        Fragment tab = messages;
        assertTrue(await(() -> unread(tab) == 1, 20000));

        peer.sendMsg("lisi|zhangsan", "zhangsan", "lisi", 1, 1, new JsonPrimitive("Are you free at four?"));
        assertTrue(await(() -> unread(tab) == 2, 20000));

        SessionManager.get().hasReadBySids(new String[]{"lisi|zhangsan"});
        assertTrue(await(() -> unread(tab) == 0, 20000));
    }

    private static int unread(Fragment tab) {
        Badge badge = MainTabHelper.getBadge(tab);
        return badge == null ? -1 : badge.getBadgeNumber();
    }
}
