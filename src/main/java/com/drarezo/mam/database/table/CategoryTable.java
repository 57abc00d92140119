/*
 * Holds the category table's name and column names as string constants, so code that builds or
 * reads queries takes them from one place.
 */
package com.drarezo.mam.database.table;

/**
 * 应用分类表
 */
public class CategoryTable {

    public static final String TABLE_NAME = "CategoryTable";

    public static final String FIELD_ID = "id";
    public static final String FIELD_NAME = "name";
    public static final String FIELD_ALIAS = "alias";
    public static final String FIELD_SUMMARY = "summary";
    public static final String FIELD_SEQ = "seq";
    public static final String FIELD_ICON = "icon";
}
