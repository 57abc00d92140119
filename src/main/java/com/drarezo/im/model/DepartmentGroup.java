/*
 * Gson model of one group in a department. It pairs the group's team_id and name with the
 * department's id and name.
 */
package com.drarezo.im.model;

import com.google.gson.annotations.SerializedName;

/**
 * A group that belongs to a department.
 */
public class DepartmentGroup {
    @SerializedName("team_id")
    private String team_id;
    @SerializedName("name")
    private String name;
    @SerializedName("department_id")
    private String department_id;
    @SerializedName("department_name")
    private String department_name;

    public String getTeam_id() {
        return team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDepartment_id() {
        return department_id;
    }

    public void setDepartment_id(String department_id) {
        this.department_id = department_id;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }
}
