/*
 * Declares the storage operations for ContactUserMap links, addressed by a user id and contact id
 * pair, by a user id alone, or by a contact group id. Eight of the eleven methods return int, and
 * isExist is the only one that declares no SQLException.
 */
package com.branoro.database.dao;

import com.branoro.model.ContactUserMap;

import java.sql.SQLException;
import java.util.List;

public interface ContactUserMapDao {
    int create(ContactUserMap contactUserMap) throws SQLException;

    int create(List<ContactUserMap> contactUserMaps) throws SQLException;

    int delete(int contactGroupId) throws SQLException;

    int delete(String userId, String contactId) throws SQLException;

    int delete() throws SQLException;

    boolean isExist(String userId, String contactId);

    ContactUserMap query(String userId, String contactId) throws SQLException;

    List<ContactUserMap> query(String userId) throws SQLException;

    int update(ContactUserMap contactUserMap) throws SQLException;

    int createIfNoExist(ContactUserMap contactUserMap) throws SQLException;

    int createIfOrUpdate(ContactUserMap contactUserMap) throws SQLException;
}
