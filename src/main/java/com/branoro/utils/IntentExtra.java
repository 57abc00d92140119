/*
 * Keys for extras passed between screens in Intents; the sending and the receiving screen must use
 * the same constant, since only the string value links them.
 */
package com.branoro.utils;

/**
 * 定义所有页面跳转的字段
 */

public class IntentExtra {
    public static final String EXTRA_UIDS = "uids";
    public static final String EXTRA_UIDS_JSON = "uids_identifier_json";
    public static final String EXTRA_GROUP_NAME = "group_name";
    public static final String EXTRA_CHOOSE_RESULT = "EXTRA_CHOOSE_RESULT";
    public static final String EXTRA_CHOOSE_LIST = "EXTRA_CHOOSE_LIST";
    public static final String EXTRA_CHOOSE_USER = "EXTRA_CHOOSE_USER";
    public static final String EXTRA_WIGET_INFO = "widgetInfo";
    public static final String EXTRA_FROM_COMMON_PLUGING = "EXTRA_FROM_COMMON_PLUGING";

    public static final String EXTRA_ISCOMPERESELECT = "isCompereselect";
    /**
     * The gallery keys go together: the file list, selection limit, original-box display and its
     * state, the options menu title and the preselected items.
     */
    public static final String EXTRA_GALLERY_FILES = "files";
    public static final String EXTRA_GALLERY_LIMIT = "limit";
    public static final String EXTRA_GALLERY_SHOW_ORIGINAL_BOX = "show_original_box";
    public static final String EXTRA_GALLERY_ORIGINAL = "original";
    public static final String EXTRA_GALLERY_OPTIONS_MENU_TITLE = "options_menu_title";
    public static final String EXTRA_GALLERY_SELECTED_GALLERY = "selected_gallery";
    /**
     * The scan result type and the result itself travel under two separate keys.
     */
    public static final String SCAN_RESULT_TYPE="SCAN_RESULT_TYPE";
    public static final String SCAN_RESULT="SCAN_RESULT";

}
