/*
 * A deprecated entry point for department queries. getInstance returns the department DAO that
 * OrgDaoFactory builds for the SDK context, viewed through DepartmentDaoCompat. The class's own
 * overrides return null or 0 and run no queries, so results come from whatever object the factory
 * supplies.
 */
package com.branoro.database.dao;

import com.j256.ormlite.dao.Dao;
import com.branoro.OrgSDK;
import com.branoro.database.factory.OrgDaoFactory;
import com.branoro.model.OrganizationDepart;
import com.branoro.model.OrganizationNode;
import com.branoro.model.OrganizationUser;
import com.branoro.model.pb.PbOrganizationDept;

import java.sql.SQLException;
import java.util.List;

/**
 * 部门
 * OrganizationDepartDao
 *
 */
@Deprecated
public final class OrganizationDepartDao implements DepartmentDaoCompat {

    /**
     * This constructor is private and is not called inside the class, so outside code cannot
     * create instances and must use getInstance.
     */
    private OrganizationDepartDao() {
    }

    /**
     * Looks up the factory's department DAO for OrgSDK.context and casts it. If that object does
     * not implement DepartmentDaoCompat, the cast throws ClassCastException when this is called.
     */
    public static DepartmentDaoCompat getInstance() {
        return (DepartmentDaoCompat) OrgDaoFactory.getDepartmentDao(OrgSDK.context);
    }

    @Override
    public Dao<OrganizationDepart, String> getDao() {
        return null;
    }

    @Override
    public OrganizationDepart queryForId(String id) throws SQLException {
        return null;
    }

    @Override
    public List<OrganizationNode> getRoot(OrganizationNode node) throws SQLException {
        return null;
    }

    @Override
    public List<OrganizationNode> queryChildrenForId(OrganizationNode node) throws SQLException {
        return null;
    }

    @Override
    public List<OrganizationDepart> queryChildrenDepart2(OrganizationNode node) throws SQLException {
        return null;
    }

    @Override
    public List<OrganizationUser> queryDepartmentUsers(OrganizationNode node) throws SQLException {
        return null;
    }

    /**
     * Returns the primitive 0 because a long cannot be null, in the same way the int-returning
     * delete and insert overrides return 0.
     */
    @Override
    public long queryDepartmentUserCount(OrganizationNode node) throws SQLException {
        return 0;
    }

    @Override
    public List<OrganizationUser> queryDepartmentAllUsers(OrganizationNode node) throws SQLException {
        return null;
    }

    @Override
    public List<OrganizationNode> queryChildrenDepart(OrganizationNode node) throws SQLException {
        return null;
    }

    @Override
    public int deleteAll() throws SQLException {
        return 0;
    }

    @Override
    public int deleteDepartment(String id) throws SQLException {
        return 0;
    }

    /**
     * The boxed Boolean parameter matches DepartmentDaoCompat. DepartmentDao declares both this
     * form and a separate primitive boolean overload.
     */
    @Override
    public int insertDepartment(PbOrganizationDept.Dept dept, Boolean immediately) throws SQLException {
        return 0;
    }
}
