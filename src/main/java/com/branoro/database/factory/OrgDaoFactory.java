/*
 * Hands out one shared instance of each organization DAO, creating it on the first request and
 * keeping it in a static field so that later calls return the same object. Each DAO is built from
 * the application context, so the cached object holds the long-lived context and not whichever
 * context the first caller passed. Other DAOs call back into this factory to reach one another.
 */
package com.branoro.database.factory;

import android.content.Context;

import com.branoro.database.dao.ContactGroupDao;
import com.branoro.database.dao.ContactUserMapDao;
import com.branoro.database.dao.DepartmentDao;
import com.branoro.database.dao.UserDao;
import com.branoro.database.impl.ContactGroupDaoImpl;
import com.branoro.database.impl.ContactUserMapDaoImpl;
import com.branoro.database.impl.DepartmentDaoImpl;
import com.branoro.database.impl.UserDaoImpl;

public class OrgDaoFactory {

    private static UserDao userDao;

    private static DepartmentDao departmentDao;

    private static ContactGroupDao customContactDao;

    private static ContactUserMapDao contactUserMapDao;

    public static UserDao getUserDao(Context context) {
        // Only the first call's context is used; once the field is set, later calls ignore their
        // argument.
        if (userDao == null) {
            userDao = new UserDaoImpl(context.getApplicationContext());
        }
        return userDao;
    }

    public static DepartmentDao getDepartmentDao(Context context) {
        if (departmentDao == null) {
            departmentDao = new DepartmentDaoImpl(context.getApplicationContext());
        }
        return departmentDao;
    }

    public static ContactGroupDao getContactGroupDao(Context context) {
        if (customContactDao == null) {
            customContactDao = new ContactGroupDaoImpl(context.getApplicationContext());
        }
        return customContactDao;
    }

    public static ContactUserMapDao getContactUserMapDao(Context context) {
        if (contactUserMapDao == null) {
            contactUserMapDao = new ContactUserMapDaoImpl(context.getApplicationContext());
        }
        return contactUserMapDao;
    }
}
