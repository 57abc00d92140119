package com.lanrobex.office.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * The utility class provides several common operations of files. Note that there are already rich APIs in Java File
 * class for file manipulating.
 */
public final class Files {

	private Files() {
	}

	/**
	 * Returns the file extension of a specified fileName.
	 * 
	 * @param fileName
	 *            the fileName to retrieve extension.
	 * @return The file extension without leading dot, or null if none.
	 */
	public static @Nullable String getFileExtension(@Nonnull String fileName) {
		// Only the last dot counts, so "a.tar.gz" gives "gz". A name ending in a dot gives an
		// empty string, not null.
		int lastDot = fileName.lastIndexOf('.');
		if (lastDot != -1) {
			return fileName.substring(lastDot + 1);
		}
		return null;
	}

	/**
	 * Returns the file extension of a specified file.
	 * 
	 * @param absoluteFile
	 *            the file to retrieve extension.
	 * @return The file extension without leading dot, or null if none.
	 */
	public static @Nullable String getFileExtension(@Nonnull File absoluteFile) {
		return getFileExtension(absoluteFile.getName());
	}

	/**
	 * Strips the file extension of a specified fileName.
	 * 
	 * @param fileName
	 *            the fileName to strip extension.
	 * @return The stripped fileName, or the input fileName if no extension found.
	 */
	public static @Nonnull String stripFileExtension(@Nonnull String fileName) {
		int lastDot = fileName.lastIndexOf('.');
		if (lastDot != -1) {
			return fileName.substring(0, lastDot);
		}
		return fileName;
	}

	/**
	 * Strips the file extension of a specified file.
	 * 
	 * @param absoluteFile
	 *            the file to strip extension.
	 * @return The stripped file name, or the input file name if no extension found.
	 */
	public static @Nonnull String stripFileExtension(@Nonnull File absoluteFile) {
		return stripFileExtension(absoluteFile.getName());
	}

	/**
	 * Copy the source file to the destination file.
	 * 
	 * @param sourcePath
	 *            the source file to copy from.
	 * @param destPath
	 *            the destination file to copy to.
	 * @throws IOException
	 *             if an error occurs.
	 */
	public static void copy(@Nonnull File sourcePath, @Nonnull File destPath) throws IOException {
		// The streams are opened before the try block inside the delegate. If opening the output
		// fails, the input just opened is never closed.
		copy(new FileInputStream(sourcePath), new FileOutputStream(destPath));
	}

	/**
	 * Copy the source stream to the destination file.
	 * 
	 * @param in
	 *            stream to read from.
	 * @param destPath
	 *            the destination file to copy to.
	 * @throws IOException
	 *             if an error occurs.
	 */
	public static void copy(@Nonnull InputStream in, @Nonnull File destPath) throws IOException {
		copy(in, new FileOutputStream(destPath));
	}

	/**
	 * Copy the source file to the destination stream.
	 * 
	 * @param srcPath
	 *            the source file to copy from.
	 * @param out
	 *            the stream to write to.
	 * @throws IOException
	 *             if an error occurs.
	 */
	public static void copy(@Nonnull File srcPath, @Nonnull OutputStream out) throws IOException {
		copy(new FileInputStream(srcPath), out);
	}

	/**
	 * Copy the source stream to the destination stream.
	 * 
	 * @param in
	 *            a src stream to copy from.
	 * @param out
	 *            the stream to write to.
	 * @throws IOException
	 *             if an error occurs.
	 */
	public static void copy(@Nonnull InputStream in, @Nonnull OutputStream out) throws IOException {
		// Both streams are always closed, even when the copy throws. The inner finally makes sure
		// out is closed even if closing in fails.
		try {
			byte[] buffer = new byte[1024];
			for (;;) {
				int nRead = in.read(buffer);
				if (nRead == -1)
					break;
				out.write(buffer, 0, nRead);
			}
		} finally {
			try {
				in.close();
			} finally {
				out.close();
			}
		}
	}

	/**
	 * Recursively deletes a specified directory and all of its children.
	 * 
	 * @param directory
	 *            the directory to delete
	 * @return true if everything was deleted.
	 */
	public static boolean deleteDirectoryRecurrence(@Nonnull File directory) {
		// Deletes children before the directory itself, because a non-empty directory cannot be
		// deleted. It stops at the first failure and leaves the rest in place.
		File[] files = directory.listFiles();
		// listFiles gives null for a non-directory or on an I/O error. In that case only the
		// single delete is tried.
		if (files != null) {
			for (File file : files) {
				if (file.isDirectory()) {
					if (!deleteDirectoryRecurrence(file)) {
						return false;
					}
				} else {
					if (!file.delete()) {
						return false;
					}
				}
			}
		}
		return directory.delete();
	}
}
