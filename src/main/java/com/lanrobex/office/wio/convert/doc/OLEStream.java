/*
 * Reads an OleInputStream through a 512-byte block cache and decrypts each block as it is loaded
 * when a cipher has been set. read maps the position to a block number and an offset inside it,
 * loads a block only when blockNumber differs, and copies across block boundaries. The primitive
 * getters go through read into the small tmp scratch array and decode little-endian. limit caps
 * how far reads and seeks may go; setLimit narrows it and unsetLimit restores it. setCryptionInfo
 * must be called before the first read, because a block that is already cached is not decrypted
 * again.
 */
package com.lanrobex.office.wio.convert.doc;

import com.lanrobex.office.crypto.CryptionInfo;
import com.lanrobex.office.crypto.Crypto;
import com.lanrobex.olereader.OleInputStream;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;

import com.google.common.base.Preconditions;

public class OLEStream implements IOLEDataStream {
	
	private static final int BLOCK_SIZE = 512;

	private OleInputStream stream;
	private long position, limit;

	private byte[] tmp = new byte[32], buffer;
	/**
	 * blockNumber starts at -1 so that block 0 is not taken as already cached. availableData
	 * counts the valid bytes in buffer, which can be fewer than 512 for the last block.
	 */
	private int blockNumber, notCryptedBytes, availableData;
	private Crypto crypto;

	public OLEStream(OleInputStream in) {
		this.stream = in;
		position = 0;
		limit = stream.size();
		crypto = null;
		blockNumber = -1;
		notCryptedBytes = 0;
		buffer = new byte[BLOCK_SIZE];
		availableData = 0;
	}

	/**
	 * A null ci turns decryption off. notCryptedBytes must lie in 0..511 because it only applies
	 * within block 0.
	 */
	void setCryptionInfo(CryptionInfo ci, int notCryptedBytes) {
		if (ci != null) {
			Preconditions.checkArgument(notCryptedBytes >= 0);
			Preconditions.checkArgument(notCryptedBytes < BLOCK_SIZE);
			crypto = ci.createCipher();
			this.notCryptedBytes = notCryptedBytes;
		} else {
			crypto = null;
		}
	}

	private void decrypt() {
		// The cipher is set up per block number, so blocks can be decrypted in whatever order
		// seeks demand.
		crypto.initBlock(blockNumber);
		int offset = 0;
		if (blockNumber == 0) {
			// In block 0 the first notCryptedBytes are left as read, and the cipher is told to
			// skip that many bytes before it decrypts the rest.
			offset = notCryptedBytes;
			crypto.skip(offset);
		}
		// Only the valid bytes are decrypted, which covers a short final block.
		int length = availableData - offset;
		if (length > 0) {
			crypto.crypt(buffer, offset, length);
		}
	}

	public void close() throws IOException {
		stream.close();
	}

	@Override
	public boolean eof() {
		return position >= limit;
	}

	@Override
	public byte getByte() throws IOException {
		if (read(tmp, 1) != 1) {
			throw new EOFStreamException();
		}
		return tmp[0];
	}

	@Override
	public byte[] getByteArray(int count) throws IOException {
		byte[] data = new byte[count];
		int read = read(data);
		if (read != count) {
			throw new EOFStreamException();
		}
		return data;
	}

	@Override
	public char getChar() throws IOException {
		if (read(tmp, 2) != 2) {
			throw new EOFStreamException();
		}
		return (char) (((tmp[0] & 0xFF) << 0) + ((tmp[1] & 0xFF) << 8));
	}

	@Override
	public int getInt() throws IOException {
		if (read(tmp, 4) != 4) {
			throw new EOFStreamException();
		}
		return ((tmp[0] & 0xFF) << 0) + ((tmp[1] & 0xFF) << 8) + ((tmp[2] & 0xFF) << 16) + ((tmp[3] & 0xFF) << 24);
	}

	@Override
	public short getShort() throws IOException {
		if (read(tmp, 2) != 2) {
			throw new EOFStreamException();
		}
		return (short) (((tmp[0] & 0xFF) << 0) + ((tmp[1] & 0xFF) << 8));
	}

	@Override
	public long getSize() {
		return limit;
	}

	@Override
	public String getString(int count, String charset) throws IOException {
		byte[] bytes = getByteArray(count);
		String result = new String(bytes, 0, count, charset);
		// skip 2 bytes
		seek(OLEOutputStream2.SeekType.current, 2);
		return result;
	}

