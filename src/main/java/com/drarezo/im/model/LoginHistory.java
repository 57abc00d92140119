/*
 * ORMLite row in the LoginHistory table recording a username, its empId and a login time in epoch
 * milliseconds.
 */
package com.drarezo.im.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * An account that logged in on this device, and when.
 */
@DatabaseTable(tableName = "LoginHistory")
public class LoginHistory {
    /**
     * generatedId lets the database assign id on insert. A new row keeps 0 here until it is saved.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String username;
    @DatabaseField
    private String empId;
    @DatabaseField
    private long time;

    /**
     * ORMLite needs this no-arg constructor to build objects for rows read from the table.
     */
    public LoginHistory() {
    }

    public LoginHistory(String username, String empId) {
        this.username = username;
        this.empId = empId;
        // The time is taken when the object is built, not when it is saved.
        this.time = System.currentTimeMillis();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
