/*
 * Holds the module table's name and its column names as string constants. Several constant names
 * differ from the column text they hold, so callers should use the constants rather than the
 * literal strings. FIELD_NAME, FIELD_ALIAS, FIELD_ICON, FIELD_SEQ and FIELD_SUMMARY hold the same
 * strings as the matching constants in CategoryTable.
 */
package com.drarezo.mam.database.table;

/**
 * 应用表
 */
public class ModuleTable {

    public static final String TABLE_NAME = "ModuleTable";

    public static final String FIELD_BUNDLE = "bundle";
    public static final String FIELD_NAME = "name";
    public static final String FIELD_ALIAS = "alias";
    public static final String FIELD_ICON = "icon";
    /**
     * The badge column is stored under the name cornerPic, and its display flag FIELD_SHOW_BADGE
     * uses the same prefix.
     */
    public static final String FIELD_BADGE = "cornerPic";
    public static final String FIELD_DISPLAY_TYPE = "displayType";
    /**
     * 角标显示标识
     */
    public static final String FIELD_SHOW_BADGE = "cornerPicAvailable";
    public static final String FIELD_VERSION = "version";
    public static final String FIELD_BUILD_NO = "buildNo";
    public static final String FIELD_STATE = "state";
    /**
     * Marked deprecated but still defined, so code that refers to it still compiles, with a
     * warning.
     */
    @Deprecated
    public static final String FIELD_MODTYPE = "modType";
    public static final String FIELD_IDENTIFIER = "identifier";
    public static final String FIELD_HIDDEN = "hidden";
    public static final String FIELD_APP_DOWNLOAD_URL = "appDownloadUrl";
    /**
     * The constant name says ORDER, but the column text it holds is sort.
     */
    public static final String FIELD_ORDER = "sort";
    public static final String FIELD_CATEGORY_NAME = "categoryName";
    public static final String FIELD_SEQSHOPPING = "seqShopping";
    public static final String FIELD_TASK_COUNT = "taskCount";
    public static final String FIELD_TASK_COUNT_URL = "taskCountUrl";

    public static final String FIELD_AUTO_UPDATE = "autoUpdate";
    public static final String FIELD_AUTO_DOWNLOAD = "autoDownload";
    /**
     * The force-update flag is kept in a column named upgrade.
     */
    public static final String FIELD_FORCE_UPDATE = "upgrade";
    public static final String FIELD_FAVORITE = "isFavorite";
    public static final String FIELD_DEPRECATED = "deprecated";
    public static final String FILED_RELEASE_NOTE = "releaseNote";
    public static final String FIELD_MODIFIED_TIME = "modifiedTime";
    public static final String FIELD_SIZE = "size";
    public static final String FIELD_ANDROID_PACKAGE = "androidPackage";
    public static final String FIELD_FOREIGN_URL = "foreignUrl";
    public static final String FIELD_EXTRAS = "extras";
    public static final String FIELD_H5_GUIDE_URL = "h5GuideUrl";

    /**
     * 常用应用
     */
    public static final String FIELD_FREQUENT = "frequent";

    /**
     * oldVersion and oldBuildNo form a second version pair beside version and buildNo.
     */
    public static final String FIELD_OLD_VERSION = "oldVersion";

    public static final String FIELD_OLD_BUILD_NO = "oldBuildNo";

    /**
     * Holds the same string, seq, as CategoryTable.FIELD_SEQ.
     */
    public static final String FIELD_SEQ = "seq";

    /**
     * 应用Widget Id
     */
    public static final String FIELD_APP_WIDGET_ID = "widgetId";
    /**
     * 应用Widget 序列
     */
    public static final String FIELD_APP_CARD_SEQ = "cardSeq";
    public static final String FIELD_APP_SHOW_CARD = "showCard";
    public static final String FIELD_APP_CARD_STATUS = "cardStatus";
    public static final String FIELD_WIDGETTYPE = "widgetType";
    public static final String FIELD_SUMMARY = "summary";

    /**
     * Deprecated like FIELD_MODTYPE, but still defined, so existing references still compile.
     */
    @Deprecated
    public static final String FIELD_PLATFORM = "platform";

}
