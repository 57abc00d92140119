package com.lanrobex.office.crypto;

/**
 * The key material derived from a password; each call to createCipher gives a fresh cipher on
 * that key, so several streams can be decrypted at once.
 */
public abstract class CryptionInfo {

	public abstract Crypto createCipher();
}
