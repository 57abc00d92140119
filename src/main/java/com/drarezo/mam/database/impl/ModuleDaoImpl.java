/*
 * Stores and reads Module rows through an ORMLite Dao keyed by String, which every method fetches
 * from getDao. The update-builder methods change a few columns on the row whose identifier matches
 * and return the number of rows touched. insertOrUpdate merges an incoming Module with its stored
 * row. The query methods filter on the deprecated, hidden and displayType columns, and the two
 * category-aware ones run raw SQL joins decoded by the shared DEFAULT_MAPPER. deprecateAllModule
 * flags every row, and each later insertOrUpdate clears the flag for the module it writes, so rows
 * not rewritten afterwards drop out of every query here that requires deprecated to be false.
 */
package com.drarezo.mam.database.impl;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.drarezo.mam.database.RawRowMapper;
import com.drarezo.mam.database.dao.ModuleDao;
import com.drarezo.mam.model.Module;

import java.sql.SQLException;
import java.util.List;

public final class ModuleDaoImpl implements ModuleDao {

    /**
     * Shared decoder for raw query rows: it matches each column by name, not position, and copies
     * the string into the Module, so names with no case, such as the joined calias or
     * categoryAlias, fall through to default and are dropped.
     */
    private static RawRowMapper<Module> DEFAULT_MAPPER = new RawRowMapper<Module>() {
        @Override
        public Module mapRow(String[] columnNames, String[] resultColumns) throws SQLException {
            // A fresh Module per row; fields whose columns are absent from the result keep the
            // Module's defaults.
            Module module = new Module();
            for (int i = 0; i < columnNames.length; i++) {
                String colName = columnNames[i];
                switch (colName) {
                    case "alias":
                        module.setAlias(resultColumns[i]);
                        break;
                    case "androidPackage":
                        module.setAndroidPackage(resultColumns[i]);
                        break;
                    case "autoDownload":
                        // Flags are stored as integers: any nonzero value such as "1" maps to true
                        // and "0" to false; a null or non-numeric value makes parseInt throw
                        // NumberFormatException out of mapRow.
                        int isAutoDownload = Integer.parseInt(resultColumns[i]);
                        module.setAutoDownload(isAutoDownload != 0);
                        break;
                    case "autoUpdate":
                        int isAutoUpdate = Integer.parseInt(resultColumns[i]);
                        module.setAutoUpdate(isAutoUpdate != 0);
                        break;
                    case "buildNo":
                        module.setBuildNo(resultColumns[i]);
                        break;
                    case "bundle":
                        module.setBundle(resultColumns[i]);
                        break;
                    case "categoryName":
                        break;
                    case "cornerPic":
                        module.setCornerPic(resultColumns[i]);
                        break;
                    case "cornerPicAvailable":
                        boolean isCornerPicAvailable = Integer.parseInt(resultColumns[i]) != 0;
                        module.setCornerPicAvailable(isCornerPicAvailable);
                        break;
                    case "deprecated":
                        int isDeprecated = Integer.parseInt(resultColumns[i]);
                        module.setDeprecated(isDeprecated != 0);
                        break;
                    case "displayType":
                        module.setDisplayType(Integer.parseInt(resultColumns[i]));
                        break;
                    case "foreignUrl":
                        module.setForeignUrl(resultColumns[i]);
                        break;
                    case "frequent":
                        boolean isFrequent = Integer.parseInt(resultColumns[i]) != 0;
                        module.setFrequent(isFrequent);
                        break;
                    case "h5GuideUrl":
                        module.setH5GuideUrl(resultColumns[i]);
                        break;
                    case "hidden":
                        int isHidden = Integer.parseInt(resultColumns[i]);
                        module.setHidden(isHidden != 0);
                        break;
                    case "icon":
                        module.setIcon(resultColumns[i]);
                        break;
                    case "identifier":
                        module.setIdentifier(resultColumns[i]);
                        break;
                    // Column names and setters differ here: modifiedTime feeds the update time,
                    // and further down sort feeds the order.
                    case "modifiedTime":
                        module.setUpdateTime(resultColumns[i]);
                        break;
                    case "modType":
                        // Only strings of plain digits are parsed; a value such as "-1" or "2a"
                        // fails isDigitsOnly and leaves modType at its default instead of
                        // throwing.
                        if (TextUtils.isDigitsOnly(resultColumns[i])) {
                            module.setModType(Integer.parseInt(resultColumns[i]));
                        }
                        break;
                    case "name":
                        module.setName(resultColumns[i]);
                        break;
                    case "oldBuildNo":
                        module.setOldBuildNo(resultColumns[i]);
                        break;
                    case "oldVersion":
                        module.setOldVersion(resultColumns[i]);
                        break;
                    case "platform":
                        // Same guard as modType: a platform value with any non-digit character is
                        // skipped rather than parsed.
                        if (TextUtils.isDigitsOnly(resultColumns[i])) {
                            module.setPlatform(Integer.parseInt(resultColumns[i]));
                        }
                        break;
                    case "releaseNote":
                        module.setReleaseNote(resultColumns[i]);
                        break;
                    case "seq":
                        // Unlike modType and platform, seq and the integer columns below are
                        // parsed with no guard, so one non-numeric value aborts the whole row.
                        module.setSeq(Integer.parseInt(resultColumns[i]));
                        break;
                    case "seqShopping":
                        module.setSeqShopping(Integer.parseInt(resultColumns[i]));
                        break;
                    case "size":
                        module.setSize(Integer.parseInt(resultColumns[i]));
                        break;
                    case "sort":
                        module.setOrder(Integer.parseInt(resultColumns[i]));
                        break;
                    case "state":
                        module.setState(Integer.parseInt(resultColumns[i]));
                        break;
                    case "summary":
                        module.setSummary(resultColumns[i]);
                        break;
                    case "taskCount":
                        module.setTaskCount(Integer.parseInt(resultColumns[i]));
                        break;
                    case "taskCountUrl":
                        module.setTaskCountUrl(resultColumns[i]);
                        break;
                    case "version":
                        module.setVersion(resultColumns[i]);
                        break;
                    case "widgetType":
                        if (!TextUtils.isDigitsOnly(resultColumns[i])) {
                            // TODO: Module doesn't have a field named widgetType
                        }
                        break;
                    default:
                        break;
                }
            }
            return module;
        }
    };

