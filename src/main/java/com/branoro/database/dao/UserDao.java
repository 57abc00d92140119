package com.branoro.database.dao;

import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.j256.ormlite.dao.Dao;
import com.branoro.model.OrganizationNode;
import com.branoro.model.OrganizationUser;
import com.branoro.model.pb.PbOrganizationUser;
import com.branoro.rest.OrgRequestHeaderBuilder;

import java.sql.SQLException;
import java.util.List;

/**
 * 员工
 *
 */
public interface UserDao {

    /**
     * 获取dao
     *
     * @return Dao
     * @throws SQLException sql exception
     */
    Dao<OrganizationUser, String> getDao() throws SQLException;

    /**
     * 新增员工
     *
     * @param organizationUser 员工
     * @return result
     * @throws SQLException sql exception
     */
    int insertUser(OrganizationUser organizationUser) throws SQLException;

    /**
     * 批量插入员工
     *
     * @param organizationUsers 员工
     * @return 成功插入数量
     * @throws SQLException sql exception
     */
    int insertUser(@NonNull List<OrganizationUser> organizationUsers) throws SQLException;

    /**
     * Overload taking a protobuf user. The overWrite flag is passed through to the implementation,
     * which decides how it is used.
     */
    int insertUser(PbOrganizationUser.User user, boolean overWrite) throws SQLException;

    /**
     * 如果员工存在,更新
     *
     * @param organizationUser 员工
     * @return result
     * @throws SQLException sql exception
     */
    int updateOrInsertUser(@NonNull OrganizationUser organizationUser) throws SQLException;

    /**
     * 查询部门员工列表
     *
     * @param departCode 部门code
     * @return report call
     * @throws SQLException sql exception
     */
    List<OrganizationUser> queryDepartmentUsers(OrganizationNode departCode) throws SQLException;

    /**
     * 查询部门员工游标
     *
     * @param departCode 部门code
     * @return report call
     * @throws SQLException sql exception
     */
    Cursor getDeptUser(OrganizationNode departCode) throws SQLException;

    /**
     * 部门以及子部门中的员工数量
     *
     * @param departCode 部门code
     * @return report call
     * @throws SQLException sql exception
     */
    long queryDepartmentUserCount(OrganizationNode departCode) throws SQLException;

    /**
     * 部门以及子部门中的员工
     *
     * @param departCode 部门code
     * @return report call
     * @throws SQLException sql exception
     */
    List<OrganizationUser> queryDepartmentAllUsers(OrganizationNode departCode) throws SQLException;

    /**
     * 部门以及子部门中的员工
     *
     * @param departCode 部门code
     * @return report call
     * @throws SQLException sql exception
     */
    Cursor getDeptAllUser(@NonNull OrganizationNode departCode) throws SQLException;

    /**
     * 根据用户id和部门id查找用户信息
     *
     * @param uid  用户id
     * @param deptId 用户所属部门id null表示忽略部门
     * @param orgId 组织id
     * @param headerBuilder header
     * @return OrganizationUser
     */
    @Nullable
    OrganizationUser searchUserByUid(@NonNull String uid, @Nullable String deptId, @Nullable String orgId,
                                     @Nullable OrgRequestHeaderBuilder headerBuilder);

    /**
     * 根据用户id和部门id查找用户信息
     *
     * @param uid  用户id
     * @param deptId 用户所属部门id null表示忽略部门
     * @return OrganizationUser
     */
    @Nullable
    OrganizationUser searchUserByUid(@NonNull String uid,@Nullable String deptId);

    /**
     * 根据用户id和部门id查找用户信息
     *
     * @param uid  用户uid
     * @param deptId 用户所属部门id null表示忽略部门
     * @param headerBuilder header
     * @return OrganizationUser
     */
    @Nullable
    OrganizationUser searchUserByUid(@NonNull String uid, @Nullable String deptId,
                                     @Nullable OrgRequestHeaderBuilder headerBuilder);

    /**
     * 根据员工id列表，查询员工信息列表
     *
     * @param uids 员工id列表
     * @return 员工列表
     * @throws SQLException sql exception
     */
    @Nullable
    List<OrganizationUser> searchUserByUids(@NonNull String... uids) throws SQLException;

