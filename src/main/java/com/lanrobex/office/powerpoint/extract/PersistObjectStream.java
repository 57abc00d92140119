/*
 * Exposes one persist object of the PowerPoint document stream as a stream of its own, with
 * positions counted from the object's start offset looked up by persist id. Its length comes from
 * the constructor or, lazily, from the 8-byte record header. When a cipher is set, every byte read
 * is decrypted, and the cipher is kept in step with the logical position. Before each read the
 * underlying stream is moved to base offset plus logical position.
 */
package com.lanrobex.office.powerpoint.extract;

import com.lanrobex.office.crypto.CryptionInfo;
import com.lanrobex.office.crypto.Crypto;
import com.lanrobex.office.exceptions.FileCorruptedException;
import com.lanrobex.office.io.PositionInputStream;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;

import com.google.common.base.Preconditions;

public class PersistObjectStream extends PositionInputStream {

	private PositionInputStream stream;

	/**
	 * Absolute offset of the object in the document stream; logical position 0 maps here.
	 */
	private long baseStreamPosition;

	private long position;

	/**
	 * -1 means unknown until readHeaderIfNeeded reads the header.
	 */
	private int dataLength;

	private int persistId;

	private Crypto crypto;

	/**
	 * Logical position the cipher has been advanced to, compared with position to choose between
	 * skipping forward and restarting the block.
	 */
	private long cryptoPosition;

	byte tmp[] = new byte[1];

	public PersistObjectStream(OLEReaderWrapper wrapper, int persistId)
			throws IOException {
		// An offset of -1 for this persist id is treated as a corrupt file.
		int offset = wrapper.getOffset(persistId);
		if (offset == -1)
			throw new FileCorruptedException();

		this.persistId = persistId;
		stream = wrapper.getPowerPointDocument();
		stream.position(offset);

		baseStreamPosition = stream.position();
		position = 0;

		dataLength = -1;
	}

	public PersistObjectStream(OLEReaderWrapper wrapper, int persistId,
			int dataLength) throws IOException {
		this(wrapper, persistId);
		this.dataLength = dataLength;
	}

	private void readHeaderIfNeeded() throws IOException {
		if (dataLength == -1) {
			byte[] header = new byte[8];
			stream.position(baseStreamPosition);
			if (stream.read(header) != header.length)
				throw new FileCorruptedException();
			// The header is read only to learn the length, so the stream is put back and the first
			// read starts at the header again.
			stream.position(baseStreamPosition);
			if (crypto != null) {
				crypto.crypt(header, 0, header.length);
				// The header was decrypted in place to get the length, so the cipher is restarted
				// for this block and the first real read decrypts from byte 0 again.
				crypto.initBlock(persistId);
			}
			// The header's length field excludes the header itself: a field of 100 gives
			// dataLength 108, valid positions 0 to 108.
			dataLength = LittleEndian.getInt(header, 4) + 8;
		}
	}

	private void setSafePosition() throws IOException {
		long realPos = stream.position() - baseStreamPosition;
		if (this.position != realPos)
			stream.position(baseStreamPosition + position);
		if (crypto != null && cryptoPosition != position) {
			// With the cipher at 10 and position 50 it skips 40; going backward it restarts the
			// block and skips from 0 up to the position.
			if (cryptoPosition < position)
				crypto.skip((int) (position - cryptoPosition));
			else {
				crypto.initBlock(persistId);
				crypto.skip((int) position);
			}
			cryptoPosition = position;
		}
	}

	public void setCryptoInfo(CryptionInfo cryptoInfo) {
		// Must be called before anything reads the header, because decrypting the header needs the
		// cipher, and only once per stream.
		Preconditions.checkState(dataLength == -1);
		Preconditions.checkState(crypto == null);
		if (cryptoInfo != null) {
			crypto = cryptoInfo.createCipher();
			crypto.initBlock(persistId);
		}
	}

	public long getPersistOffset() {
		return baseStreamPosition;
	}

	@Override
	public long position() throws IOException {
		return position;
	}

	@Override
	public void position(long position) throws IOException {
		readHeaderIfNeeded();
		// A position equal to dataLength is allowed; reads from there return -1.
		if (position < 0 || position > dataLength)
			throw new IOException();
		this.position = position;
	}

	@Override
	public long size() throws IOException {
		readHeaderIfNeeded();
		return dataLength;
	}

	@Override
	public int read() throws IOException {
		readHeaderIfNeeded();
		if (position < dataLength) {
			setSafePosition();
			int v = stream.read();
			// The header promised more bytes, so an early end is treated as corruption rather than
			// end of stream.
			if (v == -1)
				throw new FileCorruptedException();
			if (crypto != null) {
				tmp[0] = (byte) v;
				crypto.crypt(tmp, 0, 1);
				v = tmp[0] & 0xFF;
			}
			position++;
			cryptoPosition = position;
			return v;
		} else
			return -1;
	}

	@Override
	public int read(byte[] buffer) throws IOException {
		return read(buffer, 0, buffer.length);
	}

	@Override
	public int read(byte[] buffer, int offset, int byteCount) throws IOException {
		readHeaderIfNeeded();
		if (position < dataLength) {
			setSafePosition();
			// Clamped to what is left: dataLength 108, position 100 and byteCount 20 read 8 bytes.
			int readCount = (int) Math
					.min(byteCount, (dataLength - position));
			if (stream.read(buffer, offset, readCount) != readCount)
				throw new FileCorruptedException();
			if (crypto != null)
				crypto.crypt(buffer, offset, readCount);
			position += readCount;
			cryptoPosition = position;
			return readCount;
		} else
			return byteCount == 0 ? 0 : -1;
	}

	@Override
	public long skip(long byteCount) throws IOException {
		long oldPos = position;
		// Going past the end throws IOException instead of clamping; a negative count moves
		// backward if the result stays at or above 0.
		position(position + byteCount);
		return position - oldPos;
	}

	@Override
	public void close() throws IOException {
		// Also closes the underlying document stream.
		stream.close();
	}
}
