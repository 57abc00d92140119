package com.drarezo.contacts.activity;

import android.os.Bundle;

import com.drarezo.contacts.fragment.OrganizationFragment;
import com.branoro.activity.McBaseActivity;
import com.branoro.connect.R;
import com.branoro.utils.FragmentUtil;

/**
 * Host screen for the organization tree. A "deptId" extra opens that department instead of the
 * signed-in user's own; back moves up the breadcrumb before it closes the screen.
 */
public class OrganizationActivity extends McBaseActivity {

    private OrganizationFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_contacts_activity_organization);
        fragment = OrganizationFragment.newInstance(OrganizationFragment.MODE_NORMAL)
                .deptId(getIntent().getStringExtra("deptId"));
        // A lazy fragment loads once it is visible; this screen shows it at once.
        fragment.setUserVisibleHint(true);
        FragmentUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.organization_layout);
    }

    @Override
    public int getActionBarTitle() {
        return R.string.p_contacts_organization;
    }

    @Override
    public void onBackPressed() {
        if (fragment == null || !fragment.goBack()) {
            super.onBackPressed();
        }
    }
}