    /**
     * 根据员工工号列表，查询员工信息列表
     *
     * @param uids 员工工号列表
     * @return 员工列表
     * @throws SQLException sql exception
     */
    @Nullable
    List<OrganizationUser> searchUserByEmpIds(@NonNull String... uids) throws SQLException;


    /**
     * 按照工号查询用户
     *
     * @param empId 工号
     * @param comment 可选
     * @param tenantId 可选
     * @param orgRequestHeaderBuilder header
     * @return user
     */
    OrganizationUser searchUserByEmpId(String empId, String comment, String tenantId, OrgRequestHeaderBuilder orgRequestHeaderBuilder);

    /**
     * 通过用户名查询用户列表
     *
     * @param name 用户名
     * @return users
     */
    List<OrganizationUser> searchUserByName(String name);

    /**
     * 按照userId和 departId查询用户
     *
     * @param uids 用户id
     * @param departids 部门id
     * @return users
     */
    List<OrganizationUser> searchUserByUids(@NonNull String[] uids,@NonNull String[] departids) throws SQLException;

    /**
     * 通过关键字查询用户列表
     *
     * @param keyword  关键字
     * @param deptCode 部门code
     * @return users
     * @throws SQLException sql exception
     */
    List<OrganizationUser> queryListByKeyword(final String keyword, final String deptCode) throws SQLException;


    /**
     * May return null; a caller must check before using the names array.
     */
    @Nullable
    String[] queryNamesForIds(String... uids) throws SQLException;

    /**
     * 通过关键字查询用户列表
     *
     * @param keyword   关键字
     * @param beginTime 起始时间
     * @param endTime   终止时间
     * @param deptCode  部门code
     * @return users
     * @throws SQLException sql exception
     */
    @NonNull
    List<OrganizationUser> queryListByKeyword(String keyword, final String deptCode, long beginTime, long endTime) throws SQLException;

    /**
     * 通过关键字查询
     *
     * @param keyword 关键字
     * @return 游标
     * @throws SQLException sql exception
     */
    @Nullable
    Cursor queryByKeyword(String keyword, String departId) throws SQLException;

    /**
     * 删除所有员工
     *
     * @return result
     * @throws SQLException sql exception
     */
    int deleteAll() throws SQLException;

    /**
     * 删除员工
     *
     * @param userId 员工id
     * @return result
     * @throws SQLException sql exception
     */
    int deleteUser(OrganizationUser userId) throws SQLException;

    /**
     * 删除用户
     *
     * @param userId 用户id
     * @return 删除结果
     * @throws SQLException sql exception
     */
    int deleteUser(String userId, String hostId) throws SQLException;

    /**
     * 根据部门删除用户
     *
     * @param departId 部门id
     * @return 删除结果
     * @throws SQLException sql exception
     */
    int deleteUsersByDepartment(String departId) throws SQLException;

    /**
     * Nullable: a cache miss yields null without touching the database. The key and orgId together
     * select the entry.
     */
    @Nullable
    OrganizationUser getUserFromCache(@NonNull String key, String orgId);

    /**
     * Drops cached users, so later getUserFromCache calls return null until the cache is filled
     * again.
     */
    void clearCache();

    /**
     * 部门相关的数据更新时间
     *
     * @param departId 部门id
     * @return ts
     * @throws SQLException sql exception
     */

    long queryTimeStamp(String departId) throws SQLException;

    /**
     * 更新用户头像字段
     *
     * @param uid       用户id
     * @param photo     头像
     * @param orgId     组织id
     * @return 更新结果
     */
    int updateUserPhoto(String uid, String photo, String orgId) throws SQLException;

    /**
     * 修改 签名
     *
     * @param uid       用户id
     * @param signature 签名
     * @param orgId     组织id
     * @return 更新结果
     */
    int updateUserSignature(String uid, String signature, String orgId) throws SQLException;

    /**
     * Looks up users by organization id and keyword; the matching rules belong to the
     * implementation.
     */
    List<OrganizationUser> queryContactUsers(String orgId, String keyword) throws SQLException;

    /**
     * Unlike updateOrInsertUser, this overload does not mention inserting.
     */
    int updateUser(OrganizationUser organizationUser) throws SQLException;

    /**
     * 通过部门标识查询用户集合
     *
     * @param deptCodeSet 部门标识集合
     * @return 用户集合
     * @throws SQLException exception
     */
    @Nullable
    List<OrganizationUser> getUserByDeptCode(String... deptCodeSet) throws SQLException;
}
