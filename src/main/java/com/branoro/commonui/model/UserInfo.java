/*
 * Plain serializable bean of four strings, all null until set, so it can travel in an Intent or
 * Bundle. No field is checked or required, and the setters store values as given.
 */
package com.branoro.commonui.model;

import java.io.Serializable;

/** A person as the common screens show them: id, name, department and position. */
public class UserInfo implements Serializable {
    private String uid;
    private String cn;
    private String departmentName;
    private String positionName;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCn() {
        return cn;
    }

    public void setCn(String cn) {
        this.cn = cn;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }
}
