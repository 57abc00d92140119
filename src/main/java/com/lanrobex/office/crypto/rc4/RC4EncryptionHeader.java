package com.lanrobex.office.crypto.rc4;

import com.lanrobex.office.compound.util.LittleEndian;
import com.lanrobex.office.exceptions.FileCorruptedException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The RC4 encryption header (version 1.1) of a binary Office file: the salt and the encrypted
 * password verifier and its hash.
 */
public class RC4EncryptionHeader {
	/**
	 * The three fields are 16 bytes each. The constructor and write use the same order (salt,
	 * verifier, verifier hash), 48 bytes in all.
	 */
	public byte[] salt = new byte[16];
	public byte[] encryptedVerifier = new byte[16];
	public byte[] encryptedVerifierHash = new byte[16];

	public RC4EncryptionHeader() {
	}

	/**
	 * Reads the header that follows the version.
	 */
	public RC4EncryptionHeader(InputStream in) throws IOException {
		readFully(in, salt);
		readFully(in, encryptedVerifier);
		readFully(in, encryptedVerifierHash);
	}

	/**
	 * A single read may fill only part of the array, so this loops. Reaching end of stream before
	 * the array is full throws FileCorruptedException.
	 */
	private static void readFully(InputStream in, byte[] b) throws IOException {
		int off = 0;
		while (off < b.length) {
			int n = in.read(b, off, b.length - off);
			if (n < 0) {
				throw new FileCorruptedException();
			}
			off += n;
		}
	}

	/**
	 * Writes 1 and 1 as little-endian shorts. write does not include them, so call this first.
	 */
	public void writeVersion(ByteArrayOutputStream out) throws IOException {
		LittleEndian.putShort(out, (short) 1);
		LittleEndian.putShort(out, (short) 1);
	}

	public void write(ByteArrayOutputStream out) throws IOException {
		out.write(salt);
		out.write(encryptedVerifier);
		out.write(encryptedVerifierHash);
	}
}
