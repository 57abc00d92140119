/*
 * Stores and queries module rows through an ORMLite Dao that getDao resolves on every call from
 * MamOpenHelper for the current MamSdk.empId(). Writes either replace a whole row (insertOrUpdate,
 * updateVersion) or patch single columns matched by identifier, and deprecate and deprecateAll
 * flag rows instead of removing them. Reads mostly leave out deprecated and hidden rows; three raw
 * SQL joins with CategoryTable map string columns back into ModuleInfo by column name, and one of
 * them interleaves category headers and null separators into a mixed list. Because insertOrUpdate
 * clears the deprecated flag, calling deprecateAll and then insertOrUpdate for each current module
 * leaves only the missing ones deprecated.
 */
package com.branoro.map.sdk.database.dao;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.SparseArray;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.dao.RawRowMapper;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.drarezo.log.MLog;
import com.drarezo.mam.MamSdk;
import com.branoro.map.sdk.database.MamOpenHelper;
import com.branoro.map.sdk.model.CategoryInfo;
import com.branoro.map.sdk.model.ModuleInfo;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ModuleDao extends BaseDao<ModuleInfo, String> {

    /**
     * Application context when created through getInstance; used only to resolve the database
     * helper in getDao.
     */
    private Context context;

    public ModuleDao(Context context) {
        this.context = context;
    }

    private static ModuleDao instance;

    /**
     * Lazily creates the shared instance on first call; the context of later calls is ignored, and
     * only its application context is kept.
     */
    public static ModuleDao getInstance(@NonNull Context context) {
        if (instance == null) {
            instance = new ModuleDao(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public Dao<ModuleInfo, String> getDao() throws SQLException {
        // Resolved on each call rather than cached, so every operation runs against the helper for
        // the empId current at that moment.
        return MamOpenHelper.getByEmpId(context, MamSdk.empId()).getNewModuleDao();
    }

    /**
     * 插入或更新
     */
    public void insertOrUpdate(ModuleInfo moduleInfo) throws SQLException {
        // Looks up the stored row by the identifier column; its state, taskCount and build fields
        // decide what the overwrite below keeps.
        QueryBuilder<ModuleInfo, String> builder = getDao().queryBuilder();
        builder.where().eq("identifier", moduleInfo.getIdentifier());
        ModuleInfo old = builder.queryForFirst();
        // New module: stored as given, with deprecated cleared.
        if (old == null) {
            moduleInfo.setDisplayType(moduleInfo.getDisplayType());
            moduleInfo.setDeprecated(false);
            moduleInfo.setHidden(moduleInfo.isHidden());
            getDao().create(moduleInfo);
        } else {
            // When the incoming buildNo differs from the stored one, the stored buildNo and
            // version become the old pair; e.g. stored 12 and incoming 13 gives oldBuildNo 12.
            // When they match, the previously recorded old pair is kept, so a repeated sync of the
            // same build does not overwrite it. TextUtils.equals treats two nulls as equal.
            if (!TextUtils.equals(old.getBuildNo(), moduleInfo.getBuildNo())) {
                moduleInfo.setOldBuildNo(old.getBuildNo());
                moduleInfo.setOldVersion(old.getVersion());
            } else {
                moduleInfo.setOldBuildNo(old.getOldBuildNo());
                moduleInfo.setOldVersion(old.getOldVersion());
            }
            // state and taskCount are kept from the stored row, so an incoming object cannot reset
            // them; deprecated is cleared so the row counts as current again.
            moduleInfo.setState(old.getState());
            moduleInfo.setTaskCount(old.getTaskCount());
            moduleInfo.setDeprecated(false);
            moduleInfo.setHidden(moduleInfo.isHidden());
            moduleInfo.setUpgrade(moduleInfo.isUpgrade());
            // update writes every column of the incoming object, matched on its id field,
            // replacing the stored row.
            getDao().update(moduleInfo);
        }
    }

    /**
     * 单独更新版本
     */
    public void updateVersion(ModuleInfo moduleInfo) throws SQLException {
        // The identifier must already have a row: the first match is modified in place, and only
        // buildNo and version change, leaving oldBuildNo and oldVersion as they were.
        QueryBuilder<ModuleInfo, String> builder = getDao().queryBuilder();
        builder.where().eq("identifier", moduleInfo.getIdentifier());
        ModuleInfo old = builder.queryForFirst();
        old.setBuildNo(moduleInfo.getBuildNo());
        old.setVersion(moduleInfo.getVersion());
        getDao().update(old);
    }

    /**
     * 更新状态
     */
    public void setState(String identifier, int state) {
        try {
            // Patches only the state column of rows whose identifier matches; no match updates
            // nothing, and a SQLException is logged instead of thrown.
            UpdateBuilder<ModuleInfo, String> builder = getDao().updateBuilder();
            builder.where().eq("identifier", identifier);
            builder.updateColumnValue("state", state);
            builder.update();
        } catch (SQLException e) {
            MLog.e(e);
        }
    }

    /**
     * 全部废弃
     */
    public void deprecateAll() {
        try {
            // No where clause, so every row in the table is flagged; insertOrUpdate clears the
            // flag again for each module it writes.
            UpdateBuilder<ModuleInfo, String> updateBuilder = getDao().updateBuilder();
            updateBuilder.updateColumnValue("deprecated", true);
            updateBuilder.update();
        } catch (SQLException e) {
            MLog.e(e);
        }
    }

    /**
     * 废弃模块
     */
    public void deprecate(String identifier) {
        try {
            // Flags only the rows matching identifier; errors are logged, not thrown.
            UpdateBuilder<ModuleInfo, String> updateBuilder = getDao().updateBuilder();
            updateBuilder.updateColumnValue("deprecated", true);
            updateBuilder.where().eq("identifier", identifier);
            updateBuilder.update();
        } catch (SQLException e) {
            MLog.e(e);
        }
    }

    /**
     * Runs a raw query and builds a ModuleInfo per row by matching each column name; columns with
     * no case, such as unmatched join aliases, are dropped. Values arrive as strings: integer
     * columns go through Integer.parseInt, booleans are true for any non-zero number, and
     * platform, modType and widgetType are set only when the text passes the digit check. If a
     * name appears twice in the select list, the later column wins because it is assigned last.
     */
    private List<ModuleInfo> handleEffective(String sql) throws SQLException {
        GenericRawResults<ModuleInfo> results = getDao().queryRaw(sql, new RawRowMapper<ModuleInfo>() {
            @Override
            public ModuleInfo mapRow(String[] columnNames, String[] resultColumns) throws SQLException {
                ModuleInfo moduleInfo = new ModuleInfo();
                for (int i = 0; i < columnNames.length; i++) {
                    String name = columnNames[i];
                    switch (name) {
                        case "name":
                            moduleInfo.setName(resultColumns[i]);
                            break;
                        case "summary":
                            moduleInfo.setSummary(resultColumns[i]);
                            break;
                        case "alias":
                            moduleInfo.setAlias(resultColumns[i]);
                            break;
                        case "identifier":
                            moduleInfo.setIdentifier(resultColumns[i]);
                            break;
                        case "platform":
                            // A minus sign fails isDigitsOnly, so negative values leave platform
                            // at its default instead of being parsed.
                            if (TextUtils.isDigitsOnly(resultColumns[i])) {
                                moduleInfo.setPlatform(Integer.parseInt(resultColumns[i]));
                            }
                            break;
                        case "icon":
                            moduleInfo.setIcon(resultColumns[i]);
                            break;
                        case "buildNo":
                            moduleInfo.setBuildNo(resultColumns[i]);
                            break;
                        case "version":
                            moduleInfo.setVersion(resultColumns[i]);
                            break;
                        case "releaseNote":
                            moduleInfo.setReleaseNote(resultColumns[i]);
                            break;
                        case "modifiedTime":
                            moduleInfo.setModifiedTime(resultColumns[i]);
                            break;
                        case "size":
                            moduleInfo.setSize(Integer.parseInt(resultColumns[i]));
                            break;
                        case "bundle":
                            moduleInfo.setBundle(resultColumns[i]);
                            break;
                        case "seq":
                            moduleInfo.setSeq(Integer.parseInt(resultColumns[i]));
                            break;
                        case "autoDownload":
                            // Booleans are stored as integers; e.g. "0" gives false, while "1" or
                            // "2" gives true.
                            moduleInfo.setAutoDownload(Integer.parseInt(resultColumns[i]) != 0);
                            break;
                        case "autoUpdate":
                            moduleInfo.setAutoUpdate(Integer.parseInt(resultColumns[i]) != 0);
                            break;
                        case "hidden":
                            moduleInfo.setHidden(Integer.parseInt(resultColumns[i]) != 0);
                            break;
                        case "displayType":
                            moduleInfo.setDisplayType(Integer.parseInt(resultColumns[i]));
                            break;
                        case "categoryName":
                            moduleInfo.setCategoryName(resultColumns[i]);
                            break;
                        case "oldBuildNo":
                            moduleInfo.setOldBuildNo(resultColumns[i]);
                            break;
                        case "oldVersion":
                            moduleInfo.setOldVersion(resultColumns[i]);
                            break;
                        case "isFavorite":
                            moduleInfo.setFavorite(Integer.parseInt(resultColumns[i]) != 0);
                            break;
                        case "state":
                            moduleInfo.setState(Integer.parseInt(resultColumns[i]));
                            break;
                        case "deprecated":
                            moduleInfo.setDeprecated(Integer.parseInt(resultColumns[i]) != 0);
                            break;
                        case "taskCountUrl":
                            moduleInfo.setTaskCountUrl(resultColumns[i]);
                            break;
                        // The sort column feeds setOrder, not a field named sort.
                        case "sort":
                            moduleInfo.setOrder(Integer.parseInt(resultColumns[i]));
                            break;
                        case "frequent":
                            moduleInfo.setFrequent(Integer.parseInt(resultColumns[i]) != 0);
                            break;
                        case "cornerPicAvailable":
                            moduleInfo.setCornerPicAvailable(Integer.parseInt(resultColumns[i]) != 0);
                            break;
                        case "cornerPic":
                            moduleInfo.setCornerPic(resultColumns[i]);
                            break;
                        case "modType":
                            if (TextUtils.isDigitsOnly(resultColumns[i])) {
                                moduleInfo.setModType(Integer.parseInt(resultColumns[i]));
                            }
                            break;
                        case "widgetType":
                            if (TextUtils.isDigitsOnly(resultColumns[i])) {
                                moduleInfo.setWidgetType(Integer.parseInt(resultColumns[i]));
                            }
                            break;
                        case "foreignUrl":
                            moduleInfo.setForeignUrl(resultColumns[i]);
                            break;
                        case "androidPackage":
                            moduleInfo.setAndroidPackage(resultColumns[i]);
                            break;
                        case "h5GuideUrl":
                            moduleInfo.setH5GuideUrl(resultColumns[i]);
                            break;
                        case "taskCount":
                            moduleInfo.setTaskCount(Integer.parseInt(resultColumns[i]));
                            break;
                        case "seqShopping":
                            moduleInfo.setSeqShopping(Integer.parseInt(resultColumns[i]));
                            break;
                        case "upgrade":
                            moduleInfo.setUpgrade(Integer.parseInt(resultColumns[i]) != 0);
                            break;
                        case "cardSeq":
                            moduleInfo.setCardSeq(Integer.parseInt(resultColumns[i]));
                            break;
                        case "cardStatus":
                            moduleInfo.setCardStatus(Integer.parseInt(resultColumns[i]));
                            break;
                        case "showCard":
                            moduleInfo.setShowCard(Integer.parseInt(resultColumns[i]) != 0);
                            break;
                        case "widgetId":
                            moduleInfo.setWidgetId(Long.parseLong(resultColumns[i]));
                            break;
                        // The category alias, selected as categoryAlias by queryForEffective, is
                        // stored through setArg2, so callers read it from that field.
                        case "categoryAlias":
                            moduleInfo.setArg2(resultColumns[i]);
                            break;
                        default:
                            break;
                    }
                }
                return moduleInfo;
            }
        });

        return results.getResults();
    }

    /**
     * 获取有效模块(非废弃,非隐藏)
     */
    public List<ModuleInfo> queryForEffective() throws SQLException {
        // INNER JOIN with the WHERE match drops modules whose categoryName has no CategoryTable
        // row. Rows are grouped by category seq ascending, then category name, then seqShopping
        // ascending within a category.
        String sql = "SELECT ModuleTable.*, CategoryTable.alias AS categoryAlias , h5GuideUrl ,ModuleTable.summary FROM ModuleTable INNER JOIN CategoryTable WHERE ModuleTable.categoryName = CategoryTable.name AND ModuleTable.deprecated == 0 AND ModuleTable.hidden == 0 ORDER BY CategoryTable.seq ASC,ModuleTable.categoryName ASC, ModuleTable.seqShopping ASC";
        return handleEffective(sql);
    }

    /**
     * 获取自动下载的模块
     */
    public List<ModuleInfo> queryForAutoDownload() throws SQLException {
        QueryBuilder<ModuleInfo, String> builder = getDao().queryBuilder();
        // Hidden rows are not excluded here, only deprecated ones; seq is sorted descending.
        builder.where().eq("deprecated", false).and().eq("autoDownload", true);
        builder.orderBy("seq", false);
        return builder.query();
    }

    /**
     * 添加收藏
     */
    public void addFavorite(ModuleInfo moduleInfo) throws SQLException {
        UpdateBuilder<ModuleInfo, String> builder = getDao().updateBuilder();
        builder.where().eq("identifier", moduleInfo.getIdentifier());
        // displayType 2 puts the module into the favorite set, which the favorite queries select
        // as displayType under 3.
        builder.updateColumnValue("displayType", 2);
        // seq becomes the negated current time in milliseconds modulo 100000000, so it lies
        // between -99999999 and 0; e.g. 1234567890123 ms gives -67890123. A later favorite gets a
        // more negative seq and so sorts after earlier ones in seq-descending lists, until the
        // value wraps every 100000000 ms.
        builder.updateColumnValue("seq", (System.currentTimeMillis() * -1) % 100000000);
        builder.update();
    }

    /**
     * 删除收藏
     */
    public void removeFavorite(ModuleInfo moduleInfo) throws SQLException {
        UpdateBuilder<ModuleInfo, String> builder = getDao().updateBuilder();
        builder.where().eq("identifier", moduleInfo.getIdentifier());
        // displayType 3 takes the module out of the favorite set (displayType under 3), and state
        // is reset to 0.
        builder.updateColumnValue("displayType", 3);
        builder.updateColumnValue("state", 0);
        builder.update();
    }

    /**
     * 获取需要更新的模块
     */
    public List<ModuleInfo> queryForAutoUpdate() throws SQLException {
        QueryBuilder<ModuleInfo, String> builder = getDao().queryBuilder();
        Where<ModuleInfo, String> where = builder.where();
        //(autoUpdate 或 state为5 或 displayType小于3) 且 非废弃
        where.and(where.eq("autoUpdate", true).or().eq("state", 5).or().lt("displayType", 3),
                where.eq("deprecated", false));
        // Non-hidden rows come first (hidden ascending), then seq descending; where.query() runs
        // the owning builder, so these orderings apply.
        builder.orderBy("hidden", true);
        builder.orderBy("seq", false);
        return where.query();
    }

    /**
     * 版本转换
     */
    public void convertVersion(ModuleInfo moduleInfo) {
        try {
            // Copies the module's current version and buildNo into the old pair, so afterwards old
            // and current match; any exception is logged, not thrown.
            UpdateBuilder<ModuleInfo, String> updateBuilder = getDao().updateBuilder();
            updateBuilder.where().eq("identifier", moduleInfo.getIdentifier());
            updateBuilder.updateColumnValue("oldVersion", moduleInfo.getVersion());
            updateBuilder.updateColumnValue("oldBuildNo", moduleInfo.getBuildNo());
            updateBuilder.update();
        } catch (Exception e) {
            MLog.e(e);
        }
    }

    /**
     * 更新待办数量
     */
    public void updateBadgeCount(String identifier, int count) {
        try {
            // Overwrites taskCount for the identifier; insertOrUpdate later keeps this value
            // rather than taking it from the incoming object.
            UpdateBuilder<ModuleInfo, String> updateBuilder = getDao().updateBuilder();
            updateBuilder.where().eq("identifier", identifier);
            updateBuilder.updateColumnValue("taskCount", count);
            updateBuilder.update();
        } catch (Exception e) {
            MLog.e(e);
        }
    }

    /**
     * 关键词匹配(模糊,非废弃,非隐藏)
     */
    public List<ModuleInfo> queryByKeyword(String keyword, long limit, long offset) throws SQLException {
        QueryBuilder<ModuleInfo, String> builder = getDao().queryBuilder();
        // The keyword is bound as a parameter and used as the whole LIKE pattern, so the caller
        // supplies any % or _ wildcards and escapes literal ones with '/'; e.g. "%mail%" matches
        // names containing mail, while "mail" alone matches only that name.
        builder.where().raw("name LIKE ? ESCAPE '/'", new SelectArg("name", keyword)).and().eq("deprecated", false).and().eq("hidden", false);
        // Paging: limit 20 with offset 40 returns the 41st to 60th match; no ORDER BY is set, so
        // the order is whatever the database returns.
        builder.limit(limit);
        builder.offset(offset);
        return builder.query();
    }

    /**
     * 获取收藏模块(非隐藏,非废弃)
     */
    public List<ModuleInfo> queryForFavorite() throws SQLException {
        QueryBuilder<ModuleInfo, String> builder = getDao().queryBuilder();
        // Favorites are the rows with displayType below 3, such as the 2 written by addFavorite;
        // the 3 written by removeFavorite excludes a row. Ordered by seq descending.
        builder.where().eq("hidden", false).and().lt("displayType", 3).and().eq("deprecated", false);
        builder.orderBy("seq", false);
        return builder.query();
    }

    /**
     * 查询收藏栏模块
     */
    public List<Object> queryForFavoriteWithCategory() throws SQLException {
        // Builds a list for a favorites bar: module rows grouped by category, each group preceded
        // by its CategoryInfo, and each group after the first preceded by a null separator. The
        // LEFT OUTER JOIN keeps modules without a matching category, whose category fields stay
        // null, and the ORDER BY keeps each category's rows contiguous, which the grouping loop
        // relies on.
        final Map<Integer, CategoryInfo> categories = new HashMap<>();
        String SQL = "SELECT m.* ,c.alias AS calias, c.icon AS cicon , c.name AS cname,c.seq AS cseq, c.summary AS csummary FROM ModuleTable m LEFT OUTER JOIN CategoryTable c ON m.categoryName = c.name WHERE hidden = 0 AND displayType < 3 AND deprecated = 0 ORDER BY cseq DESC, cname DESC, seqShopping ASC";
        GenericRawResults<ModuleInfo> rawResults = getDao().queryRaw(SQL, new RawRowMapper<ModuleInfo>() {
            @Override
            public ModuleInfo mapRow(String[] columnNames, String[] resultColumns) throws SQLException {
                // Columns prefixed with c come from the joined category and fill a separate
                // CategoryInfo; the rest fill the module. Booleans here are true only for the
                // exact text "1", unlike handleEffective, which accepts any non-zero number.
                int length = columnNames.length;
                ModuleInfo moduleInfo = new ModuleInfo();
                CategoryInfo categoryInfo = new CategoryInfo();
                for (int i = 0; i < length; i++) {
                    switch (columnNames[i]) {
                        case "bundle":
                            moduleInfo.setBundle(resultColumns[i]);
                            break;
                        case "alias":
                            moduleInfo.setAlias(resultColumns[i]);
                            break;
                        case "androidPackage":
                            moduleInfo.setAndroidPackage(resultColumns[i]);
                            break;
                        case "taskCountUrl":
                            moduleInfo.setTaskCountUrl(resultColumns[i]);
                            break;
                        case "autoUpdate":
                            moduleInfo.setAutoUpdate(TextUtils.equals(resultColumns[i], "1"));
                            break;
                        case "autoDownload":
                            moduleInfo.setAutoDownload(TextUtils.equals(resultColumns[i], "1"));
                            break;
                        case "buildNo":
                            moduleInfo.setBuildNo(resultColumns[i]);
                            break;
                        case "categoryName":
                            moduleInfo.setCategoryName(resultColumns[i]);
                            break;
                        case "deprecated":
                            moduleInfo.setDeprecated(TextUtils.equals(resultColumns[i], "1"));
                            break;
                        case "displayType":
                            if (TextUtils.isDigitsOnly(resultColumns[i])) {
                                moduleInfo.setDisplayType(Integer.valueOf(resultColumns[i]));
                            }
                            break;
                        case "isFavorite":
                            moduleInfo.setFavorite(TextUtils.equals(resultColumns[i], "1"));
                            break;
                        case "foreignUrl":
                            moduleInfo.setForeignUrl(resultColumns[i]);
                            break;
                        case "frequent":
                            moduleInfo.setFrequent(TextUtils.equals(resultColumns[i], "1"));
                            break;
                        case "h5GuideUrl":
                            moduleInfo.setH5GuideUrl(resultColumns[i]);
                            break;
                        case "hidden":
                            moduleInfo.setHidden(TextUtils.equals(resultColumns[i], "1"));
                            break;
                        case "icon":
                            moduleInfo.setIcon(resultColumns[i]);
                            break;
                        case "identifier":
                            moduleInfo.setIdentifier(resultColumns[i]);
                            break;
                        case "modifiedTime":
                            moduleInfo.setModifiedTime(resultColumns[i]);
                            break;
                        case "modType":
                            if (TextUtils.isDigitsOnly(resultColumns[i])) {
                                moduleInfo.setModType(Integer.valueOf(resultColumns[i]));
                            }
                            break;
                        case "widgetType":
                            if (TextUtils.isDigitsOnly(resultColumns[i])) {
                                moduleInfo.setWidgetType(Integer.valueOf(resultColumns[i]));
                            }
                            break;
                        case "name":
                            moduleInfo.setName(resultColumns[i]);
                            break;
                        case "oldVersion":
                            moduleInfo.setOldVersion(resultColumns[i]);
                            break;
                        case "sort":
                            if (TextUtils.isDigitsOnly(resultColumns[i])) {
                                moduleInfo.setOrder(Integer.valueOf(resultColumns[i]));
                            }
                            break;
                        case "cornerPic":
                            moduleInfo.setCornerPic(resultColumns[i]);
                            break;
                        case "oldBuildNo":
                            moduleInfo.setOldBuildNo(resultColumns[i]);
                            break;
                        // A value can pass the digit check and still fail to parse, for instance
                        // one too large for an int; here that is logged and platform stays unset
                        // rather than failing the row.
                        case "platform":
                            try {
                                if (TextUtils.isDigitsOnly(resultColumns[i])) {
                                    moduleInfo.setPlatform(Integer.valueOf(resultColumns[i]));
                                }
                            } catch (Exception e) {
                                MLog.e(e);
                            }
                            break;
                        case "releaseNote":
                            moduleInfo.setReleaseNote(resultColumns[i]);
                            break;
                        case "seq":
                            // A minus sign fails the digit check, so negative values leave seq at
                            // its default in this mapper.
                            if (TextUtils.isDigitsOnly(resultColumns[i])) {
                                moduleInfo.setSeq(Integer.valueOf(resultColumns[i]));
                            }
                            break;
                        case "size":
                            if (TextUtils.isDigitsOnly(resultColumns[i])) {
                                moduleInfo.setSize(Integer.valueOf(resultColumns[i]));
                            }
                            break;
                        case "state":
                            if (TextUtils.isDigitsOnly(resultColumns[i])) {
                                moduleInfo.setState(Integer.valueOf(resultColumns[i]));
                            }
                            break;
                        case "taskCount":
                            if (TextUtils.isDigitsOnly(resultColumns[i])) {
                                moduleInfo.setTaskCount(Integer.valueOf(resultColumns[i]));
                            }
                            break;
                        case "seqShopping":
                            if (TextUtils.isDigitsOnly(resultColumns[i])) {
                                moduleInfo.setSeqShopping(Integer.valueOf(resultColumns[i]));
                            }
                            break;
                        case "version":
                            moduleInfo.setVersion(resultColumns[i]);
                            break;
                        case "calias":
                            categoryInfo.setAlias(resultColumns[i]);
                            break;
                        case "cicon":
                            categoryInfo.setIcon(resultColumns[i]);
                            break;
                        case "cseq":
                            // The null check matters because the outer join yields null category
                            // columns for modules without a matching category.
                            if (resultColumns[i] != null && TextUtils.isDigitsOnly(resultColumns[i])) {
                                categoryInfo.setSeq(Integer.valueOf(resultColumns[i]));
                            }
                            break;
                        case "cname":
                            categoryInfo.setName(resultColumns[i]);
                            break;
                        case "csummary":
                            categoryInfo.setSummary(resultColumns[i]);
                            break;
                        // These columns are skipped, so summary and cornerPicAvailable stay unset
                        // on modules from this query.
                        case "cornerPicAvailable":
                        case "summary":
                            break;
                        default:
                            break;
                    }
                }
                // The category travels with the module as its tag, which the grouping loop below
                // reads back.
                moduleInfo.setTag(categoryInfo);
                if (!categories.containsKey(categoryInfo.getSeq())) {
                    categories.put(categoryInfo.getSeq(), categoryInfo);
                }
                return moduleInfo;
            }
        });
        // retIndex tracks the position each item will have in the final list, counting headers and
        // separators as well as modules; sparseArray records where headers and nulls go.
        Iterator<ModuleInfo> itr = rawResults.iterator();
        List<Object> result = new ArrayList<>();
        SparseArray<CategoryInfo> sparseArray = new SparseArray<>();
        CategoryInfo categoryInfo = null;
        int retIndex = 0;
        while (itr.hasNext()) {
            ModuleInfo moduleInfo = itr.next();
            result.add(moduleInfo);
            // The first module opens the first group: its category header goes at position 0 and
            // the module follows at 1.
            if (categoryInfo == null) {
                categoryInfo = (CategoryInfo) moduleInfo.getTag();
                sparseArray.put(0, categoryInfo);
                retIndex++;
            } else {
                CategoryInfo categoryInfo1 = (CategoryInfo) moduleInfo.getTag();
                // Categories are compared by name, so modules with null category names stay in one
                // group. On a change, a null separator and then the new header are placed before
                // the module; e.g. modules A1, A2, B1 give header A 0, A1 1, A2 2, null 3, header
                // B 4, B1 5.
                if (!TextUtils.equals(categoryInfo.getName(), categoryInfo1.getName())) {
                    sparseArray.put(retIndex, null);//隔断
                    retIndex++;
                    sparseArray.put(retIndex, categoryInfo1);//添加该项目类目标识
                    retIndex++;
                    categoryInfo = categoryInfo1;
                }
            }
            // Advances past the module itself.
            retIndex++;
        }
        // SparseArray keys iterate in ascending order, and each key already counts the items
        // inserted before it, so inserting in this order lands every entry at its planned index;
        // e.g. [A1, A2, B1] becomes [A, A1, A2, null, B, B1]. No rows gives an empty list.
        for (int i = 0; i < sparseArray.size(); i++) {
            int key = sparseArray.keyAt(i);
            result.add(sparseArray.keyAt(i), sparseArray.get(key));
        }
        return result;
    }

    /**
     * 获取有效模块(非废弃,非隐藏,分类排序)
     */
    public List<ModuleInfo> queryForEffectiveByCategory() throws SQLException {
        // The outer join keeps modules without a category, and groups are ordered by category seq
        // descending. The category columns are aliased calias, cicon, cname, cseq and csummary,
        // none of which handleEffective maps, so only module fields and no category alias reach
        // the results.
        String sql = "SELECT m.* ,c.alias AS calias, c.icon AS cicon , c.name AS cname,c.seq AS cseq, c.summary AS csummary FROM ModuleTable m LEFT OUTER JOIN CategoryTable c ON m.categoryName = c.name WHERE hidden = 0 AND deprecated = 0 ORDER BY cseq DESC, cname DESC, seqShopping ASC";
        return handleEffective(sql);
    }

    /**
     * 按分类名获取模块(非废弃,非隐藏)
     */
    public List<ModuleInfo> queryForCategoryName(String categoryName) throws SQLException {
        QueryBuilder<ModuleInfo, String> builder = getDao().queryBuilder();
        // Exact match on categoryName, leaving out deprecated and hidden rows, with seq
        // descending.
        builder.where().eq("categoryName", categoryName).and().eq("deprecated", false).and().eq("hidden", false);
        builder.orderBy("seq", false);
        return builder.query();
    }

    /**
     * 查询所有非废弃项
     */
    @Override
    public List<ModuleInfo> queryAll() throws SQLException {
        // Unlike the base queryAll, deprecated rows are left out; hidden rows are still returned.
        QueryBuilder<ModuleInfo, String> builder = getDao().queryBuilder();
        builder.where().eq("deprecated", false);
        return builder.query();
    }

    /**
     * 根据identifier查询
     */
    public ModuleInfo queryForIdentifier(String identifier) throws SQLException {
        // Looks up by the Dao's id field; ORMLite returns null when no row has that id.
        return getDao().queryForId(identifier);
    }

}
