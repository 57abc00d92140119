package com.branoro.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A key/value setting in mc_config.db, global when uid is empty; ConfigBean moves these rows to
 * McPreferences.
 */
@DatabaseTable(tableName = "configinfo")
public class ConfigInfo {

    @DatabaseField(columnName = "config_key")
    private String key;
    @DatabaseField(columnName = "config_value")
    private String value;
    @DatabaseField(columnName = "uid")
    private String uid;
}