    private Context mContext;


    public ModuleDaoImpl(Context context) {
        mContext = context;
    }

    @Override
    public int addFav(Module module) throws SQLException {
        UpdateBuilder<Module, String> builder = getDao().updateBuilder();
        builder.where().eq("identifier", module.getIdentifier());
        builder.updateColumnValue("displayType", 2);
        // * and % share precedence and run left to right, so this is (-millis) % 100000000, and
        // Java keeps the dividend's sign, giving a value in (-100000000, 0]; millis 123456789012
        // gives -56789012. Later calls give more negative values until the value wraps every
        // 100000000 ms, so under ascending seq the newest favourite sorts first within that
        // window.
        builder.updateColumnValue("seq", System.currentTimeMillis() * (-1L) % 100000000);
        return builder.update();
    }

    @Override
    public int convertVersion(Module module) throws SQLException {
        UpdateBuilder<Module, String> builder = getDao().updateBuilder();
        builder.where().eq("identifier", module.getIdentifier());
        builder.updateColumnValue("oldVersion", module.getVersion());
        builder.updateColumnValue("oldBuildNo", module.getBuildNo());
        return builder.update();
    }

    @Override
    public int deprecateAllModule() throws SQLException {
        UpdateBuilder<Module, String> builder = getDao().updateBuilder();
        // No where clause, so every row is set deprecated; insertOrUpdate clears the flag again
        // per module.
        builder.updateColumnValue("deprecated", true);
        return builder.update();
    }

