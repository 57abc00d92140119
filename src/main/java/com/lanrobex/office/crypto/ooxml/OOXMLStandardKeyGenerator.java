/*
 * Derives a password key for standard encryption. The salt and the UTF-16LE password are hashed,
 * re-hashed 50,000 times with a round counter, and hashed once more with a little-endian zero
 * block number. The result is then expanded with 0x36/0x5C padding and cut to the requested
 * length. One MessageDigest is used throughout, and each digest call resets it for the next step.
 */
package com.lanrobex.office.crypto.ooxml;

import com.lanrobex.office.compound.util.LittleEndian;
import com.lanrobex.office.exceptions.UnsupportedFileFormatException;
import com.lanrobex.util.ProgressObserver;

import java.io.UnsupportedEncodingException;
import java.security.DigestException;
import java.security.MessageDigest;

class OOXMLStandardKeyGenerator {
	
	private static final int SPIN_COUNT = 50000;

	static public byte[] GenerateKey(byte[] salt, MessageDigest context, String password, ProgressObserver progress, int digest_length, int size_of_key) throws UnsupportedFileFormatException {
		
		byte[] temp = null;

		try {
			context.update(salt);
			temp = context.digest(password.getBytes("UTF-16LE"));
			theCycle(temp, context, progress);
			context.update(temp);
			final byte[] empty = new byte[4];

			LittleEndian.putInt(empty, 0, 0);
			final byte[] buf = context.digest(empty);

			temp = DeriveKey(buf, context, digest_length, size_of_key);

		} catch (UnsupportedEncodingException e) {
			// This should never happen.
			throw new UnsupportedFileFormatException();
		}

		// trim to key_size
		final byte[] key = new byte[size_of_key];

		// size_of_key counts bytes and must not exceed what DeriveKey returned, or arraycopy
		// throws.
		System.arraycopy(temp, 0, key, 0, key.length);

		return key;
	}
	
	/**
	 * With SHA-1 and a 16-byte key, 20 > 16, so only h1 (20 bytes) is returned. With a 32-byte
	 * key, h1 and h2 are joined into 40 bytes. The digest must fit in the 64-byte buffers.
	 */
	private static byte[] DeriveKey(byte[] digest, MessageDigest context, int digest_length, int key_size) {
		byte[] x1 = new byte[64];

		for (int i = 0; i < digest.length; i++)
			x1[i] = (byte) (0x36 ^ digest[i]);
		for (int i = digest.length; i < x1.length; i++)
			x1[i] = 0x36;
		byte[] h1 = context.digest(x1);
		byte[] x2 = new byte[64];
		if (digest_length <= key_size) {
			for (int i = 0; i < digest.length; i++)
				x2[i] = (byte) (0x5C ^ digest[i]);
			for (int i = digest.length; i < x2.length; i++)
				x2[i] = 0x5C;

			byte[] h2 = context.digest(x2);
			byte[] key_material = new byte[h1.length + h2.length];

			System.arraycopy(h1, 0, key_material, 0, h1.length);
			System.arraycopy(h2, 0, key_material, h1.length, h2.length);
			return key_material;
		} else {
			return h1;
		}
	}
	
	/**
	 * Each round hashes the little-endian round number and then the previous hash, and writes the
	 * result back into iterator, so the caller's array ends up holding the final hash. progress
	 * receives steps 1 to 999, at rounds 50, 100 and so on up to 49950.
	 */
	private static void theCycle(byte[] iterator, MessageDigest ctx, ProgressObserver progress) {
		try {
			int p = 0;
			int step = 0;
			
			byte[] temp = new byte[4];
			
			for (int n = 0; n < SPIN_COUNT; n++) {
				LittleEndian.putInt(temp, 0, n);
				
				ctx.update(temp);
				ctx.update(iterator);
				
				ctx.digest(iterator, 0, iterator.length);
				
				// Report one progress step every 50 rounds.
				if (progress != null && p == 50) {
					progress.notifyProgress(++step);
					p = 0;
				}
				++p;
			}
		} catch (DigestException e) {
			// Thrown only if the buffer is shorter than the digest.
			throw new RuntimeException(e);
		}
	}

}
