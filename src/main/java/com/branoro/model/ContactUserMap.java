package com.branoro.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * One member of a contact group: the group id joined to the member's uid and appKey, with the
 * user's own extras for that contact.
 */
@DatabaseTable(tableName = "ContactUserMapTable")
public class ContactUserMap implements Serializable {

    @DatabaseField(columnName = "groupId")
    private String groupId;
    @DatabaseField(columnName = "uid")
    private String uid;
    @DatabaseField(columnName = "appKey")
    private String appKey;
    @DatabaseField(columnName = "extras")
    private String extras;
    /**
     * The member's organization record, filled in after loading; not stored.
     */
    private OrganizationUser user;

    public String getGroupId() {
        return groupId;
    }

    public String getUid() {
        return uid;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getExtras() {
        return extras;
    }

    public OrganizationUser getUser() {
        return user;
    }

    public void setUser(OrganizationUser user) {
        this.user = user;
    }
}
