package com.drarezo.contacts.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.branoro.connect.R;
import com.branoro.core.impl.Organization;
import com.drarezo.contacts.ContactsTestSupport;
import com.branoro.database.factory.OrgDaoFactory;
import com.branoro.utils.SourceIdToAppKeyHelper;
import com.drarezo.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The login fetches the table of each system's app key (by its people's sourceId), with no
 * failure logged; the organisation page (contacts tab, Organization) opens on the user's own department, from
 * the organisation server, with the path to it as a breadcrumb; a department opens its members, back
 * climbs the breadcrumb, and a person opens their card. Its menu downloads the whole organisation
 * (departments, then people) with a progress dialog, and installs it for use offline.
 */
@RunWith(RobolectricTestRunner.class)
public class OrganizationActivityTest extends ContactsTestSupport {

    @Test
    public void theTreeOpensOnTheUsersDepartmentAndBrowsesDownAndUp() throws Exception {
        // a person of another system (sourceId crm, with its own app key): the app-key table the login fetches has it
        java.util.Map<String, Object> sunqi = org.addEmp("sunqi", "Sun Qi", "1005", "2");
        sunqi.put("sourceId", "crm");
        sunqi.put("appkey", "crm-app");
        MainActivity main = contactsTab();
        assertTrue(await(() -> "crm-app".equals(SourceIdToAppKeyHelper.toAppkey("crm")), 20000));
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains("映射表失败")));
        contactsFragment(main).getView().findViewById(R.id.organization_layout).performClick();
        ActivityController<OrganizationActivity> controller = Robolectric.buildActivity(OrganizationActivity.class, nextIntent(OrganizationActivity.class)).setup();
        OrganizationActivity page = controller.get();
        View screen = page.getWindow().getDecorView();
        assertTrue(await(() -> find(screen, "Zhang San") != null, 20000));
        assertNotNull(find(screen, "Head office"));

        tapRow(page, "Sales");
        assertTrue(await(() -> find(screen, "Li Si") != null && find(screen, "Wang Wu") != null, 20000));
        assertNull(find(screen, "Zhang San"));

        page.onBackPressed();
        assertTrue(await(() -> find(screen, "Zhang San") != null, 20000));
        assertTrue(org.requests.stream().anyMatch(r -> r.startsWith("organization/empsByDept?deptId=2")));

        tapRow(page, "Zhang San");
        Intent card = nextIntent(V5VCardActivity.class);
        assertEquals("zhangsan", card.getStringExtra("uid"));

        org.addEmp("zhaoliu", "Zhao Liu", "1004", "2");
        // a quick sync may show and hide the progress dialog between two looks: note its showing
        AtomicBoolean progressShown = new AtomicBoolean();
        page.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
                progressShown.compareAndSet(false, "OrgProgressFragment".equals(f.getTag()));
            }
        }, false);
        shadowOf(page).clickMenuItem(R.id.action_download_organization);
        assertTrue(await(progressShown::get, 20000));
        assertTrue(await(() -> page.getString(R.string.mc_org_sync_success).equals(ShadowToast.getTextOfLatestToast()), 20000));
        assertNull(page.getSupportFragmentManager().findFragmentByTag("OrgProgressFragment"));
        assertTrue(org.requests.stream().anyMatch(r -> r.startsWith("pb/emps")));
        assertEquals("Zhao Liu", OrgDaoFactory.getUserDao(page).searchUserByUid("zhaoliu", null).getCn());

        // a second download installs what was added since
        org.addEmp("qianba", "Qian Ba", "1006", "2");
        ShadowToast.reset();
        shadowOf(page).clickMenuItem(R.id.action_download_organization);
        assertTrue(await(() -> page.getString(R.string.mc_org_sync_success).equals(ShadowToast.getTextOfLatestToast()), 20000));
        assertEquals("Qian Ba", OrgDaoFactory.getUserDao(page).searchUserByUid("qianba", null).getCn());

        // a download that ends while the app is in the background (its two steps apart: the progress shows, the user
        // leaves the app, then the sync runs) closes its progress too
        Organization.getInstance(page).showProgressDialog(page);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(page.getSupportFragmentManager().findFragmentByTag("OrgProgressFragment"));
        controller.pause().saveInstanceState(new Bundle()).stop();
        ShadowToast.reset();
        Organization.getInstance(page).syncOrganization(false);
        assertTrue(await(() -> page.getString(R.string.mc_org_sync_success).equals(ShadowToast.getTextOfLatestToast()), 20000));
        controller.start().resume();
        assertTrue(await(() -> page.getSupportFragmentManager().findFragmentByTag("OrgProgressFragment") == null, 20000));
    }
}
