/*
 * Drives the search screen opened from the contacts tab: choose a result tab, type a keyword, fire
 * the search action, then wait for rows and tap one. The organisation stub's request log proves
 * that the keyword and the paging reached the server. The intent started by a tapped row carries
 * the person's uid or the department's id. Results arrive asynchronously, so the checks wait
 * through the shared await.
 */
package com.drarezo.search;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.branoro.connect.R;
import com.drarezo.contacts.ContactsTestSupport;
import com.drarezo.contacts.activity.OrganizationActivity;
import com.drarezo.contacts.activity.V5VCardActivity;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.widget.McSearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The search of the contacts tab sends the keyword to the organisation server and lists what it
 * answers: people on the contacts tab (a person opens their card), departments on theirs (a
 * department opens the organisation page there).
 */
@RunWith(RobolectricTestRunner.class)
public class SearchResultsTest extends ContactsTestSupport {

    @Test
    public void peopleAndDepartmentsFoundReachTheList() throws Exception {
        MainActivity main = contactsTab();
        V5SearchActivity search = tapInContacts(main, R.id.search, V5SearchActivity.class);
        View screen = search.getWindow().getDecorView();
        EditText keyword = ((McSearchView) search.findViewById(R.id.search_view)).getEditText();
        TabLayout tabs = search.findViewById(R.id.tab_layout);

        // Tab 1 is selected before searching, so the people results are the ones checked.
        tabs.getTabAt(1).select();
        keyword.setText("Li");
        // The search is fired through the IME search action, as the keyboard's search key would
        // fire it.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(await(() -> find(screen, "Li Si") != null, 20000));
        assertNull(find(screen, search.getString(R.string.p_search_no_result_tip)));
        // The first page of 15 is requested; a change to the page size or to the parameter order
        // breaks this exact string match.
        assertTrue(org.requests.contains("organization/search?search=Li&pageNum=1&pageSize=15"));
        tapRow(search, "Li Si");
        Intent card = nextIntent(V5VCardActivity.class);
        assertEquals("lisi", card.getStringExtra("uid"));

        tabs.getTabAt(2).select();
        keyword.setText("Sal");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The department row's label carries a count in parentheses, so the match needs the whole
        // label.
        tapRow(search, "Sales(2)");
        assertEquals("2", nextIntent(OrganizationActivity.class).getStringExtra("deptId"));
    }
}
