/*
 * Holds the table names and column-name constants for user records, with two table names sharing
 * one column set. It keeps user identity, department link, contact details, position fields,
 * visibility, extension columns and query timestamps apart from DepartTable's constants.
 */
package com.branoro.database.table;

public final class UserTable {

    public static final String NAME = "OrganizationUserTable";
    /**
     * The table-name string is spelled exactly as written here, so queries must use this constant
     * rather than retyping the name.
     */
    public static final String NAME_ACCESS = "AccessOrganiztionUserTable";

    /**
     * The uid column is held by FIELD_USER_ID, while the column named id belongs to FIELD_EMP_ID;
     * mapping code must keep the two apart.
     */
    public static final String FIELD_USER_ID = "uid";
    /**
     * appkey
     */
    public static final String FIELD_APPKEY = "appkey";
    public static final String FIELD_EMP_ID = "id";

    public static final String FIELD_DEPT_ID = "departmentId";
    /**
     * Department links use departmentId and codeDept here, while DepartTable stores its path in a
     * column named code.
     */
    public static final String FIELD_DEPT_CODE = "codeDept";
    public static final String FIELD_CN = "cn";
    public static final String FIELD_MAIL = "mail";
    public static final String FIELD_TELEPHONE_NUMBER = "telephoneNumber";
    public static final String FIELD_MOBILE = "mobile";

    public static final String FIELD_EMPLOYEE_NUMBER = "employeeNumber";
    public static final String FIELD_COMPANY_NAME = "companyName";
    public static final String FIELD_COMPANY_NUMBER = "companyNumber";

    public static final String FIELD_EN = "en";
    /**
     * This string is departmentnameEn with a lower-case n, unlike DepartTable's departmentNameEn,
     * so the two tables' column names cannot be swapped.
     */
    public static final String FIELD_DEPARTMENT_NAME_EN = "departmentnameEn";
    public static final String FIELD_MANAGER = "manager";
    public static final String FIELD_RANK = "rank";

    public static final String FIELD_DEPARTMENT_PATH_NAME_EN = "departmentPathNameEn";
    /**
     * Lower-case n again, positionnameEn, while FIELD_POSITION_NAME is positionName; copy these
     * strings exactly.
     */
    public static final String FIELD_POSITION_NAME_EN = "positionnameEn";
    public static final String FIELD_POSITION_TYPE = "positionType";
    public static final String FIELD_PY = "py";

    public static final String FIELD_POSITION = "position";
    public static final String FIELD_POSITION_NAME = "positionName";
    public static final String FIELD_DEPARTMENT_PATH_NAME = "departmentPathName";

    public static final String FIELD_VISIBLE = "visible";
    public static final String FIELD_EMP_STATUS = "empStatus";
    public static final String FIELD_GENDER = "gender";
    public static final String FIELD_MAIN_POSITION = "mainPosition";

    public static final String FIELD_DEPART_NAME = "departmentName";
    public static final String FIELD_DEPART_NUMBER = "departmentNumber";
    public static final String FIELD_SIGNATURE = "signature";
    public static final String FIELD_SOURCE_ID = "sourceId";

    public static final String FIELD_PHOTO = "photo";
    /**
     * 用户自定义拓展
     */
    public static final String FIELD_EXTRAS = "extras";
    /**
     * 联系人自定义拓展
     */
    public static final String FIELD_CONTACT_EXTRAS = "contactExtras";
    /**
     * 是否为根节
     */
    public static final String FIELD_IS_LOCAL_ROOT = "isLocalRoot";
    /**
     * modifyTimestamp
     */
    public static final String FIELD_MODIFY_TIMESTAMP = "modifyTimestamp";
    /**
     * 最后查询组织结构的时间（最大的时间戳）
     */
    public static final String FIELD_LAST_QUERY_HEADER = "lastQueryHeader";
    public static final String FIELD_POSITION_IDX = "positionIdx";

    public static final String FIELD_DISPLAY_ID = "displayId";
    public static final String FIELD_MULTI_LANG = "multiLang";

}
