/*
 * Implements the CryptoAPI RC4 cipher with SHA-1. A base hash of the salt and password is kept in
 * the info object, and each block key is the hash of that base with the block number. The
 * constructor either checks a password against the header's stored verifier or, for writing, fills
 * the verifier with fresh random values encrypted under the password. createCipher on the info
 * builds further ciphers from the already computed values.
 */
package com.lanrobex.office.crypto.rc4;

import android.annotation.SuppressLint;

import com.lanrobex.office.crypto.CryptionInfo;
import com.lanrobex.office.exceptions.PasswordInvalidException;
import com.lanrobex.office.exceptions.UnsupportedCryptographyException;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

/**
 * Cryption Reader implementation of the {@link RC4CryptoAPIEncryption} variant
 * of the RC4 algorithm.
 * <p>
 * <b>Spec:</b> MS-OFFCRYPTO
 */
public class RC4CryptoAPIEncryption extends RC4Base {

	/**
	 * Reused for every hash; an update sequence must end in digest before another sequence starts.
	 */
	private MessageDigest messageDigest;
	private RC4CryptoAPIEncryptionInfo info;

	/**
	 * Should never be used from outside
	 * 
	 * @param info
	 */
	private RC4CryptoAPIEncryption(RC4CryptoAPIEncryptionInfo info) {
		// info must already hold h0 and keySize, because initBlock reads both.
		createMDContext();
		this.info = info;
	}

	/**
	 * 
	 * @param password
	 * @param inHeader
	 * @throws UnsupportedCryptographyException
	 */
	public RC4CryptoAPIEncryption(String password,
			RC4CryptoAPIEncryptionHeader inHeader)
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
	public RC4CryptoAPIEncryption(String password,
			RC4CryptoAPIEncryptionHeader inHeader, boolean getValues)
			throws UnsupportedCryptographyException {
		createMDContext();

		// The info is created by createStructFromPassword and verifyPassword
		if (getValues) {
			verifyPassword(password, inHeader);
		} else {
			createStructFromPassword(password, inHeader);
		}
	}

	/**
	 * Creates the SHA-1 digest
	 */
	private void createMDContext() {
		try {
			messageDigest = MessageDigest.getInstance("SHA-1");
		} catch (NoSuchAlgorithmException e) {
			throw new UnsupportedCryptographyException();
		}
	}

	/**
	 * h0 = SHA-1(salt + UTF-16LE password). keySize converts bits to bytes, for example 128 >> 3 =
	 * 16 and 40 >> 3 = 5.
	 */
	private void setInfo(String password,
			RC4CryptoAPIEncryptionHeader inHeader)
			throws UnsupportedCryptographyException {
		try {
			this.info = new RC4CryptoAPIEncryptionInfo();

			byte[] passwordUnicode = password.getBytes("UTF-16LE");

			messageDigest.update(inHeader.getVerifier().salt);
			messageDigest.update(passwordUnicode);

			this.info.h0 = messageDigest.digest();
			this.info.keySize = inHeader.getKeySize() >> 3;
		} catch (UnsupportedEncodingException e) {
			throw new UnsupportedCryptographyException(e);
		}
	}

	@SuppressLint("TrulyRandom")
	private void createStructFromPassword(String password, RC4CryptoAPIEncryptionHeader inHeader) 
			throws UnsupportedCryptographyException {
		// The salt is randomized before setInfo hashes it into h0, so the stored salt matches the
		// key. The verifier hash is taken before setInfo uses the digest.
		EncryptionVerifier ev = inHeader.getVerifier();

		SecureRandom sr = new SecureRandom();

		byte[] verifier = new byte[16];
		sr.nextBytes(verifier);
		sr.nextBytes(ev.salt);

		byte[] verifierHash = messageDigest.digest(verifier);

		setInfo(password, inHeader);

		// The verifier and then the hash are encrypted with one continuing block-0 keystream;
		// verifyPassword decrypts them in the same order.
		initBlock(0);
		System.arraycopy(verifier, 0, ev.encryptedVerifier, 0, verifier.length);
		System.arraycopy(verifierHash, 0, ev.encryptedVerifierHash, 0, verifierHash.length);

		crypt(ev.encryptedVerifier, 0, ev.encryptedVerifier.length);
		crypt(ev.encryptedVerifierHash, 0, ev.encryptedVerifierHash.length);
	}

	/**
	 * Verifies if the provided password is correct or not
	 * 
	 * @param password
	 * @param inHeader
	 * @throws UnsupportedCryptographyException
	 * @throws PasswordInvalidException 
	 */
	private void verifyPassword(String password,
			RC4CryptoAPIEncryptionHeader inHeader)
			throws UnsupportedCryptographyException {
		setInfo(password, inHeader);
		initBlock(0);

		byte[] verifier;
		byte[] verifierHash;

		byte[] v = inHeader.getVerifier().encryptedVerifier;
		byte[] vh = inHeader.getVerifier().encryptedVerifierHash;
		
		verifier = new byte[v.length];
		verifierHash = new byte[vh.length];
		System.arraycopy(v, 0, verifier, 0, v.length);
		System.arraycopy(vh, 0, verifierHash, 0, vh.length);
	
		crypt(verifier, 0, verifier.length);
		crypt(verifierHash, 0, verifierHash.length);

		// The password is correct when the SHA-1 of the decrypted 16-byte verifier equals the
		// decrypted 20-byte hash.
		byte[] verifierHashCalculated = messageDigest.digest(verifier);

		if (!Arrays.equals(verifierHashCalculated, verifierHash))
			throw new PasswordInvalidException();
	}

	/**
	 * The block number is hashed little-endian after h0, so block 1 adds the bytes 01 00 00 00.
	 */
	@Override
	public void initBlock(int blockNumber) {
		messageDigest.update(info.h0,0, info.h0.length);
		messageDigest.update((byte) ((blockNumber >> 0) & 0xFF));
		messageDigest.update((byte) ((blockNumber >> 8) & 0xFF));
		messageDigest.update((byte) ((blockNumber >> 16) & 0xFF));
		messageDigest.update((byte) ((blockNumber >> 24) & 0xFF));
		byte[] hBlock = messageDigest.digest();

		// A 40-bit key is padded to 16 bytes: the first 5 hash bytes followed by 11 zeros form the
		// RC4 key. Other sizes use the first keySize bytes of the hash, and the header check
		// limits keySize to 16.
		if (info.keySize == 5) {
			byte[] key0 = new byte[16];
			System.arraycopy(hBlock, 0, key0, 0, info.keySize);
			prepareKey(key0, 16);
		} else {
			prepareKey(hBlock, info.keySize);
		}
	}

	@Override
	public CryptionInfo getCryptionInfo() {
		return info;
	}

	/**
	 * Holds what a new cipher needs without the password: h0 and the key length in bytes.
	 */
	public static class RC4CryptoAPIEncryptionInfo extends CryptionInfo {
		private byte[] h0;
		private int keySize;

		@Override
		public RC4Base createCipher() {
			return new RC4CryptoAPIEncryption(this);
		}
	}

}
