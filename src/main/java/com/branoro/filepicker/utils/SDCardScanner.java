/*
 * Collects writable storage root paths: first the primary external storage, if it is mounted and
 * is a writable directory, then extra mount points parsed from the output of the mount command.
 * Lines are kept by keyword filters, and the second space-separated field is taken as the path.
 * That path is added only if it exists, is a writable directory and differs from the primary path.
 */
package com.branoro.filepicker.utils;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class SDCardScanner {

	/**
	 * Holds only static methods, so no instances are made.
	 */
	private SDCardScanner() {}

	public static List<String> getExtSDCardPaths() {
		List<String> sdCardPaths = new ArrayList<>();
		String status = Environment.getExternalStorageState();
		File externalStorage = Environment.getExternalStorageDirectory();
		if (status.equals(Environment.MEDIA_MOUNTED)
			&& externalStorage.exists()
			&& externalStorage.isDirectory()
			&& externalStorage.canWrite()) {
			sdCardPaths.add(externalStorage.getAbsolutePath());
		}

		try {
			// Only stdout is read. An IOException while starting or reading ends the scan and
			// keeps the paths found so far.
			Process process = Runtime.getRuntime().exec("mount");
			InputStream is = process.getInputStream();
			InputStreamReader isr = new InputStreamReader(is);
			BufferedReader bufferedReader = new BufferedReader(isr);
			String line = null;
			while ((line = bufferedReader.readLine()) != null) {
				// All tests are plain substring checks on the whole line, so an excluded word
				// anywhere rejects it.
				if ((line.contains("fat") || line.contains("fuse") || line.contains("storage"))
					&& !line.contains("secure")
					&& !line.contains("asec")
					&& !line.contains("firmware")
					&& !line.contains("shell")
					&& !line.contains("obb")
					&& !line.contains("legacy")
					&& !line.contains("data")) {
					String[] parts = line.split(" ");
					int length = parts.length;
					if (1 < length) {
						// For "x /storage/sdcard1 vfat rw" this is "/storage/sdcard1"; repeated
						// spaces would create empty fields and shift it.
						String path = parts[1];
						if (path.contains("/")
							&& !path.contains("data")
							&& !path.contains("Data")) {
							File fileFromPath = new File(path);
							// The primary path, already added first, is skipped here by exact
							// string match.
							if (fileFromPath.exists()
								&& fileFromPath.isDirectory()
								&& fileFromPath.canWrite()
								&& !path.equals(externalStorage.getAbsolutePath())) {
								sdCardPaths.add(path);
							}
						}
					}
				}
			}
		}
		catch (IOException e) {
			e.printStackTrace();
		}

		return sdCardPaths;
	}

}
