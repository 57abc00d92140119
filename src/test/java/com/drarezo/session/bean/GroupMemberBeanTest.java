/*
 * Checks GroupMemberBean.sortMembers under Robolectric with a plain Application. Five members with
 * mixed roles go in, one of them with no nickname, and the display names of the returned sort
 * models must come out as the owner, then the admin, then the rest alphabetically, with the
 * nameless member dropped.
 */
package com.drarezo.session.bean;

import static org.junit.Assert.assertEquals;

import com.drarezo.im.api.model.Member;
import com.branoro.model.GroupMemberSortModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GroupMemberBeanTest {

    /** The member list shows the owner, then the admins, then everyone by name; a member with no name at all is left out. */
    @Test
    public void ownerThenAdminsThenByName() {
        // The owner is last and the admin second in the input, so a result that only kept the
        // input order would fail the check.
        List<Member> members = Arrays.asList(member("zoe", "Zoe", Member.DEFAULT), member("bob", "Bob", Member.ADMIN),
                member("ghost", null, Member.DEFAULT), member("adam", "Adam", Member.DEFAULT), member("yuri", "Yuri", Member.OWNER));
        List<String> names = new ArrayList<>();
        for (GroupMemberSortModel model : new GroupMemberBean().sortMembers(members)) {
            names.add(model.getSortModel().getName());
        }
        assertEquals(Arrays.asList("Yuri", "Bob", "Adam", "Zoe"), names);
    }

    /**
     * Sets only the account, the team nickname and the role; the expected names are the nicknames,
     * not the lowercase accounts.
     */
    private static Member member(String account, String nick, String role) {
        Member member = new Member();
        member.setAccount(account);
        member.setNick_in_team(nick);
        member.setRole(role);
        return member;
    }
}
