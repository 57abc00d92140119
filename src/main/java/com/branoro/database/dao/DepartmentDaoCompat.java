package com.branoro.database.dao;

import com.j256.ormlite.dao.Dao;
import com.branoro.model.OrganizationDepart;
import com.branoro.model.OrganizationNode;
import com.branoro.model.OrganizationUser;
import com.branoro.model.pb.PbOrganizationDept;

import java.sql.SQLException;
import java.util.List;

/**
 * Compatibility contract for the deprecated OrganizationDepartDao. It mirrors part of
 * DepartmentDao and adds user queries by department.
 */
public interface DepartmentDaoCompat {
    /**
     * Returns a concrete List of OrganizationDepart, where queryChildrenDepart is generic.
     */
    List<OrganizationDepart> queryChildrenDepart2(OrganizationNode node) throws SQLException;

    /**
     * Users of the given department node only.
     */
    List<OrganizationUser> queryDepartmentUsers(OrganizationNode node) throws SQLException;

    long queryDepartmentUserCount(OrganizationNode node) throws SQLException;

    /**
     * Separate from queryDepartmentUsers; the name suggests users in the whole subtree, but that
     * is decided by the implementation.
     */
    List<OrganizationUser> queryDepartmentAllUsers(OrganizationNode node) throws SQLException;

    /**
     * 查询部门
     *
     * @param id 部门id
     * @return report call
     * @throws SQLException 异常
     */
    <T extends OrganizationNode> T queryForId(String id) throws SQLException;

    /**
     * 查询顶级部门
     *
     * @return report call
     * @throws SQLException 异常
     */
    List<OrganizationNode> getRoot(OrganizationNode node) throws SQLException;

    /**
     * 通过父部门查询子部门
     *
     * @return report call
     * @throws SQLException 异常
     */
    List<OrganizationNode> queryChildrenForId(OrganizationNode node) throws SQLException;

    /**
     * 查询部门的子部门
     *
     * @param node 部门
     * @return 子部门
     * @throws SQLException 异常
     */
    <T extends OrganizationNode> List<T> queryChildrenDepart(OrganizationNode node) throws SQLException;

    /**
     * 删除所有部门
     *
     * @return 删除数量
     * @throws SQLException sql exception
     */
    int deleteAll() throws SQLException;

    /**
     * 删除部门
     *
     * @param id id
     * @return 删除数量
     * @throws SQLException sql exception
     */
    int deleteDepartment(String id) throws SQLException;

    /**
     * 插入OrganizationDepart
     *
     * @param dept 部门
     * @return report call
     * @throws SQLException 异常
     */
    int insertDepartment(PbOrganizationDept.Dept dept, Boolean immediately) throws SQLException;

    /**
     * Same ORMLite Dao type as DepartmentDao.getDao().
     */
    Dao<OrganizationDepart, String> getDao() throws SQLException;
}
