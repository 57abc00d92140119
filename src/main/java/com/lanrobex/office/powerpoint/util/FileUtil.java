package com.lanrobex.office.powerpoint.util;

import java.io.File;

public class FileUtil {

	/**
	 * The file name's extension without the dot ("png" for "a.png"); "" when it has none.
	 */
	public static String getExtension(File file) {
		String name = file.getName();
		int dot = name.lastIndexOf('.');
		// lastIndexOf takes the last dot: "a.tar.gz" gives "gz" and "a." gives "".
		return dot < 0 ? "" : name.substring(dot + 1);
	}

	private FileUtil() {
	}
}
