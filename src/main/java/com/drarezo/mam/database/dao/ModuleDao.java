/*
 * Declares the operations for storing and reading modules. Each method may throw SQLException. The
 * update and write methods return an int count. The query methods return a list that may be null,
 * or one Module looked up by identifier. The generic query takes raw SQL plus a RawRowMapper that
 * builds one Module from each row's column names and values.
 */
package com.drarezo.mam.database.dao;

import android.support.annotation.Nullable;

import com.drarezo.mam.database.RawRowMapper;
import com.drarezo.mam.model.Module;

import java.sql.SQLException;
import java.util.List;

public interface ModuleDao {

    int addFav(Module module) throws SQLException;

    int convertVersion(Module module) throws SQLException;

    int deprecateAllModule() throws SQLException;

    int insertOrUpdate(Module module) throws SQLException;

    /**
     * The mapper turns each result row into a Module, and the list may be null per the annotation.
     */
    @Nullable
    List<Module> query(String sql, RawRowMapper<Module> mapper) throws SQLException;

    @Nullable
    List<Module> queryForAutoDownload() throws SQLException;

    @Nullable
    List<Module> queryForAutoUpdate() throws SQLException;

    /**
     * @return 生效的模块列表（即隐藏的不显示）
     */
    @Nullable
    List<Module> queryForEffective() throws SQLException;

    @Nullable
    List<Module> queryForEffectiveByCategory() throws SQLException;

    @Nullable
    List<Module> queryForFav() throws SQLException;

    @Nullable
    List<Module> queryForFavByCategory(int seq) throws SQLException;

    /**
     * @param identifier 模块唯一标识符
     * get module info by identifier
     */
    @Nullable
    Module queryForIdentifier(String identifier) throws SQLException;

    int removeFav(Module module) throws SQLException;

    /**
     * @param identifier 模块唯一标识符
     * @param count      角标
     */
    int updateBadgeCount(String identifier, int count) throws SQLException;
    /**
     * @param identifier 模块唯一标识符
     * @param state      下载状态
     */
    int updateModuleState(String identifier, int state) throws SQLException;


}