	@Override
	public short getUByte() throws IOException {
		if (read(tmp, 1) != 1) {
			throw new EOFStreamException();
		}
		return (short) (tmp[0] & 0xFF);
	}

	@Override
	public int getUShort() throws IOException {
		if (read(tmp, 2) != 2) {
			throw new EOFStreamException();
		}
		return ((tmp[0] & 0xFF) << 0) + ((tmp[1] & 0xFF) << 8);
	}

	@Override
	public long position() {
		return position;
	}

	@Override
	public
			int read(byte[] buffer) throws IOException {
		return read(buffer, 0, buffer.length);
	}

	@Override
	public
			int read(byte[] buffer, int count) throws IOException {
		return read(buffer, 0, count);
	}

	@Override
	public
			int read(byte[] buffer, int offset, int count) throws IOException {
		Preconditions.checkArgument(offset + count <= buffer.length);
		Preconditions.checkArgument(offset >= 0 && count >= 0);
		// Example: position 1000 gives block 1 at offset 488; reading 40 bytes copies 24 from
		// block 1, then loads block 2 and copies the remaining 16 from its start.
		int currentBlock = (int) (position / BLOCK_SIZE);
		int offsetInBlock = (int) (position % BLOCK_SIZE);
		// The request is clamped to the limit, so a read near the limit returns fewer bytes rather
		// than failing.
		count = (int) Math.min(count, limit - position);
		int totalRead = count;
		while (totalRead > 0) {
			if (blockNumber != currentBlock) {
				// load block
				stream.position(BLOCK_SIZE * currentBlock);
				availableData = stream.read(this.buffer);
				blockNumber = currentBlock;
				// decrypt loaded block if needed
				if (crypto != null) {
					decrypt();
				}
			}
			// When the loaded block holds no data at this offset, the underlying stream ended
			// early, so the loop stops and the short count is returned.
			if (availableData > offsetInBlock) {
				if (availableData - offsetInBlock >= totalRead) {
					System.arraycopy(this.buffer, offsetInBlock, buffer, offset, totalRead);
					totalRead = 0;
					break;
				} else {
					int read = availableData - offsetInBlock;
					System.arraycopy(this.buffer, offsetInBlock, buffer, offset, read);
					offset += read;
					totalRead -= read;
					currentBlock++;
					offsetInBlock = 0;
				}
			} else {
				break;
			}
		}
		// totalRead is what was left uncopied, so count becomes the number of bytes actually
		// delivered, and position advances only by those.
		count -= totalRead;
		position += count;
		return count;
	}

	@Override
	public
			void read(char[] array) throws IOException {
		for (int i = 0; i < array.length; i++) {
			array[i] = getChar();
		}
	}

	@Override
	public String readString(int count) throws IOException {
		char[] array = new char[count];
		for (int i = 0; i < array.length; i++) {
			array[i] = getChar();
		}
		return new String(array);
	}

	@Override
	public long seek(OLEOutputStream2.SeekType seekType, long offset) {
		if (seekType == OLEOutputStream2.SeekType.begin) {
			position =  offset;
		} else if (seekType == OLEOutputStream2.SeekType.current) {
			position = position + offset;
		} else {
			// offset must be <= 0
			position = (limit + offset);
		}
		// Seeking only moves the position; the needed block is loaded by the next read.
		// IllegalArgumentException is thrown when the result is outside 0..limit.
		Preconditions.checkArgument(position >= 0 && position <= limit);
		return position;
	}

	public long setLimit(long limit) {
		// Returns the previous limit so a caller can restore it after reading a bounded region.
		// The position is pulled back to the new limit: limit 100 with position 150 leaves the
		// position at 100.
		long result = this.limit;
		this.limit = limit;
		if (position > this.limit) {
			position = this.limit;
		}
		return result;
	}

	public void unsetLimit() {
		// Restores the limit to the full size of the underlying stream, not to the value that
		// setLimit replaced.
		this.limit = stream.size();
	}


	@Override
	public boolean ensureAvailiable(int count) throws IOException {
		return position + count <= limit;
	}

	@Override
	public void putByte(byte signed) throws IOException {
		
	}

	@Override
	public void putShort(short signed) throws IOException {
		
	}

	@Override
	public void putInt(int resultLen) throws IOException {
		
	}

	@Override
	public void putUByte(short ubyte) throws IOException {
		
	}

	@Override
	public void putByteArray(byte[] data) {
		
	}
}
