package com.lanrobex.office.crypto;

/**
 * A stream cipher keyed per block: initBlock rekeys it for a block number, crypt encrypts or
 * decrypts in place and skip advances the keystream.
 */
public interface Crypto {
	public void crypt(byte[] buf, int offset, int len);

	public void initBlock(int blockNumber);

	public void skip(int len);

	public CryptionInfo getCryptionInfo();
}
