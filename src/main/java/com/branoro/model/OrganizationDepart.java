/*
 * Maps protobuf department records into an ORMLite-backed department entity and carries raw SQL
 * for writing rows. parseFrom copies the message field by field onto a new instance, normalising
 * the display id and the department id along the way. equals and hashCode both key on getOrgId
 * when it is set, so two instances built for the same org id match in hash-based collections;
 * without an org id both fall back to the superclass.
 */
package com.branoro.model;

import android.text.TextUtils;

import com.j256.ormlite.table.DatabaseTable;
import com.branoro.model.pb.PbOrganizationDept;

@DatabaseTable(tableName = "OrganizationDepartTable")
public class OrganizationDepart extends BaseOrganizationDepart {

    /**
     * Parameterised UPDATE with twenty-one placeholders: twenty column values in the order listed,
     * then the row id for the WHERE clause. Callers must bind in exactly this order.
     */
    public static final String UPDATE_SQL = "UPDATE \"main\".\"OrganizationDepartTable\" SET departmentName=?,departmentNumber=?,displayId=?,displayName=?,isRoot=?,mail=?,modifyTimestamp=?,ostyle=?,parentId=?,parentName=?,personIncharge=?,code=?,visible=?,displayNameEn=?,empCount=?,hasSubs=?,departmentNameEn=?,departmentPathName=?,departmentPathNameEn=?,multiLang=? WHERE id=?";

    /**
     * REPLACE INTO inserts the row or overwrites one with the same key. Its column order differs
     * from UPDATE_SQL, with id sixteenth and visible last, so one bind list cannot serve both
     * statements.
     */
    public static final String sql = "REPLACE INTO \"main\".\"OrganizationDepartTable\" (\"departmentName\", \"departmentNumber\", \"displayId\", \"displayName\", \"isRoot\", \"mail\", \"modifytimestamp\", \"ostyle\", \"parentId\", \"parentName\", \"personIncharge\", \"code\", \"displayNameEn\", \"empCount\", \"hasSubs\",\"id\",\"departmentNameEn\",\"departmentPathName\",\"departmentPathNameEn\",\"multiLang\",\"visible\") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    @Override
    public int hashCode() {
        // With no org id the superclass hash is used, which matches the superclass path taken by
        // equals below.
        if (getOrgId() == null) {
            return super.hashCode();
        }
        return getOrgId().hashCode();
    }

    @Override
    public boolean equals(Object o) {
        // Org-id equality applies only when this instance has an org id; if the other side's id is
        // null, equals(null) yields false.
        if (o instanceof OrganizationDepart && getOrgId() != null) {
            return getOrgId().equals(((OrganizationDepart) o).getOrgId());
        }
        return super.equals(o);
    }

    public static OrganizationDepart parseFrom(PbOrganizationDept.Dept dept) {
        OrganizationDepart organizationDepart = new OrganizationDepart();
        organizationDepart.setDepartmentName(dept.getDepartmentName());
        organizationDepart.setDepartmentNumber(dept.getDepartmentNumber());
        // An empty or "0" display id is replaced by Integer.MAX_VALUE as text, so "0" becomes
        // "2147483647" and such departments carry the largest possible value.
        organizationDepart.setDisplayId(TextUtils.isEmpty(dept.getDisplayId()) || TextUtils.equals(dept.getDisplayId(), "0") ? String.valueOf(Integer.MAX_VALUE) : dept.getDisplayId());
        organizationDepart.setDisplayName(dept.getDisplayName());
        organizationDepart.setIsRoot(dept.getIsRoot());
        organizationDepart.setMail(dept.getMail());
        organizationDepart.setModifytimestamp(dept.getModifytimestamp());
        organizationDepart.setOstyle(dept.getOstyle());
        organizationDepart.setParentId(dept.getParentId());
        organizationDepart.setParentName(dept.getParentName());
        organizationDepart.setPersonIncharge(dept.getPersonIncharge());
        organizationDepart.setDeptIdPath(dept.getDeptIdPath());
        organizationDepart.setDisplayNameEn(dept.getDisplayNameEn());
        organizationDepart.setEmpCount(dept.getEmpCount());
        organizationDepart.setHasSubs(dept.getHasSubs());
        // A zero id is stored as null rather than "0"; an id of 42 becomes "42".
        organizationDepart.setDeptId(dept.getId()==0L?null:dept.getId()+"");
        return organizationDepart;
    }
}