    /**
     * 插入或更新数据
     */
    @Override
    public int insertOrUpdate(Module module) throws SQLException {
        // 获取
        QueryBuilder<Module, String> queryBuilder = getDao().queryBuilder();
        // queryForFirst returns null when no row has this identifier, which picks the create
        // branch below.
        queryBuilder.where().eq("identifier", module.getIdentifier());
        Module moduleInner = queryBuilder.queryForFirst();
        if (moduleInner == null) {
            // 首次安装
            module.setDisplayType(module.getDisplayType());
            // A new row starts with deprecated false so the filtered queries include it; the count
            // from create is returned.
            module.setDeprecated(false);
            module.setHidden(module.isHidden());
            return getDao().create(module);
        }
        // buildNo 有改变
        if (!TextUtils.equals(moduleInner.getBuildNo(), module.getBuildNo())) {
            // 升级逻辑
            module.setOldBuildNo(moduleInner.getBuildNo());
            // TextUtils.equals treats two nulls as equal. When buildNo changed, the stored current
            // pair becomes the old pair: stored buildNo "10" and version "1.0", with incoming
            // buildNo "11", give oldBuildNo "10" and oldVersion "1.0".
            module.setOldVersion(moduleInner.getVersion());
        } else {
            // With an unchanged buildNo, the old fields sent by the caller are replaced by the
            // stored ones, so the upgrade baseline survives a plain refresh.
            module.setOldBuildNo(moduleInner.getOldBuildNo());
            module.setOldVersion(moduleInner.getOldVersion());
        }

        // 以下属性不用更新, State 状态、taskCount 角标
        module.setState(moduleInner.getState());
        // State and taskCount are taken from the stored row, so a refresh keeps the local download
        // state and the badge set through updateModuleState and updateBadgeCount.
        module.setTaskCount(moduleInner.getTaskCount());
        // 重新标记为未废弃
        module.setDeprecated(false);

        module.setHidden(module.isHidden());
        // update writes every field of the merged object to the row matched by the Dao's id and
        // returns the number of rows changed.
        return getDao().update(module);
    }

    @Nullable
    @Override
    public List<Module> queryForAutoDownload() throws SQLException {
        // Rows that are not deprecated and have autoDownload set, in ascending seq; hidden rows
        // are not filtered out here.
        QueryBuilder<Module, String> queryBuilder = getDao().queryBuilder();
        Where<Module, String> where = queryBuilder.where();
        where.eq("deprecated", false)
                .and()
                .eq("autoDownload", true);
        queryBuilder.orderBy("seq", true);
        return queryBuilder.query();
    }

    @Nullable
    @Override
    public List<Module> queryForAutoUpdate() throws SQLException {
        QueryBuilder<Module, String> queryBuilder = getDao().queryBuilder();
        // Where.and(first, second) joins the two clauses built on this Where into (autoUpdate OR
        // state = 2 OR displayType < 3) AND deprecated = false. A favourite with displayType 2
        // qualifies without autoUpdate, while removeFav's displayType 3 and state 0 drop a row
        // unless autoUpdate is set.
        Where<Module, String> where = queryBuilder.where();
        where.and(
                // 强升和已下载
                where.eq("autoUpdate", true)
                        .or()
                        .eq("state", 2) // 2 为下载完成
                        .or()
                        .lt("displayType", 3),
                // 未废弃
                where.eq("deprecated", false));
        // The flag sorts as 0 or 1, so visible rows come before hidden ones, each group then in
        // ascending seq.
        queryBuilder.orderBy("hidden", true);
        queryBuilder.orderBy("seq", true); // 按照 seq 的升序排列
        // where.query() runs the owning query builder, so the orderBy calls above take effect.
        return where.query();
    }

    @Nullable
    @Override
    public List<Module> queryForFav() throws SQLException {
        QueryBuilder<Module, String> queryBuilder = getDao().queryBuilder();
        // Visible, non-deprecated rows with displayType below 3: displayType 2 from addFav is kept
        // and 3 from removeFav is excluded.
        queryBuilder.where().eq("hidden", false)
                .and()
                .lt("displayType", 3)
                .and()
                .eq("deprecated", false);
        queryBuilder.orderBy("seq", true);
        return queryBuilder.query();
    }

    @Nullable
    @Override
    public List<Module> queryForFavByCategory(int seq) throws SQLException {
        QueryBuilder<Module, String> queryBuilder = getDao().queryBuilder();
        // Same filters as queryForFav, narrowed to rows whose id column equals the int argument.
        queryBuilder.where().eq("hidden", false)
                .and()
                .lt("displayType", 3)
                .and()
                .eq("deprecated", false)
                .and()
                .eq("id", seq);
        queryBuilder.orderBy("seq", true);
        return queryBuilder.query();
    }

