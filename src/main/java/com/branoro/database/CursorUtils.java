/*
 * Turns query rows into organization tree nodes: parse looks at each row's columns and builds a
 * user or a department from it. parseAsList walks a whole cursor this way, attaches an optional
 * parent to every node and closes the cursor. parseAsDepart and parseAsUser map fields by exact
 * column name, so they work on any projection or column order. merge joins several cursors so
 * their rows can be read in one pass.
 */
package com.branoro.database;

import android.database.Cursor;
import android.database.MergeCursor;
import android.support.annotation.NonNull;

import com.branoro.model.OrganizationDepart;
import com.branoro.model.OrganizationNode;
import com.branoro.model.OrganizationUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: Cursor相关工具类
 */

public class CursorUtils {

    @NonNull
    public static <T extends OrganizationNode> List<T> parseAsList(@NonNull Cursor cursor) {
        // Passing a null parent means every node in the returned list has no parent set.
        return parseAsList(cursor, null);
    }

    @NonNull
    public static <T extends OrganizationNode> List<T> parseAsList(@NonNull Cursor cursor, OrganizationNode parent) {
        // The list keeps the cursor's row order; a cursor with no rows gives an empty list,
        // because moveToFirst returns false.
        List<T> result = new ArrayList<>();
        // The finally block closes the cursor even when a row fails to parse, so the caller must
        // not use the cursor after this call, whatever happens.
        try {
            if (cursor.moveToFirst()) {
                do {
                    // Each row is typed on its own by parse, so one cursor can yield both users
                    // and departments if its rows carry different columns.
                    T node = parse(cursor);
                    // The same parent instance goes on every node, so all nodes in the list become
                    // siblings under it.
                    node.setParent(parent);
                    result.add(node);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }

        return result;
    }

    /**
     * 尝试转换成Uer or Depart
     *
     * @param cursor Cursor
     * @param <T>    OrganizationNode
     * @return T OrganizationNode
     */
    @NonNull
    public static <T extends OrganizationNode> T parse(@NonNull Cursor cursor) {
        // getColumnIndex returns -1 when the column is absent. A result set with a "uid" column
        // becomes an OrganizationUser, and anything else becomes an OrganizationDepart. The cast
        // is unchecked: if the caller's T does not match the branch taken, the ClassCastException
        // appears where the node is used, not here.
        if (cursor.getColumnIndex("uid") == -1) {
            return (T) parseAsDepart(cursor);
        }
        return (T) parseAsUser(cursor);
    }

    /**
     * Cursor转换为部门
     *
     * @param cursor Cusor
     * @return OrganizationDepart
     */
    @NonNull
    public static OrganizationDepart parseAsDepart(@NonNull Cursor cursor) {
        OrganizationDepart depart = new OrganizationDepart();
        // Fields are matched by column name, not by position. Columns not listed fall to default
        // and are ignored, and listed columns missing from the projection leave that field at its
        // default.
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            String name = cursor.getColumnName(i);
            // String switch is case-sensitive, so "departmentNameEn" here and "departmentnameEn"
            // in parseAsUser must match the table's exact column spelling.
            switch (name) {
                // On a department row "id" is the department id; parseAsUser maps the same column
                // name to the employee id instead.
                case "id":
                    depart.setDeptId(cursor.getString(i));
                    break;
                case "parentName":
                    depart.setParentName(cursor.getString(i));
                    break;
                case "parentId":
                    depart.setParentId(cursor.getString(i));
                    break;
                case "departmentName":
                    depart.setDepartmentName(cursor.getString(i));
                    break;
                case "departmentNumber":
                    depart.setDepartmentNumber(cursor.getString(i));
                    break;
                case "displayId":
                    depart.setDisplayId(cursor.getString(i));
                    break;
                case "displayName":
                    depart.setDisplayName(cursor.getString(i));
                    break;
                case "mail":
                    depart.setMail(cursor.getString(i));
                    break;
                case "ostyle":
                    depart.setOstyle(cursor.getString(i));
                    break;
                case "isRoot":
                    depart.setIsRoot(cursor.getString(i));
                    break;
                case "modifyTimestamp":
                    depart.setModifytimestamp(cursor.getString(i));
                    break;
                case "code":
                    // The "code" column supplies the department's id path.
                    depart.setDeptIdPath(cursor.getString(i));
                    break;
                case "visible":
                    // Visibility is stored as an integer: only 1 counts as visible, so 0 or 2 both
                    // give false.
                    depart.setVisible(cursor.getInt(i) == 1);
                    break;
                case "displayNameEn":
                    depart.setDisplayNameEn(cursor.getString(i));
                    break;
                case "queryUserTimestamp":
                    // The two query timestamps are read as long, unlike modifyTimestamp, which is
                    // kept as a string.
                    depart.setQueryUserTimestamp(cursor.getLong(i));
                    break;
                case "queryDeptTimestamp":
                    depart.setQueryDeptTimestamp(cursor.getLong(i));
                    break;
                case "hasSubs":
                    // hasSubs stays an int here, not a boolean like visible.
                    depart.setHasSubs(cursor.getInt(i));
                    break;
                case "empCount":
                    depart.setEmpCount(cursor.getInt(i));
                    break;
                case "multiLang":
                    depart.setMultiLang(cursor.getString(i));
                    break;
                case "departmentPathName":
                    depart.setDepartmentPathName(cursor.getString(i));
                    break;
                case "departmentPathNameEn":
                    depart.setDepartmentPathNameEn(cursor.getString(i));
                    break;
                case "departmentNameEn":
                    depart.setDepartmentNameEn(cursor.getString(i));
                    break;
                default:
                    break;
            }
        }
        return depart;
    }

    /**
     * Cursor转换成用户
     *
     * @param cursor Cursor
     * @return OrganizationUser
     */
    @NonNull
    public static OrganizationUser parseAsUser(@NonNull Cursor cursor) {
        OrganizationUser user = new OrganizationUser();
        // The same name-driven mapping as parseAsDepart, over the user column set, with unmatched
        // columns skipped.
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            String name = cursor.getColumnName(i);
            switch (name) {
                case "cn":
                    user.setCn(cursor.getString(i));
                    break;
                case "departmentName":
                    user.setDepartmentname(cursor.getString(i));
                    break;
                case "departmentNumber":
                    user.setDepartmentnumber(cursor.getString(i));
                    break;
                case "mail":
                    user.setMail(cursor.getString(i));
                    break;
                case "manager":
                    user.setManager(cursor.getString(i));
                    break;
                case "gender":
                    user.setGender(cursor.getString(i));
                    break;
                case "position":
                    user.setPosition(cursor.getString(i));
                    break;
                case "positionType":
                    user.setPositiontype(cursor.getString(i));
                    break;
                case "positionName":
                    user.setPositionname(cursor.getString(i));
                    break;
                case "py":
                    user.setPy(cursor.getString(i));
                    break;
                case "rank":
                    user.setRank(cursor.getString(i));
                    break;
                case "telephoneNumber":
                    user.setTelephonenumber(cursor.getString(i));
                    break;
                case "mobile":
                    user.setMobile(cursor.getString(i));
                    break;
                case "uid":
                    user.setUid(cursor.getString(i));
                    break;
                case "contactExtras":
                    user.setContactExtras(cursor.getString(i));
                    break;
                case "empStatus":
                    user.setEmpstatus(cursor.getString(i));
                    break;
                case "companyNumber":
                    user.setCompanynumber(cursor.getString(i));
                    break;
                case "companyName":
                    user.setCompanyname(cursor.getString(i));
                    break;
                case "modifyTimestamp":
                    user.setModifytimestamp(cursor.getString(i));
                    break;
                case "extras":
                    user.setExtras(cursor.getString(i));
                    break;
                case "codeDept":
                    // For users the id path comes from "codeDept", not from "code" as in
                    // departments.
                    user.setDeptIdPath(cursor.getString(i));
                    break;
                case "visible":
                    // Flags such as visible, mainPosition and isLocalRoot follow the same rule: an
                    // integer equal to 1 gives true, any other value gives false.
                    user.setVisible(cursor.getInt(i) == 1);
                    break;
                case "appkey":
                    user.setAppkey(cursor.getString(i));
                    break;
                case "en":
                    user.setEn(cursor.getString(i));
                    break;
                case "departmentnameEn":
                    user.setDepartmentnameEn(cursor.getString(i));
                    break;
                case "positionnameEn":
                    user.setPositionNameEn(cursor.getString(i));
                    break;
                case "photo":
                    user.setPhoto(cursor.getString(i));
                    break;
                case "positionIdx":
                    user.setPositionIdx(cursor.getInt(i));
                    break;
                case "departmentId":
                    user.setDeptId(cursor.getString(i));
                    break;
                // On a user row "id" becomes the employee id, while the department id comes from
                // the "departmentId" column.
                case "id":
                    user.setEmpId(cursor.getString(i));
                    break;
                case "employeeNumber":
                    user.setEmployeenumber(cursor.getString(i));
                    break;
                case "multiLang":
                    user.setMultiLang(cursor.getString(i));
                    break;
                case "departmentPathName":
                    user.setDepartmentPathName(cursor.getString(i));
                    break;
                case "departmentPathNameEn":
                    user.setDepartmentPathNameEn(cursor.getString(i));
                    break;
                case "mainPosition":
                    user.setMainPosition(cursor.getInt(i) == 1);
                    break;
                case "sourceId":
                    user.setSourceId(cursor.getString(i));
                    break;
                case "isLocalRoot":
                    user.setLocalRoot(cursor.getInt(i) == 1);
                    break;
                default:
                    break;
            }
        }
        return user;
    }

    /**
     * 合并多个Cursor到一个MergeCursor
     *
     * @param cursors Cursors
     * @return MergeCursor
     */
    public static MergeCursor merge(Cursor... cursors) {
        // The merged cursor reads the given cursors' rows in sequence as one cursor, and closing
        // it closes each of them. Passing it to parseAsList therefore closes every source cursor.
        return new MergeCursor(cursors);
    }
}
