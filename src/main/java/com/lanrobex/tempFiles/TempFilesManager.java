package com.lanrobex.tempFiles;

import java.io.File;

public class TempFilesManager {

	/**
	 * A package of temporary files in the folder at path, made if missing.
	 */
	public static TempFilesPackage createTempFilesPackage(String path) {
		File dir = new File(path);
		// mkdirs also creates missing parent folders and leaves an existing folder as it is.
		dir.mkdirs();
		return new TempFilesPackage(dir);
	}
}
