/*
 * File helpers: paths under the external storage root, checks on file URIs, a stream copy, and an
 * encryption check that branches on the recognised document format. For DOC, the check parses the
 * compound document's main stream into a FileInformationBlock and reads its flag. For DOCX it
 * looks only at the first byte, and plain text is never treated as encrypted. Parsing failures are
 * rethrown as IOException with the original as the cause, while OutOfMemoryError passes through.
 */
package com.lanrobex.office.word.util;

import android.net.Uri;
import android.os.Environment;

import com.lanrobex.office.exceptions.UnsupportedFileFormatException;
import com.lanrobex.office.wio.convert.Recognizer;
import com.lanrobex.office.wio.convert.doc.CBFWordDocument;
import com.lanrobex.office.wio.convert.doc.OLEStream;
import com.lanrobex.office.wio.convert.doc.model.FileInformationBlock;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FUtils {

	/**
	 * @return sdcard root directory.
	 */
	static public File getSDRoot() {
		return Environment.getExternalStorageDirectory();
	}

	/**
	 * @return the file <code>fileName</code> under sdcard root.
	 */
	static public File getSDRootFile(String fileName) {
		return new File(getSDRoot(), fileName);
	}

	public static boolean isFile(Uri uri) {
		if (uri == null) {
			return false;
		}

		if (uri.getScheme() == null) {
			return false;
		}

		// The scheme comparison ignores case, so "FILE" also counts.
		return "file".equals(uri.getScheme().toLowerCase());
	}

	public static boolean isNormalFile(Uri uri) {
		if (uri == null) {
			return false;
		}

		if (!isFile(uri)) {
			return false;
		}

		// An existing, readable file passes at once.
		File file = new File(uri.getPath());

		if (file.exists() && file.canRead()) {
			return true;
		}

		// Otherwise the path is still accepted unless some ancestor is a regular file. Reaching
		// the root through only directories or missing entries returns true.
		file = file.getParentFile();
		while (file != null) {
			if (file.isFile()) {
				return false;
			}

			file = file.getParentFile();
		}

		return true;
	}

	/**
	 * Copy one file to another.
	 * 
	 * @param src
	 * @param dest
	 * @throws IOException
	 */
	public static void copy(File src, File dest) throws IOException {
		FileInputStream fis = new FileInputStream(src);
		FileOutputStream fos = new FileOutputStream(dest);
		byte[] bytes = new byte[8196];

		int length;
		// read returns -1 at end of stream, which ends the loop.
		while ((length = fis.read(bytes)) >= 0) {
			fos.write(bytes, 0, length);
		}

		fis.close();
		fos.close();
	}

	/**
	 * @return true if it's encrypted.
	 * @throws IOException
	 * @throws UnsupportedFileFormatException
	 * @throws OutOfMemoryError
	 */
	public static boolean checkEncrypted(File file, Recognizer.Format format)
			throws IOException, UnsupportedFileFormatException, OutOfMemoryError {
		if (format == Recognizer.Format.DOC) {
			return checkEncryptedDoc(file);
		} else if (format == Recognizer.Format.DOCX) {
			FileInputStream fis = new FileInputStream(file);
			try {
				return checkEncryptedDocx(fis);
			} finally {
				fis.close();
			}
		} else if (format == Recognizer.Format.PLAIN_TEXT) {
			return false;
		} else {
			// Any other format, UNKNOWN included, raises UnsupportedFileFormatException.
			throw new UnsupportedFileFormatException();
		}
	}

	private static boolean checkEncryptedDoc(File file) throws IOException,
			OutOfMemoryError {
		try {
			return checkEncryptedDocPriv(new CBFWordDocument(file, true));
		} catch (Exception e) {
			throw initException(new IOException(), e);
		} finally {
			// Requests a GC after every DOC check, whether it succeeded or threw.
			System.gc();
		}
	}

	private static boolean checkEncryptedDocPriv(CBFWordDocument document)
			throws IOException, OutOfMemoryError {
		try {
			OLEStream mainStream = document.getWordDocumentStream();
			FileInformationBlock fileInformationBlock = new FileInformationBlock(
					mainStream);
			return fileInformationBlock.isEncrypted();
		} catch (OutOfMemoryError e) {
			throw e;
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw initException(new IOException(), e);
		}
	}

	private static boolean checkEncryptedDocx(InputStream is) throws IOException {
		try {
			// Reads only the first byte and reports encrypted when it equals 208. An empty stream
			// reads -1 and counts as not encrypted.
			return is.read() == 208;
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw initException(new IOException(), e);
		}
	}

	/**
	 * Attaches the cause and returns the same exception, so callers can build and throw it in one
	 * expression.
	 */
	private static <T extends Exception> T initException(T e, Exception cause) {
		e.initCause(cause);
		return e;
	}
}
