/*
 * Maps one downloadable file of a course to a row of the course entity table. Each row keeps its
 * names, addresses, file id and type, and links back to its owning CourseInfo through a foreign
 * column. CourseEntityDao finds and deletes rows by the file id. isVideoType classifies the entry
 * by its type text.
 */
package com.branoro.course.model;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;
import com.branoro.course.database.table.CourseEntityTable;

import java.io.Serializable;

@DatabaseTable(tableName = CourseEntityTable.NAME)
public class CourseEntityInfo extends BaseDaoEnabled<CourseEntityInfo, Integer> implements Serializable {
    /**
     * Assigned by the database on insert; zero until the row is created.
     */
    @DatabaseField(columnName = CourseEntityTable.FILED_ID, generatedId = true)
    private int id;
    @DatabaseField(columnName = CourseEntityTable.FILED_FILENAME)
    private String filename;
    @DatabaseField(columnName = CourseEntityTable.FILED_ZIP_URL)
    private String zipurl;
    /**
     * Lookup and delete key for CourseEntityDao; nothing here enforces uniqueness.
     */
    @DatabaseField(columnName = CourseEntityTable.FILED_FILE_ID)
    private String fileID;
    @DatabaseField(columnName = CourseEntityTable.FILED_TYPE)
    private String type;
    @DatabaseField(columnName = CourseEntityTable.FILED_URL)
    private String url;
    @DatabaseField(columnName = CourseEntityTable.FILED_EXTRA)
    private String extra;

    /**
     * Stores the owning course's id; with auto refresh, reading this row also loads that course's
     * columns, and this is the link CourseInfo's foreign collection follows.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private CourseInfo courseInfo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public CourseInfo getCourseInfo() {
        return courseInfo;
    }

    public void setCourseInfo(CourseInfo courseInfo) {
        this.courseInfo = courseInfo;
    }

    public void setZipurl(String zipurl) {
        this.zipurl = zipurl;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setFileID(String fileID) {
        this.fileID = fileID;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getZipurl() {
        return zipurl;
    }

    public String getFilename() {
        return filename;
    }

    public String getFileID() {
        return fileID;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * Normalizes type in place: null or empty becomes "", anything else is lowercased, so calling
     * this mutates the object. Example: "Video/MP4" becomes "video/mp4" and returns true;
     * "application/pdf" returns false; null returns false.
     */
    public boolean isVideoType() {
        if (TextUtils.isEmpty(type)) {
            type = "";
        } else {
            type = type.toLowerCase();
        }
        return type.contains("video") || type.contains("audio");
    }
}
