/*
 * Signs in with a password through MucSdk and waits for IM access. It then queries the app's IM
 * content provider at its session URI until exactly one row exists, and checks that row's sid
 * column. Last, it checks that the account provider answers getType for its CONTENT_URI with an
 * empty string.
 */
package com.drarezo.im.provider;

import android.database.Cursor;
import android.net.Uri;

import com.branoro.provider.MideaAccountProvider;
import com.drarezo.im.api.MIMClient;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.start.StartTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Other apps read the signed-in user's chats through the IM provider; the account provider's authority answers. */
@RunWith(RobolectricTestRunner.class)
public class ImProviderTest extends StartTestSupport {

    @Test
    public void theChatsOfTheSignedInUserAreReadThroughTheProvider() throws Exception {
        MucSdk.getInstance().pwdLogin("zhangsan", "pass1234").blockingFirst();
        // MIMClient access appears only once the login has reached IM. Querying before that would
        // find no sessions.
        assertTrue(await(() -> MIMClient.getAccess() != null, 20000));
        Uri sessions = Uri.parse("content://" + RuntimeEnvironment.getApplication().getPackageName() + ".provider.im/session");
        // Sessions are written asynchronously, so the count is polled. A null cursor gives -1,
        // which keeps the wait going rather than failing at once.
        assertTrue(await(() -> count(sessions) == 1, 20000));
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(sessions, null, null, null, null)) {
            cursor.moveToFirst();
            assertEquals("lisi|zhangsan", cursor.getString(cursor.getColumnIndexOrThrow("sid")));
        }
        assertEquals("", RuntimeEnvironment.getApplication().getContentResolver().getType(MideaAccountProvider.CONTENT_URI));
    }

    /**
     * Returns the row count, or -1 when the resolver gives back no cursor. Try-with-resources
     * skips close on a null cursor, so the null case is handled before getCount.
     */
    private static int count(Uri uri) {
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, null, null, null)) {
            return cursor == null ? -1 : cursor.getCount();
        }
    }
}
