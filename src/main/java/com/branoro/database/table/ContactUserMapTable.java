/*
 * Names a table and its columns that tie a group id to a user uid and appKey, plus an extras
 * column.
 */
package com.branoro.database.table;

public class ContactUserMapTable {
    public static final String NAME = "ContactUserMapTable";
    public static final String FIELD_GROUP_ID = "groupId";
    public static final String FIELD_UID = "uid";
    public static final String FIELD_APPKEY = "appKey";
    /**
     * 用户自定义拓展id
     */
    public static final String FIELD_EXTRAS = "extras";
}
