/*
 * Reads and writes the app's default shared preferences: an update-alert flag, the screen
 * orientation choice, the text file encoding and the web search engine, each under a fixed key
 * with a default for when the key is unset.
 */
package com.lanrobex.office.word.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.preference.PreferenceManager;

import java.nio.charset.Charset;

public class PreferencesUtils {

	public static boolean isUpdateInformationAlerted(Context context) {
		return getPreferences(context).getBoolean("pref_key_word_update_alert_version_86",
				false);
	}

	public static void markUpdateInformationAlerted(Context context) {
		// commit writes synchronously, so the flag is stored before the method returns.
		getPreferences(context).edit()
				.putBoolean("pref_key_word_update_alert_version_86", true).commit();
	}

	public static String getScreenOrientation(Context context) {
		return getPreferences(context).getString("pref_key_word_screen_orientation",
				"sensor");
	}

	public static void applyScreenOrientation(Activity activity) {
		String ori = getScreenOrientation(activity);
		if ("portrait".equals(ori)) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else if ("landscape".equals(ori)) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			// Any value other than "portrait" or "landscape" leaves orientation to the system.
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
			// An unrecognized stored value is rewritten to "sensor", so later reads return the
			// default rather than the unknown string; "sensor" itself needs no write.
			if (!"sensor".equals(ori)) {
				SharedPreferences pref = getPreferences(activity);
				SharedPreferences.Editor edit = pref.edit();
				edit.putString("pref_key_word_screen_orientation", "sensor");
				edit.commit();
			}
		}
	}

	public static String getTextFileEncoding(Context context) {
		// With no stored choice, this falls back to the platform's default charset name.
		return getPreferences(context).getString("pref_key_word_text_file_encoding",
				Charset.defaultCharset().name());
	}

	public static String getWebSearchEngine(Context context) {
		return getPreferences(context).getString("pref_key_websearch_engine", "baidu");
	}

	private static SharedPreferences getPreferences(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

}
