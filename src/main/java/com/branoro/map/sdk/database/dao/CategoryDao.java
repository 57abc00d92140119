/*
 * Reads category rows through an ORMLite Dao resolved per call from MamOpenHelper for the current
 * MamSdk.empId(), with a single shared instance and a seq-ordered listing.
 */
package com.branoro.map.sdk.database.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.drarezo.mam.MamSdk;
import com.branoro.map.sdk.database.MamOpenHelper;
import com.branoro.map.sdk.model.CategoryInfo;

import java.sql.SQLException;
import java.util.List;

public class CategoryDao extends BaseDao<CategoryInfo, String> {

    private Context context;
    private ModuleDao newModuleDao;

    public CategoryDao(Context context) {
        this.context = context;
    }

    private static CategoryDao instance;

    /**
     * First call creates the shared instance with the application context; later calls ignore
     * their context.
     */
    public static CategoryDao getInstance(Context context) {
        if (instance == null) {
            instance = new CategoryDao(context.getApplicationContext());
            instance.newModuleDao = ModuleDao.getInstance(context);
        }
        return instance;
    }

    @Override
    public Dao<CategoryInfo, String> getDao() throws SQLException {
        // Looked up on every call, so each query uses the helper for whatever empId is current at
        // that moment.
        return MamOpenHelper.getByEmpId(context, MamSdk.empId()).getNewCategoryDao();
    }

    /**
     * 按seq排序查询全部分类
     */
    public List<CategoryInfo> queryAllBySort(boolean isASC) throws SQLException {
        QueryBuilder<CategoryInfo, String> builder = getDao().queryBuilder();
        // isASC true sorts seq ascending, false descending.
        builder.orderBy("seq", isASC);
        return builder.query();
    }

}
