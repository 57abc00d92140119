/*
 * Names of the service message table and its columns, shared by code that builds queries against
 * it.
 */
package com.branoro.serviceno.dao.table;

/**
 * <p>
 * 公众号消息表
 */
public class ServiceMessageTable {

    /**
     * Must match the table name used by the database helper's raw ALTER and DELETE statements on
     * the message table.
     */
    public static final String FILED_TABLE = "ServiceMessageTable";
    public static final String FILED_ISSEND = "isSend";        //是否发送中
    public static final String FILED_ISREAD = "isRead";        //是否已读
    public static final String FILED_CONTENT = "content";        //内容（原始数据）
    public static final String FILED_UPDATETIME = "updateTime";    //最后更新
    public static final String FILED_INDEX = "index";            //索引
    public static final String FILED_MESSAGE_ID = "message_id";
    public static final String FILED_TYPE = "type";

    public ServiceMessageTable() {
    }
}
