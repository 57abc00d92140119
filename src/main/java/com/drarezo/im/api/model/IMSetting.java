package com.drarezo.im.api.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A key/value setting kept locally (common or per user), with the extra the server sent along.
 */
@DatabaseTable(tableName = "Setting")
public class IMSetting {
    @DatabaseField(generatedId = true)
    private int id;
    /**
     * columnName fixes the column as "key" whatever the field is called. Because of unique,
     * inserting an existing key fails instead of adding a duplicate row.
     */
    @DatabaseField(columnName = "key", unique = true)
    private String key;
    @DatabaseField
    private String value;
    @DatabaseField
    private String extra;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
