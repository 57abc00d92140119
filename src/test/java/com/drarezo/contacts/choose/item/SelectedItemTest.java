/*
 * Checks how SelectedItem implementations compare with each other: equality between a user item
 * and a group-member item that share an account, and the sort order between the two kinds.
 */
package com.drarezo.contacts.choose.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.branoro.model.OrganizationUser;
import com.drarezo.im.api.model.Member;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.LinkedHashSet;
import java.util.Set;

/** The chooser's selection set keeps one entry per person, whichever list the person was picked from. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SelectedItemTest {
    @Test
    public void samePersonFromOrgAndGroupMembersIsSelectedOnce() {
        Member member = new Member();
        member.setAccount("u1");
        Set<SelectedItem> selected = new LinkedHashSet<>();
        selected.add(UserSelectedItem.compact("u1", "app"));
        // This member carries account u1, the same as the first user item, so the set keeps the
        // first entry and drops this one.
        selected.add(new MemberSelectedItem(member, null));
        selected.add(UserSelectedItem.compact("u2", "app"));
        assertEquals(2, selected.size());
        // LinkedHashSet keeps insertion order, so the second entry left is the u2 user.
        assertEquals("u2", selected.stream().skip(1).findFirst().get().uniqueKey());
    }

    @Test
    public void aGroupMemberSortsBeforeAPlainUserWhicheverIsCompared() {
        Member member = new Member();
        member.setAccount("u1");
        SelectedItem memberItem = new MemberSelectedItem(member, null);
        SelectedItem user = UserSelectedItem.compact("u2", "app");
        // Both directions are checked, so the member-first order holds whichever side does the
        // comparing.
        assertTrue(memberItem.compareTo(user) < 0);
        assertTrue(user.compareTo(memberItem) > 0);
    }
}
