package com.lanrobex.office.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Usage events of the viewer. No analytics service is bundled, so events and screen changes are
 * written to the log.
 */
public class Analytics {
	private static final String TAG = "OfficeAnalytics";

	public enum Category {
		Word, Excel
	}

	public enum Event {
		Open, WordUser, WordOther
	}

	public static void trackEvent(Context context, Category category, Event event, Map<String, String> params) {
		Log.d(TAG, category + "/" + event + (params != null ? " " + params : ""));
	}

	public static void onStart(Activity activity) {
		Log.d(TAG, "start " + activity.getClass().getSimpleName());
	}

	public static void onResume(Activity activity) {
		Log.d(TAG, "resume " + activity.getClass().getSimpleName());
	}

	public static void onPause(Activity activity) {
		Log.d(TAG, "pause " + activity.getClass().getSimpleName());
	}

	public static void onStop(Activity activity) {
		Log.d(TAG, "stop " + activity.getClass().getSimpleName());
	}
}
