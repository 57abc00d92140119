/*
 * Collects table names and column-name constants for department records. Two table names share one
 * set of column constants. The columns cover identity, parent link, names in plain and En forms,
 * path strings, visibility, counts and timestamps.
 */
package com.branoro.database.table;

/**
 * 番号的部署表
 */
public final class DepartTable {

    public static final String NAME = "OrganizationDepartTable";
    /**
     * The column constants below are not split per table, so the same FIELD_ strings serve both
     * NAME and NAME_ACCESS.
     */
    public static final String NAME_ACCESS = "AccessOrganizationDepartTable";


    /**
     * The department id column is the plain string id, the same spelling UserTable uses for its
     * employee id column.
     */
    public static final String FIELD_DEPT_ID = "id";
    public static final String FIELD_IS_ROOT = "isRoot";
    public static final String FIELD_PARENT_ID = "parentId";
    public static final String FIELD_DISPLAY_ID = "displayId";

    public static final String FIELD_DEPART_NAME = "departmentName";
    public static final String FIELD_DEPART_NUMBER = "departmentNumber";

    public static final String FIELD_DISPLAY_NAME = "displayName";
    public static final String FIELD_MAIL = "mail";

    public static final String FIELD_VISIBLE = "visible";
    public static final String FIELD_HAS_SUBS = "hasSubs";

    public static final String FIELD_DISPLAY_NAME_EN = "displayNameEn";
    public static final String FIELD_DEPART_NAME_EN = "departmentNameEn";


    /**
     * The constant's name speaks of an id path, but the column it names is called code; queries
     * use the string value, not the constant's name.
     */
    public static final String FIELD_DEPT_ID_PATH = "code";
    public static final String FIELD_DEPARTMENT_PATH_NAME = "departmentPathName";
    /**
     * Path-name columns come in a plain and an En variant, matching the pairing used for display
     * and department names above.
     */
    public static final String FIELD_DEPARTMENT_PATH_NAME_EN = "departmentPathNameEn";


    /**
     * modifyTimestamp
     */
    public static final String FIELD_MODIFY_TIMESTAMP = "modifyTimestamp";

    public static final String FIELD_EMP_COUNT = "empCount";
    public static final String FIELD_PARENT_NAME = "parentName";
    public static final String FIELD_PERSON_INCHARGE = "personIncharge";
    public static final String FIELD_OSTYLE = "ostyle";

    /**
     * dept_multi_lang
     */
    public static final String FIELD_MULTI_LANG = "multiLang";

    /**
     * 最后查询user时间
     */
    public static final String FIELD_QUERY_USER_TIMESTAMP = "queryUserTimestamp";

    /**
     * 最后查询组织结构时间
     */
    public static final String FIELD_QUERY_DEPT_TIMESTAMP = "queryDeptTimestamp";

}
