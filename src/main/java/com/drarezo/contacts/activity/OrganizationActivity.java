package com.drarezo.contacts.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.drarezo.contacts.fragment.OrganizationFragment;
import com.branoro.activity.McBaseActivity;
import com.branoro.connect.R;
import com.branoro.core.impl.Organization;
import com.branoro.utils.FragmentUtil;

/**
 * Host screen for the organization tree. A "deptId" extra opens that department instead of the
 * signed-in user's own; back moves up the breadcrumb before it closes the screen. Its menu downloads
 * the whole organisation for use offline, with the sync's progress dialog.
 */
public class OrganizationActivity extends McBaseActivity {

    private OrganizationFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_contacts_activity_organization);
        // Without a "deptId" extra this is null, which per the class comment opens the user's own
        // department.
        fragment = OrganizationFragment.newInstance(OrganizationFragment.MODE_NORMAL)
                .deptId(getIntent().getStringExtra("deptId"));
        // A lazy fragment loads once it is visible; this screen shows it at once.
        fragment.setUserVisibleHint(true);
        FragmentUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.organization_layout);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The id comes from resources so onOptionsItemSelected can match it. SHOW_AS_ACTION_NEVER
        // keeps the item in the overflow menu.
        menu.add(0, R.id.action_download_organization, 0, R.string.p_contacts_download_organization).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_download_organization) {
            // The progress dialog is shown before the sync starts. The item is consumed here and
            // not passed on.
            Organization.getInstance(this).showProgressDialog(this);
            Organization.getInstance(this).syncOrganization(false);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public int getActionBarTitle() {
        return R.string.p_contacts_organization;
    }

    @Override
    public void onBackPressed() {
        // goBack() is true when the fragment moved up a level. At the root it is false, and back
        // closes the screen.
        if (fragment == null || !fragment.goBack()) {
            super.onBackPressed();
        }
    }
}
