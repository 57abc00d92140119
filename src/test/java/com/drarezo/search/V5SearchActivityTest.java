/*
 * Checks that the type bits passed through V5SearchActivity.IntentBuilder decide which result tabs
 * the search screen builds. Only create() is run, so the tabs must already be in place once
 * onCreate returns.
 */
package com.drarezo.search;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;

import com.branoro.connect.R;
import com.branoro.luckymoney.ModulesTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = ModulesTestApp.class)
public class V5SearchActivityTest {

    /** The organisation's search (contacts and departments) shows just those two result tabs; a plain search shows every category. */
    @Test
    public void typeBitsPickTheResultTabs() {
        // TYPE_CONTACTS and TYPE_DEPT are OR-ed into one value. The two tabs are expected in a
        // fixed order, contacts first and departments second.
        V5SearchActivity orgSearch = Robolectric.buildActivity(V5SearchActivity.class,
                new V5SearchActivity.IntentBuilder(RuntimeEnvironment.getApplication()).type(V5SearchActivity.TYPE_CONTACTS | V5SearchActivity.TYPE_DEPT).get()).create().get();
        TabLayout tabs = orgSearch.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals(orgSearch.getString(R.string.p_search_tab_contacts), tabs.getTabAt(0).getText().toString());
        assertEquals(orgSearch.getString(R.string.p_search_tab_dept), tabs.getTabAt(1).getText().toString());

        // Built with no intent at all, the activity is expected to show all five category tabs.
        V5SearchActivity all = Robolectric.buildActivity(V5SearchActivity.class).create().get();
        assertEquals(5, ((TabLayout) all.findViewById(R.id.tab_layout)).getTabCount());
    }
}
