/*
 * A deprecated access point for user lookups. getInstance returns the user DAO that OrgDaoFactory
 * builds for the SDK context, typed as UserDaoCompat. The class's own overrides return null, 0 or
 * nothing and query no database, so results depend on the factory's object.
 */
package com.branoro.database.dao;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.j256.ormlite.dao.Dao;
import com.branoro.OrgSDK;
import com.branoro.database.factory.OrgDaoFactory;
import com.branoro.model.OrganizationUser;
import com.branoro.model.pb.PbOrganizationUser;

import java.sql.SQLException;
import java.util.List;

@Deprecated
public final class OrganizationUserDao implements UserDaoCompat {

    /**
     * This constructor is private and is not called within the class, so this type cannot be
     * instantiated from outside; use getInstance instead.
     */
    private OrganizationUserDao() {
    }

    /**
     * Fetches the factory's user DAO for OrgSDK.context and casts it to UserDaoCompat. A factory
     * object that lacks that interface makes the cast throw ClassCastException.
     */
    public static UserDaoCompat getInstance() {
        return (UserDaoCompat) OrgDaoFactory.getUserDao(OrgSDK.context);
    }

    @Override
    public Dao<OrganizationUser, String> getDao() {
        return null;
    }

    @Override
    public int insertUser(PbOrganizationUser.User user, boolean immediately) throws SQLException {
        return 0;
    }

    @Override
    @Deprecated
    public OrganizationUser queryForId(@NonNull String id) {
        return null;
    }

    @Override
    @Deprecated
    @Nullable
    public OrganizationUser queryForId(@NonNull String uid, @Nullable String deptId) {
        return null;
    }

    @Override
    @Nullable
    public OrganizationUser searchUserByUid(@NonNull String uid, @Nullable String depId) {
        return null;
    }

    @Override
    public List<OrganizationUser> searchUserByName(String name) {
        return null;
    }

    @Override
    public OrganizationUser queryForPhoneNumber(String telephone) throws SQLException {
        return null;
    }

    @Override
    public int deleteUser(String userId, String deptId) throws SQLException {
        return 0;
    }

    @Override
    public int deleteAll() throws SQLException {
        return 0;
    }

    /**
     * This override is marked Nullable although the interface method is not, so callers must
     * handle a null array of names.
     */
    @Nullable
    @Override
    public String[] queryNamesForIds(String... userIds) throws SQLException {
        return null;
    }

    @Override
    public List<OrganizationUser> queryListByKeyword(final String keyword, final String deptCode) throws SQLException {
        return null;
    }

    @Override
    public List<OrganizationUser> queryListByKeyword(final String keyword, final String deptCode, long beginTs, long endTs) throws SQLException {
        return null;
    }

    /**
     * The body is empty, so calling this has no effect; this class holds no cache fields.
     */
    @Override
    public void clearCache() {

    }
}
