/*
 * Converts ints, shorts and floats to and from little-endian bytes, low byte first, both in arrays
 * at an offset and on streams. The array methods rely only on Java's own bounds checks; the stream
 * readers throw EOFException if the stream ends partway through a value.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.util;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Little-endian values in byte arrays and streams, as the PowerPoint binary records store them.
 */
public class LittleEndian {

	private LittleEndian() {
	}

	public static short getShort(byte[] data, int offset) {
		// Masking with 0xFF stops the bytes from being sign-extended: bytes FF 7F give 0x7FFF, and
		// 00 80 casts to -32768.
		return (short) ((data[offset] & 0xFF) | (data[offset + 1] & 0xFF) << 8);
	}

	public static int getInt(byte[] data, int offset) {
		return (data[offset] & 0xFF) | (data[offset + 1] & 0xFF) << 8 | (data[offset + 2] & 0xFF) << 16
				| (data[offset + 3] & 0xFF) << 24;
	}

	public static float getFloat(byte[] data, int offset) {
		return Float.intBitsToFloat(getInt(data, offset));
	}

	public static void putShort(byte[] data, int offset, short value) {
		data[offset] = (byte) value;
		data[offset + 1] = (byte) (value >>> 8);
	}

	public static void putInt(byte[] data, int offset, int value) {
		for (int i = 0; i < 4; i++) {
			// Byte i takes bits 8i to 8i+7, so 0x12345678 is stored as 78 56 34 12.
			data[offset + i] = (byte) (value >>> (8 * i));
		}
	}

	public static void putShort(byte[] data, short value) {
		putShort(data, 0, value);
	}

	public static void putInt(byte[] data, int value) {
		putInt(data, 0, value);
	}

	public static void putShort(short value, OutputStream out) throws IOException {
		out.write(value & 0xFF);
		out.write((value >>> 8) & 0xFF);
	}

	public static void putInt(int value, OutputStream out) throws IOException {
		for (int i = 0; i < 4; i++) {
			out.write((value >>> (8 * i)) & 0xFF);
		}
	}

	public static void putFloat(float value, OutputStream out) throws IOException {
		putInt(Float.floatToIntBits(value), out);
	}

	/**
	 * Throws rather than return -1, which would otherwise be OR-ed into the value as all ones.
	 */
	private static int read(InputStream in) throws IOException {
		int b = in.read();
		if (b < 0) {
			throw new EOFException();
		}
		return b;
	}

	public static short readShort(InputStream in) throws IOException {
		// Java evaluates operands left to right, so the first byte read becomes the low byte.
		return (short) (read(in) | read(in) << 8);
	}

	public static int readInt(InputStream in) throws IOException {
		return read(in) | read(in) << 8 | read(in) << 16 | read(in) << 24;
	}
}
