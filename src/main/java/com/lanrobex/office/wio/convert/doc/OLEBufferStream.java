/*
 * Serves the IOLEDataStream read calls from a byte array window [start, end). Multi-byte values
 * are decoded little-endian. Each getter checks what is left in the window before touching the
 * array and throws EOFStreamException instead of reading past end. The no-argument constructor
 * leaves the buffer null, so wrap must be called before any read; wrap also lets one instance be
 * reused over successive arrays.
 */
package com.lanrobex.office.wio.convert.doc;

import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;

import com.google.common.base.Preconditions;

/**
 * Buffered implementation of IOLEDataStream
 */
public class OLEBufferStream implements IOLEDataStream {
	
	private byte [] buffer; 
	/**
	 * start and end bound the readable window, and the constructor and wrap set position to start,
	 * so position() and begin-relative seeks use indices into the array, not offsets from start.
	 */
	private int start, position, end;

	
	public OLEBufferStream(){
		
	}

	public OLEBufferStream(byte[] buffer) {
		this(buffer, 0, buffer.length);
	}

	public OLEBufferStream(byte[] buffer, int start, int size) {
		Preconditions.checkArgument(buffer.length >= start + size);
		this.start = start;
		this.buffer = buffer;
		this.end = start + size;
		this.position = start;
	}


	/**
	 * @return number of bytes available for reading
	 */
	public int available() {
		return end - position;
	}

	@Override
	public boolean eof() {
		return position == end;
	}

	@Override
	public byte getByte() throws IOException {
		if (position == end) {
			throw new EOFStreamException();
		}
		return buffer[position++];
	}

	@Override
	public byte[] getByteArray(int count) throws IOException {
		byte[] data = new byte[count];
		int read = read(data);
		if (read != count){
			throw new EOFStreamException();
		}
		return data;
	}

	@Override
	public char getChar() throws IOException {
		if (position + 2 > end) {
			throw new EOFStreamException();
		}

		// Little-endian: bytes 0x34 then 0x12 give the char 0x1234.
		char value = (char) (((buffer[position + 0] & 0xFF) << 0) + ((buffer[position + 1] & 0xFF) << 8));
		position += 2;
		return value;
	}

	@Override
	public int getInt() throws IOException {
		if (position + 4 > end) {
			throw new EOFStreamException();
		}
		int value = ((buffer[position + 0] & 0xFF) << 0) + ((buffer[position + 1] & 0xFF) << 8)
				+ ((buffer[position + 2] & 0xFF) << 16) + ((buffer[position + 3] & 0xFF) << 24);
		position += 4;
		return value;
	}

	@Override
	public short getShort() throws IOException {
		if (position + 2 > end) {
			throw new EOFStreamException();
		}
		// The sum is built as an int and then narrowed, so bytes 0xFF, 0xFF give -1 here, while
		// getUShort returns 65535 for the same bytes.
		short value = (short) (((buffer[position + 0] & 0xFF) << 0) + ((buffer[position + 1] & 0xFF) << 8));
		position += 2;
		return value;
	}

	@Override
	public long getSize() {
		// This is the length of the window, not of the array: start 10 and size 20 give 20, while
		// position begins at 10.
		return end - start;
	}

	@Override
	public String getString(int count, String charset) throws IOException {
		byte [] bytes = getByteArray(count);
		// After decoding count bytes, the position moves two more bytes past the string.
		String result = new String(bytes, 0, count, charset);
		//skip 2 bytes at the end
		seek(OLEOutputStream2.SeekType.current, 2);
		return result;
	}

	@Override
	public short getUByte() throws IOException {
		if (position == end) {
			throw new EOFStreamException();
		}
		return (short) ((buffer[position++] & 0xFF));
	}

	@Override
	public int getUShort() throws IOException {
		if (position + 2 > end) {
			throw new EOFStreamException();
		}
		int value = ((buffer[position + 0] & 0xFF) << 0) + ((buffer[position + 1] & 0xFF) << 8);
		position += 2;
		return value;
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
		// Only what is left in the window is copied, so the result can be smaller than count, and
		// is zero at end, without an exception; callers that need an exact count, like
		// getByteArray, compare the returned value.
		int read = Math.min(count, available());
		System.arraycopy(this.buffer, position, buffer, offset, read);
		position += read;
		return read;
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
			// begin takes an index into the array, so with a nonzero start the caller must add
			// start itself.
			position = (int) offset;
		} else if (seekType == OLEOutputStream2.SeekType.current) {
			position = (int) (position + offset);
		} else {
			// offset must be <= 0
			position = (int) (end + offset);
		}
		// checkArgument throws IllegalArgumentException when the computed position falls outside
		// 0..end.
		Preconditions.checkArgument(position >= 0 && position <= end);
		if (position < 0) {
			position = 0;
		}
		if (position > end) {
			position = end;
		}
		return position;
	}

	/**
	 * Reuse object 
	 */
	public void wrap(byte [] buffer, int start, int size){
		Preconditions.checkArgument(buffer.length >= start + size);
		this.start = start;
		this.buffer = buffer;
		this.end = start + size;
		this.position = start;
	}

	@Override
	public boolean ensureAvailiable(int count) throws IOException {
		// Tells whether count more bytes remain, without moving the position.
		return position + count <= end;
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
