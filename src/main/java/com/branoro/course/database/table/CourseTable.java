/*
 * Column-name constants for the course table; CourseDao filters on the uid and course id columns
 * to scope rows per user.
 */
package com.branoro.course.database.table;

public class CourseTable {
    public static final String NAME = "CourseTable";
    public static final String FILED_ID = "id";
    public static final String FILED_SID = "sid";
    public static final String FILED_COURSE_ID = "courseID";
    public static final String FILED_NAME = "name";
    public static final String FILED_EXTRA = "extra";
    public static final String FILED_UID = "uid";
}
