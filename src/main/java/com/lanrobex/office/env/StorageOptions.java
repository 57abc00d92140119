package com.lanrobex.office.env;

import android.content.Context;

import java.io.File;

public class StorageOptions {

	/**
	 * The app's cache directory, created if missing.
	 */
	public static File getCacheDirDirectory(Context context) {
		File dir = context.getCacheDir();
		// Created only when absent; the same File is returned either way.
		if (!dir.exists())
			dir.mkdirs();
		return dir;
	}
}
