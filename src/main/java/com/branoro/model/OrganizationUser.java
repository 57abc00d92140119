/*
 * Turns protobuf user records into an ORMLite-backed user entity and carries a raw REPLACE
 * statement for writing rows. parseFrom copies each message field onto a new instance, normalising
 * the display id and the ids. Identity is keyed on getOrgId when it is set and falls back to the
 * superclass otherwise. privateExtras and otherPositions are not among the REPLACE columns and get
 * values only through their setters.
 */
package com.branoro.model;

import android.support.annotation.Nullable;

import com.j256.ormlite.table.DatabaseTable;
import com.branoro.model.pb.PbOrganizationUser;

import java.util.List;

@DatabaseTable(tableName = "OrganizationUserTable")
public class OrganizationUser extends BaseOrganizationUser {

    /**
     * REPLACE INTO overwrites any row with the same key. Values bind positionally to the forty
     * columns listed, with id in position thirty-three and multiLang last, so any column added
     * here needs a matching placeholder and bind value.
     */
    public static final String sql = "REPLACE INTO \"main\".\"OrganizationUserTable\" (\"cn\", \"companyname\", \"companynumber\", \"departmentname\", \"departmentnumber\", \"displayId\", \"employeenumber\", \"empstatus\", \"gender\", \"mail\", \"manager\", \"mobile\", \"modifytimestamp\", \"position\", \"positionname\", \"positiontype\", \"py\", \"rank\", \"telephonenumber\", \"uid\", \"contactExtras\", \"extras\", \"codeDept\", \"appkey\", \"en\", \"departmentnameEn\", \"positionnameEn\", \"photo\", \"signature\", \"lastQueryHeader\", \"positionIdx\", \"visible\", \"id\", \"departmentId\",\"departmentPathName\",\"mainPosition\",\"isLocalRoot\",\"sourceId\",\"departmentPathNameEn\",\"multiLang\") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";


    @Override
    public int hashCode() {
        // The hash follows the org id when one is present, in step with equals, so users with the
        // same org id share a bucket; otherwise the superclass hash applies.
        if (getOrgId() != null) {
            return getOrgId().hashCode();
        }
        return super.hashCode();
    }

    @Deprecated
    public static final String SEPARATE_FLAG = "separate";

    /**
     * Nullable free text that the REPLACE statement does not write; it is read and set only
     * through its accessors.
     */
    private String privateExtras;

    /**
     * Further OrganizationUser entries attached to this one. It is null until setOtherPositions is
     * called, and the REPLACE statement never writes it.
     */
    private List<OrganizationUser> otherPositions;

    @Override
    public boolean equals(Object o) {
        // Equality uses the org id only when this instance has one; another class or a null org id
        // falls through to the superclass.
        if (o instanceof OrganizationUser && getOrgId() != null) {
            return getOrgId().equals(((OrganizationUser) o).getOrgId());
        }
        return super.equals(o);
    }


    public static OrganizationUser parseFrom(PbOrganizationUser.User user) {
        OrganizationUser organizationUser = new OrganizationUser();
        organizationUser.setCn(user.getCn());
        organizationUser.setCompanyname(user.getCompanyName());
        organizationUser.setCompanynumber(user.getCompanyNumber());
        organizationUser.setDepartmentname(user.getDepartmentName());
        organizationUser.setDepartmentnumber(user.getDepartmentNumber());
        // A numeric display id of 0 becomes Integer.MAX_VALUE, so 0 turns into "2147483647" while
        // 15 stays "15".
        organizationUser.setDisplayId(String.valueOf(user.getDisplayId() == 0 ? Integer.MAX_VALUE : user.getDisplayId()));
        organizationUser.setEmployeenumber(user.getEmployeeNumber());
        organizationUser.setEmpstatus(user.getEmpStatus());
        organizationUser.setGender(user.getGender());
        organizationUser.setMail(user.getMail());
        organizationUser.setManager(user.getManager());
        organizationUser.setMobile(user.getMobile());
        organizationUser.setModifytimestamp(user.getModifyTimestamp());
        organizationUser.setPosition(user.getPosition());
        organizationUser.setPositionname(user.getPositionName());
        organizationUser.setPositiontype(user.getPositionType());
        organizationUser.setPy(user.getPy());
        organizationUser.setRank(user.getRank());
        organizationUser.setTelephonenumber(user.getTelephoneNumber());
        organizationUser.setUid(user.getUid());
        organizationUser.setContactExtras(user.getContactExtras());
        organizationUser.setExtras(user.getExtras());
        organizationUser.setDeptIdPath(user.getDepartmentIdPath());
        organizationUser.setEn(user.getEn());
        organizationUser.setDepartmentnameEn(user.getDepartmentNameEn());
        organizationUser.setPositionNameEn(user.getPositionNameEn());
        organizationUser.setPhoto(user.getPhoto());
        organizationUser.setPositionIdx(user.getPositionIdx());
        // Zero employee and department ids map to null rather than "0"; for example, 1001 becomes
        // "1001".
        organizationUser.setEmpId(user.getId()==0?null:user.getId()+"");
        organizationUser.setDeptId(user.getDepartmentId()==0?null:user.getDepartmentId()+"");
        organizationUser.setSourceId(user.getSourceId());
        organizationUser.setDepartmentPathName(user.getDepartmentPathName());
        return organizationUser;
    }


    /**
     * Returns the stored list itself, so changes the caller makes to it are visible here.
     */
    public List<OrganizationUser> getOtherPositions() {
        return otherPositions;
    }

    public void setOtherPositions(List<OrganizationUser> otherPositions) {
        this.otherPositions = otherPositions;
    }

    @Nullable
    public String getPrivateExtras() {
        return privateExtras;
    }

    public void setPrivateExtras(String privateExtras) {
        this.privateExtras = privateExtras;
    }
}
