/*
 * Gathers the shared string and integer constants of the word module, so every class that uses
 * them reads the same values. These are preference keys with their allowed values, web-search URL
 * templates, and file names for temporary, working, recovery and stream data. It also holds intent
 * extra keys, activity request codes, and the action and extra keys of the recent-file and
 * thumbnail notifications. The class is abstract and has only static members, so it is used only
 * through its fields.
 */
package com.lanrobex.office.word;

public abstract class Constants {

	public static final String APP_PKG = "com.lanrobex.edit";
	public static final String LIB_PKG = "com.lanrobex.office.word";

	public static final String PREF_KEY_TEXT_FILE_ENCODING = "pref_key_word_text_file_encoding";
	public static final String PREF_KEY_SCREEN_ORIENTATION = "pref_key_word_screen_orientation";
	public static final String PREF_VALUE_SCREEN_ORIENTATION_SENSOR = "sensor";
	public static final String PREF_VALUE_SCREEN_ORIENTATION_PORTRAIT = "portrait";
	public static final String PREF_VALUE_SCREEN_ORIENTATION_LANDSCAPE = "landscape";
	private static final String PREF_KEY_UPDATE_ALERT_VERSION_86 = "pref_key_word_update_alert_version_86";
	/**
	 * Callers use this public alias, so the preference key it points to can change in this one
	 * place without touching them.
	 */
	public static final String PREF_KEY_CURRENT_UPDATE_ALERT_VERSION = PREF_KEY_UPDATE_ALERT_VERSION_86;
	public static final String KEY_WEBSEARCH_ENGINE = "pref_key_websearch_engine";
	public static final String PREF_VALUE_WEBSEARCH_ENGINE_BAIDU = "baidu";
	public static final String PREF_VALUE_WEBSEARCH_ENGINE_GOOGLE = "google";
	/**
	 * The %s slot receives the search term when the template is filled in with String.format, for
	 * both search templates.
	 */
	public static final String URL_SEARCH_BAIDU = "http://m.baidu.com/s?from=BAIDU_PARTNER_ID&word=%s";
	public static final String URL_SEARCH_GOOGLE = "http://www.google.com/search?q=%s";

	public static final String TEMP_BACKUP_FILE_NAME = "backup.tmp";
	public static final String TEMP_SAVE_FILE_NAME = "save.tmp";
	public static final String STREAM_FILE_NAME = "stream.dat";
	public static final String USER_TEXT_FILE_NAME = "olive-user.txt";
	public static final String WORKING_COMMANDS_FILE_NAME = "cmds.dat";
	public static final String RECOVERY_COMMANDS_FILE_NAME = "rcmds.dat";
	public static final String LEGACY_AUTOSAVE_FILE_NAME = "autosave.dat";
	public static final String TEMP_DECRYPTED_WORKING_DOCX_FILE_NAME = "wk0c006f.tmp";
	public static final String TEMP_DECRYPTED_SAVING_DOCX_FILE_NAME = "sv080003.tmp";

	/**
	 * Each intent extra key is prefixed with LIB_PKG, so this one reads
	 * "com.lanrobex.office.word.AboutToExit".
	 */
	public static final String INTENT_EXTRA_KEY_ABOUT_TO_EXIT = LIB_PKG
			+ ".AboutToExit";

	public static final String INTENT_EXTRA_KEY_SAVE_FILE_FORMAT = LIB_PKG
			+ ".SaveFileFormat";
	public static final String INTENT_EXTRA_KEY_SAVE_PATH_RESULT = LIB_PKG
			+ ".SavePathResult";

	/**
	 * The three request codes have distinct values, so a result handler can tell which activity
	 * returned.
	 */
	public static final int REQUEST_CODE_CHOOSE_SAVE_PATH = 10;
	public static final int REQUEST_CODE_CHOOSE_IMAGE = 20;
	public static final int REQUEST_CODE_SETTINGS = 30;

	public static final String ACTION_NOTIFY_RECENT_FILE = "notify.recent.file";
	public static final String EXTRA_KEY_NOTIFY_THUMBNAIL_PATH = "thumbnailPath";
	public static final String EXTRA_KEY_NOTIFY_RECENT_FILE_PATH = "filePath";
	public static final String EXTRA_KEY_NOTIFY_THUMBNAIL_CREATED = "isCreateBitmap";

	public static final String EXTRA_KEY_THUMBNAIL_GIVEN_PATH = "bitmapPath";
	public static final String EXTRA_KEY_THUMBNAIL_GIVEN_WIDTH = "bitmapWidth";
	public static final String EXTRA_KEY_THUMBNAIL_GIVEN_HEIGHT = "bitmapHeigth";
}
