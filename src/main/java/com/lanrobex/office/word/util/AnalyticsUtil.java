/*
 * Sends word-editor analytics events, using an application context and a debug flag held in static
 * fields set by initFromContext. Until that call, every record method returns without doing
 * anything. After it, each event goes either to the debug log or to Analytics.trackEvent, with the
 * given text stored under the key "TAG". The lifecycle methods pass straight through to Analytics.
 */
package com.lanrobex.office.word.util;

import android.app.Activity;
import android.content.Context;

import com.lanrobex.office.analytics.Analytics;
import com.lanrobex.office.wio.convert.Recognizer;

import java.util.HashMap;

public class AnalyticsUtil {
	private static Context sContext;
	private static boolean DEBUG;

	public static final String OPERATION_TOOLBAR_FIND_REPLACE_FIND = "toolbar-find/replace-find";
	public static final String OPERATION_TOOLBAR_FIND_REPLACE_REPLACE = "toolbar-find/replace-replace";
	public static final String OPERATION_TOOLBAR_FIND_REPLACE_CANCEL = "toolbar-find/replace-cancel";
	public static final String OPERATION_OTHER_SETTING = "other-settings";

	/**
	 * Call this first.
	 */
	public static void initFromContext(Context context) {
		// Debug mode is on only when the running package name equals this fixed one; events are
		// then logged instead of tracked.
		DEBUG = context.getPackageName()
				.equals("com.lanrobex.office.word");
		// Keeps the application context rather than the argument, so the static field does not
		// hold an Activity.
		sContext = context.getApplicationContext();
	}

	/**
	 * A button on toolbar.
	 */
	public static void recordUserOperation(String operation) {
		if (sContext == null) {
			return;
		}

		sendEvent(sContext, Analytics.Event.WordUser, operation);
	}

	public static void recordOther(String tag) {
		if (sContext == null) {
			return;
		}

		sendEvent(sContext, Analytics.Event.WordOther, tag);
	}

	public static void recordFileSize(Recognizer.Format format, int size) {
		if (sContext == null || format == null) {
			return;
		}

		if (format == Recognizer.Format.UNKNOWN) {
			return;
		}

		// Builds tags such as "mem-docx-2(100-200k)"; any format other than DOCX, DOC or UNKNOWN
		// is counted under "mem-txt-".
		String st;
		if (format == Recognizer.Format.DOCX) {
			st = "mem-docx-" + getFileSizeName(size);
		} else if (format == Recognizer.Format.DOC) {
			st = "mem-doc-" + getFileSizeName(size);
		} else {
			st = "mem-txt-" + getFileSizeName(size);
		}

		recordOther(st);
	}

	private static String getFileSizeName(int size) {
		final int[] sizeDividing = { 0, 50 * 1024, 100 * 1024, 200 * 1024,
				500 * 1024, 1024 * 1024, 5 * 1024 * 1024, 10 * 1024 * 1024 };
		final String[] names = { "0(50k-)", "1(50-100k)", "2(100-200k)",
				"3(200-500k)", "4(500k-1m)", "5(1-5m)", "6(5-10m)", "7(10m+)" };

		// Picks the last boundary that size is strictly above. 153600 bytes passes 0, 50K and
		// 100K, giving index 2, "2(100-200k)". Exactly 51200 passes only 0, giving "0(50k-)", and
		// zero or negative sizes also stay at index 0.
		int index = 0;
		for (int i = 0; i < sizeDividing.length; ++i) {
			if (size > sizeDividing[i]) {
				index = i;
			}
		}

		return names[index];
	}

	private static void sendEvent(Context context, Analytics.Event event, String tag) {
		if (DEBUG) {
			DUtils.e(event + " " + tag);
		} else {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("TAG", tag);
			Analytics.trackEvent(context, Analytics.Category.Word, event, map);
		}
	}

	public static void onStart(Activity activity) {
		Analytics.onStart(activity);
	}

	public static void onResume(Activity activity) {
		Analytics.onResume(activity);
	}

	public static void onStop(Activity activity) {
		Analytics.onStop(activity);
	}

	public static void onPause(Activity activity) {
		Analytics.onPause(activity);
	}
}
