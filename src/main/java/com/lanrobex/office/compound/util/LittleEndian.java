package com.lanrobex.office.compound.util;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads and writes little-endian values in byte arrays and streams.
 */
public class LittleEndian {

	private LittleEndian() {
	}

	public static short getShort(byte[] data, int offset) {
		return (short) ((data[offset] & 0xFF) | (data[offset + 1] & 0xFF) << 8);
	}

	public static int getUShort(byte[] data, int offset) {
		return getShort(data, offset) & 0xFFFF;
	}

	public static short getUByte(byte[] data, int offset) {
		return (short) (data[offset] & 0xFF);
	}

	public static int getInt(byte[] data, int offset) {
		return (data[offset] & 0xFF) | (data[offset + 1] & 0xFF) << 8 | (data[offset + 2] & 0xFF) << 16
				| (data[offset + 3] & 0xFF) << 24;
	}

	public static int getInt(byte[] data) {
		return getInt(data, 0);
	}

	public static int getInteger(byte[] data, int offset) {
		return getInt(data, offset);
	}

	public static long getUInt(byte[] data, int offset) {
		return getInt(data, offset) & 0xFFFFFFFFL;
	}

	public static long getLong(byte[] data, int offset) {
		return getUInt(data, offset) | (long) getInt(data, offset + 4) << 32;
	}

	public static float getFloat(byte[] data, int offset) {
		return Float.intBitsToFloat(getInt(data, offset));
	}

	public static double getDouble(byte[] data, int offset) {
		return Double.longBitsToDouble(getLong(data, offset));
	}

	public static void putByte(byte[] data, int offset, int value) {
		data[offset] = (byte) value;
	}

	public static void putUByte(byte[] data, int offset, short value) {
		data[offset] = (byte) value;
	}

	public static void putShort(byte[] data, int offset, short value) {
		data[offset] = (byte) value;
		data[offset + 1] = (byte) (value >>> 8);
	}

	public static void putUShort(byte[] data, int offset, int value) {
		putShort(data, offset, (short) value);
	}

	public static void putInt(byte[] data, int offset, int value) {
		for (int i = 0; i < 4; i++) {
			data[offset + i] = (byte) (value >>> (8 * i));
		}
	}

	public static void putUInt(byte[] data, int offset, long value) {
		putInt(data, offset, (int) value);
	}

	public static void putLong(byte[] data, int offset, long value) {
		putInt(data, offset, (int) value);
		putInt(data, offset + 4, (int) (value >>> 32));
	}

	public static void putFloat(byte[] data, int offset, float value) {
		putInt(data, offset, Float.floatToIntBits(value));
	}

	public static void putDouble(byte[] data, int offset, double value) {
		putLong(data, offset, Double.doubleToLongBits(value));
	}

	public static void putShort(OutputStream out, short value) throws IOException {
		out.write(value & 0xFF);
		out.write((value >>> 8) & 0xFF);
	}

	public static void putInt(int value, OutputStream out) throws IOException {
		for (int i = 0; i < 4; i++) {
			out.write((value >>> (8 * i)) & 0xFF);
		}
	}

	private static byte[] readFully(InputStream in, int n) throws IOException {
		byte[] b = new byte[n];
		int off = 0;
		while (off < n) {
			int r = in.read(b, off, n - off);
			if (r < 0) {
				throw new EOFException();
			}
			off += r;
		}
		return b;
	}

	public static short readShort(InputStream in) throws IOException {
		return getShort(readFully(in, 2), 0);
	}

	public static int readInt(InputStream in) throws IOException {
		return getInt(readFully(in, 4), 0);
	}

	public static long readLong(InputStream in) throws IOException {
		return getLong(readFully(in, 8), 0);
	}
}
