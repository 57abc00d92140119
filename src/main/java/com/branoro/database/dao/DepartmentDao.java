package com.branoro.database.dao;

import android.database.Cursor;
import android.support.annotation.NonNull;

import com.j256.ormlite.dao.Dao;
import com.branoro.model.OrganizationDepart;
import com.branoro.model.OrganizationNode;
import com.branoro.model.pb.PbOrganizationDept;

import java.sql.SQLException;
import java.util.List;

/**
 * Department storage contract. Most lookups come in two forms, one returning a List and one a
 * Cursor; the caller owns a returned Cursor and must close it.
 */
public interface DepartmentDao {
    /**
     * 查询所有部门
     *
     * @return 所有部门List
     * @throws SQLException sql exception
     */
    List<OrganizationDepart> queryForAll() throws SQLException;

    /**
     * 查询所有部门
     *
     * @return 所有部门游标
     * @throws SQLException sql exception
     */
    Cursor queryForAllByCursor() throws SQLException;

    /**
     * 根据部门id查询部门
     *
     * @param id id
     * @return T
     * @throws SQLException sql exception
     */
    <T extends OrganizationNode> T queryForId(String id) throws SQLException;

    /**
     * 查询顶级部门
     *
     * @return 根部门List
     * @throws SQLException sql exception
     */
    List<OrganizationNode> getRoot(OrganizationNode node) throws SQLException;

    /**
     * 查询顶级部门
     *
     * @return 根部门游标
     * @throws SQLException sql exception
     */
    Cursor getRootByCursor() throws SQLException;

    /**
     * 通过父部门查询子部门
     *
     * @return 子部门List
     * @throws SQLException sql exception
     */
    List<OrganizationNode> queryChildrenForId(OrganizationNode node) throws SQLException;

    /**
     * 通过父部门查询子部门
     *
     * @return 子部门游标
     * @throws SQLException sql exception
     */
    Cursor queryChildrenForIdByCursor(OrganizationNode node) throws SQLException;

    /**
     * 插入部门
     *
     * @param depart 部门信息
     * @throws SQLException sql exception
     */
    void insertDepartment(@NonNull OrganizationDepart depart) throws SQLException;

    /**
     * 更新部门,部门不存在时直接创建
     *
     * @param depart 部门信息
     * @throws SQLException sql exception
     */
    void updateOrInsertDepartment(@NonNull OrganizationDepart depart) throws SQLException;

    <T extends OrganizationNode> List<T> queryChildrenDepart(OrganizationNode node) throws SQLException;

    /**
     * Cursor form of queryChildrenDepart; the caller closes the Cursor.
     */
    Cursor queryChildrenDepartByCursor(OrganizationNode node) throws SQLException;

    /**
     * 查询部门下用户数量
     *
     * @param node 部门
     * @return 用户数
     * @throws SQLException SQLException
     */
    long getDeptUserCount(String node) throws SQLException;

    /**
     * 查询部门下子部门数量
     *
     * @param node node
     * @return long
     * @throws SQLException SQLException
     */
    long getChildDeptCount(String node) throws SQLException;


    /**
     * 删除所有部门
     *
     * @return deleted count
     * @throws SQLException sql exception
     */
    int deleteAll() throws SQLException;

    /**
     * 删除部门
     *
     * @param id 部门id
     * @return delete count
     * @throws SQLException sql exception
     */
    int deleteDepartment(String id) throws SQLException;

    /**
     * 通过父部门id删除部门
     *
     * @param parentId 父部门
     * @return 删除数量
     * @throws SQLException sql exception
     */
    int deleteDepartmentByParentId(String parentId) throws SQLException;

    /**
     * 插入OrganizationDepart
     *
     * @param dept 部门
     * @return int
     * @throws SQLException exception
     */
    int insertDepartment(PbOrganizationDept.Dept dept, Boolean immediately) throws SQLException;

    /**
     * Takes a department id as a String, like getDeptUserCount, but is declared separately.
     */
    long getDeptUserCountByDeptId(String node) throws SQLException;

    /**
     * Declares no SQLException; beginTime and endTime bound the query as a time range.
     */
    List<OrganizationDepart> queryListByKeyword(final String deptId, final long beginTime, final long endTime);

    /**
     * Exposes the underlying ORMLite Dao, keyed by String id, for queries this interface does not
     * cover.
     */
    Dao<OrganizationDepart, String> getDao() throws SQLException;

    List<OrganizationDepart> queryUserDepartTree(String userId) throws SQLException;

    /**
     * Takes a non-null user id and returns a long timestamp.
     */
    long queryTimeStamp(@NonNull String userId) throws SQLException;

    /**
     * 查询用户部门拉取时间戳
     *
     * @param userId 用户id
     * @return ts
     * @throws SQLException sql exception
     */
    long queryUserTimestamp(@NonNull String userId) throws SQLException;

    /**
     * Stores the pull timestamp for a user; returns a long, unlike updateQueryDeptTimestamp, which
     * returns an int.
     */
    long updateQueryUserTimestamp(@NonNull String userId, long time) throws SQLException;

    /**
     * 查询部门拉取时间戳
     *
     * @param deptId 拉取部门
     * @return ts
     * @throws SQLException sql exception
     */
    long queryDeptTimestamp(@NonNull String deptId) throws SQLException;

    /**
     * 更新部门拉取时间戳
     *
     * @param deptId 部门id
     * @param time   ts
     * @return 结果
     * @throws SQLException sql exception
     */
    int updateQueryDeptTimestamp(@NonNull String deptId, long time) throws SQLException;

    /**
     * Batch overload; the list must be non-null.
     */
    int insertDepartment(@NonNull List<OrganizationDepart> organizationDepartList) throws SQLException;

    /**
     * Overload with a primitive boolean. It differs from the Boolean overload above only by
     * boxing, so a call with a literal true or false resolves to this one.
     */
    int insertDepartment(PbOrganizationDept.Dept dept, boolean immediately) throws SQLException;

    /**
     * The timestamp is passed as a String here, while the other timestamp methods use long.
     */
    int updateDepartmentTimestamp(String deptId, String timestamp)throws SQLException;
}
