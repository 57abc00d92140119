package com.branoro.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.List;

/**
 * A user-defined contact group with its members, as listed by the contacts server; the members
 * themselves are stored in ContactUserMapTable.
 */
@DatabaseTable(tableName = "ContactGroup")
public class ContactGroup implements Serializable {

    @DatabaseField(columnName = "id", id = true)
    private String id;
    @DatabaseField(columnName = "name")
    private String name;
    @DatabaseField(columnName = "type")
    private int type;
    @DatabaseField(columnName = "seq")
    private int seq;
    /**
     * Number of members, counted on the client from the member list.
     */
    @DatabaseField(columnName = "members")
    private int members;
    @DatabaseField(columnName = "createTime")
    private long createTime;

    private List<ContactUserMap> contactUserMaps;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getSeq() {
        return seq;
    }

    public int getMembers() {
        return members;
    }

    public void setMembers(int members) {
        this.members = members;
    }

    public long getCreateTime() {
        return createTime;
    }

    public List<ContactUserMap> getContactUserMaps() {
        return contactUserMaps;
    }
}
