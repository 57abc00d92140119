/*
 * Holds the table name and column-name constants for a contact-group table, so code that builds or
 * reads its queries uses one spelling of each column instead of repeating string literals.
 */
package com.branoro.database.table;

public class ContactGroupTable {
    public static final String NAME = "ContactGroup";
    //-联系人组id
    public static final String FIELD_ID = "id";
    //-联系人组的名称
    public static final String FIELD_NAME = "name";
    //-联系人组的类型
    public static final String FIELD_TYPE = "type";
    //-联系人组的版本
    public static final String FIELD_SEQ = "seq";
    //-联系人组下的用户uid列表
    public static final String FIELD_MEMBERS = "members";
    //-创建时间
    public static final String FIELD_CREATE_TIME = "createTime";
    //-最后查询查询时间
    public static final String FIELD_QUERY_TIMESTAMP = "queryTimestamp";

}
