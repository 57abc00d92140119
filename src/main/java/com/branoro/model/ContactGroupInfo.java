/*
 * Serializable holder for one group's id, name, one contact entry, contact count, type and appkey;
 * it has no logic.
 */
package com.branoro.model;

import java.io.Serializable;

/**
 * 展示某分组下用户及数量信息
 */
public class ContactGroupInfo implements Serializable{

    private String uid; // 组的id
    private String groupName; // 组名称
    /**
     * Serializing this object also serializes the entry it holds.
     */
    private OrganizationUser contactEntry; // 联系人信息

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    /**
     * Set by the caller; nothing here derives it from contactEntry.
     */
    private int groupCount; //组下面联系人数量
    /**
     * An int code with no meaning defined in this class, read and written through getGroupType and
     * setGroupType above.
     */
    private int groupType;
    private String appkey;//app的标识

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public OrganizationUser getContactEntry() {
        return contactEntry;
    }

    public void setContactEntry(OrganizationUser contactEntry) {
        this.contactEntry = contactEntry;
    }

    public int getGroupCount() {
        return groupCount;
    }

    public void setGroupCount(int groupCount) {
        this.groupCount = groupCount;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }


}
