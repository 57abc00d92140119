package com.lanrobex.olewriter;

import java.io.IOException;

import com.google.common.base.Preconditions;

/**
 * Provides functions for writing to an OleOutputStream.
 * 
 */
public class OLEOutputStream2 {

	/**
	 * Converts a byte to the given byte array.
	 * 
	 * @param data mutable byte array.
	 * @param value the byte value.
	 */
	public static int convertByte(byte[] data, byte value ) {
		data[0] = (byte)(value & 255);
	    return 1;
	}	
	
	/**
	 * Converts a 4 byte integer to the given byte array.
	 * 
	 * @param data mutable byte array.
	 * @param value the 4 byte integer.
	 */
	public static int convertInt(byte[] data, int value ) {
		data[0] = (byte)(value & 255);
		data[1] = (byte)((value & 0xff00) >> 8);
		data[2] = (byte)((value & 0xff0000) >> 16);
		// The shift is done on int, so the top byte keeps its bits correctly once cast to byte.
		data[3] = (byte)((value & 0xff000000) >> 24);
	    return 4;
	}

	/**
	 * Converts a 2 byte short to the given byte array.
	 * 
	 * @param data mutable byte array.
	 * @param value the 2 byte short.
	 */
	public static int convertShort(byte[] data, short value ) {
		data[0] = (byte)(value & 255);
		data[1] = (byte)((value & 0xff00) >> 8);
	    return 2;
	}

	private OleOutputStream stream;
	private byte[] buffer;
	private long position;
	
	// The stream size is the largest position written so far.
	
	private long streamSize;

	public enum SeekType {
		/** The offset is counted from the beginning of the stream. */
		begin, 
		/** The offset is set to the current position plus the specified offset. */
		current, 
		/** The offset is set to the size of the stream plus the specified offset. */
		end;
	}
	
	public OLEOutputStream2(OleOutputStream stream) {
		// Scratch space for values written one at a time; no put method uses more than four bytes.
		this.buffer = new byte[32]; // large enough for 8 4-bytes elements
		this.stream = stream;
		this.position = 0;
		this.streamSize = 0;
	}

	/**
	 * Close this output stream.
	 * 
	 * @throws IOException when flushing or closing the underlying streams failed.
	 */
	public void close() throws IOException {
		stream.close();
	}

	/**
	 * Get the length of the stream.
	 * 
	 * @return length of the stream.
	 */
	public long getLength() {
		return streamSize;
	}
	
	/**
	 * Get the current position of the stream.
	 * 
	 * @return position in the stream.
	 */
	public long position() {
		return position;
	}
	
	/**
	 * Move the position of the stream. Positions at or past the end go to the end.
	 * 
	 * @throws IOException
	 *           Seek operation failed.
	 */

	public void seek(SeekType type, int offset) throws IOException {
		long newPos = offset;
		if(type == SeekType.end) {
			newPos += streamSize;
		}
		else if(type == SeekType.current) {
			newPos += position;
		}
		
		//TODO: This is quite restrictive.  We should see if we can trap the ends of strings.
		if (newPos >= streamSize) {
			stream.restorePos();
			position = streamSize;
		}
		else {
			// Only a target inside the written data is allowed; a negative target throws.
			Preconditions.checkArgument(newPos >= 0);
			stream.seek(newPos);
			position = newPos;
		}
	}
	
	/**
	 * Write a byte.
	 * 
	 * @param val The value to write.
	 * @throws IOException Write operation failed.
	 */
	public void putByte(byte val) throws IOException {
		buffer[0] = (byte) (val & 0xff);
		writeBuffer(buffer, 0, 1);
	}

	/**
	 * Write a ubyte.
	 * 
	 * @param val This will be converted to byte for writing since Java does not
	 *            support unsigned bytes.
	 * @throws IOException Write operation failed.
	 */
	public void putUByte(short val) throws IOException {
		buffer[0] = (byte) (val & 0xff);
		writeBuffer(buffer, 0, 1);
	}

	/**
	 * Write a char.
	 * 
	 * @param val The value to write.
	 * @throws IOException IO Exception..
	 */
	public void putChar(char val) throws IOException {
		buffer[0] = (byte) (val & 0xff);
		buffer[1] = (byte) ((val & 0xff00) >> 8);
		writeBuffer(buffer, 0, 2);
	}

