/*
 * Reads and deletes course entity rows through ORMLite, keyed by their file id. Unlike CourseDao,
 * nothing here filters by user: every lookup and delete sees all rows. The Dao comes from
 * OutDatabaseHelper.getHelper on each call, and the instance is shared through a static
 * getInstance.
 */
package com.branoro.course.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.branoro.course.database.table.CourseEntityTable;
import com.branoro.course.model.CourseEntityInfo;

import java.sql.SQLException;
import java.util.List;

public class CourseEntityDao extends BaseDao<CourseEntityInfo, Integer> {
    public CourseEntityDao(Context context) {
        this.context = context;
    }

    private static CourseEntityDao instance;

    /**
     * Created once on the first call with the application context; later contexts are ignored.
     */
    public static CourseEntityDao getInstance(Context context) {
        if (instance == null) {
            instance = new CourseEntityDao(context.getApplicationContext());
        }
        return instance;
    }

    public Dao<CourseEntityInfo, Integer> getDao() throws SQLException {
        OutDatabaseHelper helper = OutDatabaseHelper.getHelper(context);
        return helper.getCourseEntityDao();
    }

    public List<CourseEntityInfo> queryAllNoUser() throws SQLException {
        QueryBuilder<CourseEntityInfo, Integer> builder = getDao().queryBuilder();
        return builder.query();
    }

    /**
     * File id is the lookup key; if several rows share it, only the first returned is used, and
     * null means no match.
     */
    public CourseEntityInfo query(String fileId) throws SQLException {
        QueryBuilder<CourseEntityInfo, Integer> builder = getDao().queryBuilder();
        Where<CourseEntityInfo, Integer> where = builder.where();
        where.eq(CourseEntityTable.FILED_FILE_ID, fileId);
        return builder.queryForFirst();
    }

    /**
     * Deletes every row whose file id equals this entity's, not just the row with this entity's
     * generated id.
     */
    public void delete(CourseEntityInfo info) throws SQLException {
        DeleteBuilder<CourseEntityInfo, Integer> builder = getDao().deleteBuilder();
        Where<CourseEntityInfo, Integer> where = builder.where();
        where.eq(CourseEntityTable.FILED_FILE_ID, info.getFileID());
        builder.delete();
    }

    /**
     * Empties the whole table, with no uid scoping, unlike CourseDao.clear.
     */
    public void clear() throws SQLException {
        DeleteBuilder<CourseEntityInfo, Integer> builder = getDao().deleteBuilder();
        builder.delete();
    }
}
