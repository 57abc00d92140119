package com.branoro.database.dao;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.j256.ormlite.dao.Dao;
import com.branoro.model.OrganizationUser;
import com.branoro.model.pb.PbOrganizationUser;

import java.sql.SQLException;
import java.util.List;

/**
 * 员工
 *
 */
public interface UserDaoCompat {

    /**
     * ORMLite Dao keyed by String user id, the same type as UserDao.getDao().
     */
    Dao<OrganizationUser, String> getDao() throws SQLException;

    /**
     * 查询用户
     *
     * @param id 用户id
     * @return report call
     */
    OrganizationUser queryForId(@NonNull String id);

    /**
     * 查询用户
     *
     * @param id 用户id
     * @return report call
     */
    OrganizationUser queryForId(@NonNull String id, @Nullable String orgId);

    /**
     * 按照唯一标识查询用户
     *
     * @param id  用户id
     * @param orgId 组织id
     * @return report call
     */
    @Nullable
    OrganizationUser searchUserByUid(@NonNull String id, @Nullable String orgId);

    /**
     * 通过用户名查询用户列表
     *
     * @param name 用户名
     * @return users
     */
    List<OrganizationUser> searchUserByName(String name);

    /**
     * 手机号码查询用户
     *
     * @param phoneNumber 手机号码
     * @return user
     * @throws SQLException exception
     */
    OrganizationUser queryForPhoneNumber(String phoneNumber) throws SQLException;

    /**
     * 新增员工
     *
     * @param organizationUser 员工
     * @return result
     * @throws SQLException sql exception
     */
    int insertUser(PbOrganizationUser.User organizationUser, boolean save) throws SQLException;

    /**
     * 删除员工
     *
     * @param id   用户id
     * @param orgId 组织id
     * @return report call
     * @throws SQLException 异常
     */
    int deleteUser(String id, String orgId) throws SQLException;

    /**
     * 删除所有用户
     *
     * @return report call
     * @throws SQLException 异常
     */
    int deleteAll() throws SQLException;

    /**
     * Declares no exception, so implementations cannot report failures from here.
     */
    void clearCache();

    /**
     * 根据用户的id查询用户的名称
     *
     * @param uid 用户id
     * @return names
     * @throws SQLException sql exception
     */
    String[] queryNamesForIds(String... uid) throws SQLException;

    /**
     * 通过关键字查询用户列表
     *
     * @param keyword  关键字
     * @param deptId 部门编码
     * @return users
     * @throws SQLException sql exception
     */
    List<OrganizationUser> queryListByKeyword(final String keyword, final String deptId) throws SQLException;

    /**
     * 通过关键字查询用户列表
     *
     * @param keyword   关键字
     * @param beginTime 起始时间
     * @param endTime   终止时间
     * @return users
     * @throws SQLException sql exception
     */
    List<OrganizationUser> queryListByKeyword(String keyword, final String deptId, long beginTime, long endTime) throws SQLException;
}
