/*
 * Builds the two zip packages the organization core installs: one entry of length-delimited
 * department records and one of user records. It writes them into the app's files folder, runs
 * unzipAndInstall, and then walks the stored tree from the root. The WCDB shadows let the store
 * run on the host's SQLite. The tree built is HQ with two children, Sales and R&D. The single user
 * has Sales as his main department and R&D as an extra one, so he must appear under both children.
 * The static access list is set for the run and cleared again after each test.
 */
package com.branoro.core.impl;

import android.os.Environment;

import com.branoro.OrgTestApp;
import com.branoro.database.ShadowWcdb;
import com.branoro.model.OrganizationNode;
import com.branoro.model.pb.PbOrganizationDept;
import com.drarezo.im.ShadowSQLiteGlobal;
import com.google.protobuf.CodedOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = OrgTestApp.class, instrumentedPackages = "com.tencent.wcdb",
        shadows = {ShadowSQLiteGlobal.class, ShadowWcdb.ShadowConnection.class, ShadowWcdb.ShadowCursorWindow.class})
public class OrgPackageInstallTest {

    // Hand-encodes a user record with CodedOutputStream field by field: uid (1), cn (2), id (6),
    // deptId (7), path (8), and a nested message (36) naming one more department. It then frames
    // the record the way writeDelimitedTo does.
    private static byte[] user(String uid, String cn, long id, long deptId, String path, long otherDeptId) throws Exception {
        ByteArrayOutputStream other = new ByteArrayOutputStream();
        CodedOutputStream o = CodedOutputStream.newInstance(other);
        // The nested message carries the extra department's id in field 1 and its path in field 2.
        // For otherDeptId 3 the path is "1_3", which matches R&D's path.
        o.writeUInt64(1, otherDeptId);
        o.writeString(2, "1_" + otherDeptId);
        o.flush();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream c = CodedOutputStream.newInstance(bytes);
        c.writeString(1, uid);
        c.writeString(2, cn);
        c.writeUInt64(6, id);
        c.writeUInt64(7, deptId);
        c.writeString(8, path);
        // writeByteArray emits a length-delimited field, which is the same wire form as an
        // embedded message.
        c.writeByteArray(36, other.toByteArray());
        c.flush();
        ByteArrayOutputStream delimited = new ByteArrayOutputStream();
        CodedOutputStream d = CodedOutputStream.newInstance(delimited);
        // The varint length prefix lets a reader split consecutive records; a 20-byte record, for
        // example, gets the single prefix byte 20.
        d.writeUInt32NoTag(bytes.size());
        d.writeRawBytes(bytes.toByteArray());
        d.flush();
        return delimited.toByteArray();
    }

    // An empty parent marks the root ("1"); any other parent gives "0". writeDelimitedTo prefixes
    // the length, so several departments can be concatenated in one entry.
    private static byte[] dept(long id, String parent, String path, String name) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PbOrganizationDept.Dept.newBuilder().setId(id).setDepartmentNumber("D" + id).setParentId(parent)
                .setDeptIdPath(path).setDepartmentName(name).setDisplayName(name).setDisplayId(String.valueOf(id))
                .setIsRoot(parent.isEmpty() ? "1" : "0").build().writeDelimitedTo(out);
        return out.toByteArray();
    }

    // Each zip holds one entry. Closing the stream at the end of the try writes the central
    // directory that unzipping needs.
    private static void zip(String path, String entry, byte[] data) throws Exception {
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(path))) {
            zip.putNextEntry(new ZipEntry(entry));
            zip.write(data);
        }
    }

    // accessList is static, so resetting it keeps the value from leaking into later tests in the
    // same run.
    @After
    public void tearDown() {
        OrgTestApp.accessList = null;
    }

    @Test
    public void downloadedPackagesAreInstalledIntoTheStore() throws Exception {
        OrgTestApp app = (OrgTestApp) RuntimeEnvironment.getApplication();
        // The access rule names path "1", which is HQ's path. It is set before the singleton and
        // the core are obtained.
        OrgTestApp.accessList = "[{\"code\":\"CONTACT_DEPART_INCLUDE\",\"deptIdPath\":\"1\"}]";
        Organization org = Organization.getInstance(app);
        OrganizationCoreImpl core = new OrganizationCoreImpl(app);
        boolean mounted = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        // Uses the external files folder only when storage is mounted and that folder is non-null;
        // otherwise it uses the internal files folder.
        File dir = mounted && app.getExternalFilesDir(null) != null ? app.getExternalFilesDir(null) : app.getFilesDir();
        ByteArrayOutputStream depts = new ByteArrayOutputStream();
        // HQ is the root with id 1 and path "1"; Sales (1_2) and R&D (1_3) hang under parent "1".
        depts.write(dept(1, "", "1", "HQ"));
        depts.write(dept(2, "1", "1_2", "Sales"));
        depts.write(dept(3, "1", "1_3", "R&D"));
        zip(dir + "/orgsIncr", "dept_0", depts.toByteArray());
        // Li Si has id 1002, main department 2 (path 1_2) and extra department 3.
        zip(dir + "/empsIncr", "emp_0", user("lisi", "Li Si", 1002, 2, "1_2", 3));

        core.unzipAndInstall();

        // The first child of the root must be HQ, the only department with an empty parent.
        List<OrganizationNode> tops = org.getChildrenDepart(org.getRoot());
        assertEquals("HQ", tops.get(0).getName());
        List<OrganizationNode> children = org.getChildrenDepart(tops.get(0));
        assertEquals(2, children.size());
        // Whichever order the two children come in, each lists Li Si first: once through his main
        // department and once through the field-36 entry.
        assertEquals("Li Si", org.getChildren(children.get(0)).get(0).getName());
        assertEquals("Li Si", org.getChildren(children.get(1)).get(0).getName());
    }
}
