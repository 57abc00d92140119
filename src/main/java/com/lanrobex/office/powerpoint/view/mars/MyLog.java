/*
 * Static debug switches plus one shared stopwatch. start records the current wall-clock time, and
 * each end variant returns the seconds elapsed since that mark. The tagged variant also writes
 * that value to the Android error log.
 */
package com.lanrobex.office.powerpoint.view.mars;

import android.util.Log;

public class MyLog {
	/**
	 * One static mark is shared by every caller, so a second start overwrites the first and
	 * timings cannot nest.
	 */
	private static long startTime;
	public static final boolean TABLE_WRAPPER_DEBUGGABLE=false;
	public static final boolean DRAWER_DEBUGGABLE=false;
	public static final boolean WRAPPER_DEBUGGABLE=false;
	public static final boolean ROOT_BOX_DEBUGGABLE = false;
	public static final boolean LIST_DEBUGGABLE = false;
	public static final boolean TEXT_BOX_BORDER_DEBUGGABLE = false;
	public static final boolean EXTRACTOR_DEBUGGABLE = false;
	
	public static final boolean PERFORMANCE_DEBUGGABLE = false;

	public static int fontScale;
	
	public static final boolean NEED_WEEFIC_DEBUGGABLE = false;
	
	public static void start() {
		startTime = System.currentTimeMillis();
	}

	public static double end() {
		// Millisecond difference divided by 1000.0: 1500 ms gives 1.5. Without a prior start the
		// mark is 0, so the result counts from the epoch.
		return (System.currentTimeMillis() - startTime) / 1000.0;
	}

	public static double end(String tag) {
		long endTime = System.currentTimeMillis();
		double last = (endTime - startTime) / 1000.0;
		Log.e("tag", last + "");
		return last;
	}
}
