/*
 * Exercises ContactsAdapter with no activity, building a ContactGroup from JSON that holds two
 * member maps. The adapter shows one title row plus one row per member. The member row at position
 * 2 is bound and its action clicked, which must pass that member's map and the group id to the
 * delete listener. Clicking the title row then folds the group to its title alone while the user
 * count stays, and a second click unfolds it.
 */
package com.drarezo.contacts.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.branoro.adapter.holder.ContactItemHolder;
import com.branoro.model.ContactGroup;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ContactsAdapterTest {

    /** A contact group shows its title and members; tapping the title folds the members away, the swiped-out action asks to delete that member. */
    @Test
    public void titleFoldsGroupAndSwipeActionDeletesMember() {
        ContactGroup group = new Gson().fromJson("{\"id\":\"7\",\"name\":\"Team\",\"contactUserMaps\":["
                + "{\"groupId\":\"7\",\"uid\":\"lisi\",\"appKey\":\"k\"},{\"groupId\":\"7\",\"uid\":\"wangwu\",\"appKey\":\"k\"}]}", ContactGroup.class);
        // The JSON has no member count, so it is set from the map list: 2.
        group.setMembers(group.getContactUserMaps().size());
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        ContactsAdapter adapter = new ContactsAdapter(parent.getContext());
        adapter.setGroup(group);
        // One title row plus two member rows gives 3.
        assertEquals(3, adapter.getItemCount());

        List<Object> deleted = new ArrayList<>();
        adapter.setOnContactDelListener((userMap, groupId) -> { deleted.add(userMap); deleted.add(groupId); });
        ContactItemHolder row = (ContactItemHolder) adapter.onCreateViewHolder(parent, adapter.getItemViewType(2));
        adapter.onBindViewHolder(row, 2);
        assertEquals("wangwu", row.contact_title.getText().toString());
        row.contact_action.performClick();
        assertSame(group.getContactUserMaps().get(1), deleted.get(0));
        // The group id is "7" in the JSON but reaches the listener as the int 7.
        assertEquals(7, deleted.get(1));

        List<ContactGroup> titled = new ArrayList<>();
        adapter.setOnTitleClickListener((view, g, groupId) -> titled.add(g));
        RecyclerView.ViewHolder title = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder(title, 0);
        title.itemView.performClick();
        // Folded, only the title row is counted, while getUserCount still reports both members.
        assertEquals(1, adapter.getItemCount());
        assertEquals(2, adapter.getUserCount());
        assertSame(group, titled.get(0));
        title.itemView.performClick();
        assertEquals(3, adapter.getItemCount());
    }
}
