/*
 * Wraps an organization department as a picker item. Its identity, hash and avatar key all come
 * from the department's unique key, and equality holds with any SelectedItem kind that has the
 * same key. It reports no app key, is not a user, and compares with other items only by group
 * type.
 */
package com.drarezo.contacts.choose.item;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.branoro.model.OrganizationDepart;

import java.util.Locale;

public class DeptSelectedItem implements SelectedItem {

    private OrganizationDepart dept;

    public DeptSelectedItem(OrganizationDepart dept) {
        this.dept = dept;
    }

    @NonNull
    @Override
    public String uniqueKey() {
        return dept.getUniqueKey();
    }

    @Override
    public String name() {
        // The label is the department name plus its head count, e.g. "Sales(12)". sortId also uses
        // this label, so the count is part of the sort text.
        return String.format(Locale.getDefault(), "%s(%d)", dept.getDepartmentName(), dept.getEmpCount());
    }

    @Override
    public Object avatarKey() {
        return dept.getUniqueKey();
    }

    @Override
    public int hashCode() {
        return uniqueKey().hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SelectedItem) {
            return uniqueKey().equals(((SelectedItem) obj).uniqueKey());
        }
        return false;
    }

    public OrganizationDepart getDept() {
        return dept;
    }

    @Override
    public int getGroupType() {
        return SelectedGroupType.DEPT;
    }

    @Override
    public int count() {
        // Counts the department's employees rather than the default of 1.
        return dept.getEmpCount();
    }

    /**
     * Only the id is set, so name and count read from an otherwise unset department.
     */
    public static DeptSelectedItem compact(String deptId) {
        OrganizationDepart dept = new OrganizationDepart();
        dept.setDeptId(deptId);
        return new DeptSelectedItem(dept);
    }

    @Nullable
    @Override
    public String appkey() {
        return SelectedItemDefaults.defaultAppkey(this);
    }

    @Override
    public boolean isUser() {
        return SelectedItemDefaults.defaultIsUser(this);
    }

    @Override
    public int compareTo(@NonNull SelectedItem o) {
        return SelectedItemDefaults.defaultCompareTo(this, o);
    }

    @Override
    public String sortId() {
        return SelectedItemDefaults.defaultSortId(this);
    }
}
