/*
 * Single-instance cache that holds at most one parsed file system, keyed by its File; set replaces
 * the entry, get returns it only for an equal File, and each method synchronizes on the instance.
 */
package com.lanrobex.office.word.util;

import com.lanrobex.office.compound.olivefs.filesystem.OliveFSFileSystem;

import java.io.File;
import java.lang.ref.SoftReference;

public class OliveFSCache {
	private static final OliveFSCache sInstance = new OliveFSCache();

	public static OliveFSCache getInstance() {
		return sInstance;
	}

	private OliveFSCache() {
	}

	private Entry mCachedEntry;

	public synchronized void clear() {
		if (mCachedEntry == null) {
			return;
		}
		mCachedEntry = null;
		System.gc();
	}

	public synchronized void set(File file, OliveFSFileSystem fs) {
		mCachedEntry = new Entry(file, fs);
	}

	public synchronized OliveFSFileSystem get(File file) {
		if (mCachedEntry == null) {
			return null;
		}
		if (!mCachedEntry.mFile.equals(file)) {
			return null;
		}
		// Returns null once the soft reference has been cleared under memory pressure, so callers
		// must handle a miss even after set.
		return mCachedEntry.mFS.get();
	}

	private static class Entry {
		final File mFile;
		final SoftReference<OliveFSFileSystem> mFS;

		Entry(File file, OliveFSFileSystem fs) {
			mFile = file;
			mFS = new SoftReference<OliveFSFileSystem>(fs);
		}
	}
}
