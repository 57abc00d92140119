package com.lanrobex.office.word.util;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

/**
 * This class provides some debug functions. No code can call this except
 * e() method.
 * 
 * @see DUtils#e(Object)
 */
public class DUtils {
	public static boolean DEBUG = true;
	private static final String TAG = "OfficeOffice";

	/**
	 * Check if memory usage of the application exceed 80% of max memory.
	 */
	public static boolean lowMemory() {
		final float[] mems = readMemory();
		return mems[0] > mems[2] * 0.8f;
	}

	/**
	 * Dump memory usage of application
	 */
	public static void dumpMemory() {
		final float[] mems = readMemory();
		m(DUtils.class, "dm", "used: %.1fM/%.1fM, max: %.1fM",
				mems[0], mems[1], mems[2]);
	}

	private static float[] readMemory() {
		Runtime rt = Runtime.getRuntime();
		final float total = rt.totalMemory() / 1024f / 1024f;
		final float free = rt.freeMemory() / 1024f / 1024f;
		final float maxMem = rt.maxMemory() / 1024f / 1024f;
		// Used memory is the allocated heap minus its free part; the returned order is used,
		// total, max.
		final float used = total - free;
		return new float[] { used, total, maxMem };
	}

	/**
	 * Generate caller information for method call.
	 * 
	 * @param caller
	 *            instance that call m() function
	 * @param funcName
	 *            function name
	 */
	/** Logs like m, naming the caller's class before the function. */
	public static void logCallerFormatted(Object caller, String funcName, String format, Object... args) {
		m(caller, funcName, format, args);
	}

	public static void m(Object caller, String funcName) {
		m(caller, funcName, "");
	}

	/**
	 * Logs at error level with the caller's simple class name as a prefix; a Class argument is
	 * used as is.
	 */
	public static void m(Object caller, String funcName,
			String format, Object... args) {
		if (!DEBUG) {
			return;
		}

		if (caller != null) {
			Class<?> clazz = caller instanceof Class ? (Class<?>) caller
					: caller.getClass();
			String className = clazz.getSimpleName();

			// anonymous class
			if (className.length() == 0) {
				className = caller.getClass().getName();
			}

			funcName = className + "." + funcName;
		}

		// Format is only applied when args are given, so a bare message containing a percent sign
		// is not parsed.
		if (args != null && args.length != 0) {
			Log.e(TAG, funcName + "()  " + String.format(format, args));
		} else {
			Log.e(TAG, funcName + "()  " + format);
		}
	}

	/**
	 * Print out a debug message.
	 * 
	 * @param obj
	 *            message object
	 */
	public static void e(Object obj) {
		if (!DEBUG) {
			return;
		}

		Log.e(TAG, "" + obj);
	}

	public static void e(Object obj, Throwable cause) {
		if (!DEBUG) {
			return;
		}

		Log.e(TAG, String.valueOf(obj), cause);
	}

	/**
	 * This overload logs under the given tag rather than the class tag.
	 */
	public static void e(String TAG, String format,
			Object... args) {
		if (!DEBUG) {
			return;
		}

		Log.e(TAG, String.format(format, args));
	}

	private static final Map<String, ExecutionCost> sCosts = new HashMap<String, DUtils.ExecutionCost>();

	/**
	 * Start a timer for a function.
	 * 
	 * @param key
	 *            A key represent the function.
	 */
	public synchronized static void begin(String key) {
		ExecutionCost cost = new ExecutionCost();
		cost.mBeginTime = System.currentTimeMillis();
		sCosts.put(key, cost);
		Log.d(TAG, "----------" + key + " start at " + cost.mBeginTime
				+ "---------");
	}

	/**
	 * Dump out the time a function takes.
	 * 
	 * @param key
	 *            A key that is used to mark this function.
	 */
	public synchronized static int end(String key) {
		// The entry is removed, so each begin can be ended once; ending an unknown or already
		// ended key throws.
		ExecutionCost cost = sCosts.remove(key);
		if (cost == null) {
			throw new NullPointerException("not begun yet");
		}

		cost.mEndTime = System.currentTimeMillis();
		Log.d(TAG, "----------" + key + " end at " + cost.mEndTime
				+ "---------");
		return cost.duration();
	}

	private static class ExecutionCost {
		long mBeginTime, mEndTime;

		int duration() {
			// Elapsed wall-clock milliseconds, cut to int.
			return (int) (mEndTime - mBeginTime);
		}
	};

	/**
	 * Dump out a string to a file on SD card.
	 * 
	 * @param fileName
	 *            filename on SD card
	 */
	public static void dumpText(String st, String fileName) throws IOException {
		if (!DEBUG) {
			return;
		}

		PrintStream ps = new PrintStream(FUtils.getSDRootFile(fileName));
		ps.print(st);
		ps.close();
	}

	/**
	 * Dump out a byte array to a file on SD card.
	 * 
	 * @param fileName
	 *            filename on SD card
	 */
	public static void dumpBytes(byte[] bytes, String fileName)
			throws IOException {
		if (!DEBUG) {
			return;
		}

		FileOutputStream fos = new FileOutputStream(
				FUtils.getSDRootFile(fileName));
		fos.write(bytes);
		fos.close();
	}

	/**
	 * Dump out a bitmap to a file on SD card.
	 * 
	 * @param fileName
	 *            filename on SD card
	 */
	public static void dumpBitmap(Bitmap bitmap, String fileName)
			throws IOException {
		if (!DEBUG) {
			return;
		}

		File file = FUtils.getSDRootFile(fileName);
		FileOutputStream fos = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
		fos.close();
	}

	/**
	 * Returns an empty string when DEBUG is off; otherwise 16 bytes per line, each as two hex
	 * digits and a space.
	 */
	public static String bytesToHex(byte[] bytes) {
		if (!DEBUG) {
			return "";
		}

		StringBuilder sb = new StringBuilder();
		int i = 0;
		for (byte b : bytes) {
			sb.append(String.format("%02X ", b));
			if (++i % 16 == 0) {
				sb.append("\n");
			}
		}
		return sb.toString();
	}

	public static <T> void mArray(Object caller, String funcName,
			String varName, T[] array) {
		if (!DEBUG) {
			return;
		}

		StringBuilder sb = new StringBuilder();
		sb.append("[");
		int i = 0;
		for (T e : array) {
			if (i++ > 0) {
				sb.append(",");
			}

			// A null element throws here.
			sb.append(e.toString());
		}
		sb.append("]");

		m(caller, funcName, varName + ":%s", sb.toString());
	}
}
