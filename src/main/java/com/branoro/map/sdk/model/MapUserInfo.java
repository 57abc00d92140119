package com.branoro.map.sdk.model;

import com.google.gson.Gson;
import com.google.gson.annotations.JsonAdapter;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.drarezo.muc.utils.AllToStringJsonDeserializer;

/**
 * The logged-in user of the app catalogue, as the server sends it; kept in the MapUserInfo table by uid.
 */
@DatabaseTable(tableName = "MapUserInfo")
public class MapUserInfo {
    /** Any object a caller keeps with the user while the process lives (not stored). */
    public transient Object arg;
    /**
     * uid is the table id, so each user has at most one row.
     */
    @DatabaseField(id = true)
    private String uid;
    @DatabaseField
    private String username;
    @DatabaseField
    private String name;
    @DatabaseField
    private String mobile;
    @DatabaseField
    private String email;
    @DatabaseField
    private String sex;
    @DatabaseField
    private String deptName;
    @DatabaseField
    private String fullDeptName;
    @DatabaseField
    private String address;
    @DatabaseField
    private String positionName;
    @DatabaseField
    private long lastLoginTime;
    /**
     * The deserializer keeps the extras as one string, so the whole JSON fits a single column.
     */
    @DatabaseField
    @JsonAdapter(value = AllToStringJsonDeserializer.class)
    private String extras;

    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getUsername() { return username; }
    public String getName() { return name; }
    public String getMobile() { return mobile; }
    public String getEmail() { return email; }
    public String getSex() { return sex; }
    public String getDeptName() { return deptName; }
    public String getFullDeptName() { return fullDeptName; }
    public String getAddress() { return address; }
    public void setPositionName(String positionName) { this.positionName = positionName; }
    public void setLastLoginTime(long lastLoginTime) { this.lastLoginTime = lastLoginTime; }

    /** The extras JSON read as the given class; null when the server sent none. */
    public <T> T getExtras(Class<T> clazz) {
        // The extras are parsed anew with a fresh Gson on every call.
        return extras == null ? null : new Gson().fromJson(extras, clazz);
    }

    /**
     * One shape to read the extras as, through getExtras(UserExtras.class).
     */
    public static class UserExtras {
        private String employeeNumber;
        private String positionName;

        public String getEmployeeNumber() { return employeeNumber; }
        public String getPositionName() { return positionName; }
    }
}
