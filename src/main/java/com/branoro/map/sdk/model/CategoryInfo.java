package com.branoro.map.sdk.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

/**
 * A category of the app catalogue; the server sends its modules inside it, the table keeps only the category.
 */
@DatabaseTable(tableName = "CategoryTable")
public class CategoryInfo {
    /**
     * name is the table id, so categories with the same name share one row.
     */
    @DatabaseField(id = true)
    private String name;
    @DatabaseField
    private String alias;
    @DatabaseField
    private String icon;
    @DatabaseField
    private int seq;
    @DatabaseField
    private String summary;
    /**
     * This has no DatabaseField, so modules are not stored and are absent when a category is read
     * from the table.
     */
    private List<ModuleInfo> modules;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public void setAlias(String alias) { this.alias = alias; }
    public void setIcon(String icon) { this.icon = icon; }
    public int getSeq() { return seq; }
    public void setSeq(int seq) { this.seq = seq; }
    public void setSummary(String summary) { this.summary = summary; }
    public List<ModuleInfo> getModules() { return modules; }
}