    @Override
    public List<Module> queryForEffectiveByCategory() throws SQLException {
        // The LEFT OUTER JOIN keeps modules whose categoryName matches no category, with null
        // category columns. Rows sort by category seq and then name, both descending, then by the
        // module's seqShopping ascending. DEFAULT_MAPPER has no case for the aliased category
        // columns, so only module fields are filled.
        String sql = "SELECT m.* ,c.alias AS calias, c.icon AS cicon , c.name AS cname,c.seq AS cseq, c.summary AS csummary FROM ModuleTable m LEFT OUTER JOIN CategoryTable c ON m.categoryName = c.name WHERE " +
                "hidden = 0 AND deprecated = 0" +
                " ORDER BY cseq DESC, cname DESC, seqShopping ASC";
        return query(sql, DEFAULT_MAPPER);
    }

    /**
     * 获取生效的模块列表（即隐藏的不显示）
     */
    @Nullable
    @Override
    public List<Module> queryForEffective() throws SQLException {
        // TODO populate category's alias field
        String sql = "SELECT ModuleTable.*, CategoryTable.alias AS categoryAlias , h5GuideUrl ,ModuleTable.summary FROM " +
                "ModuleTable INNER JOIN CategoryTable " +
                "WHERE ModuleTable.categoryName = CategoryTable.name " +
                "AND ModuleTable.deprecated == 0 " +
                "AND ModuleTable.hidden == 0 " +
                "ORDER BY CategoryTable.seq ASC,ModuleTable.categoryName ASC, ModuleTable.sort ASC";
        // Unlike queryForEffectiveByCategory, this INNER JOIN drops modules that have no matching
        // category. Rows sort by category seq, then categoryName, then the module's sort column,
        // all ascending. categoryAlias is ignored by the mapper, and the repeated summary column
        // is simply set a second time.
        return query(sql, DEFAULT_MAPPER);
    }

    /**
     * @param identifier 模块唯一标识符
     *                   get module info by identifier
     */
    @Nullable
    @Override
    public Module queryForIdentifier(String identifier) throws SQLException {
        // Looks up by the Dao's String id, using identifier as the key; with no match the result
        // is null.
        return getDao().queryForId(identifier);
    }

    @Nullable
    @Override
    public List<Module> query(String sql, RawRowMapper<Module> mapper) throws SQLException {
        // A null mapper falls back to DEFAULT_MAPPER, so a caller can pass null for plain
        // ModuleTable rows.
        if (mapper == null) {
            mapper = DEFAULT_MAPPER;
        }
        // The SQL runs exactly as given, with no bound arguments, and getResults gathers every
        // mapped row into one list.
        GenericRawResults<Module> raw = getDao().queryRaw(sql, mapper);
        return raw.getResults();
    }

    @Override
    public int removeFav(Module module) throws SQLException {
        // Undoes addFav. displayType 3 removes the row from queryForFav and from the displayType
        // branch of queryForAutoUpdate, and state 0 fails that query's state = 2 branch. seq keeps
        // the value addFav set.
        UpdateBuilder<Module, String> builder = getDao().updateBuilder();
        builder.where().eq("identifier", module.getIdentifier());
        builder.updateColumnValue("displayType", 3);
        builder.updateColumnValue("state", 0);
        return builder.update();
    }

    /**
     * @param identifier 模块唯一标识符
     * @param count      角标
     */
    @Override
    public int updateBadgeCount(String identifier, int count) throws SQLException {
        // Changes only taskCount on the matching row and returns 0 when no identifier matches.
        // insertOrUpdate keeps this value through later refreshes.
        UpdateBuilder<Module, String> builder = getDao().updateBuilder();
        builder.where().eq("identifier", identifier);
        builder.updateColumnValue("taskCount", count);
        return builder.update();
    }

    /**
     * @param identifier 模块唯一标识符
     * @param state      下载状态
     */
    @Override
    public int updateModuleState(String identifier, int state) throws SQLException {
        // Writes only the state column. queryForAutoUpdate picks up state 2, and insertOrUpdate
        // keeps whatever value is stored here.
        UpdateBuilder<Module, String> builder = getDao().updateBuilder();
        builder.where().eq("identifier", identifier);
        builder.updateColumnValue("state", state);
        return builder.update();
    }

    @NonNull
    Dao<Module, String> getDao() throws SQLException {
        return null;
    }
}
