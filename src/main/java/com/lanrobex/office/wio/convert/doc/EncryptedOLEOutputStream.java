/*
 * Writes an OLE stream whose bytes after a plaintext prefix pass through a cipher from
 * CryptionInfo that is restarted for each 512-byte block by block number. Both seek and
 * writeBuffer keep the cipher's position equal to the stream position, so each byte is encrypted
 * with the keystream for its own offset.
 */
package com.lanrobex.office.wio.convert.doc;

import com.lanrobex.office.crypto.CryptionInfo;
import com.lanrobex.office.crypto.Crypto;
import com.lanrobex.olewriter.OLEOutputStream2;
import com.lanrobex.olewriter.OleOutputStream;

import java.io.IOException;

class EncryptedOLEOutputStream extends OLEOutputStream2 {
	public EncryptedOLEOutputStream(OleOutputStream os, CryptionInfo info,
			int notEncryptedBytes) {
		super(os);

		// The plaintext prefix must fit inside block 0; a larger prefix or a null info raises
		// AssertionError.
		if (notEncryptedBytes < 0x200 && info != null) {
			_notEncryptedBytes = notEncryptedBytes;
			_rc4 = info.createCipher();
			_rc4.initBlock(0);
		} else {
			throw new AssertionError();
		}
	}

	@Override
	public void seek(SeekType rel, int pos) throws IOException {
		super.seek(rel, pos);

		long position = position();
		// Restarts the cipher at block position/512 and advances it to the offset inside that
		// block; position 1300 gives block 2 and a skip of 276.
		_rc4.initBlock((int) (position >> 9));
		_rc4.skip(((int) position) & 0x1ff);
	}

	@Override
	protected void writeBuffer(byte[] buffer, int offset, int length)
			throws IOException {
		int index = offset;
		int remaining = length;

		long position = position();
		int pos = (int) position;

		// The first _notEncryptedBytes bytes of the stream are stored in
		// plaintext.
		if (pos < _notEncryptedBytes) {
			int n = _notEncryptedBytes - pos;
			if (n > remaining) {
				n = remaining;
			}

			// skip encryption, but move cipher position
			_rc4.skip(n);

			super.writeBuffer(buffer, index, n);

			index += n;
			pos += n;
			remaining -= n;
		}

		while (remaining > 0) {
			// Chunks never cross a 512-byte boundary, so each one is encrypted under a single
			// block key.
			int blockRemaining = 0x200 - (pos & 0x1ff);
			int n;
			if (remaining < blockRemaining) {
				n = remaining;
			} else {
				n = blockRemaining;
			}

			// Encrypting a copy leaves the caller's array unchanged.
			System.arraycopy(buffer, index, _buffer, 0, n);
			_rc4.crypt(_buffer, 0, n);
			super.writeBuffer(_buffer, 0, n);

			index += n;
			pos += n;
			remaining -= n;

			// A chunk that reaches the boundary ends exactly on it, and the cipher is restarted
			// for the next block.
			if (n == blockRemaining) {
				if ((pos & 0x1ff) != 0) {
					throw new AssertionError();
				}
				_rc4.initBlock(pos >> 9);
			}
		}
	}

	private byte[] _buffer = new byte[512];
	private int _notEncryptedBytes;
	private Crypto _rc4;
}
