package com.branoro.database.dao;

import com.branoro.model.ContactGroup;

import java.sql.SQLException;
import java.util.List;

/**
 * Persistence contract for ContactGroup records. Every method reports storage failures as
 * SQLException rather than returning an error value.
 */
public interface ContactGroupDao {
    /**
     * 满足该接口，则把ContactGroup存入数据库
     * @param contactGroup ContactGroup
     * @throws SQLException e
     */
    void create(ContactGroup contactGroup) throws SQLException;

    /**
     * 满足该接口，则批量存入ContactGroup
     * @param contactGroups ContactGroup
     * @throws SQLException e
     */
    void create(List<ContactGroup> contactGroups) throws SQLException;

    /**
     * 满足该接口，则存入或更新ContactGroup
     * @param contactGroup ContactGroup
     * @throws SQLException e
     */
    void createOrUpdate(ContactGroup contactGroup) throws SQLException;

    /**
     * 满足该接口，则批量存入或更新ContactGroup
     * @param contactGroups ContactGroup
     * @throws SQLException e
     */
    void createOrUpdate(List<ContactGroup> contactGroups) throws SQLException;

    /**
     * 满足该接口，则根据id删除特定ContactGroup
     * @param contactGroupId ContactGroupId
     * @throws SQLException e
     */
    void delete(int contactGroupId) throws SQLException;

    /**
     * 满足该接口，则根据id查找特定ContactGroup
     * ID: 联系人组ID
     *
     * @param groupId ID
     * @return ContactGroup
     * @throws SQLException e
     */
    ContactGroup queryById(int groupId) throws SQLException;

    /**
     * 满足该接口，则查询所有的ContactGroup
     *
     * @return 联系人组集合
     * @throws SQLException s
     */
    List<ContactGroup> queryForAll() throws SQLException;

    /**
     * 满足该接口，则更新ContactGroup
     *
     * @param contactGroup ContactGroup
     * @return 更新结果
     * @throws SQLException e
     */
    int update(ContactGroup contactGroup) throws SQLException;
}