	/**
	 * Write a short.
	 * 
	 * @param val The value to write.
	 * @throws IOException IO Exception..
	 */
	public void putShort(short val) throws IOException {
		buffer[0] = (byte) (val & 0xff);
		buffer[1] = (byte) ((val & 0xff00) >> 8);
		writeBuffer(buffer, 0, 2);
	}

	/**
	 * Write a ushort.
	 * 
	 * @param val This will be converted to short for writing since Java does not
	 *            support unsigned shorts.
	 * @throws IOException Write operation failed.
	 */
	public void putUShort(int val) throws IOException {
		buffer[0] = (byte) (val & 0xff);
		buffer[1] = (byte) ((val & 0xff00) >> 8);
		writeBuffer(buffer, 0, 2);
	}

	/**
	 * Write an int.
	 * 
	 * @param val The value to write.
	 * @throws IOException Write operation failed.
	 */
	public void putInt(int val) throws IOException {
		buffer[0] = (byte) (val & 0xff);
		buffer[1] = (byte) ((val & 0xff00) >> 8);
		buffer[2] = (byte) ((val & 0xff0000) >> 16);
		buffer[3] = (byte) ((val & 0xff000000) >> 24);
		writeBuffer(buffer, 0, 4);
	}

	/**
	 * Write a uint.
	 * 
	 * @param val This will be converted to int for writing since Java does not
	 *            support unsigned ints.
	 * @throws IOException Write operation failed.
	 */
	public void putUInt(long val) throws IOException {
		buffer[0] = (byte) (val & 0xff);
		buffer[1] = (byte) ((val & 0xff00) >> 8);
		buffer[2] = (byte) ((val & 0xff0000) >> 16);
		buffer[3] = (byte) ((val & 0xff000000) >> 24);
		writeBuffer(buffer, 0, 4);
	}

	/**
	 * Writes a 16-bit character count followed by the characters; returns the byte size including
	 * the count, so "ab" gives 6.
	 */
	public int putUTF16SizedString(String str) throws IOException {
		int len = str.length();

		putUShort(len);

		for (int i = 0; i < len; i++) {
			putShort((short) str.charAt(i));
		}
		
		// include 2x ubyte in length information
		return (++len * 2);
	}
	
	/**
	 * Write a string in utf16, terminated by 0x0000 (the UNICODE null)
	 *
	 * @param str
	 *          string to write.
	 * @throws IOException Write operation failed.
	 */
	public void putUTF16ZeroString(String str) throws IOException {
		// The length is cast to short, so strings of 32768 characters or more write nothing before
		// the terminator.
		short len = (short) str.length();
		short i = 0;

		for (; i < len; i++) {
			putShort((short) str.charAt(i));
		}
		putShort((short) 0);
	}

	public void putUTF16SizedZeroString(String str)
			throws IOException {
		short len = (short) str.length();
		short i = 0;

		// Count precedes the characters; the trailing zero is not included in the count.
		putShort((short) len);

		for (; i < len; i++) {
			putShort((short) str.charAt(i));
		}
		putShort((short) 0);
	}

	/**
	 * Write an array of bytes.
	 * 
	 * @param b Input array of bytes to write.
	 * @throws IOException Write operation failed.
	 */
	public void write(byte[] b) throws IOException {
		writeBuffer(b, 0, b.length);
	}

	/**
	 * Writes len bytes from the specified byte array starting at offset off to
	 * this stream.
	 * 
	 * @param b An array of bytes.
	 * @param off Offset into b for start of data to write.
	 * @param len Length of b to write in bytes.
	 * @throws IOException Write operation failed.
	 */
	public void write(byte[] b, int off, int len) throws IOException	{
		writeBuffer(b, off, len);
	}

	protected void writeBuffer(byte[] b, int off, int len) throws IOException	{
		Preconditions.checkArgument(b.length >= off + len);
		stream.write(b, off, len);
		position += len;
		// Writing after a backwards seek only extends the size when it passes the old end.
		streamSize = Math.max(position, streamSize);
	}
}
