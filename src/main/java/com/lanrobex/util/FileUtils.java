/*
 * Android file helpers for comparing Uris and paths, locating the external storage root, moving a
 * file with a copy fallback, validating names and resolving a private app directory. Uri
 * comparison delegates to path comparison when both Uris use the file scheme.
 */
package com.lanrobex.util;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

	private static final String TAG = "Utils";

	private static final String savePath = Environment.getExternalStorageDirectory() + "/Document/";

	/**
	 * 比较两个Uri是否相等
	 */
	public static boolean equals(Uri left, Uri right) {
		// The same reference, including both null, counts as equal; exactly one null does not.
		boolean equals = true;
		if (left != right) {
			if (left != null && right != null) {
				// 如果两个都是file，则直接比较path，否则就equal比较。
				if (isFile(left) && isFile(right)) {
					equals = equals(left.getPath(), right.getPath());
				} else {
					equals = left.equals(right);
				}
			} else {
				equals = false;
			}
		}
		return equals;
	}

	public static boolean equals(String s1, String s2) {
		boolean equals = true;
		if (s1 != s2) {
			if (s1 != null && s2 != null) {
				equals = false;
				// The root ends with a slash, so only paths under the storage root match
				// case-insensitively; all others compare exactly.
				String sdCardRoot = getSDCardRoot();
				// 如果都在SD卡中，则忽略大小写
				if (s1.startsWith(sdCardRoot) && s2.startsWith(sdCardRoot)) {
					equals = true;
				}
				if (!equals) {
					equals = s1.equals(s2);
				} else {
					equals = s1.equalsIgnoreCase(s2);
				}
			} else {
				equals = false;
			}
		}
		return equals;
	}

	public static String getSDCardRoot() {
		String sdRoot = Environment.getExternalStorageDirectory().getPath();
		// Appends a slash only when it is missing.
		if (sdRoot.charAt(sdRoot.length() - 1) != '/') {
			sdRoot += '/';
		}
		return sdRoot;
	}

	public static String getSDCardRootWithoutSlash() {
		String sdRoot = Environment.getExternalStorageDirectory().getPath();
		// Drops a single trailing slash if present.
		if (sdRoot.endsWith("/")) {
			sdRoot = "" + sdRoot.substring(0, sdRoot.length() - 1);
		} else {
			sdRoot = Environment.getExternalStorageDirectory().getPath();
		}
		return sdRoot;
	}

	/**
	 * 判断提供的Uri是否是文件系统中的文件。
	 */
	public static boolean isFile(Uri uri) {
		if (uri != null) {
			return "file".equalsIgnoreCase(uri.getScheme());
		} else {
			return false;
		}
	}

	/**
	 * A file that cannot be written, including one that does not exist, reports read-only.
	 */
	public static boolean isReadOnly(Uri uri) {
		File file = new File(uri.getPath());
		return !file.canWrite();
	}

	public static void move(File file, File newFile) throws IOException {
		// A missing source is created empty, with its parent directories, so the rename or copy
		// has something to move.
		if (!file.exists()) {
			File parentFile = file.getParentFile();
			parentFile.mkdirs();
			file.createNewFile();
		}
		boolean bool = file.renameTo(newFile);
		// When the rename fails, the bytes are copied in 8196-byte chunks and the source file is
		// left in place.
		if (!bool) {
			InputStream inputStream = new FileInputStream(file);
			OutputStream outputStream = new FileOutputStream(newFile);
			byte[] bbuf = new byte[8196];
			int readLen;
			while (true) {
				readLen = inputStream.read(bbuf);
				if (readLen < 0)
					break;
				outputStream.write(bbuf, 0, readLen);
			}
			inputStream.close();
			outputStream.close();
		}
	}

	public static boolean checkFileName(String name) {
		Log.v(TAG, "name--->" + name);
		boolean resultValue = true;
		// Names that are null, empty or contain any of these nine characters are rejected.
		String[] reg = {"/", "\\", "*", "?", ":", "\"", "|", "<", ">"};
		if (name == null) {
			resultValue = false;
		} else if ("".equals(name)) {
			resultValue = false;
		} else {
			for (int i = 0; i < reg.length; i++) {
				if (name.contains(reg[i])) {
					resultValue = false;
					break;
				}
			}
		}
		return resultValue;
	}
	
	public static void saveFileToLocal(String fileName, InputStream is){
		File file = new File(savePath+"fileName");
		file.exists();
	}

	/**
	 * 内部存储根目录，不是SDCard
	 */
	public static String getInternalTempRoot(Context context) {
		// Mode 0 is private; the directory is created if absent and returned without a trailing
		// slash.
		File root1 = context.getDir("custom", 0);
		if (!root1.exists()) {
			root1.mkdirs();
		}
		String rootPath1 = root1.getAbsolutePath();
		if (rootPath1.endsWith("/")) {
			rootPath1 = rootPath1.substring(0, rootPath1.lastIndexOf("/"));
		}
		return rootPath1;
	}

}
