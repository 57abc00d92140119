/*
 * Writes chars, shorts and ints into byte arrays in little-endian order behind Guava bounds
 * checks, and fills fresh blocks with 0xff.
 */
package com.lanrobex.olewriter;

import java.util.Arrays;

import com.google.common.base.Preconditions;

public class BufferUtils {
	
	protected static void prepareForNewBlock(byte[] buf) {
		// Every 4-byte field of a fresh block reads as -1 until overwritten.
		Arrays.fill(buf, (byte) 0xff);
	}
	
	
	public static void putChar(byte[] buffer, int offset, char value) {
		Preconditions.checkNotNull(buffer, "Buffer null.");
		// Checking offset against length - 1 ensures both bytes fit; a bad offset throws
		// IndexOutOfBoundsException.
		Preconditions.checkElementIndex(offset, buffer.length - 1, "Char index");
		buffer[offset] = (byte) (value & 0xff);
		buffer[offset + 1] = (byte) ((value >> 8) & 0xff);
	}
	
	public static void putInt(byte[] buffer, int offset, int value) {
		Preconditions.checkNotNull(buffer, "Buffer null.");
		Preconditions.checkElementIndex(offset, buffer.length - 3, "Int index");
		// For example, 0x12345678 is stored as the bytes 78 56 34 12.
		buffer[offset] = (byte) (value & 0xff);
		value >>= 8;
		buffer[offset + 1] = (byte) (value & 0xff);
		value >>= 8;
		buffer[offset + 2] = (byte) (value & 0xff);
		value >>= 8;
		buffer[offset + 3] = (byte) (value & 0xff);
	}
	
	public static void putShort(byte[] buffer, int offset, short value) {
		Preconditions.checkNotNull(buffer, "Buffer null.");
		Preconditions.checkElementIndex(offset, buffer.length - 1, "Short index");
		buffer[offset] = (byte) (value & 0xff);
		buffer[offset + 1] = (byte) ((value >> 8) & 0xff);
	}
	
	/**
	 * @deprecated fixed point?
	 */
	@Deprecated
	public static void putFixedPoint(byte[] buffer, int offset, float value) {
		Preconditions.checkNotNull(buffer, "Buffer null.");
		Preconditions.checkElementIndex(offset, buffer.length - 3, "Float index");
		// The integer part goes into bytes 2-3 and the fraction times 65536 into bytes 0-1; for
		// example, 1.5 gives 00 80 01 00.
		short val = (short) value;
		buffer[offset + 2] = (byte) (val & 0xff);
		val >>= 8;
		buffer[offset + 3] = (byte) (val & 0xff);
		val = (short) ((value - (short) value) * (1 << 16));
		buffer[offset] = (byte) (val & 0xff);
		val >>= 8;
		buffer[offset + 1] = (byte) (val & 0xff);
	}

}
