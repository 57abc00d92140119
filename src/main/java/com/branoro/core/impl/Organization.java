/*
 * Exposes the organization SDK through one process-wide instance that implements both the reactive
 * OrganizationCore and the synchronous OrganizationCoreCompat contracts. Each interface method
 * forwards to a single OrganizationCoreImpl built from the application context, so all callers
 * share its state. Construction also writes the context into the static OrgSDK.context. The class
 * adds static helpers for registering REST interceptors, formatting dates and picking a user's
 * main position name.
 */
package com.branoro.core.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.support.v4.app.FragmentActivity;

import com.drarezo.http.result.Result;
import com.branoro.IOrgContext;
import com.branoro.OrgSDK;
import com.branoro.core.OrganizationCore;
import com.branoro.core.OrganizationCoreCompat;
import com.branoro.model.ContactGroup;
import com.branoro.model.OrganizationDepart;
import com.branoro.model.OrganizationNode;
import com.branoro.model.OrganizationUser;
import com.branoro.model.SearchPage;
import com.branoro.rest.OrgRequestHeaderBuilder;
import com.branoro.rest.OrgRestClient;
import com.branoro.rest.interceptor.OrgExtInterceptors;

import io.reactivex.Observable;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import okhttp3.Interceptor;

public final class Organization implements OrganizationCore, OrganizationCoreCompat{
    /**
     * The single implementation every method delegates to; it is created once in the constructor
     * and never reassigned.
     */
    private OrganizationCoreImpl impl;
    private Organization(Context context) {
        // Stores the context in the static OrgSDK.context field before the impl is created.
        OrgSDK.context = context;
        impl = new OrganizationCoreImpl(context.getApplicationContext());
    }

    /**
     * Registers an OkHttp Interceptor in the shared OrgExtInterceptors registry.
     */
    public static void addRestInterceptos(Interceptor interceptor) {
        OrgExtInterceptors.add(interceptor);
    }

    /**
     * Shared formatter for year-month-day hour:minute:second text on a 24-hour clock, using the
     * default locale captured when the class loads.
     */
    public static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    /**
     * volatile makes the fully built instance visible to other threads in the double-checked
     * locking below.
     */
    private static volatile Organization INSTANCE;

    /**
     * The first call creates the instance under the class lock; later calls return it without
     * locking and ignore their context argument.
     */
    public static Organization getInstance(Context context){
        if (INSTANCE==null){
            synchronized (Organization.class){
                // Checked again inside the lock because another thread may have created the
                // instance while this one waited.
                if (INSTANCE==null){
                    INSTANCE = new Organization(context.getApplicationContext());
                }
            }
        }
        return INSTANCE;
    }



    @Override
    public Observable<List<OrganizationDepart>> deptsAndEmpsInit(@NonNull OrgRequestHeaderBuilder builder, OrganizationUser uid) {
        return impl.deptsAndEmpsInit(builder, uid);
    }

    @Override
    public Observable<List<OrganizationDepart>> getDepartments(String orgId) {
        return impl.getDepartments(orgId);
    }

    @Override
    public Observable<List<OrganizationUser>> getUsersByDepart(@NonNull OrgRequestHeaderBuilder builder, String orgId) {
        return impl.getUsersByDepart(builder, orgId);
    }

    @Override
    public Observable<List<OrganizationUser>> getUsers(@NonNull String[] orgIds, @NonNull String[] uids, @NonNull String[] empIds) {
        return impl.getUsers(orgIds, uids, empIds);
    }

    @NonNull
    @Override
    public IOrgContext getOrgContext() {
        return impl.getOrgContext();
    }

    @Override
    public Observable<OrganizationUser> getUser(@NonNull OrgRequestHeaderBuilder builder, @NonNull String uid, String orgId) {
        // Passes a null type, so this overload behaves as the four-argument getUser with no type.
        return impl.getUser(builder, uid, orgId, null);
    }

    @Override
    public Observable<OrganizationUser> getUser(@NonNull OrgRequestHeaderBuilder builder, @NonNull String uid, String orgId, String type) {
        return impl.getUser(builder, uid, orgId, type);
    }

    /**
     * Returns the user's own position name when that position is the main one, otherwise the first
     * main entry in otherPositions. If neither applies, it falls back to the user's own name even
     * though that position is not main, and it returns null for a null user. Example: a non-main
     * user with other positions [A non-main, B main] yields B's name; if none is main, it yields
     * the user's own name.
     */
    public static @Nullable String getMainPosition(OrganizationUser user){
        if (user!=null){
            if (user.isMainPosition()){
                return user.getPositionname();
            }
            List<OrganizationUser> otherPositions = user.getOtherPositions();
            if (otherPositions!=null){
                // Elements are dereferenced without a null check, so the list must not contain
                // null entries.
                for (OrganizationUser otherPosition : otherPositions) {
                    if (otherPosition.isMainPosition()){
                        return otherPosition.getPositionname();
                    }
                }
            }
            return user.getPositionname();
        }
        return null;
    }

    @Override
    public Observable<OrganizationUser> getUser5(@NonNull OrgRequestHeaderBuilder builder, @NonNull String uid, String orgId, String type) {
        return impl.getUser5(builder, uid, orgId, type);
    }

