/*
 * OrmLite entity keyed by the service id, so the table holds at most one cached menu per service
 * account.
 */
package com.branoro.serviceno.info;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The cached menu of one service account, as json.
 */
@DatabaseTable(tableName = "service_menu")
public class ServiceMenuLocalInfo {

    /**
     * The primary key is stored in the column sid but is kept as a String here.
     */
    @DatabaseField(id = true, columnName = "sid")
    private String serviceId;

    @DatabaseField
    private String content;

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
