/*
 * Logs in, waits for the IM access and starts the main screen. It then reads the dynamic shortcuts
 * from ShortcutManager and checks their short labels in rank order, and that the card shortcut
 * carries the signed-in user's id.
 */
package com.drarezo.start.bean;

import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import com.drarezo.im.api.MIMClient;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.start.StartTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Once the main screen is up, the launcher offers the app's shortcuts, the signed-in user's card among them. */
@RunWith(RobolectricTestRunner.class)
public class ShortcutHelperTest extends StartTestSupport {

    @Test
    public void theMainScreenGivesTheLauncherItsShortcuts() throws Exception {
        MucSdk.getInstance().pwdLogin("zhangsan", "pass1234").blockingFirst();
        assertTrue(await(() -> MIMClient.getAccess() != null, 20000));
        Robolectric.buildActivity(MainActivity.class).setup();

        List<ShortcutInfo> shortcuts = new ArrayList<>(RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class).getDynamicShortcuts());
        // The list from getDynamicShortcuts is copied and sorted by rank, so the labels are
        // compared in the order the ranks set.
        shortcuts.sort(Comparator.comparingInt(ShortcutInfo::getRank));
        List<String> labels = new ArrayList<>();
        for (ShortcutInfo shortcut : shortcuts) labels.add(shortcut.getShortLabel().toString());
        assertEquals(List.of("Scan", "Search", "My card", "Organization"), labels);
        // Index 2 is the card: third by rank, after Scan and Search.
        ShortcutInfo card = shortcuts.get(2);
        // The uid extra must equal the account name the login used.
        assertEquals("zhangsan", card.getIntent().getStringExtra("uid"));
    }
}
