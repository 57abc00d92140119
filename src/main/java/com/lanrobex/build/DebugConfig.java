package com.lanrobex.build;

import android.util.Log;

/**
 * Logging of the office viewer under one tag.
 */
public class DebugConfig {
	public static final String TAG = "OfficeViewer";

	public static void i(String msg) {
		Log.i(TAG, msg);
	}

	public static void w(String msg) {
		Log.w(TAG, msg);
	}

	public static void w(Throwable t) {
		Log.w(TAG, t);
	}

	public static void w(String msg, Throwable t) {
		Log.w(TAG, msg, t);
	}

	public static void e(String msg, Throwable t) {
		// A null message falls back to the throwable's text, or to "null" when both are null.
		Log.e(TAG, msg != null ? msg : String.valueOf(t), t);
	}

	/**
	 * An error that must not pass unnoticed: logged, and in debuggable builds its trace printed.
	 */
	public static void postAndLogError(String msg, Throwable t) {
		e(msg, t);
		// The trace is printed only in debuggable builds, and only when there is a throwable.
		if (com.lanrobex.util.Debug.AppDebuggable && t != null)
			t.printStackTrace();
	}
}
