/*
 * Maps one row of the ModuleHistory table through ORMLite, holding a count and a last time for one
 * linked ModuleInfo; BaseDaoEnabled lets an instance create, update or refresh itself once its DAO
 * is set.
 */
package com.branoro.map.sdk.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;

@DatabaseTable(tableName = "ModuleHistory")
public class ModuleHistoryInfo extends BaseDaoEnabled<ModuleHistoryInfo,Integer> implements Serializable {
    /**
     * The database assigns this on insert, so it stays 0 until the row is created.
     */
    @DatabaseField(generatedId = true)
    private int id;
    /**
     * Stored as the referenced module's id in column identifier; foreignAutoRefresh loads the
     * whole ModuleInfo when this row is queried.
     */
    @DatabaseField(columnName = "identifier",foreign = true, foreignAutoRefresh=true)
    private ModuleInfo module;
    @DatabaseField
    private int count;
    @DatabaseField
    private Date lastTime;

    public int getCount() {
        return count;
    }

    public ModuleInfo getModule() {
        return module;
    }

    public void setModule(ModuleInfo module) {
        this.module = module;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getId() {
        return id;
    }

    public Date getLastTime() {
        return lastTime;
    }

    public void setLastTime(Date lastTime) {
        this.lastTime = lastTime;
    }

    public void setId(int id) {
        this.id = id;
    }
}
