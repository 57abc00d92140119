/*
 * Wraps a File for a document browser list. Directories are shown with a bracketed label prefix,
 * and a directory's children are listed filtered and sorted by name.
 */
package com.lanrobex.office.word.test;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;

class FileEntry implements Comparable<FileEntry> {
	File mFile;
	FileEntry(File file) {
		this.mFile = file;
	}
	
	@Override
	public String toString() {
		String prefix = mFile.isDirectory() ? "[目录] " : "";
		return prefix + mFile.getName();
	}
	
	boolean isFile() {
		return !mFile.isDirectory();
	}
	
	File getFile() {
		return mFile;
	}
	
	FileEntry[] listFiles() {
		// When listFiles yields null, for example on a non-directory, an empty array is returned.
		File[] files = mFile.listFiles(FILE_FILTER);
		if(files != null) {
			FileEntry[] entrys = new FileEntry[files.length];
			for(int i = 0; i < files.length; ++i) {
				entrys[i] = new FileEntry(files[i]);
			}
			Arrays.sort(entrys);
			return entrys;
		}
		return new FileEntry[0];
	}

	@Override
	public int compareTo(FileEntry another) {
		// Case-sensitive name order, with directories and files mixed together.
		return mFile.getName().compareTo(another.mFile.getName());
	}
	
	static final FileFilter FILE_FILTER = new FileFilter() {
		@Override
		public boolean accept(File pathname) {
			String name = pathname.getName().toLowerCase();
			// Dot-named directories fall through to the extension test on the lower-cased name.
			if(pathname.isDirectory() && !name.startsWith(".")) {
				return true;
			} else {
				return name.endsWith(".doc") || name.endsWith(".docx") || name.endsWith(".txt") || name.endsWith(".wps");
			}
		}
	};
}
