/*
 * Shows a contact's card filled from the org server stub, which the contacts API is pointed at
 * through a system property before anything reads it. The test logs in through MucSdk, registers
 * the access token with the stub, and seeds a person with a department, mobile and mail, a group
 * holding them, and two allowed card fields. It switches MainActivity to the contacts tab with an
 * EventBus event, taps the first contact row and builds the card from the intent that started. It
 * then checks the name, department, field values in order, and that the avatar opens the picture
 * fragment. The finally block stops the stub and clears the property.
 */
package com.drarezo.contacts.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.branoro.adapter.holder.ContactItemHolder;
import com.branoro.connect.R;
import com.branoro.server.OrgServerStub;
import com.drarezo.contacts.fragment.ContactsFragment;
import com.drarezo.contacts.fragment.ProfilePictureFragment;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.main.event.HomeChangeTabEvent;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.start.StartTestSupport;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A contact tapped in the contacts tab opens their card, which shows name, department and the
 * card fields the organisation allows (mobile, mail) from the organisation server; the avatar opens large.
 */
@RunWith(RobolectricTestRunner.class)
public class V5VCardActivityTest extends StartTestSupport {

    @Test
    public void aContactsCardShowsTheirOrganisationData() throws Exception {
        OrgServerStub org = OrgServerStub.start();
        try {
            System.setProperty("mc.contactsApi", org.url());
            MucSdk.getInstance().pwdLogin("zhangsan", "pass1234").blockingFirst();
            // The token from this login is tied to the user on the stub, so requests carrying it
            // are answered for that user.
            org.addToken(MucSdk.accessToken(), "zhangsan");
            Map<String, Object> lisi = org.addEmp("lisi", "Li Si", "1002", "2");
            lisi.put("departmentName", "Sales");
            lisi.put("mobile", "13800000002");
            lisi.put("mail", "lisi@127.0.0.1");
            // A group with the seeded person gives the contacts list at least one contact row.
            org.addGroup("zhangsan", "7", "Friends", APP_KEY, "lisi");
            // Only two field kinds are allowed, so the card shows exactly two rows, and the check
            // below expects mobile before mail.
            org.cardFields.add("FD_Mobile");
            org.cardFields.add("FD_Email");

            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Tab index 1 is the contacts tab that contactsList then searches for.
            EventBus.getDefault().post(new HomeChangeTabEvent(1));
            RecyclerView contacts = contactsList(main);
            // A one-element array lets the lambda keep the holder it found, since a lambda can't
            // assign a local variable.
            ContactItemHolder[] row = new ContactItemHolder[1];
            assertTrue(await(() -> (row[0] = firstContact(contacts)) != null, 20000));
            row[0].container.performClick();
            Intent card = shadowOf(main).getNextStartedActivity();
            assertEquals(V5VCardActivity.class.getName(), card.getComponent().getClassName());

            V5VCardActivity screen = Robolectric.buildActivity(V5VCardActivity.class, card).setup().get();
            RecyclerView fields = screen.findViewById(R.id.vcard_fields);
            // The field rows fill in after the card loads, so their count is polled.
            assertTrue(await(() -> fields.getChildCount() == 2, 20000));
            assertEquals("Li Si", ((TextView) screen.findViewById(R.id.vcard_name)).getText().toString());
            assertEquals("Sales", ((TextView) screen.findViewById(R.id.vcard_dept)).getText().toString());
            List<String> values = new ArrayList<>();
            for (int i = 0; i < fields.getChildCount(); i++) {
                values.add(((TextView) fields.getChildAt(i).findViewById(R.id.value)).getText().toString());
            }
            assertEquals(List.of("13800000002", "lisi@127.0.0.1"), values);
            screen.findViewById(R.id.vcard_head).performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(ProfilePictureFragment.Companion.isShown(screen));
        } finally {
            // This runs even when an assertion fails, so no stub or property is left behind for
            // the next test.
            org.stop();
            System.clearProperty("mc.contactsApi");
        }
    }

    /**
     * Searches two levels: the activity's fragments, then each one's child fragments. It throws
     * AssertionError when no ContactsFragment is found, so the test fails with that message.
     */
    private static RecyclerView contactsList(MainActivity main) {
        for (Fragment home : main.getSupportFragmentManager().getFragments()) {
            for (Fragment tab : home.getChildFragmentManager().getFragments()) {
                if (tab instanceof ContactsFragment) return tab.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no contacts tab");
    }

    /**
     * Returns the first bound row whose holder is a ContactItemHolder, skipping other row kinds.
     * It returns null while none is bound, which keeps the caller's await polling.
     */
    private static ContactItemHolder firstContact(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof ContactItemHolder) return (ContactItemHolder) holder;
        }
        return null;
    }
}