    /**
     * Marked deprecated; getUsersByEmpIds below looks users up by employee ids instead of uids.
     */
    @Override
    @Deprecated
    public Observable<List<OrganizationUser>> getUsers(@NonNull OrgRequestHeaderBuilder builder, @NonNull String[] uids) {
        return impl.getUsers(builder, uids);
    }

    @Override
    public Observable<List<OrganizationUser>> getUsersByEmpIds(@NonNull OrgRequestHeaderBuilder builder, @NonNull String[] empIds) {
        return impl.getUsersByEmpIds(builder, empIds);
    }

    @Override
    public Observable<Cursor> getChildrenCursor(@NonNull OrgRequestHeaderBuilder builder, OrganizationDepart orgDepartment) {
        return impl.getChildrenCursor(builder, orgDepartment);
    }

    @Override
    public Observable<List<OrganizationNode>> getChildren(@NonNull OrgRequestHeaderBuilder builder, OrganizationDepart orgDepartment) {
        return impl.getChildren(builder, orgDepartment);
    }

    @Override
    public Observable<Cursor> getChildrenDeptCursor(OrganizationDepart orgDepartment) {
        return impl.getChildrenDeptCursor(orgDepartment);
    }

    @Override
    public Observable<List<OrganizationNode>> getChildrenDept(OrganizationDepart orgDepartment) {
        return impl.getChildrenDept(orgDepartment);
    }

    @Override
    public Observable<List<OrganizationUser>> searchUser(@NonNull OrgRequestHeaderBuilder builder, String empCodeName, String deptName, long offset, long limit) {
        return impl.searchUser(builder, empCodeName, deptName, offset, limit);
    }

    @Override
    public Observable<SearchPage<OrganizationUser>> searchUserCursor(@NonNull OrgRequestHeaderBuilder builder, String empCodeName, String deptName, long offset, long limit) {
        return impl.searchUserCursor(builder, empCodeName, deptName, offset, limit);
    }

    @Override
    public Observable<Result<Integer>> userCount(String orgId) {
        return impl.userCount(orgId);
    }

    @Override
    public OrgRestClient getOrgClient() {
        return impl.getOrgClient();
    }

    @Override
    public void redirect() {
        impl.redirect();
    }

    /**
     * Only forwards the call; the WorkerThread annotation is repeated so callers of this class
     * also see the threading requirement.
     */
    @Override
    @WorkerThread
    public Observable<Boolean> accessFilter() {
        return impl.accessFilter();
    }

    @Override
    public void reset() {
        impl.reset();
    }

    @Override
    public OrganizationNode getRoot() {
        return impl.getRoot();
    }

    /**
     * Synchronous overload from OrganizationCoreCompat: it takes an OrganizationNode and can throw
     * SQLException, unlike the Observable getChildren above, which takes a builder and a
     * department.
     */
    @Override
    public List<OrganizationNode> getChildren(OrganizationNode root) throws SQLException {
        return impl.getChildren(root);
    }

    @Override
    public List<OrganizationNode> getChildrenDepart(OrganizationNode parentId) throws SQLException {
        return impl.getChildrenDepart(parentId);
    }

    @Override
    public Set<String> getParentIds() {
        return impl.getParentIds();
    }

    @Override
    public List<OrganizationNode> getCurUserDeptList(String uid, String empId) {
        return impl.getCurUserDeptList(uid, empId);
    }

    @Override
    public List<OrganizationUser> getUsersByIds(String... uids) {
        return impl.getUsersByIds(uids);
    }

    /**
     * Both overloads forward to impl; the one-argument form does not pick a cancel setting here
     * and leaves that choice to impl.
     */
    @Override
    public void showProgressDialog(FragmentActivity mContext) {
        impl.showProgressDialog(mContext);
    }

    @Override
    public void showProgressDialog(FragmentActivity mContext, boolean isaddCancel) {
        impl.showProgressDialog(mContext, isaddCancel);
    }

    /**
     * The boolean is passed through unchanged; its meaning is decided by OrganizationCoreImpl.
     */
    @Override
    public void syncOrganization(boolean b) {
        impl.syncOrganization(b);
    }

    @Override
    public SharedPreferences config() {
        return impl.config();
    }

    @Override
    public String getConfigContactAccess() {
        return impl.getConfigContactAccess();
    }

    @Override
    public boolean orgHasNew() {
        return impl.orgHasNew();
    }

    @Override
    public void unzipLocalOrgPackage() {
        impl.unzipLocalOrgPackage();
    }

    @Override
    public Observable<Result<List<ContactGroup>>> getListContactsGroup(@NonNull OrgRequestHeaderBuilder builder) {
        return impl.getListContactsGroup(builder);
    }

    @Override
    public int version() {
        return impl.version();
    }

    @Override
    public List<OrganizationNode> getDeptParents(String empId) {
        return impl.getDeptParents( empId);
    }

    /**
     * Department search needs no header builder, unlike searchUser.
     */
    @Override
    public Observable<List<OrganizationDepart>> searchDept(String keyword, long offset, long limit) {
        return impl.searchDept( keyword, offset, limit);
    }
}
