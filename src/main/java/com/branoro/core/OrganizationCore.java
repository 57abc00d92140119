/*
 * Declares the reactive organization API: departments, users, child nodes of a department, user
 * and department search, user counts, contact groups and REST-client access. Most results come
 * back as RxJava Observables, so the work runs when a caller subscribes. Many reads take an
 * OrgRequestHeaderBuilder alongside their ids, while department-only calls such as getDepartments,
 * getChildrenDept and searchDept do not. Organization implements this interface by forwarding each
 * call to OrganizationCoreImpl.
 */
package com.branoro.core;

import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;

import com.drarezo.http.result.Result;
import com.branoro.IOrgContext;
import com.branoro.model.ContactGroup;
import com.branoro.model.OrganizationDepart;
import com.branoro.model.OrganizationNode;
import com.branoro.model.OrganizationUser;
import com.branoro.model.SearchPage;
import com.branoro.rest.OrgRequestHeaderBuilder;
import com.branoro.rest.OrgRestClient;

import io.reactivex.Observable;

import java.util.List;

public interface OrganizationCore {
    Observable<List<OrganizationDepart>> deptsAndEmpsInit(@NonNull OrgRequestHeaderBuilder builder, OrganizationUser uid);

    Observable<List<OrganizationDepart>> getDepartments(String orgId);

    Observable<List<OrganizationUser>> getUsersByDepart(@NonNull OrgRequestHeaderBuilder builder, String orgId);

    /**
     * Looks users up by three parallel id arrays without a header builder, unlike the
     * builder-based getUsers overload below.
     */
    Observable<List<OrganizationUser>> getUsers(@NonNull String[] orgIds, @NonNull String[] uids, @NonNull String[] empIds);

    @NonNull
    IOrgContext getOrgContext();

    /**
     * Organization serves the three-argument form as the four-argument form with a null type.
     */
    Observable<OrganizationUser> getUser(@NonNull OrgRequestHeaderBuilder builder, @NonNull String uid, String orgId);
    Observable<OrganizationUser> getUser(@NonNull OrgRequestHeaderBuilder builder, @NonNull String uid, String orgId, String type);
    Observable<OrganizationUser> getUser5(@NonNull OrgRequestHeaderBuilder builder, @NonNull String uid, String orgId, String type);
    Observable<List<OrganizationUser>> getUsers(@NonNull OrgRequestHeaderBuilder builder, @NonNull String[] uids);
    Observable<List<OrganizationUser>> getUsersByEmpIds(@NonNull OrgRequestHeaderBuilder builder, @NonNull String[] empIds);

    /**
     * Cursor and list variants exist for the same children; the Cursor forms emit an
     * android.database.Cursor rather than mapped nodes.
     */
    Observable<Cursor> getChildrenCursor(@NonNull OrgRequestHeaderBuilder builder, OrganizationDepart orgDepartment);

    Observable<List<OrganizationNode>> getChildren(@NonNull OrgRequestHeaderBuilder builder, OrganizationDepart orgDepartment);

    Observable<Cursor> getChildrenDeptCursor(OrganizationDepart orgDepartment);

    Observable<List<OrganizationNode>> getChildrenDept(OrganizationDepart orgDepartment);

    Observable<List<OrganizationUser>> searchUser(@NonNull OrgRequestHeaderBuilder builder, String empCodeName, String deptName, long offset, long limit);
    Observable<List<OrganizationDepart>> searchDept(String keyword, long offset, long limit);

    Observable<SearchPage<OrganizationUser>> searchUserCursor(@NonNull OrgRequestHeaderBuilder builder, String empCodeName, String deptName, long offset, long limit);

    Observable<Result<Integer>> userCount(String orgId);


    OrgRestClient getOrgClient();

    void redirect();

    /**
     * The WorkerThread annotation asks callers to invoke this off the main thread.
     */
    @WorkerThread
    Observable<Boolean> accessFilter();

    Observable<Result<List<ContactGroup>>> getListContactsGroup(@NonNull OrgRequestHeaderBuilder builder);

    int version();
}
