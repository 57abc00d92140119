/*
 * Checks the contacts tab, loaded from the org server stub, once a group name and one of its
 * members appear. Each shortcut label must then be found with a non-zero height, the more button
 * must be visible, and the service-account shortcut must open its screen.
 */
package com.drarezo.contacts.fragment;

import android.view.View;

import com.branoro.connect.R;
import com.branoro.serviceno.ServiceGroupActivity;
import com.drarezo.contacts.ContactsTestSupport;
import com.drarezo.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The contacts tab shows its shortcut rows with their labels (my groups, organisation, service
 * accounts) above the user's contact groups from the organisation server; a shortcut opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsFragmentTest extends ContactsTestSupport {

    @Test
    public void shortcutsAreLabelledAboveTheContactGroups() throws Exception {
        MainActivity main = contactsTab();
        View tab = contactsFragment(main).getView();
        // The group and member come from the stub, so the tab is polled until both are shown.
        assertTrue(await(() -> find(tab, "Friends") != null && find(tab, "Wang Wu") != null, 20000));
        for (int label : new int[]{R.string.p_contacts_header_groups, R.string.p_contacts_organization, R.string.p_contacts_header_service_accounts}) {
            View shown = find(tab, main.getString(label));
            // A non-zero height means the label is laid out, not just present; the label text is
            // the failure message.
            assertTrue(main.getString(label), shown != null && shown.getHeight() > 0);
        }
        assertEquals(View.VISIBLE, tab.findViewById(R.id.btn_more).getVisibility());

        // tapInContacts fails the test unless the row opens ServiceGroupActivity.
        tapInContacts(main, R.id.service_no_layout, ServiceGroupActivity.class);
    }
}
