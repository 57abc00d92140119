/*
 * Declares the synchronous side of the organization API: tree reads that return nodes directly,
 * some of which can throw SQLException, together with sync, reset, configuration, progress-dialog
 * and local package unzip operations. Organization implements it alongside OrganizationCore by
 * forwarding each call to the same OrganizationCoreImpl.
 */
package com.branoro.core;

import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;

import com.branoro.model.OrganizationNode;
import com.branoro.model.OrganizationUser;

import java.sql.SQLException;
import java.util.List;
import java.util.Set;

public interface OrganizationCoreCompat {
    OrganizationNode getRoot();

    /**
     * Unlike the Observable getChildren in OrganizationCore, this returns at once and can throw
     * SQLException.
     */
    List<OrganizationNode> getChildren(OrganizationNode root) throws SQLException;

    List<OrganizationNode> getChildrenDepart(OrganizationNode parentNode) throws SQLException;

    Set<String> getParentIds();

    List<OrganizationNode> getCurUserDeptList(String uid, String empId);

    List<OrganizationUser> getUsersByIds(String... uids);

    void showProgressDialog(FragmentActivity mContext);

    void showProgressDialog(FragmentActivity mContext, boolean isaddCancel);

    void syncOrganization(boolean b);

    SharedPreferences config();

    String getConfigContactAccess();

    boolean orgHasNew();

    void reset();

    void unzipLocalOrgPackage();

    List<OrganizationNode> getDeptParents(String empId);
}
