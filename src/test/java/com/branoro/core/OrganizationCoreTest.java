/*
 * Exercises Organization and its DAOs against a local database and a stub org server under
 * OrgTestApp, with shadows that let the database library run under Robolectric. Each test either
 * seeds the store directly through OrgDaoFactory or points OrgTestApp.orgServer at an
 * OrgServerStub. Stub tests reset the address to an unreachable local port and stop the stub in
 * finally, so later tests see no server. The tests cover reading the tree offline, storing contact
 * groups with their members, storing nothing on a failed fetch, hiding departments outside an
 * access path, and dropping a user marked removed.
 */
package com.branoro.core;

import com.branoro.OrgTestApp;
import com.branoro.core.impl.Organization;
import com.branoro.database.ShadowWcdb;
import com.branoro.database.factory.OrgDaoFactory;
import com.branoro.model.ContactGroup;
import com.branoro.model.OrganizationDepart;
import com.branoro.model.OrganizationNode;
import com.branoro.model.OrganizationUser;
import com.branoro.rest.OrgRequestHeaderBuilder;
import com.branoro.server.OrgServerStub;
import com.drarezo.http.result.Result;
import com.drarezo.im.ShadowSQLiteGlobal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * instrumentedPackages makes Robolectric load the database library through its instrumenting class
 * loader, so the listed shadows can stand in for its native pieces.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OrgTestApp.class, instrumentedPackages = "com.tencent.wcdb",
        shadows = {ShadowSQLiteGlobal.class, ShadowWcdb.ShadowConnection.class, ShadowWcdb.ShadowCursorWindow.class})
public class OrganizationCoreTest {

    // Builds a department whose path is its own id for a root (null parent) and parent_id
    // otherwise; for example depart("2", "1", ...) gets path 1_2 and isRoot "0".
    static OrganizationDepart depart(String id, String parent, String name, String displayId) {
        OrganizationDepart d = new OrganizationDepart();
        d.setDeptId(id);
        d.setParentId(parent);
        d.setDeptIdPath(parent == null ? id : parent + "_" + id);
        d.setDepartmentName(name);
        d.setDisplayName(name);
        d.setDisplayId(displayId);
        d.setIsRoot(parent == null ? "1" : "0");
        return d;
    }

    @Test
    public void treeIsReadFromTheLocalStoreWhenTheServerIsDown() throws Exception {
        OrgTestApp app = (OrgTestApp) RuntimeEnvironment.getApplication();
        // Departments are inserted out of display order, R&D before Sales, so the order checked
        // below must come from the query and not from insertion.
        OrgDaoFactory.getDepartmentDao(app).updateOrInsertDepartment(depart("1", null, "HQ", "1"));
        OrgDaoFactory.getDepartmentDao(app).updateOrInsertDepartment(depart("3", "1", "R&D", "2"));
        OrgDaoFactory.getDepartmentDao(app).updateOrInsertDepartment(depart("2", "1", "Sales", "1"));
        OrganizationUser user = new OrganizationUser();
        user.setUid("lisi");
        user.setCn("Li Si");
        user.setEmpId("1002");
        user.setDeptId("1");
        user.setDisplayId("1");
        user.setAppkey("appkey");
        OrgDaoFactory.getUserDao(app).insertUser(user);

        // No stub server is started here, so the rows inserted above are the only source for the
        // children.
        List<OrganizationNode> children = Organization.getInstance(app)
                .getChildren(OrgRequestHeaderBuilder.min(), depart("1", null, "HQ", "1")).blockingFirst();

        // Expected: three nodes, the user first, then Sales (displayId 1) before R&D (displayId
        // 2).
        assertEquals(3, children.size());
        assertEquals("Li Si", children.get(0).getName());
        assertEquals("Sales", children.get(1).getName());
        assertEquals("R&D", children.get(2).getName());
    }

