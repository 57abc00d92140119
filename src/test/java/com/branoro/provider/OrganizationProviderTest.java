/*
 * Inserts organisation users through the user DAO and reads them back through the app's
 * ContentResolver using URIs under BASE. This checks the provider's path matching, user search and
 * how it combines a caller's selection with the id in the path. The WCDB package is instrumented
 * and shadowed so its database runs under Robolectric.
 */
package com.branoro.provider;

import android.database.Cursor;
import android.net.Uri;

import com.branoro.OrgTestApp;
import com.branoro.database.ShadowWcdb;
import com.branoro.database.factory.OrgDaoFactory;
import com.branoro.model.OrganizationUser;
import com.drarezo.im.ShadowSQLiteGlobal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = OrgTestApp.class, instrumentedPackages = "com.tencent.wcdb",
        shadows = {ShadowSQLiteGlobal.class, ShadowWcdb.ShadowConnection.class, ShadowWcdb.ShadowCursorWindow.class})
public class OrganizationProviderTest {
    private static final String BASE = "content://com.branoro.connect.provider.organization/";

    // Every user shares dept 1 and the same appkey, so only uid and mail tell them apart.
    private static void user(String uid, String mail) throws Exception {
        OrganizationUser user = new OrganizationUser();
        user.setUid(uid);
        user.setMail(mail);
        user.setDeptId("1");
        user.setAppkey("appkey");
        OrgDaoFactory.getUserDao(RuntimeEnvironment.getApplication()).insertUser(user);
    }

    private static Cursor query(String path) {
        // The projection is only uid, sorted by uid, so getString(0) gives the uid.
        return RuntimeEnvironment.getApplication().getContentResolver().query(Uri.parse(BASE + path), new String[]{"uid"}, null, null, "uid");
    }

    @Test
    public void answersUserSearchAndLookupFromTheOrganizationStore() throws Exception {
        user("zhangsan", "zs@corp.example");
        user("lisi", "ls@corp.example");
        user("wangwu", "zhang.w@corp.example");

        try (Cursor found = query("search/user/zhang")) {
            // "zhang" matches one user by uid and another only by mail ("zhang.w@..."), giving 2;
            // sorted by uid, wangwu comes first.
            assertEquals(2, found.getCount());
            found.moveToFirst();
            assertEquals("wangwu", found.getString(0));
        }
        try (Cursor one = query("user/lisi")) {
            assertEquals(1, one.getCount());
        }
        // A path the provider does not match yields a null cursor rather than an empty one.
        assertNull(query("unknown"));
    }

    @Test
    public void userLookupKeepsToItsIdWhenTheSelectionHasAnOr() throws Exception {
        user("zhangsan", "zs@corp.example");
        user("lisi", "ls@corp.example");

        // The OR selection alone would match both users; the result must still be the user in the
        // path, so the path's id condition must hold across the whole selection.
        try (Cursor one = RuntimeEnvironment.getApplication().getContentResolver().query(Uri.parse(BASE + "user/lisi"), new String[]{"uid"},
                "mail = ? OR mail = ?", new String[]{"ls@corp.example", "zs@corp.example"}, "uid")) {
            assertEquals(1, one.getCount());
            one.moveToFirst();
            assertEquals("lisi", one.getString(0));
        }
    }
}
