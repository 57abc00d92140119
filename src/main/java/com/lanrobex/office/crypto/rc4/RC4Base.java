/*
 * Implements the RC4 key schedule and keystream for the document ciphers. Subclasses derive each
 * block's key in initBlock and pass it to prepareKey, after which crypt XORs data with the
 * keystream. Each instance holds one key state, so successive crypt calls continue the same stream
 * until the next initBlock.
 */
package com.lanrobex.office.crypto.rc4;

import com.lanrobex.office.crypto.CryptionInfo;
import com.lanrobex.office.crypto.Crypto;

/**
 * Base class for the RC4 ciphers of MS-OFFCRYPTO.
 */
public abstract class RC4Base implements Crypto {
	
	protected static final int STATE_LENGTH = 256;
	
	private RC4Key key = new RC4Key();
	private byte[] oneByte = new byte[1];

	/**
	 * key_data_len must be positive. The key bytes repeat cyclically, so each byte of a 16-byte
	 * key is used 16 times over the 256 rounds.
	 */
	public static void prepare_key(byte[] key_data_ptr, int key_data_len, RC4Key key) {
		byte[] state = key.state;
		for (int i = 0; i < STATE_LENGTH; i++) {
			state[i] = (byte) i;
		}
		key.x = 0;
		key.y = 0;
		int index1 = 0;
		int index2 = 0;
		for (int counter = 0; counter < STATE_LENGTH; counter++) {
			// The state bytes are signed, but adding them and masking with 0xFF gives the same
			// result as unsigned arithmetic mod 256.
			index2 = ((key_data_ptr[index1] & 0xFF) + state[counter] + index2) & 0xFF;
			int x = state[counter];
			state[counter] = state[index2];
			state[index2] = (byte) x;
			index1++;
			index1 %= key_data_len;
		}
	}

	/**
	 * Encrypting and decrypting are the same XOR. x and y are saved back so that the next call
	 * continues from where this one stopped.
	 */
	public static void rc4(byte[] buffer_ptr /* Input and output buffer */,
			int offset, int buffer_len /* Length of buffer in bytes */,
			RC4Key key) {
		int x = key.x;
		int y = key.y;

		byte[] state = key.state;
		
		for (int counter = 0; counter < buffer_len; counter++) {
			x = (x + 1) & 0xFF;
			y = (state[x] + y) & 0xFF;

			int t;
			
			int xorIndex;
			
			// swap byte x and y
			t = state[x];
			state[x] = state[y];
			state[y] = (byte) t;
			
			xorIndex = (state[x] + state[y]) & 0xFF;
			buffer_ptr[offset + counter] = (byte) (buffer_ptr[offset + counter] ^ state[xorIndex]);
		}
		key.x = x;
		key.y = y;
	}

	protected RC4Base() {
	}

	protected void prepareKey(byte[] key, int keySize) {
		prepare_key(key, keySize, this.key);
	}

	@Override
	public void crypt(byte[] buf, int offset, int len) {
		rc4(buf, offset, len,key);
	}
	
	/**
	 * Leaves the keystream where a crypt of len bytes would leave it.
	 */
	@Override
	public void skip(int len) {
		while(len > 0) {
			crypt(oneByte, 0, 1);
			len--;
		}
	}

	@Override
	public abstract CryptionInfo getCryptionInfo();

	@Override
	public abstract void initBlock(int blockNumber);
}
