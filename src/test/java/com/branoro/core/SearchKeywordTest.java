/*
 * Seeds the local store with four users and four departments named after the same four strings,
 * then searches by each of the first three names. Each search must return exactly one user and one
 * department with exactly that name. Users go through the user DAO and departments through the
 * department DAO, and the searches then read from that store. A bracket, an apostrophe or an
 * underscore that the query treated as syntax or as a pattern would change the counts.
 */
package com.branoro.core;

import android.database.Cursor;

import com.branoro.OrgTestApp;
import com.branoro.core.impl.Organization;
import com.branoro.database.factory.OrgDaoFactory;
import com.branoro.model.OrganizationDepart;
import com.branoro.model.OrganizationUser;
import com.branoro.rest.OrgRequestHeaderBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** Contact and department searches (server down, so from the local store) match the typed text literally. */
@RunWith(RobolectricTestRunner.class)
@Config(application = OrgTestApp.class)
public class SearchKeywordTest {
    /**
     * "axb" is never searched for. It is a decoy: an underscore read as a SQL LIKE
     * single-character wildcard would make "a_b" match it too, and the count would become two
     * instead of one.
     */
    private static final String[] NAMES = {"Zhang(R", "O'Brien", "a_b", "axb"};

    @Test
    public void brackets_quotes_and_underscores_findTheirOwnRows() throws Exception {
        OrgTestApp app = (OrgTestApp) RuntimeEnvironment.getApplication();
        for (int i = 0; i < NAMES.length; i++) {
            OrganizationUser user = new OrganizationUser();
            user.setUid("u" + i);
            user.setCn(NAMES[i]);
            user.setDeptId("1");
            user.setAppkey("appkey");
            user.setMainPosition(true);
            OrgDaoFactory.getUserDao(app).insertUser(user);
            // Department ids run from 10 to 13 for i = 0..3, so they stay apart from the "1" that
            // every seeded user names as its department.
            OrgDaoFactory.getDepartmentDao(app).updateOrInsertDepartment(OrganizationCoreTest.depart(String.valueOf(10 + i), null, NAMES[i], "1"));
        }

        // Only the first three names are searched; the fourth exists only to be wrongly matched.
        for (String name : new String[]{"Zhang(R", "O'Brien", "a_b"}) {
            // The try-with-resources closes the user cursor before the department search runs on
            // the same store.
            try (Cursor users = Organization.getInstance(app).searchUserCursor(OrgRequestHeaderBuilder.min(), name, "appkey", 20, 0)
                    .blockingFirst().getCursor()) {
                // The name is the assertion message, so a failure shows which string broke the
                // match.
                assertEquals(name, 1, users.getCount());
                users.moveToFirst();
                assertEquals(name, users.getString(users.getColumnIndexOrThrow("cn")));
            }
            List<OrganizationDepart> departs = Organization.getInstance(app).searchDept(name, 20, 0).blockingFirst();
            assertEquals(name, 1, departs.size());
            assertEquals(name, departs.get(0).getDisplayName());
        }
    }
}
