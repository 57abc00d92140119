/*
 * Carries the salt, encrypted verifier and encrypted verifier hash used to check a password. They
 * are read and written as salt size, a 16-byte salt, a 16-byte verifier, the hash size and the
 * hash bytes.
 */
package com.lanrobex.office.crypto.rc4;

import com.lanrobex.office.compound.util.LittleEndian;
import com.lanrobex.office.exceptions.FileCorruptedException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * MS-OFFCRYPTO encryption verifier.
 */
public class EncryptionVerifier {
	public byte[] salt = new byte[16];
	public int verifierHashSize;
	public byte[] encryptedVerifier = new byte[16];
	public byte[] encryptedVerifierHash;

	public EncryptionVerifier(int verifierHashSize) {
		this.verifierHashSize = verifierHashSize;
		this.encryptedVerifierHash = new byte[verifierHashSize];
	}

	/**
	 * verifierSize is the stored length of the encrypted hash and may exceed the hash size read
	 * from the stream (32 against 20 for AES). Each array must be filled by a single read,
	 * otherwise the data counts as corrupt.
	 */
	public EncryptionVerifier(InputStream in, int verifierSize) throws IOException {
		encryptedVerifierHash = new byte[verifierSize];

		// saltSize
		{
			final int val = LittleEndian.readInt(in);
			if (val != 16) {
				throw new FileCorruptedException();
			}
		}

		this.salt = new byte[16];
		// salt
		if (this.salt.length != in.read(this.salt)) {
			throw new FileCorruptedException();
		}

		// encryptedVerifier
		if (this.encryptedVerifier.length != in.read(this.encryptedVerifier)) {
			throw new FileCorruptedException();
		}

		this.verifierHashSize = LittleEndian.readInt(in);
		if (verifierSize != in.read(this.encryptedVerifierHash)) {
			throw new FileCorruptedException();
		}
	}

	/**
	 * Returns 40 plus the hash length, for example 60 for a 20-byte hash.
	 */
	public int write(OutputStream out) throws IOException {
		LittleEndian.putInt(this.salt.length, out);
		out.write(salt);

		out.write(encryptedVerifier);

		LittleEndian.putInt(this.verifierHashSize, out);
		out.write(encryptedVerifierHash);
		return 16 + 4 + 16 + 4 + encryptedVerifierHash.length;
	}
}
