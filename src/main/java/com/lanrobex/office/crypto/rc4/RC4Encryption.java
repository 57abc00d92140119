/*
 * Implements the older RC4 cipher built on MD5. A 16-byte h1 is derived from the password and salt
 * and kept in the info object, and each block key is the MD5 of h1's first 5 bytes with the block
 * number. The constructor either verifies a password against the header's encrypted verifier or,
 * for writing, generates a new salt and verifier. createCipher on the info yields further ciphers
 * that share h1.
 */
package com.lanrobex.office.crypto.rc4;

import android.annotation.SuppressLint;

import com.lanrobex.office.crypto.CryptionInfo;
import com.lanrobex.office.exceptions.PasswordInvalidException;
import com.lanrobex.office.exceptions.UnsupportedCryptographyException;

import java.io.UnsupportedEncodingException;
import java.security.DigestException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import com.google.common.base.Preconditions;

/**
 * Cryption Reader implementation of the {@link RC4Encryption} variant of the
 * RC4 algorithm.
 * <p>
 * <b>Spec:</b> MS-OFFCRYPTO
 */
public class RC4Encryption extends RC4Base {

	private MessageDigest digest;
	private RC4EncryptionInfo info;

	/**
	 * Should never be used from outside
	 * 
	 * @param info
	 */
	private RC4Encryption(RC4EncryptionInfo info) {
		createMDContext();
		this.info = info;
	}

	/**
	 * 
	 * @param password
	 * @param inHeader
	 * @throws UnsupportedCryptographyException
	 */
	public RC4Encryption(String password, RC4EncryptionHeader inHeader)
			throws UnsupportedCryptographyException {
		this(password, inHeader, false);
	}

	/**
	 * 
	 * @param password
	 * @param inHeader
	 * @param getValues
	 * @throws UnsupportedCryptographyException
	 */
	public RC4Encryption(String password, RC4EncryptionHeader inHeader,
			boolean getValues)
			throws UnsupportedCryptographyException, PasswordInvalidException {
		createMDContext();
		// info is created before either path because genH1 writes its result into info.h1.
		info = new RC4EncryptionInfo();

		if (getValues) {
			verifyPassword(password, inHeader);
		} else {
			createStructFromPassword(password, inHeader);
		}

	}

	/**
	 * Creates the MD5 digest
	 * 
	 * @throws UnsupportedCryptographyException
	 */
	private void createMDContext() throws UnsupportedCryptographyException {
		try {
			digest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			throw new UnsupportedCryptographyException(e);
		}
	}

	/**
	 * Generate Value h1.<br>
	 * This method is used in RC4 block encryption
	 * 
	 * @param password
	 * @param salt
	 * @throws UnsupportedCryptographyException
	 */
	private void genH1(String password, byte[] salt)
			throws UnsupportedCryptographyException {
		// Guava's checkArgument throws IllegalArgumentException for passwords longer than 16
		// characters.
		Preconditions.checkArgument(password.length() <= 16);

		try {
			byte[] passwordUnicode = password.getBytes("UTF-16LE");

			// h1 = MD5 of 16 repeats of (the first 5 bytes of MD5(password) + salt); with a
			// 16-byte salt, that is 16 × 21 = 336 bytes hashed.
			byte[] baseDigest = digest.digest(passwordUnicode);
			for (int i = 0; i < 16; i++) {
				digest.update(baseDigest, 0, 5);
				digest.update(salt);
			}

			digest.digest(info.h1, 0, 16);
		} catch (UnsupportedEncodingException e) {
			throw new UnsupportedCryptographyException(e);
		} catch (DigestException e) {
			throw new UnsupportedCryptographyException(e);
		}
	}

	@SuppressLint("TrulyRandom")
	private void createStructFromPassword(String password,
			RC4EncryptionHeader inHeader)
			throws UnsupportedCryptographyException {
		Preconditions.checkArgument(password.length() <= 16);

		try {
			// The random verifier's MD5 goes into encryptedVerifierHash, then both fields are
			// encrypted in place, verifier first, with the block-0 keystream.
			SecureRandom sr = new SecureRandom();
			sr.nextBytes(inHeader.salt);
			sr.nextBytes(inHeader.encryptedVerifier);

			digest.update(inHeader.encryptedVerifier, 0, 16);
			digest.digest(inHeader.encryptedVerifierHash, 0, 16);

			genH1(password, inHeader.salt);
			initBlock(0);

			crypt(inHeader.encryptedVerifier, 0, 16);
			crypt(inHeader.encryptedVerifierHash, 0, 16);

		} catch (DigestException e) {
			throw new UnsupportedCryptographyException(e);
		}
	}

	/**
	 * Verifies if the provided password is correct or not
	 * 
	 * @param password
	 * @param inHeader
	 * @throws UnsupportedCryptographyException
	 * @throws PasswordInvalidException 
	 */
	private void verifyPassword(String password, RC4EncryptionHeader inHeader)
			throws UnsupportedCryptographyException, PasswordInvalidException {
		
		// Passwords that are too long are reported as invalid here instead of failing genH1's
		// argument check.
		if (password.length() > 16) {
			throw new PasswordInvalidException();
		}
		
		try {
			genH1(password, inHeader.salt);

			byte[] verifier = new byte[16];
			byte[] verifierHash = new byte[16];
			
			System.arraycopy(inHeader.encryptedVerifier, 0, verifier, 0, 16);
			System.arraycopy(inHeader.encryptedVerifierHash, 0, verifierHash, 0, 16);
			
			// Both fields are decrypted from one block-0 keystream, in the order
			// createStructFromPassword encrypted them.
			initBlock(0);
			crypt(verifier, 0, 16);
			crypt(verifierHash, 0, 16);

			// The MD5 of the decrypted verifier overwrites verifier, which is then compared with
			// the decrypted hash.
			digest.update(verifier, 0, 16);
			digest.digest(verifier, 0, 16);

			if (!Arrays.equals(verifier, verifierHash))
				throw new PasswordInvalidException();

		} catch (DigestException e) {
			throw new UnsupportedCryptographyException(e);
		}
	}

	@Override
	public void initBlock(int blockNumber) {
		// Only 5 bytes of h1 are used. Block 2 appends 02 00 00 00, and the 16-byte MD5 result
		// becomes the RC4 key.
		digest.update(info.h1, 0, 5);
		digest.update((byte) ((blockNumber >> 0) & 0xFF));
		digest.update((byte) ((blockNumber >> 8) & 0xFF));
		digest.update((byte) ((blockNumber >> 16) & 0xFF));
		digest.update((byte) ((blockNumber >> 24) & 0xFF));

		byte[] blockKey = digest.digest();
		prepareKey(blockKey, 16);
	}

	@Override
	public CryptionInfo getCryptionInfo() {
		return info;
	}

	/**
	 * Holds h1 so that createCipher can build ciphers without the password.
	 */
	public static class RC4EncryptionInfo extends CryptionInfo {
		private byte[] h1 = new byte[16];

		@Override
		public RC4Base createCipher() {
			return new RC4Encryption(this);
		}
	}

}
