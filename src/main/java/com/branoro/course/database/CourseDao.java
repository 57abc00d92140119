/*
 * Reads and writes course rows through ORMLite, scoping most operations to the current user. Each
 * operation gets the Dao through getDao, which asks OutDatabaseHelper.getHelper for the shared
 * helper. Rows are tagged with CommonApplication's last uid on save. queryAll, query and clear
 * filter on that same uid, so a course is only visible to the user who was current when it was
 * saved.
 */
package com.branoro.course.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.branoro.commonui.CommonApplication;
import com.branoro.course.database.table.CourseTable;
import com.branoro.course.model.CourseInfo;

import java.sql.SQLException;
import java.util.List;

public class CourseDao extends BaseDao<CourseInfo, Integer> {
    public CourseDao(Context context) {
        this.context = context;
    }

    /**
     * Shared instance, created on the first getInstance call and kept for the life of the process.
     */
    private static CourseDao instance;

    /**
     * Only the first caller's context matters; it is reduced to the application context so no
     * Activity is held by the static field.
     */
    public static CourseDao getInstance(Context context) {
        if (instance == null) {
            instance = new CourseDao(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Each call goes through OutDatabaseHelper.getHelper, which raises the helper's usage counter
     * by one.
     */
    public Dao<CourseInfo, Integer> getDao() throws SQLException {
        OutDatabaseHelper helper = OutDatabaseHelper.getHelper(context);
        return helper.getCourseDao();
    }

    /**
     * No where clause, so this returns the course rows of every user.
     */
    public List<CourseInfo> queryAllNoUser() throws SQLException {
        QueryBuilder<CourseInfo, Integer> builder = getDao().queryBuilder();
        return builder.query();
    }

    /**
     * Overrides the base query-all: only the current user's rows, newest first, because the
     * generated id grows with each insert and the sort is descending.
     */
    @Override
    public List<CourseInfo> queryAll() throws SQLException {
        QueryBuilder<CourseInfo, Integer> builder = getDao().queryBuilder();
        Where<CourseInfo, Integer> where = builder.where();
        where.eq(CourseTable.FILED_UID, CommonApplication.getApp().getLastUid());
        builder.orderBy(CourseTable.FILED_ID, false);
        return builder.query();
    }

    /**
     * Both conditions must match, so a course saved under another uid is not found; returns null
     * when no row matches.
     */
    public CourseInfo query(String id) throws SQLException {
        QueryBuilder<CourseInfo, Integer> builder = getDao().queryBuilder();
        Where<CourseInfo, Integer> where = builder.where();
        where.eq(CourseTable.FILED_UID, CommonApplication.getApp().getLastUid()).and().eq(CourseTable.FILED_COURSE_ID, id);
        return builder.queryForFirst();
    }

    /**
     * The uid is stamped before create so later uid-filtered queries see the row; a null course is
     * silently ignored.
     */
    public void save(CourseInfo courseInfo) throws SQLException {
        if (courseInfo == null) return;
        courseInfo.setUid(CommonApplication.getApp().getLastUid());
        getDao().create(courseInfo);
    }

    /**
     * Removes only the current user's courses; other users' rows stay.
     */
    public void clear() throws SQLException {
        DeleteBuilder<CourseInfo, Integer> builder = getDao().deleteBuilder();
        Where<CourseInfo, Integer> where = builder.where();
        where.eq(CourseTable.FILED_UID, CommonApplication.getApp().getLastUid());
        builder.delete();
    }

    /**
     * Matches on course id alone, so rows with that course id under any uid are deleted;
     * courseInfo must not be null.
     */
    public void delete(CourseInfo courseInfo) throws SQLException {
        DeleteBuilder<CourseInfo, Integer> builder = getDao().deleteBuilder();
        Where<CourseInfo, Integer> where = builder.where();
        where.eq(CourseTable.FILED_COURSE_ID, courseInfo.getCourseID());
        builder.delete();
    }
}
