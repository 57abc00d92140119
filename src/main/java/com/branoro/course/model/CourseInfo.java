/*
 * Maps one course to a row of the course table, tagged with the uid of the user it was saved for.
 * Its entity rows are loaded with it through an eager foreign collection that follows
 * CourseEntityInfo's foreign link. getList turns that collection into a plain list on first use.
 * setList can supply a list directly, which getList then returns unchanged.
 */
package com.branoro.course.model;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;
import com.branoro.course.database.table.CourseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Table name and columns come from CourseTable so the annotations and CourseDao's queries agree.
 */
@DatabaseTable(tableName = CourseTable.NAME)
public class CourseInfo extends BaseDaoEnabled<CourseInfo, Integer> implements Serializable {
    /**
     * Generated on insert and used by CourseDao.queryAll to order rows newest first.
     */
    @DatabaseField(columnName = CourseTable.FILED_ID, generatedId = true)
    private int id;
    @DatabaseField(columnName = CourseTable.FILED_SID)
    private String sid;
    @DatabaseField(columnName = CourseTable.FILED_COURSE_ID)
    private String courseID;
    @DatabaseField(columnName = CourseTable.FILED_NAME)
    private String name;
    @DatabaseField(columnName = CourseTable.FILED_EXTRA)
    private String extra;
    /**
     * Set by CourseDao.save to the current user, then used as the filter in its queries and clear.
     */
    @DatabaseField(columnName = CourseTable.FILED_UID)
    private String uid;

    /**
     * Not annotated, so never stored in the database; it caches getList's copy or holds what
     * setList was given.
     */
    private List<CourseEntityInfo> list;

    /**
     * Eager, so the entity rows are read together with the course rather than on demand.
     */
    @SuppressWarnings("unchecked")
    @ForeignCollectionField(eager = true)
    private ForeignCollection<CourseEntityInfo> courseEntityInfos;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ForeignCollection<CourseEntityInfo> getCourseEntityInfos() {
        return courseEntityInfos;
    }

    public void setCourseEntityInfos(ForeignCollection<CourseEntityInfo> courseEntityInfos) {
        this.courseEntityInfos = courseEntityInfos;
    }

    public void setCourseID(String courseID) {
        this.courseID = courseID;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setList(List<CourseEntityInfo> list) {
        this.list = list;
    }

    public String getCourseID() {
        return courseID;
    }

    public String getSid() {
        return sid;
    }

    public String getName() {
        return name;
    }

    /**
     * Copies the foreign collection once and keeps that copy, so later changes to the collection
     * do not show here. Returns null when neither a list nor a collection is present; a non-null
     * list, including one from setList, is returned as is.
     */
    public List<CourseEntityInfo> getList() {
        if (list == null && courseEntityInfos != null) {
            list = new ArrayList<>(courseEntityInfos);
        }
        return list;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