    @Test
    public void contactGroupsAreStoredWithTheirMembersFetchedFromTheServer() throws Exception {
        OrgServerStub server = OrgServerStub.start();
        try {
            // The token maps to the test account, and the group names that account as owner with
            // one member, so the server returns one group whose member resolves to the added
            // employee.
            server.addToken("token-1", "zhangsan");
            server.addEmp("lisi", "Li Si", "1002", "2");
            server.addGroup("zhangsan", "7", "Friends", "appkey", "lisi");
            OrgTestApp.orgServer = server.url();
            OrgTestApp app = (OrgTestApp) RuntimeEnvironment.getApplication();

            Result<List<ContactGroup>> result = Organization.getInstance(app).getListContactsGroup(OrgRequestHeaderBuilder.min()).blockingFirst();

            assertTrue(result.isSuccess());
            // The result must carry the member's full user record, and the store must now hold the
            // group, its member mapping and the user row.
            assertEquals("Li Si", result.getData().get(0).getContactUserMaps().get(0).getUser().getCn());
            assertEquals("Friends", OrgDaoFactory.getContactGroupDao(app).queryForAll().get(0).getName());
            assertTrue(OrgDaoFactory.getContactUserMapDao(app).isExist("lisi", "appkey"));
            assertEquals("Li Si", OrgDaoFactory.getUserDao(app).searchUserByUid("lisi", "appkey").getCn());
        } finally {
            OrgTestApp.orgServer = "http://127.0.0.1:1/";
            server.stop();
        }
    }

    @Test
    public void anExpiredTokenStoresNoContactGroups() throws Exception {
        OrgServerStub server = OrgServerStub.start();
        try {
            // No addToken call is made, so the stub does not know the request's token and the
            // fetch fails; the group table must stay empty.
            server.addGroup("zhangsan", "7", "Friends", "appkey", "lisi");
            OrgTestApp.orgServer = server.url();
            OrgTestApp app = (OrgTestApp) RuntimeEnvironment.getApplication();

            Result<List<ContactGroup>> result = Organization.getInstance(app).getListContactsGroup(OrgRequestHeaderBuilder.min()).blockingFirst();

            assertFalse(result.isSuccess());
            assertTrue(OrgDaoFactory.getContactGroupDao(app).queryForAll().isEmpty());
        } finally {
            OrgTestApp.orgServer = "http://127.0.0.1:1/";
            server.stop();
        }
    }

    @Test
    public void departmentsOutsideTheIncludedPathAreHiddenFromTheTree() throws Exception {
        OrgServerStub server = OrgServerStub.start();
        try {
            server.addToken("token-1", "zhangsan");
            server.addDept("2", "1", "Sales", "1");
            server.addDept("3", "1", "R&D", "2");
            OrgTestApp.orgServer = server.url();
            // The access list includes only path 1_2, the path of Sales under root 1, so R&D is
            // left out and one child remains.
            OrgTestApp.accessList = "[{\"code\":\"CONTACT_DEPART_INCLUDE\",\"deptIdPath\":\"1_2\"}]";
            OrgTestApp app = (OrgTestApp) RuntimeEnvironment.getApplication();

            List<OrganizationNode> children = Organization.getInstance(app).getChildrenDept(depart("1", null, "HQ", "1")).blockingFirst();

            assertEquals(1, children.size());
            assertEquals("Sales", children.get(0).getName());
        } finally {
            OrgTestApp.orgServer = "http://127.0.0.1:1/";
            // accessList is cleared together with the server address, so other tests run without
            // an access filter.
            OrgTestApp.accessList = null;
            server.stop();
        }
    }

    @Test
    public void aUserRemovedByAnUpdateIsNoLongerFound() throws Exception {
        OrgTestApp app = (OrgTestApp) RuntimeEnvironment.getApplication();
        OrganizationUser user = new OrganizationUser();
        user.setUid("lisi");
        user.setCn("Li Si");
        user.setEmpId("1002");
        user.setDeptId("2");
        user.setDisplayId("1");
        user.setAppkey("appkey");
        user.setMainPosition(true);
        OrgDaoFactory.getUserDao(app).updateOrInsertUser(user);
        assertEquals("Li Si", OrgDaoFactory.getUserDao(app).searchUserByUid("lisi", "appkey").getCn());

        user.setRemoved(true);
        // The same user is saved again with removed set, and it must then be gone from uid
        // lookups.
        OrgDaoFactory.getUserDao(app).updateOrInsertUser(user);

        assertNull(OrgDaoFactory.getUserDao(app).searchUserByUid("lisi", "appkey"));
    }
}
