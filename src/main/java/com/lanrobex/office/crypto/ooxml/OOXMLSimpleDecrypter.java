package com.lanrobex.office.crypto.ooxml;

import com.lanrobex.office.exceptions.PasswordInvalidException;
import com.lanrobex.office.io.PositionInputStream;
import com.lanrobex.olereader.OleReader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

/**
 * File-level helpers around OOXMLDecrypter: tell an encrypted OOXML file, check a password,
 * write the decrypted package to a file.
 */
public final class OOXMLSimpleDecrypter {

	private OOXMLSimpleDecrypter() {
	}

	/**
	 * True only when both the encryption-info and encrypted-package entries are listed with the
	 * value false. A missing entry gives null, which also makes this false. Any IOException from
	 * opening or listing gives false instead of propagating.
	 */
	public static boolean isEncrypted(File file) {
		try {
			OleReader reader = OleReader.open(file);
			try {
				Map<String, Boolean> files = reader.listFiles();
				return Boolean.FALSE.equals(files.get(OOXMLDecrypter.ENCRYPTION_INFO))
						&& Boolean.FALSE.equals(files.get(OOXMLDecrypter.ENCRYPTED_PACKAGE));
			} finally {
				reader.close();
			}
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * A wrong password gives false, but I/O errors still throw. The reader is closed in every
	 * case.
	 */
	public static boolean verifyPassword(String path, String password) throws IOException {
		OleReader reader = OleReader.open(path);
		try {
			OOXMLDecrypter.createDecrypter(reader, password, null);
			return true;
		} catch (PasswordInvalidException e) {
			return false;
		} finally {
			reader.close();
		}
	}

	public static void decrypt(File in, File out, String password) throws IOException, PasswordInvalidException {
		OleReader reader = OleReader.open(in);
		try {
			PositionInputStream plain = OOXMLDecrypter.createDecrypter(reader, password, null).getInputStream();
			OutputStream os = new FileOutputStream(out);
			try {
				byte[] buf = new byte[8192];
				int n;
				// Copying stops at the first read that returns 0 or less, not only at -1.
				while ((n = plain.read(buf, 0, buf.length)) > 0) {
					os.write(buf, 0, n);
				}
			} finally {
				os.close();
				plain.close();
			}
		} finally {
			reader.close();
		}
	}
}
