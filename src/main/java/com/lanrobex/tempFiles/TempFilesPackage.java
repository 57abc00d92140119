package com.lanrobex.tempFiles;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A folder of named work files (document state, logs, text buffers, images).
 */
public class TempFilesPackage {
	private final File _dir;

	TempFilesPackage(File dir) {
		_dir = dir;
	}

	public File getFile(String name) {
		return new File(_dir, name);
	}

	/**
	 * An empty file under this name, replacing any earlier one, open for reading and writing.
	 */
	public RandomAccessFile createTempFile(String name) throws IOException {
		RandomAccessFile file = new RandomAccessFile(getFile(name), "rw");
		// Truncates any file left under this name, so old bytes can't be read back.
		file.setLength(0);
		return file;
	}

	/**
	 * A new empty file with a name of its own.
	 */
	public File createTempFile() throws IOException {
		// The name is unique within the folder. A null suffix makes Java use ".tmp".
		return File.createTempFile("tmp", null, _dir);
	}

	/**
	 * The existing file under this name, open for reading and writing.
	 */
	public RandomAccessFile openTempFile(String name) throws IOException {
		File file = getFile(name);
		// Without this check, "rw" mode would silently create an empty file.
		if (!file.exists())
			throw new IOException("No temp file " + name);
		return new RandomAccessFile(file, "rw");
	}

	public void deleteFile(String name) {
		getFile(name).delete();
	}

	/**
	 * Deletes every file in the folder.
	 */
	public void clear() {
		delete(_dir, false);
	}

	private static void delete(File dir, boolean self) {
		File[] files = dir.listFiles();
		if (files != null) {
			// Children are removed first, because File.delete removes only an empty folder.
			for (File f : files)
				delete(f, true);
		}
		// The top folder is called with self false, so clear() keeps the folder itself.
		if (self)
			dir.delete();
	}
}
